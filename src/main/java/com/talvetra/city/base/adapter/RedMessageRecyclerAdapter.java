/*
 * Lists a user's notification messages in a RecyclerView, one layout per row. The list, image
 * options and click listener given to the adapter flow into each RedMessageRecyclerTopHolder.
 * onBindViewHolder fills in the sender's avatar, the date, a one-line summary chosen by message
 * type, and an optional extra text.
 */
package com.talvetra.city.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.holder.RedMessageRecyclerTopHolder;
import com.talvetra.city.base.entity.RedMessage;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.http.HttpClient;

import java.util.List;

public class RedMessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RedMessage> messages;

    private DisplayImageOptions options;

    private Context context;

    /**
     * Passed to each holder when it is created, so it must be set before the list is first laid
     * out.
     */
    private IItemClickListener iItemClickListener;

    public RedMessageRecyclerAdapter(Context context, List<RedMessage> messages, DisplayImageOptions options) {
        this.context = context;
        this.messages = messages;
        this.options = options;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        this.iItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_red_message, parent, false);
        RecyclerView.ViewHolder holder;
        holder = new RedMessageRecyclerTopHolder(v, iItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedMessageRecyclerTopHolder messageHolder = (RedMessageRecyclerTopHolder) holder;
        RedMessage message = messages.get(position);
        // The stored avatar path is appended to BASE_URL unchanged, with no size suffix and no
        // fallback image.
        ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + message.getCreateUserImg(), messageHolder.userImg, options, new SimpleImageLoadingListener());
        messageHolder.date.setText(message.getDate());

        String brief;
        // Three known message types get their own action phrase. Any other type gets a generic
        // phrase, so new server types still produce a summary line.
        switch (message.getType()) {
            case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST:
                brief = "回复了你的主题";
                break;
            case Constants.RED_DOT_MSG_TYPE_FOR_MY_POST_PRAISED:
                brief = "赞了你的主题";
                break;
            case Constants.RED_DOT_MSG_TYPE_FOR_MY_REPLY_PRAISED:
                brief = "赞了你的回复";
                break;
            default:
                brief = "给你了一条新消息";
                break;
        }
        // The red_message_brief format receives the sender's name first and the action phrase
        // second.
        messageHolder.brief.setText(String.format(context.getApplicationContext().getResources().getString(R.string.red_message_brief), message.getCreateUsername(), brief));
        // Visibility is set in both branches because holders are reused. Only an exact empty
        // string hides the extra text; any other value, including null, takes the visible branch.
        if ("".equals(message.getOther())) {
            messageHolder.other.setVisibility(View.GONE);
        } else {
            messageHolder.other.setVisibility(View.VISIBLE);
            messageHolder.other.setText(message.getOther());
        }

    }

    @Override
    public int getItemCount() {
        // A null message list reports zero rows.
        return messages == null ? 0 : messages.size();
    }
}
