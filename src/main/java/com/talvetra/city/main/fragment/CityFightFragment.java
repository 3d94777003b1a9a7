/*
 * Shows an attack or defence panel for a city fight: two bars sized by each side's energy, labels
 * naming each side's role, and a seek bar for choosing how much of the player's energy to spend.
 * newInstance packs the city id, the attacker flag and three energy values into the arguments, and
 * initSet and the listeners read them back through the same key constants. Moving the seek bar
 * rewrites the spent and remaining texts. The close icon reports to the host activity through
 * OnCityFightFragmentResultListener, while the main button only shows a toast. The host must
 * implement that listener.
 */
package com.talvetra.city.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.talvetra.city.R;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.util.MyMethod;
import com.talvetra.city.util.MyToast;

/**
 * 我的城市进攻 界面Fragment
 */
public class CityFightFragment extends BaseFragment {
	
	/** 是否进攻方 */
	public static final String IS_FIGHT = "是否进攻方";
	/** 我方能量值 */
	public static final String MY_HEIGHT = "我方能量值";
	/** 敌方能量值 */
	public static final String IT_HEIGHT = "敌方能量值";
	/** 城市id */
	public static final String CITY_ID = "城市id";
    /** 我的能量值 */
    public static final String COUNT = "我的能量值";
	
	/** fragment选择后的回调 */
	private OnCityFightFragmentResultListener cityFightFragmentResultListener;
	
	/** 关闭 */
	private AppCompatImageView cancel;
	/** 我的实力 */
	private View myCount;
	/** 敌方实力 */
	private View itCount;
	/** 我的城市内容 */
	private AppCompatTextView myCountContent;
	/** 敌方城市内容 */
	private AppCompatTextView itCountContent;
	/** 消耗 */
	private AppCompatTextView use;
	/** 冗余 */
	private AppCompatTextView unUse;
	/** 进攻或防守 */
	private AppCompatButton goDo;
	/** 控制条 */
	private AppCompatSeekBar seekBar;
	/** 右侧攻守标记 */
	private AppCompatImageView right;

	/**
	 * The cast throws ClassCastException if the host activity does not implement
	 * OnCityFightFragmentResultListener, which the close icon's listener relies on.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 初始化接口
		cityFightFragmentResultListener = (OnCityFightFragmentResultListener) activity;
	}

	/**
	 * 初始化布局
	 */
	@Override
	protected void initView(View view) {
		// Each view is looked up in the layout inflated by onCreateView; initSet and initListener
		// use these fields without null checks.
		cancel = (AppCompatImageView) view.findViewById(R.id.fragment_city_fight_cancel);
		myCount = view.findViewById(R.id.fragment_city_fight_my_count);
		itCount = view.findViewById(R.id.fragment_city_fight_it_count);
		myCountContent = (AppCompatTextView) view.findViewById(R.id.fragment_city_fight_my_count_content);
		itCountContent = (AppCompatTextView) view.findViewById(R.id.fragment_city_fight_it_count_content);
		use = (AppCompatTextView) view.findViewById(R.id.fragment_city_fight_use);
		unUse = (AppCompatTextView) view.findViewById(R.id.fragment_city_fight_un_use);
		goDo = (AppCompatButton) view.findViewById(R.id.fragment_city_fight_do);
		seekBar = (AppCompatSeekBar) view.findViewById(R.id.fragment_city_fight_seek_bar);
		right = (AppCompatImageView) view.findViewById(R.id.fragment_city_fight_right);
	}

