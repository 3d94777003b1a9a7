/*
 * Shows the progress of one city's battle as a vertical list. newInstance stores the city id,
 * initView finds the list, and initSet sets up its layout and asks a presenter for the states of
 * that city. The presenter calls setCityFightState, which binds a new adapter and scrolls to the
 * end.
 */
package com.talvetra.city.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.fragment.adapter.CityFightStateAdapter;
import com.talvetra.city.main.fragment.entity.CityFightState;
import com.talvetra.city.main.fragment.presenter.CityFightStatePresenter;
import com.talvetra.city.main.fragment.view.ICityFightStateView;

import java.util.List;

/**
 * 会战系统下显示会战进度的页面
 */
public class CityFightStateFragment extends BaseFragment implements ICityFightStateView{
    private RecyclerView recyclerView;
    private CityFightStateAdapter adapter;
    /**
     * Keeps the latest list passed by the presenter; it is replaced on each call to
     * setCityFightState.
     */
    private List<CityFightState> states;

    public static Fragment newInstance(String cityId){
        Fragment fragment = new CityFightStateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("城市id", cityId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView)rootView.findViewById(R.id.fragment_city_fight_state_recycler);
    }

    @Override
    protected void initSet() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Kept only as a local; the presenter holds this fragment and reports back through
        // setCityFightState.
        CityFightStatePresenter presenter = new CityFightStatePresenter(this);
        // 把城市id传入presenter中，可以获取该城市的会战进度信息
        presenter.showCityFightStates(getArguments().getString("城市id"));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_city_fight_state, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void setCityFightState(List<CityFightState> states) {
        this.states = states;
        adapter = new CityFightStateAdapter(this.states);
        recyclerView.setAdapter(adapter);
        // rv滚动到最底部
        recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
    }

}
