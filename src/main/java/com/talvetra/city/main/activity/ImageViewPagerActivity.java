/*
 * Builds the picture list from the comma-separated "imgs" extra, opens the pager on the tapped
 * picture, and keeps an "n/total" counter in step with swipes. initSet needs initData to have run
 * first, since both the adapter and the start position read imgs.
 */
package com.talvetra.city.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvetra.city.R;
import com.talvetra.city.base.activity.BaseActivity;
import com.talvetra.city.util.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题图片全屏浏览。extras："imgs" 主题全部图片（逗号分隔的相对路径），"img" 点击的图片；
 * 从点击的那张开始，左右滑动切换。
 */
public class ImageViewPagerActivity extends BaseActivity {
    private ViewPager pager;
    private TextView index;
    private List<String> imgs;

    /**
     * Failed loads show the default icon; RGB_565 uses 2 bytes per pixel instead of 4, and caching
     * in memory and on disk lets pages recreated after a swipe come from cache.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.mipmap.icon_load_default_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the whole window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view_pager);
    }

    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.activity_image_view_pager_pager);
        index = (TextView) findViewById(R.id.activity_image_view_pager_index);
    }

    @Override
    protected void initData() {
        // getExtras is not checked for null, so the activity must be started with an extras
        // Bundle; either key may be missing.
        Bundle bundle = getIntent().getExtras();
        String all = bundle.getString("imgs");
        String img = bundle.getString("img");
        imgs = new ArrayList<>();
        if (all != null) {
            // Each part is trimmed and blank parts are dropped, so "a.jpg, ,b.jpg," yields a.jpg
            // and b.jpg.
            for (String s : all.split(",")) {
                if (!"".equals(s.trim())) {
                    imgs.add(s.trim());
                }
            }
        }
        // 列表为空时只显示点击的那张
        if (imgs.isEmpty() && img != null) {
            imgs.add(img);
        }
    }

    @Override
    protected void initSet() {
        pager.setAdapter(new ImagePagerAdapter());
        // Finds the tapped picture's place: for imgs a.jpg,b.jpg,c.jpg and img b.jpg this is 1,
        // shown as 2/3.
        int position = imgs.indexOf(getIntent().getExtras().getString("img"));
        // A tapped path that is not in the list, or a null one, gives -1, so the pager opens on
        // the first picture.
        if (position < 0) {
            position = 0;
        }
        pager.setCurrentItem(position);
        showIndex(position);
    }

    @Override
    protected void initListener() {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // Positions are zero-based, so the third of five pictures shows 3/5; an empty list, when
        // neither extra gave a path, shows no text.
        index.setText(imgs.isEmpty() ? "" : (position + 1) + "/" + imgs.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so a view matches only the object it
            // was returned as.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageViewPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // PagerAdapter leaves adding and removing page views to the adapter, so the view is
            // added to the container here.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Paths are relative, so each is prefixed with the server base URL; the image loads
            // asynchronously and the fail icon shows if it cannot be loaded.
            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgs.get(position), imageView, options);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added, so the container holds only
            // the pages the pager keeps alive.
            container.removeView((View) object);
        }
    }
}
