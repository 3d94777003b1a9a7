/*
 * Shows a list of planned city attacks and reacts to newly created cities. PlanPresenter loads the
 * data and hands it back through setCityAttacks, which fills the RecyclerView, switches the
 * MultiStateView to content and then attaches listeners. The create button opens
 * CityCreateActivity. A CommonUIType event whose type equals city_create is handled in onEvent,
 * delivered through sticky registration between onStart and onStop.
 */
package com.talvetra.city.main.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.kennyc.view.MultiStateView;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseBackActivity;
import com.talvetra.city.base.event.CommonUIType;
import com.talvetra.city.main.activity.adapter.PlanAdapter;
import com.talvetra.city.main.activity.entity.CityAttack;
import com.talvetra.city.main.activity.entity.CityCreate;
import com.talvetra.city.main.activity.presenter.PlanPresenter;
import com.talvetra.city.main.activity.view.IPlanView;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.RecyclerItemDivider;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 规划页
 */
public class PlanActivity extends BaseBackActivity implements IPlanView {

    private MultiStateView stateView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private PlanPresenter presenter;

    /**
     * Event type string matched by the switch in onEvent; a switch on a String compares with
     * equals, so the text must match exactly.
     */
    public static final String city_create = "新建进攻城市";

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.include_toolbar_activity);

        stateView = findViewById(R.id.activity_plan_multiStateView);
        refreshLayout = findViewById(R.id.activity_plan_fresh);
        recyclerView = findViewById(R.id.activity_plan_recycler);
    }

    @Override
    protected void initSet() {
        toolbar.setTitle(R.string.plan_title);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(this, R.drawable.shape_recycler_1));

        presenter = new PlanPresenter(this);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(() -> {
            // Refreshing only stops the spinner at once; no data is reloaded.
            refreshLayout.setRefreshing(false);
        });

        findViewById(R.id.activity_plan_create).setOnClickListener(v -> {
            openActivity(CityCreateActivity.class);
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unDoListener();

        setContentView(R.layout.activity_plan);

        // presenter is created in initSet, so initSet must have run by the time this line
        // executes, or the call fails on a null reference.
        presenter.showCityAttacks();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // registerSticky also delivers the latest sticky event of each subscribed type at once.
        // The guard keeps the same subscriber from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onStop() {
        // A city posted while this activity is stopped stays sticky until onStart registers again.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Override
    public void setCityAttacks(List<CityAttack> attacks) {
        PlanAdapter adapter = new PlanAdapter(this, attacks);
        recyclerView.setAdapter(adapter);

        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        // Attaches the refresh and create listeners once the list is shown.
        initListener();
    }

    public void onEvent(CommonUIType uiType) {
        // The sticky event is removed first so the next registerSticky in onStart does not deliver
        // the same city again.
        EventBus.getDefault().removeStickyEvent(uiType);
        switch (uiType.getType()) {
            case city_create:
                // For this type the payload is cast to CityCreate; any other object would throw a
                // ClassCastException.
                CityCreate cityCreate = (CityCreate) uiType.getObject();
                MyToast.showShort(this, "新增进攻城市 = " + cityCreate.getName());
                break;
            default:
                break;
        }
    }
}
