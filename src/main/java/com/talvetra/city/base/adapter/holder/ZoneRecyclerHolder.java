/*
 * Holds the views of one zone row built by ZoneRecyclerAdapter (item layout, thumbnail, name, tag,
 * last topic title and brief), which the adapter's onBindViewHolder fills. A tap on the item
 * layout goes to the listener the adapter held when it created this holder, along with the row's
 * layout position.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

public class ZoneRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public RelativeLayout item;
    public AppCompatImageView zoneImg;
    public AppCompatTextView name;
    public  AppCompatTextView  tag;
    public AppCompatTextView lastTopicTitle;
    public AppCompatTextView brief;

    private IItemClickListener iListener;

    public ZoneRecyclerHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;

        item = (RelativeLayout) itemView.findViewById(R.id.item_zone_list_item);
        zoneImg = (AppCompatImageView) itemView.findViewById(R.id.item_zone_list_img);
        name = (AppCompatTextView) itemView.findViewById(R.id.item_zone_list_name);
        tag = (AppCompatTextView) itemView.findViewById(R.id.item_zone_list_tag);
        lastTopicTitle = (AppCompatTextView) itemView.findViewById(R.id.item_zone_list_last_topic_title);
        brief = (AppCompatTextView) itemView.findViewById(R.id.item_zone_list_brief);

        // Only the enclosing layout is clickable, so the whole row acts as one tap target.
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is null when the adapter's listener was not set before this holder was
        // created, and then taps are ignored.
        if (iListener != null)
            iListener.onItemClick(v, getLayoutPosition());
    }
}
