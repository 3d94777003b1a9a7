/*
 * Fills a ranked list of online users. Each row gets an avatar loaded asynchronously by the
 * ImageLoader singleton, the user name, a rank counted from 1 and the level value. The click
 * listener is passed into each CityFightOnlineHolder when it is created, so setOnItemClickListener
 * must run before rows are built to take effect.
 */
package com.talvetra.city.main.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.main.fragment.entity.CityFightOnline;
import com.talvetra.city.main.fragment.holder.CityFightOnlineHolder;

import java.util.List;

public class CityFightOnlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private IItemClickListener iItemClickListener;

    private List<CityFightOnline> onlines;

    /**
     * Display settings for avatar loading, supplied by the caller and reused for every row.
     */
    private DisplayImageOptions options;

    public CityFightOnlineAdapter(
            Context context,
            List<CityFightOnline> onlines,
            DisplayImageOptions options) {
        this.context = context;
        this.onlines = onlines;
        this.options = options;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        iItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_city_fight_online_recycler, parent, false);
        holder = new CityFightOnlineHolder(v, iItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityFightOnlineHolder cityFightOnlineHolder = (CityFightOnlineHolder) holder;

        // The image path from the entry is passed on unchanged, unlike HeroSortAdapter, which puts
        // the server address in front of it.
        ImageLoader.getInstance().displayImage(
                onlines.get(position).getUserImg(),
                cityFightOnlineHolder.userImg,
                options,
                new SimpleImageLoadingListener());
        cityFightOnlineHolder.username.setText(onlines.get(position).getUsername());
        // Rank is the list position plus one, so position 0 shows 1 and position 9 shows 10.
        cityFightOnlineHolder.sort.setText(String.valueOf(position + 1));
        cityFightOnlineHolder.militaryRank.setText(onlines.get(position).getLevel());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn until data is supplied.
        return onlines == null ? 0 : onlines.size();
    }
}
