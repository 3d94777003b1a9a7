/*
 * Holds the body text and an image for a middle row of a post. Only a tap on the image is
 * reported, passing the view and the row's layout position read at tap time.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

public class PostRecyclerCenterHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView content;
    public AppCompatImageView img;

    public PostRecyclerCenterHolder(View itemView, IItemClickListener iListener) {
        super(itemView);
        content = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_center_floor);
        img = (AppCompatImageView) itemView.findViewById(R.id.item_post_list_center_img);
        // The lambda captures the constructor argument directly, because no field keeps the
        // listener.
        img.setOnClickListener(v -> iListener.onItemClick(v, getLayoutPosition()));
    }
}
