/*
 * Caches the avatar, name, level, origin, floor and content views for the top part of a post row.
 * It takes no listener, so taps on these views are not reported from here.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostRecyclerTopHolder extends RecyclerView.ViewHolder {
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView levelName;
    public AppCompatTextView from;
    public AppCompatTextView floor;
    public AppCompatTextView content;

    public PostRecyclerTopHolder(View itemView) {
        super(itemView);
        // Each lookup runs once per holder, so binding can set these fields directly without
        // repeating findViewById for every row.
        userImg =(CircleImageView) itemView.findViewById(R.id.item_post_list_top_user_img);
        username =(AppCompatTextView) itemView.findViewById(R.id.item_post_list_top_username);
        levelName =(AppCompatTextView) itemView.findViewById(R.id.item_post_list_top_level_name);
        from = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_top_from);
        floor = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_top_floor);
        content = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_content);
    }
}
