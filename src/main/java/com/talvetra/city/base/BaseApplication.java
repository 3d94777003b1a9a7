/*
 * Initializes the shared ImageLoader once for the process with the library's default
 * configuration, so later displayImage calls find it ready.
 */
package com.talvetra.city.base;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化图片加载器（各列表都用ImageLoader显示图片）。
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
