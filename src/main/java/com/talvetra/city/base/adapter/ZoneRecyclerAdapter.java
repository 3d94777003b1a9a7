/*
 * Binds a list of ZoneList entries into RecyclerView rows inflated from item_zone_list, showing
 * each zone's thumbnail, name, tag, last topic title and brief. onCreateViewHolder builds a
 * ZoneRecyclerHolder that captures whatever click listener is set at that moment, and
 * onBindViewHolder fills that holder from the list entry at the row's position. Images are fetched
 * through the Universal Image Loader singleton with the display options given to the constructor.
 */
package com.talvetra.city.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.holder.ZoneRecyclerHolder;
import com.talvetra.city.base.entity.ZoneList;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.util.http.HttpClient;

import java.util.List;

public class ZoneRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, so later changes to it appear only after the adapter is
     * notified through the usual RecyclerView notify calls.
     */
    private List<ZoneList> mZones;
    private DisplayImageOptions options;
    private IItemClickListener iItemClickListener;

    public ZoneRecyclerAdapter(List<ZoneList> zones, DisplayImageOptions options) {
        this.mZones = zones;
        this.options = options;
    }

    /**
     * Set this before rows are created: each holder keeps the listener it received in
     * onCreateViewHolder, so a later call does not reach holders that already exist.
     */
    public void setOnItemClickListener(IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_list, parent, false);
        RecyclerView.ViewHolder holder = new ZoneRecyclerHolder(v, iItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ZoneRecyclerHolder
        // instances.
        ZoneRecyclerHolder zoneHolder = (ZoneRecyclerHolder) holder;
        ZoneList zone = mZones.get(position);
        // Load the small variant of the image: "name.ext" -> "name-s.ext"
        String[] strs = zone.getZoneImg().split("\\.");
        // For example, "zone/a.png" splits into "zone/a" and "png", which gives "zone/a-s.png".
        // That path is then appended to HttpClient.BASE_URL.
        String imgUrl = strs[0] + "-s." + strs[1];
        ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl, zoneHolder.zoneImg, options, new SimpleImageLoadingListener());
        zoneHolder.name.setText(zone.getName());
        zoneHolder.tag.setText(zone.getTag());
        zoneHolder.lastTopicTitle.setText(zone.getLastTopicTitle());
        zoneHolder.brief.setText(zone.getBrief());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return mZones == null ? 0 : mZones.size();
    }

}
