/*
 * Holds the views of one hero ranking row: avatar, name, medal, rank label, power, fight value and
 * rating bar, all found once when the row is created. Taps on the row container are reported to
 * the listener with the row's layout position, and ignored when no listener was given.
 */
package com.talvetra.city.main.fragment.holder;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeroSortHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private IItemClickListener iListener;

    public RelativeLayout item;
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView medal;
    public AppCompatTextView list;
    public AppCompatTextView power;
    public AppCompatTextView fight;
    public AppCompatRatingBar rating;

    public HeroSortHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;

        // Each cast must match the widget type declared in the row layout, otherwise construction
        // fails with a ClassCastException.
        item = (RelativeLayout) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_item);
        userImg = (CircleImageView) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_user_img);
        username = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_username);
        medal = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_medal);
        list = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_list);
        power = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_power);
        fight = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_fight);
        rating = (AppCompatRatingBar) itemView.findViewById(R.id.item_fragment_hero_sort_recycler_rating);

        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (iListener != null) {
            // The tapped view and the position are passed through, so the receiver finds the entry
            // by position in its own list.
            iListener.onItemClick(v, getLayoutPosition());
        }
    }
}
