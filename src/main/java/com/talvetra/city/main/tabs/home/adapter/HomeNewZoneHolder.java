/*
 * Binds a block of ten zone tiles, each an image plus a name, inside one home list item. The
 * constructor looks up the ten image views and ten name views by id into two parallel lists, so
 * index i of each list belongs to tile i. It then attaches click handlers for as many tiles as the
 * given zone list holds. setZones later fills those same indices with each zone's name and a
 * derived image URL. Both calls rely on zone i mapping to tile i and on no more than ten zones
 * being passed.
 */
package com.talvetra.city.main.tabs.home.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.entity.ZoneGrid;
import com.talvetra.city.util.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 新晋社区发现（10个）
 */
public class HomeNewZoneHolder extends RecyclerView.ViewHolder{

    /**
     * Parallel to zoneNames: the image at index i and the name at index i make up tile i, added in
     * id order 1 to 10.
     */
    private List<AppCompatImageView> zoneImgs;
    private List<AppCompatTextView> zoneNames;

    public interface OnHomeNewZoneListener{

        void itemClicked(int position);
    }

    public HomeNewZoneHolder(View itemView, List<ZoneGrid> zones, OnHomeNewZoneListener homeNewZoneListener) {

        super(itemView);
        zoneImgs = new ArrayList<>();
        zoneNames = new ArrayList<>();
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_1_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_2_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_3_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_4_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_5_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_6_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_7_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_8_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_9_name));
        zoneNames.add((AppCompatTextView) itemView.findViewById(R.id.custom_home_new_zone_10_name));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_1));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_2));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_3));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_4));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_5));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_6));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_7));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_8));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_9));
        zoneImgs.add((AppCompatImageView) itemView.findViewById(R.id.custom_home_new_zone_10));
        // Listeners are bound once here with the zones known at creation, and tiles past
        // zones.size() get no click handler.
        setOnHomeNewZoneItemClickListener(zones, homeNewZoneListener);
    }

    public void setZones(List<ZoneGrid> zones, DisplayImageOptions options){

        // Each zone index needs a tile, so more than ten zones throws IndexOutOfBoundsException,
        // while fewer than ten leaves the trailing tiles untouched.
        for (int i = 0; i < zones.size(); i ++){
            zoneNames.get(i).setText(zones.get(i).getName());
            // The URL is split on dots and "-s" is inserted before the second piece, so
            // "pic/z7.jpg" becomes "pic/z7-s.jpg". A URL without a dot makes strs[1] throw, and
            // any text after a second dot is dropped.
            String[] strs = zones.get(i).getUrl().split("\\.");
            String imgUrl = strs[0] + "-s." + strs[1];
            // The derived path is appended to HttpClient.BASE_URL and loaded asynchronously into
            // tile i with the caller's display options.
            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl,
                    zoneImgs.get(i), options, new SimpleImageLoadingListener());
        }
    }

    /** 社区点击的点击 */
    public void setOnHomeNewZoneItemClickListener(List<ZoneGrid> zones, final OnHomeNewZoneListener homeNewZoneListener){

        for (int i = 0; i < zones.size(); i++) {
            // Copied into a final local so that each anonymous listener reports its own index
            // rather than the loop variable.
            final int position = i;

            // The image and the name of a tile report the same position, so a tap on either gives
            // the caller the index into the zones list.
            zoneImgs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeNewZoneListener.itemClicked(position);
                }
            });

            zoneNames.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeNewZoneListener.itemClicked(position);
                }
            });
        }
    }
}
