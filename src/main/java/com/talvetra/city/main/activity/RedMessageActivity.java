/*
 * Lists the saved red-dot messages of the one type passed in the intent extra "type", and opens
 * the matching topic when an item is tapped. initData reads the JSON list stored under
 * Constants.RED_MESSAGE into oldMsgs and copies the messages of the requested type into msgs,
 * which backs the adapter. initSet and initListener use that adapter and type, so initData must
 * run before them. A tap opens TopicActivity with the message id, drops the item from both lists
 * and saves the rest, so it is gone on the next visit.
 */
package com.talvetra.city.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.adapter.RedMessageRecyclerAdapter;
import com.talvetra.city.base.entity.RedMessage;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyShare;
import com.talvetra.city.util.RecyclerItemDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:红点提示消息
 */

public class RedMessageActivity extends BaseBackActivity {
    private MultiStateView stateView;
    private RecyclerView recyclerView;

    private RedMessageRecyclerAdapter adapter;

    private String type;
    private List<RedMessage> msgs = new ArrayList<>();
    /**
     * Every stored message of all types, so a tap can save back the messages of other types as
     * well as the rest of this type.
     */
    private List<RedMessage> oldMsgs;

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.include_toolbar_activity);
        stateView = findViewById(R.id.activity_red_message_multiStateView);
        recyclerView = findViewById(R.id.activity_red_message_recycler);
    }

    @Override
    protected void initData() {
        // Default image while loading and for an empty URI, the user default image on failure;
        // RGB_565 uses two bytes per pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_load_user_default_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        type = getIntent().getExtras().getString("type");
        String msg = MyShare.getStringShare(this, Constants.RED_MESSAGE, "");
        oldMsgs = new Gson().fromJson(msg, new TypeToken<List<RedMessage>>() {
        }.getType());
        // Nothing stored yet: Gson yields null for an empty string
        if (oldMsgs == null) {
            oldMsgs = new ArrayList<>();
        }
        // Only messages whose type equals the extra are kept, in stored order; for example, four
        // stored messages with two of the requested type give msgs two items.
        for (int i = 0; i < oldMsgs.size(); i++) {
            if (type != null && type.equals(oldMsgs.get(i).getType())) {
                msgs.add(oldMsgs.get(i));
            }
        }
        adapter = new RedMessageRecyclerAdapter(this, msgs, options);
    }

    @Override
    protected void initSet() {
        // Without a type the toolbar keeps its title, as initData keeps the list empty.
        switch (type == null ? "" : type) {
            case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST:
                toolbar.setTitle("回复新消息");
                break;
            case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED:
                toolbar.setTitle("主题点赞新消息");
                break;
            case Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED:
                toolbar.setTitle("回复点赞新消息");
                break;
        }
        toolbar.setTitleTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimary));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(this, R.drawable.shape_recycler_1));
        recyclerView.setAdapter(adapter);
        // Shows the content state even when msgs is empty.
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((view, position) -> {
            switch (msgs.get(position).getType()) {
                case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST:
                case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED:
                case Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED:
                    openActivity(TopicActivity.class, msgs.get(position).getId());
                    // The element is the same instance that was copied from oldMsgs, so
                    // remove(Object) finds it. This must run before msgs.remove(position), which
                    // shifts the later indexes.
                    oldMsgs.remove(msgs.get(position));
                    MyShare.savaStringShare(RedMessageActivity.this, Constants.RED_MESSAGE, new Gson().toJson(oldMsgs));
                    // The adapter is not told of the removal here; onResume refreshes it when the
                    // user comes back from TopicActivity.
                    msgs.remove(position);
                    break;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the list so that an item removed by a tap disappears; this uses the adapter
        // built in initData.
        adapter.notifyDataSetChanged();
    }
}
