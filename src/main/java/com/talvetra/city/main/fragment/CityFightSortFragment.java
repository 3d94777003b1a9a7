/*
 * Shows the hero ranking of one city's battle. newInstance stores the city id in the arguments,
 * and onCreateView inflates the layout and finds the list through initView. initSet needs that
 * list already found: it builds the image options, sets up the list and asks the presenter to load
 * rankings for the stored id. The presenter reports back through setCityFightSort, which binds a
 * fresh adapter over the returned list.
 */
package com.talvetra.city.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.talvetra.city.R;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.fragment.adapter.CityFightSortRecyclerAdapter;
import com.talvetra.city.main.fragment.entity.CityFightSort;
import com.talvetra.city.main.fragment.presenter.CityFightSortPresenter;
import com.talvetra.city.main.fragment.view.ICityFightSortView;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.RecyclerItemDivider;

import java.util.List;

/**
 * 会战系统下显示会战英雄排名的页面
 */
public class CityFightSortFragment extends BaseFragment implements ICityFightSortView{
    // 通过Recyclerview来显示参战英雄
    private RecyclerView recyclerView;
    private CityFightSortRecyclerAdapter adapter;
    // 绑定联网获取会战信息的presenter
    private CityFightSortPresenter presenter;
    /**
     * Image loading options built once in initSet and handed to each new adapter; images show a
     * default while loading, are cached in memory and on disk, and decode as RGB_565.
     */
    private DisplayImageOptions options;

    public static Fragment newInstance(String cityId){
        Fragment fragment = new CityFightSortFragment();

        Bundle bundle = new Bundle();
        // The key must match the one read in initSet, or the presenter receives null as the city
        // id.
        bundle.putString("城市id", cityId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // 初始化recyclerview
        recyclerView = (RecyclerView)rootView.findViewById(R.id.fragment_city_fight_sort_recycler);
    }

    @Override
    protected void initSet() {
        // 初始化DisplayImageOptions
        options = new DisplayImageOptions
                .Builder()
                .showImageOnLoading(R.mipmap.icon_load_default_img)
                .showImageForEmptyUri(R.mipmap.icon_load_default_img)
                .showImageOnFail(R.mipmap.icon_default_add)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // recyclerview显示参战英雄
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(), R.drawable.shape_recycler_1));
        // The presenter holds this fragment as its view, so results come back through
        // setCityFightSort rather than as a return value.
        presenter = new CityFightSortPresenter(this);
        // 把城市id传入presenter中，可以获取该城市的会战信息
        presenter.showCityFightSorts(getArguments().getString("城市id"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_city_fight_sort, container, false);

        initView(rootView);

        return rootView;
    }

    @Override
    public void setCityFightSort(final List<CityFightSort> sorts) {
        // Inserts an empty entry at index 0 of the caller's own list, so the list must be mutable,
        // and each real entry moves down by one. The click handler reads the same list, so its
        // positions line up with the adapter's. A click at position 0 reports the empty entry's
        // name and id.
        sorts.add(0, new CityFightSort());

        // 创建Adapter
        adapter = new CityFightSortRecyclerAdapter(getActivity(), sorts, options);
        // recyclerview绑定adapter
        recyclerView.setAdapter(adapter);

        // recyclerview的item点击事件
        adapter.setOnItemClicked((view, position) -> {
            // 提示被点击用户的名称和id
            MyToast.showShort(getActivity(), "当前单击用户" + sorts.get(position).getUsername()
                    + ",id为" + sorts.get(position).getUid());
        });
    }
}
