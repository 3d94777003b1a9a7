/*
 * Holds the avatar, name, rank and level views of one online-user row. Taps on the row container
 * are reported to the listener with the row's layout position, and nothing happens when the
 * listener is null.
 */
package com.talvetra.city.main.fragment.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class CityFightOnlineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private IItemClickListener iListener;

    public RelativeLayout item;
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView sort;
    public AppCompatTextView militaryRank;

    public CityFightOnlineHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;

        item = (RelativeLayout) itemView.findViewById(R.id.item_fragment_city_fight_online_recycler_item);
        userImg = (CircleImageView) itemView.findViewById(R.id.item_fragment_city_fight_online_recycler_user_img);
        username = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_city_fight_online_recycler_username);
        sort = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_city_fight_online_recycler_sort);
        militaryRank = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_city_fight_online_recycler_military_rank);

        // Taps on child views reach this handler only when those children do not consume the touch
        // themselves.
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (iListener != null) {
            // The receiver gets a position, not an entry, and must look the entry up in its own
            // list.
            iListener.onItemClick(v, getLayoutPosition());
        }
    }
}
