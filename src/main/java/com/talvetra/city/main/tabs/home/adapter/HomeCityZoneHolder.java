/*
 * Binds up to five zone tiles in one recycler row, each tile being a name label plus an image. The
 * constructor collects the views in order and attaches click handlers based on the zone list it
 * receives. setZones later fills in the text and loads each image from HttpClient.BASE_URL plus
 * the zone's url. Both loops stop at the smaller of the zone count and five, so tile i always maps
 * to zone i.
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

public class HomeCityZoneHolder extends RecyclerView.ViewHolder {
    /**
     * Index i of this list and index i of zoneNames belong to the same tile, and that pairing
     * rests on the order of the constructor's lookups.
     */
    private List<AppCompatImageView> zoneImgs = new ArrayList<>();
    private List<AppCompatTextView> zoneNames = new ArrayList<>();

    public HomeCityZoneHolder(View itemView,List<ZoneGrid> zones,OnHomeCityZoneListener cityZoneListener) {
        super(itemView);
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_city_zone_text1));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_city_zone_text2));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_city_zone_text3));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_city_zone_text4));
        zoneNames.add((AppCompatTextView)itemView.findViewById(R.id.custom_home_city_zone_text5));


        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_img1));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_img2));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_img3));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_img4));
        zoneImgs.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_city_zone_img5));

        // Clicks are bound only once, here, so the number of clickable tiles follows the size of
        // the list passed in now, not of any later setZones call; with two zones, only tiles 0 and
        // 1 react.
        setOnHomeCityZoneItemClickListener(zones,cityZoneListener);
    }

    public void setZones(List<ZoneGrid> zones, DisplayImageOptions options) {
        // The upper bound is min(zones.size(), 5): seven zones fill all five tiles, while three
        // zones fill the first three and leave the other tiles untouched.
        for(int i = 0 ; i < (zones.size()> zoneNames.size()?zoneNames.size():zones.size()); i++){
            zoneNames.get(i).setText(zones.get(i).getName());
            ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + zones.get(i).getUrl(), zoneImgs.get(i), options, new SimpleImageLoadingListener());
        }

    }
    private void setOnHomeCityZoneItemClickListener(List<ZoneGrid> zones,OnHomeCityZoneListener homeCityZoneItemClickListener) {
        for(int i = 0 ; i < (zones.size()> zoneNames.size()?zoneNames.size():zones.size()); i++){
            int finalI = i;
            zoneNames.get(i).setOnClickListener(v -> {
                homeCityZoneItemClickListener.itemClicked(finalI);
            });
            zoneImgs.get(i).setOnClickListener(v->{
                homeCityZoneItemClickListener.itemClicked(finalI);
            });
        }
    }

    public interface OnHomeCityZoneListener{
        void itemClicked (int position);
    }
}
