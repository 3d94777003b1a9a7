/*
 * Holds the image slider and its page indicator for one recycler row, looked up once in the
 * constructor so that binding code can fill them without repeated view lookups.
 */
package com.talvetra.city.main.tabs.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.talvetra.city.R;

public class HomeAdHolder extends RecyclerView.ViewHolder {
    public SliderLayout sliderLayout ;
    public PagerIndicator pagerIndicator;

    public HomeAdHolder(View itemView) {
        super(itemView);
        sliderLayout =(SliderLayout)itemView.findViewById(R.id.custom_home_ad_slider);
        pagerIndicator =(PagerIndicator)itemView.findViewById(R.id.custom_home_ad_indicator);
    }
}
