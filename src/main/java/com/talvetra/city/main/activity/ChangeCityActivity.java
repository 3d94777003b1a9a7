/*
 * City picker for one province. It loads the province list, takes the province index from the
 * launching extras and lists that province's cities. A tap is routed by the source tag in the
 * extras. From the main screen, the chosen city's name is stored as the changed city and
 * MainActivity opens. From either user-selection source, the province and city details are
 * forwarded to ChangeCountyActivity. onNewIntent reloads everything from the new extras.
 */
package com.talvetra.city.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.adapter.ChangeCityRecyclerAdapter;
import com.talvetra.city.base.entity.LocationShare;
import com.talvetra.city.base.entity.city.Province;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.util.MyCityData;
import com.talvetra.city.util.RecyclerItemDivider;

import java.util.List;

public class ChangeCityActivity extends BaseBackActivity {

    private RecyclerView recyclerView;
    private ChangeCityRecyclerAdapter changeCityRecyclerAdapter;
    /**
     * Launch extras; they must be non-null and hold the province index and the source tag, which
     * the click handler reads on every tap.
     */
    private Bundle bundle;
    private List<Province> provinces;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        recyclerView = (RecyclerView) findViewById(R.id.activity_change_city_recycler);
    }

    @Override
    protected void initData() {
        provinces = MyCityData.getProvinces(this);
        bundle = getIntent().getExtras();
        toolbar.setTitle(getApplicationContext().getResources().getString(R.string.choose_city));
        // The int under "加载省份数据" is the index into provinces. A fresh adapter is built on each
        // call, which drops any listener set on the previous one.
        changeCityRecyclerAdapter = new ChangeCityRecyclerAdapter("加载城市数据", bundle.getInt("加载省份数据"), 0, provinces);
        recyclerView.setAdapter(changeCityRecyclerAdapter);
    }

    @Override
    protected void initSet() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(this, R.drawable.shape_recycler_1));
    }

    @Override
    protected void initListener() {
        changeCityRecyclerAdapter.setOnItemClickListener(new IItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A String switch on a null value throws NullPointerException, so the source tag
                // must be present; an unknown tag falls to default and the tap does nothing.
                switch (bundle.getString("加载数据来源界面")) {
                    case "加载数据来源主界面":
                        // The city's id must parse as an int; a non-numeric id makes
                        // Integer.valueOf throw NumberFormatException.
                        String cityName = MyCityData.getCityName(ChangeCityActivity.this, Integer.valueOf(provinces.get(bundle.getInt("加载省份数据")).getChildren().get(position).getId()));
                        LocationShare.getInstance(ChangeCityActivity.this).setChangeCity(cityName);
                        openActivity(MainActivity.class);
                        break;
                    case "加载数据来源用户选择界面_家乡":
                        // Passes the province fields on unchanged and adds the tapped city. With
                        // province index 3 and a tap on row 1, the bundle gets 3, 1, and the id
                        // and name of provinces.get(3).getChildren().get(1).
                        Bundle b = new Bundle();
                        b.putString("加载数据来源界面", "加载数据来源用户选择界面_家乡");
                        b.putInt("加载省份数据", bundle.getInt("加载省份数据"));
                        b.putString("加载省份id", bundle.getString("加载省份id"));
                        b.putString("加载省份名称", bundle.getString("加载省份名称"));
                        b.putInt("加载城市数据", position);
                        b.putString("加载城市id", provinces.get(bundle.getInt("加载省份数据")).getChildren().get(position).getId());
                        b.putString("加载城市名称", provinces.get(bundle.getInt("加载省份数据")).getChildren().get(position).getName());
                        openActivity(ChangeCountyActivity.class, b);
                        break;
                    case "加载数据来源用户选择界面_工作":
                        // Same fields as the previous branch; only the source tag passed on is
                        // different.
                        Bundle c = new Bundle();
                        c.putString("加载数据来源界面", "加载数据来源用户选择界面_工作");
                        c.putInt("加载省份数据", bundle.getInt("加载省份数据"));
                        c.putString("加载省份id", bundle.getString("加载省份id"));
                        c.putString("加载省份名称", bundle.getString("加载省份名称"));
                        c.putInt("加载城市数据", position);
                        c.putString("加载城市id", provinces.get(bundle.getInt("加载省份数据")).getChildren().get(position).getId());
                        c.putString("加载城市名称", provinces.get(bundle.getInt("加载省份数据")).getChildren().get(position).getName());
                        openActivity(ChangeCountyActivity.class, c);
                        break;
                    default:
                        break;
                }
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
        // initData must come first: it replaces the adapter, and initListener then attaches the
        // click listener to the new one.
        initData();
        initListener();
    }
}
