/*
 * Holds the avatar, name, rank and contribution views of one non-header ranking row, and forwards
 * taps on the row container to the listener with the layout position. The ranking adapter puts a
 * header at position 0, so the positions reported here start at 1 and match the displayed rank.
 */
package com.talvetra.city.main.fragment.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class CityFightSortRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private IItemClickListener iListener;

    public RelativeLayout item;
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView sort;
    public AppCompatTextView contribute;

    public CityFightSortRecyclerHolder(View itemView, IItemClickListener iListener) {
        super(itemView);
        this.iListener = iListener;

        item = (RelativeLayout) itemView.findViewById(R.id.item_fragment_city_fight_sort_recycler_item);
        userImg = (CircleImageView) itemView.findViewById(R.id.item_fragment_city_fight_sort_recycler_user_img);
        username = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_city_fight_sort_recycler_username);
        sort = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_city_fight_sort_recycler_sort);
        contribute = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_city_fight_sort_recycler_contribute);

        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The handler filters by view id, so only the row container registered in the constructor
        // calls onItemClick.
        switch (v.getId()) {
            case R.id.item_fragment_city_fight_sort_recycler_item:
                iListener.onItemClick(v, getLayoutPosition());
                break;
        }
    }
}
