/*
 * Fills a SliderLayout with one image slide per BannerItem, forwards slide clicks to a listener
 * and starts automatic cycling. getInstance keeps one shared instance, though the public
 * constructor can still make others. setSlider must run before stopSlider has any effect, and each
 * call replaces the previous slides and slider reference.
 */
package com.talvetra.city.view.banner;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 *
 * @DESC: 自定义Banner组件
 */
public class MyBanner {

    /**
     * Only the application context is used to build slides; getInstance passes one, and setSlider
     * calls getApplicationContext on any other.
     */
    private Context context;
    /**
     * Weak, so the shared instance does not keep the screen that showed the slider.
     */
    private WeakReference<SliderLayout> sliderLayout;

    private static MyBanner instance;

    /**
     * Returns the first instance ever created, on the application context of the first caller.
     * Later calls ignore their context argument.
     */
    public static MyBanner getInstance(Context context) {
        if (instance == null) {
            instance = new MyBanner(context.getApplicationContext());
        }
        return instance;
    }

    public MyBanner(Context context) {
        this.context = context;
    }

    public void setSlider(SliderLayout sliderLayout, List<BannerItem> bannerItemList, OnBannerClickListener listener) {
        this.sliderLayout = new WeakReference<>(sliderLayout);
        // Clearing first makes repeated calls replace the slides rather than append to them; an
        // empty list leaves no slides but still configures the slider and starts cycling.
        sliderLayout.removeAllSliders();
        for (int i = 0; i < bannerItemList.size(); i++) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(context.getApplicationContext());
            // A copy of the loop index, since the click lambda can capture only an effectively
            // final variable.
            int finalI = i;
            defaultSliderView.image(bannerItemList.get(i).getImgPath())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(slider -> {
                        listener.onBannerClickListener(bannerItemList.get(finalI));
                        Log.d("MyBanner", "图片ID=" + slider.getBundle().get("imgId"));
                    });
            // The bundle carries the item id so the click handler can log it.
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle().putInt("imgId", bannerItemList.get(i).getId());
            sliderLayout.addSlider(defaultSliderView);
        }

        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.startAutoCycle();
        sliderLayout.setDuration(4000);
    }

    public void stopSlider() {
        // Does nothing until setSlider has run at least once, or once its slider is gone.
        if (sliderLayout != null && sliderLayout.get() != null) {
            sliderLayout.get().stopAutoCycle();
        }
    }

    public interface OnBannerClickListener {
        void onBannerClickListener(BannerItem item);
    }

}
