/*
 * Shows the counties of one city in a list and, on a tap, hands the chosen place to
 * SelfDataActivity. The province and city are picked earlier and arrive as two integer indices in
 * the intent extras, along with a source string and the province and city ids and names. initData
 * builds the adapter from the two indices, and initListener walks provinces by the same indices
 * plus the tapped row to find the county. The result travels as a sticky EventBus event rather
 * than as intent extras, and onNewIntent repeats the data and listener setup so a reused instance
 * follows fresh extras.
 */
package com.talvetra.city.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.adapter.ChangeCityRecyclerAdapter;
import com.talvetra.city.base.entity.city.Province;
import com.talvetra.city.base.event.SelfDataPlaceUIType;
import com.talvetra.city.util.MyCityData;
import com.talvetra.city.util.RecyclerItemDivider;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 功能：选择县镇
 */
public class ChangeCountyActivity extends BaseBackActivity {

    private RecyclerView recyclerView;
    private ChangeCityRecyclerAdapter changeCityRecyclerAdapter;
    private Bundle bundle;
    /**
     * Province tree used by the click handler; the adapter gets its own list from a second
     * getProvinces call, so a tapped row position only matches this list when both calls return
     * the same ordering.
     */
    private List<Province> provinces;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        recyclerView = (RecyclerView) findViewById(R.id.activity_change_city_recycler);
    }

    @Override
    protected void initData() {
        provinces = MyCityData.getProvinces(this);
        // Extras must be present: a null bundle throws on the getInt calls just below.
        bundle = getIntent().getExtras();
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.choose_county));
        // The first argument selects the level the adapter lists, and the two integers pick the
        // province and then the city whose children are shown; a missing int key reads as 0, the
        // first entry.
        changeCityRecyclerAdapter = new ChangeCityRecyclerAdapter(
                "\u52a0\u8f7d\u53bf\u9547\u6570\u636e",
                bundle.getInt("\u52a0\u8f7d\u7701\u4efd\u6570\u636e"),
                bundle.getInt("\u52a0\u8f7d\u57ce\u5e02\u6570\u636e"),
                MyCityData.getProvinces(this)
        );
        recyclerView.setAdapter(changeCityRecyclerAdapter);
    }

    @Override
    protected void initSet() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(this,R.drawable.shape_recycler_1));
    }

    @Override
    protected void initListener() {
        // The tapped position indexes the chosen city's county list: with province index 2, city
        // index 0 and position 3, the handler reads
        // provinces.get(2).getChildren().get(0).getChildren().get(3) for both the county id and
        // name. Source, province and city values are copied unchanged from the incoming extras.
        changeCityRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle args = new Bundle();
            // Only the two listed sources are copied forward; any other source string leaves the
            // source key out of args, and a null one makes the switch throw NullPointerException.
            switch (bundle.getString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762")) {
                case "\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5bb6\u4e61":
                    args.putString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762","\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5bb6\u4e61" );
                    break;
                case "\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5de5\u4f5c":
                    args.putString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762","\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5de5\u4f5c" );
                    break;
            }
            //添加省份id与名称
            args.putString("\u52a0\u8f7d\u7701\u4efdid",bundle.getString("\u52a0\u8f7d\u7701\u4efdid"));
            args.putString("\u52a0\u8f7d\u7701\u4efd\u540d\u79f0",bundle.getString("\u52a0\u8f7d\u7701\u4efd\u540d\u79f0"));
            //添加城市id与名称
            args.putString("\u52a0\u8f7d\u57ce\u5e02id",bundle.getString("\u52a0\u8f7d\u57ce\u5e02id"));
            args.putString("\u52a0\u8f7d\u57ce\u5e02\u540d\u79f0",bundle.getString("\u52a0\u8f7d\u57ce\u5e02\u540d\u79f0"));
            //添加县镇id
            args.putString("\u52a0\u8f7d\u53bf\u9547id",provinces.get(bundle.getInt("\u52a0\u8f7d\u7701\u4efd\u6570\u636e"))
                    .getChildren().get(bundle.getInt("\u52a0\u8f7d\u57ce\u5e02\u6570\u636e"))
                    .getChildren().get(position).getId());
            //添加县镇名称
            args.putString("\u52a0\u8f7d\u53bf\u9547\u540d\u79f0",provinces.get(bundle.getInt("\u52a0\u8f7d\u7701\u4efd\u6570\u636e"))
                    .getChildren().get(bundle.getInt("\u52a0\u8f7d\u57ce\u5e02\u6570\u636e"))
                    .getChildren().get(position).getName());
            // A sticky post stays held by the bus, so a subscriber that registers after the post,
            // such as one in the activity opened next, still receives it.
            EventBus.getDefault().postSticky(new SelfDataPlaceUIType(args));
            openActivity(SelfDataActivity.class);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_city);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Brought back to the front by openActivity: the lists and the source follow the new extras.
        setIntent(intent);
        // initData replaces the adapter, so initListener must run after it or taps on the new
        // adapter go unhandled.
        initData();
        initListener();
    }
}
