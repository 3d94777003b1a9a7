/*
 * Shows a letter-indexed list of cities, filled by CityCreatePresenter, and passes the tapped one
 * on to PlanActivity. onCreate asks the presenter for cities, and setCitys, the ICityCreateView
 * callback, installs the adapter, switches the MultiStateView to its content state and attaches
 * the listeners. The side bar jumps the list to a letter's group, and a tap posts the city as a
 * sticky CommonUIType event before opening the plan screen.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.event.CommonUIType;
import com.talvetra.city.main.activity.adapter.CityCreateAdapter;
import com.talvetra.city.main.activity.entity.CityCreate;
import com.talvetra.city.main.activity.presenter.CityCreatePresenter;
import com.talvetra.city.main.activity.view.ICityCreateView;
import com.talvetra.city.util.sidebar.SideBar;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 功能：选择创建城市
 */
public class CityCreateActivity extends BaseBackActivity implements ICityCreateView {

    private MultiStateView stateView;
    private ListView listView;
    private SideBar sideBar;
    private AppCompatTextView textDialog;
    private CityCreateAdapter adapter;
    private CityCreatePresenter presenter;
    /**
     * Same list handed to the adapter, so a ListView position indexes it directly in the click
     * handler.
     */
    private List<CityCreate> mCitys;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.include_toolbar_activity);
        stateView = (MultiStateView) findViewById(R.id.activity_city_create_multiStateView);
        listView = (ListView) findViewById(R.id.activity_city_create_listView);
        sideBar = (SideBar) findViewById(R.id.activity_city_create_sideBar);
        textDialog = (AppCompatTextView) findViewById(R.id.activity_city_create_dialog);
    }

    @Override
    protected void initSet() {
        toolbar.setTitle(R.string.plan_city_choose);
        sideBar.setTextView(textDialog);
        presenter = new CityCreatePresenter(this);
    }

    @Override
    protected void initListener() {
        //侧边字母触摸，跳到对应分组
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            // getPositionForSection gives the first row of that letter's group or -1 when there is
            // none; on -1 the list scrolls to the top instead, so a letter with no group selects
            // row 0.
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                listView.setSelection(position);
            }
            if (position == -1) {
                listView.setSelection(0);
            }
        });
        //点击项
        listView.setOnItemClickListener((parent, view, position, id) -> {
            //发送新建进攻城市
            EventBus.getDefault().postSticky(new CommonUIType("\u65b0\u5efa\u8fdb\u653b\u57ce\u5e02",mCitys.get(position)));
            openActivity(PlanActivity.class);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unDoListener();
        setContentView(R.layout.activity_city_create);
        // presenter is created in initSet, so this call needs initSet to have run by this point;
        // until setCitys is called, adapter and mCitys stay null.
        presenter.showCitys();
    }

    @Override
    public void setCitys(List<CityCreate> citys) {
        mCitys = citys;
        adapter = new CityCreateAdapter(this,mCitys);
        listView.setAdapter(adapter);
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // Listeners are attached once the adapter and list exist, since the side-bar lambda reads
        // adapter and the click lambda reads mCitys.
        initListener();
    }
}
