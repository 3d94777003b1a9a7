/*
 * Lists every province from MyCityData and routes a tap according to the source string in the
 * intent extras. For the main-screen source, a province whose id is one of four listed values is
 * resolved at once: its city name is stored in LocationShare and MainActivity opens, while any
 * other province goes on to ChangeCityActivity. For the two user-selection sources, the province
 * id and name join args and ChangeCityActivity opens. Each branch writes the source back under the
 * key it was read from and stores the tapped position as an int, and onNewIntent re-runs setup for
 * a reused instance.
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
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.city.Province;
import com.talvetra.city.util.MyCityData;
import com.talvetra.city.util.RecyclerItemDivider;

import java.util.List;

/**
 * 功能：选择省或者直辖市
 */
public class ChangeProvinceActivity extends BaseBackActivity {

    private RecyclerView recyclerView;

    private ChangeCityRecyclerAdapter changeCityRecyclerAdapter;
    private List<Province> provinces;
    private Bundle bundle;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        recyclerView = (RecyclerView) findViewById(R.id.activity_change_city_recycler);
    }

    @Override
    protected void initData() {
        provinces = MyCityData.getProvinces(this);
        bundle = getIntent().getExtras();
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.choose_province));
        // Top level of the shared adapter, which lists the provinces themselves, so the two index
        // arguments are fixed at 0 here.
        changeCityRecyclerAdapter = new ChangeCityRecyclerAdapter(
                "\u52a0\u8f7d\u7701\u4efd\u6570\u636e",
                0,
                0,
                provinces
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
        changeCityRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle args = new Bundle();
            // The tapped position goes under the same key ChangeCountyActivity reads its province
            // index from, so it must stay an index into the list getProvinces returns.
            args.putInt("\u52a0\u8f7d\u7701\u4efd\u6570\u636e", position);
            // A source string matching none of the three cases does nothing on tap; a null source
            // throws NullPointerException in the switch.
            switch (bundle.getString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762")) {
                case "\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u4e3b\u754c\u9762":
                    //记录数据来源界面
                    args.putString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762","\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u4e3b\u754c\u9762");
                    //直辖市直接选定，其余省份继续选择城市
                    if ("110000".equals(provinces.get(position).getId())
                            || "120000".equals(provinces.get(position).getId())
                            || "310000".equals(provinces.get(position).getId())
                            || "500000".equals(provinces.get(position).getId())) {
                        // Integer.valueOf turns the matched id into a number for getCityName, e.g.
                        // "310000" becomes 310000; it cannot fail here because only the four
                        // numeric literals reach this line. MainActivity opens without args, and
                        // the choice is passed through LocationShare instead.
                        LocationShare.getInstance(this).setChangeCity(MyCityData.getCityName(this,Integer.valueOf(provinces.get(position).getId())));
                        openActivity(MainActivity.class);
                    } else {
                        // Unlike the user-selection cases, this path forwards no province id or
                        // name, only the index and the source.
                        openActivity(ChangeCityActivity.class,args);
                    }
                    break;
                case "\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5bb6\u4e61":
                    //记录数据来源界面
                    args.putString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762","\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5bb6\u4e61");
                    //添加省份id
                    args.putString("\u52a0\u8f7d\u7701\u4efdid",provinces.get(position).getId());
                    //添加省份名称
                    args.putString("\u52a0\u8f7d\u7701\u4efd\u540d\u79f0",provinces.get(position).getName());
                    openActivity(ChangeCityActivity.class,args);
                    break;
                case "\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5de5\u4f5c":
                    //记录数据来源界面
                    args.putString("\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u754c\u9762","\u52a0\u8f7d\u6570\u636e\u6765\u6e90\u7528\u6237\u9009\u62e9\u754c\u9762_\u5de5\u4f5c");
                    //添加省份id
                    args.putString("\u52a0\u8f7d\u7701\u4efdid",provinces.get(position).getId());
                    //添加省份名称
                    args.putString("\u52a0\u8f7d\u7701\u4efd\u540d\u79f0",provinces.get(position).getName());
                    openActivity(ChangeCityActivity.class,args);
                    break;
            }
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
        // initData replaces the adapter, so initListener has to follow it to attach the click
        // handler to the new one.
        initData();
        initListener();
    }
}
