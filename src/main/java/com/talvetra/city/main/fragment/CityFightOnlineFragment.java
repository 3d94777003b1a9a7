/*
 * Lists the users online in a city fight. newInstance stores the city id under "城市id". initSet
 * builds the avatar DisplayImageOptions, prepares a vertical list with dividers and passes the id
 * to a CityFightOnlinePresenter. The list given to setCityFightOnline becomes a new adapter that
 * uses those options, and tapping a row toasts that user's name.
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
import com.talvetra.city.main.fragment.adapter.CityFightOnlineAdapter;
import com.talvetra.city.main.fragment.entity.CityFightOnline;
import com.talvetra.city.main.fragment.presenter.CityFightOnlinePresenter;
import com.talvetra.city.main.fragment.view.ICityFightOnlineView;
import com.talvetra.city.util.MyToast;
import com.talvetra.city.util.RecyclerItemDivider;

import java.util.List;

/**
 * 在线用户界面
 */
public class CityFightOnlineFragment extends BaseFragment
		implements ICityFightOnlineView {

	/** recycler */
	private RecyclerView recyclerView;
	/** 适配器 */
	private CityFightOnlineAdapter adapter;
	/** 头像设置 */
	private DisplayImageOptions options;

	@Override
	protected void initView(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.fragment_city_fight_online_recycler);
	}

	@Override
	protected void initSet() {
		// Avatars show icon_load_default_img while loading or when the URI is empty, and
		// icon_default_add on failure. They are cached in memory and on disk, and RGB_565 drops
		// alpha and uses half the bytes per pixel of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				// 设置图片在下载期间显示的图片
				.showImageOnLoading(R.mipmap.icon_load_default_img)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.mipmap.icon_load_default_img)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.mipmap.icon_default_add)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中
				.cacheOnDisk(true)
				// 设置图片以如何的编码方式显示
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		recyclerView.setHasFixedSize(true);
		// 使用 LinearLayout
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(mLayoutManager);
		// 添加分割线
		recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(),
				R.drawable.shape_recycler_1));
		// 获取数据
		CityFightOnlinePresenter onlinePresenter = new CityFightOnlinePresenter(
				CityFightOnlineFragment.this);
		// options is built above before this request is made, so the adapter created in
		// setCityFightOnline gets the configured options.
		onlinePresenter.showCityFightOnlines(
				getArguments().getString("城市id"));
	}

    /**
     * 在线用户返回
     */
    @Override
    public void setCityFightOnline(List<CityFightOnline> onlines) {
        // Each call replaces the adapter with a new one, and the click listener indexes into this
        // same onlines list by position.
        adapter = new CityFightOnlineAdapter(getActivity(), onlines, options);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((view, position) -> {
            MyToast.showShort(getActivity(),
                    "当前单击用户 = " + onlines.get(position).getUsername());
        });
    }

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_city_fight_online, container, false);
		initView(rootView);
		return rootView;
	}

	/**
	 * @return 实例
	 */
	public static Fragment newInstance(String cityId) {
		CityFightOnlineFragment onlineFragment = new CityFightOnlineFragment();
		Bundle data = new Bundle();
		// 城市id
		data.putString("城市id", cityId);
		// The key must match the literal "城市id" read in initSet; without newInstance,
		// getArguments() there is null.
		onlineFragment.setArguments(data);
		return onlineFragment;
	}

}