	/**
	 * 按能量值设置双方实力条高度与文字
	 */
	@Override
	protected void initSet() {
        // The bars' parent must give FrameLayout params or the cast fails. The texts below fill
        // city_fight_attr with energy, a city name and a role character, and the roles are always
        // opposite: 攻 for the player and 防 for the enemy when IS_FIGHT is true, swapped otherwise.
        FrameLayout.LayoutParams myLinearParams = (FrameLayout.LayoutParams) myCount.getLayoutParams();
        // Height is energy divided by 500 with integer division, then converted from dp to pixels:
        // 25000 gives 50 dp, and any value under 500 gives 0.
        myLinearParams.height = MyMethod.dp2px(getActivity(), getArguments().getInt(MY_HEIGHT)/500);
		myCount.setLayoutParams(myLinearParams);
		
        FrameLayout.LayoutParams itLinearParams = (FrameLayout.LayoutParams) itCount.getLayoutParams();
        itLinearParams.height = MyMethod.dp2px(getActivity(), getArguments().getInt(IT_HEIGHT)/500);
		itCount.setLayoutParams(itLinearParams);
		
		// 我的城市
		myCountContent.setText(String.format( getActivity().getApplicationContext().getResources().
				getString(R.string.city_fight_attr) , String.valueOf(
						getArguments().getInt(MY_HEIGHT)), 
						"北京市", (getArguments().getBoolean(IS_FIGHT)) ? 
								"攻" : "防"));
		
		// 敌方城市
		itCountContent.setText(String.format(getActivity().getApplicationContext().getResources().
				getString(R.string.city_fight_attr) , String.valueOf(
				getArguments().getInt(IT_HEIGHT)), 
				"XXX市", ((getArguments().getBoolean(IS_FIGHT)) ? 
						"防" : "攻")));
		
		// 消耗
		use.setText(String.format(getActivity().getApplicationContext().getResources().
                getString(R.string.city_fight_use), "0"));
		// 冗余
		unUse.setText(String.format(getActivity().getApplicationContext().getResources().
                getString(R.string.city_fight_un_use), String.valueOf(
                getArguments().getInt(COUNT))));
		
		// 进攻或防守
		goDo.setText((getArguments().getBoolean(IS_FIGHT)) ? "进攻" : "防守");

        // Progress runs from 0 up to the player's energy, so spent plus remaining always equals
        // COUNT: with COUNT 300 and progress 120, the texts show 120 and 180.
        seekBar.setMax(getArguments().getInt(COUNT));

        // An attacker keeps the layout's own image on the right; only a defender swaps it for
        // icon_city_defend.
        if (!getArguments().getBoolean(IS_FIGHT)) {
			right.setImageResource(R.mipmap.icon_city_defend);
		}
	}

	/**
	 * The close icon passes itself and a null intent to the host; the main button does nothing
	 * beyond a toast naming the action.
	 */
	@Override
	protected void initListener() {
		// 关闭
		cancel.setOnClickListener(v -> {
            // 回调
            cityFightFragmentResultListener
                    .cityFightFragmentResultListener(cancel, null);
        });

		// 控制条
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// progress and seekBar.getProgress() hold the same value here; remaining is recomputed
			// from COUNT on every change rather than tracked step by step.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// 消耗
				use.setText(String.format(getActivity().getApplicationContext().getResources().
                        getString(R.string.city_fight_use), String.valueOf(seekBar.getProgress())));
				// 冗余
				unUse.setText(String.format(getActivity().getApplicationContext().getResources().
                        getString(R.string.city_fight_un_use), String.valueOf(
                        getArguments().getInt(COUNT) - seekBar.getProgress())));
			}

			// Touch start and stop need no handling because every change already updates both
			// texts in onProgressChanged.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		
		// 进攻或防守
		goDo.setOnClickListener(v -> {
            // 提示
            MyToast.showShort(getActivity(),
                    (getArguments().getBoolean(IS_FIGHT)) ? "进攻" : "防守");
        });
		
	}

	/**
	 * initView runs here on the inflated root, so the view fields refer to this layout.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_city_fight, container, false);
		initView(rootView);
		return rootView;
	}

	/**
	 * Implemented by the host activity; the shown code calls it only from the close icon, with
	 * intent null.
	 */
	public interface OnCityFightFragmentResultListener{

		void cityFightFragmentResultListener(View view, String intent);
		
	}
	
	/**
	 * @return 实例
	 */
	public static Fragment newInstance(String cityId, boolean isFight,
			int myHeight, int itHeight, int count) {
		// The argument keys are the class constants; initSet and the listeners read MY_HEIGHT,
		// IT_HEIGHT, IS_FIGHT and COUNT back, so a renamed key must be matched in those reads.
		CityFightFragment cityFightFragment = new CityFightFragment();
		Bundle data = new Bundle();
		// 城市id
		data.putString(CITY_ID, cityId);
		// 是否进攻方
		data.putBoolean(IS_FIGHT, isFight);
		// 我方能量值
		data.putInt(MY_HEIGHT, myHeight);
		// 敌方能量值
		data.putInt(IT_HEIGHT, itHeight);
        // 我的能量值
        data.putInt(COUNT, count);
		cityFightFragment.setArguments(data);
		return cityFightFragment;
	}

}
