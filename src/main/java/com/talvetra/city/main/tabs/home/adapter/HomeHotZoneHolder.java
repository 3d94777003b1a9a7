/*
 * Binds a row of up to seven hot zones, each with a name and a thumbnail image. The constructor
 * gathers the views and wires the clicks: the first two zones respond through their whole
 * container layouts, and the rest respond through their image and their name. setZones writes the
 * names and loads a small variant of each zone image from HttpClient.BASE_URL. Every reported
 * click position is the zone's index in the list.
 */
package com.talvetra.city.main.tabs.home.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.entity.ZoneGrid;
import com.talvetra.city.util.http.HttpClient;

import java.util.ArrayList;
import java.util.List;

public class HomeHotZoneHolder extends RecyclerView.ViewHolder {
    private List<AppCompatImageView> zoneImgs = new ArrayList<>();
    private List<AppCompatTextView> zoneNames = new ArrayList<>();
    /**
     * These are the containers for the first two zones; a tap anywhere inside them reports
     * position 0 or 1.
     */
    private RelativeLayout item1;
    private RelativeLayout item2;



    public HomeHotZoneHolder(View itemView,List<ZoneGrid> zones,OnHomeHotZoneListener homeHotZoneListener) {
        super(itemView);
        item1 = (RelativeLayout)itemView.findViewById(R.id.custom_home_hot_zone_1_item);
        item2 = (RelativeLayout)itemView.findViewById(R.id.custom_home_hot_zone_2_item);
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_1_name));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_2_name));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_3_name));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_4_name));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_5_name));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_6_name));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_hot_zone_7_name));


        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_1));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_2));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_3));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_4));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_5));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_6));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_hot_zone_7));

        setOnHomeHotZoneItemClickListener(zones,homeHotZoneListener);

    }

    public void setZones(List<ZoneGrid> zones, DisplayImageOptions options) {
        // The loop runs for min(zones.size(), 7) zones, so with ten zones only the first seven are
        // shown.
        for(int i = 0 ; i < (zones.size()> zoneImgs.size()?zoneImgs.size():zones.size()); i++){
            zoneNames.get(i).setText(zones.get(i).getName());
            // load the small variant of the image: "name.ext" -> "name-s.ext"
            String[] strs = zones.get(i).getUrl().split("\\.");
            // The url must contain a dot, otherwise strs[1] is out of range. Only the text before
            // the first dot and the text between the first and second dots are kept, so "a.png"
            // becomes "a-s.png".
            String imgUrl = strs[0]+"-s."+strs[1];
            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl, zoneImgs.get(i), options, new SimpleImageLoadingListener());
        }

    }


    public void setOnHomeHotZoneItemClickListener(List<ZoneGrid> zones,OnHomeHotZoneListener homeHotZoneListener) {

        // Positions 0 and 1 are wired without checking zones.size(), so these two containers
        // report clicks for a list of any size.
        item1.setOnClickListener(v->{
            homeHotZoneListener.itemClicked(0);
        });
        item2.setOnClickListener(v->{
            homeHotZoneListener.itemClicked(1);
        });
        // The loop starts at 2 because the first two zones already listen through item1 and item2.
        // It ends at min(zones.size(), 7), so five zones wire indexes 2 to 4.
        for(int i = 2 ; i < (zones.size()> zoneImgs.size()?zoneImgs.size():zones.size()); i++){
            int finalI = i;
            zoneImgs.get(i).setOnClickListener(v->{
                homeHotZoneListener.itemClicked(finalI);
            });
            zoneNames.get(i).setOnClickListener(v->{
                homeHotZoneListener.itemClicked(finalI);
            });
        }
    }
    public interface OnHomeHotZoneListener{
        void itemClicked (int position);
    }
}
