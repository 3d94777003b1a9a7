/*
 * Shows three image-only tiles for the zones that follow the first five in the list. The tile
 * index is offset by five both when loading images and when reporting clicks.
 */
package com.talvetra.city.main.tabs.home.adapter;

import android.support.v7.widget.AppCompatImageView;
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

public class HomeCityZoneOtherHolder extends RecyclerView.ViewHolder {
    private List<AppCompatImageView> zoneImgs = new ArrayList<>();

    public HomeCityZoneOtherHolder(View itemView,List<ZoneGrid> zones,OnHomeCityZoneOtherListener homeCityZoneItemClickListener) {
        super(itemView);
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_other_img1));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_other_img2));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_other_img3));

        // Listeners are attached once, at construction, from the list given here.
        setOnHomeCityZoneOtherItemClickListener(zones,homeCityZoneItemClickListener);

    }

    public void setZones(List<ZoneGrid> zones, DisplayImageOptions options) {
        // this holder shows the zones that follow the first five
        for(int i = 0 ; i < zoneImgs.size() && i + 5 < zones.size(); i++){
            // With eight zones, tiles 0 to 2 load zones 5, 6 and 7; with six zones, only tile 0
            // loads zone 5 and the loop stops, leaving tiles 1 and 2 as they were.
            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + zones.get(i+5).getUrl(), zoneImgs.get(i), options, new SimpleImageLoadingListener());
        }

    }

    public void setOnHomeCityZoneOtherItemClickListener(List<ZoneGrid> zones,OnHomeCityZoneOtherListener homeCityZoneItemClickListener) {
        // The number of tiles wired here is min(zones.size(), 3), counted from the start of the
        // list, while each click reports its tile index plus five; for example, tile 1 reports
        // position 6.
        for(int i = 0 ; i < (zones.size()> zoneImgs.size()?zoneImgs.size():zones.size()); i++){
            int finalI = i;
            zoneImgs.get(i).setOnClickListener(v->{
                homeCityZoneItemClickListener.itemClicked(finalI + 5);
            });
        }
    }

    public interface OnHomeCityZoneOtherListener{
        void itemClicked (int position);
    }


}
