/*
 * Grid adapter that shows each image path in its list as a thumbnail loaded from
 * HttpClient.BASE_URL through Universal Image Loader, reusing row views through an ImgGridHolder
 * kept as the view tag.
 */
package com.talvetra.city.base.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.holder.ImgGridHolder;
import com.talvetra.city.util.http.HttpClient;

import java.util.List;

public class ImgGridAdapter extends BaseListAdapter<String> {
    private DisplayImageOptions options;

    /**
     * 构造方法
     */
    public ImgGridAdapter(Context context, List<String> list, DisplayImageOptions options) {
        super(context, list);
        this.options = options;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImgGridHolder holder;
        // Only a fresh row is inflated and has its image view looked up; recycled rows take the
        // cached holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_gridview, parent, false);
            holder = new ImgGridHolder();
            holder.img = (AppCompatImageView) convertView.findViewById(R.id.item_image_grid_img);
            convertView.setTag(holder);
        } else {
            holder = (ImgGridHolder) convertView.getTag();
        }

        //缩略图地址：文件名后加“-s”
        String[] strs = mList.get(position).split("\\.");
        // For example, "upload/pic.jpg" splits into "upload/pic" and "jpg" and becomes
        // "upload/pic-s.jpg"; only the first two dot-separated parts are used.
        String imgUrl50 = strs[0] + "-s." + strs[1];

        // The shared loader applies the options passed at construction, and the empty
        // SimpleImageLoadingListener ignores load events.
        ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl50, holder.img, options, new SimpleImageLoadingListener());

        return convertView;
    }
}
