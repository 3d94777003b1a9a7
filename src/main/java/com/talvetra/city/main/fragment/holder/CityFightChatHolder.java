/*
 * Holds the views of one chat row and turns touches into position-based callbacks. A tap on the
 * name view reports a click, and a long press on the row container reports a long click. Both
 * callbacks pass the touched view and getLayoutPosition, and each is skipped when its listener is
 * null.
 */
package com.talvetra.city.main.fragment.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.base.iface.IItemLongClickListener;

public class CityFightChatHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    private IItemClickListener iItemClickListener;
    private IItemLongClickListener iItemLongClickListener;

    public RelativeLayout item;
    public AppCompatTextView name;
    public AppCompatTextView content;

    public CityFightChatHolder(View itemView, IItemClickListener iItemClickListener, IItemLongClickListener iItemLongClickListener) {
        super(itemView);
        this.iItemClickListener = iItemClickListener;
        this.iItemLongClickListener = iItemLongClickListener;

        item = (RelativeLayout) itemView.findViewById(R.id.item_fragment_fight_city_chat_recycler_item);
        name = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_fight_city_chat_recycler_name);
        content = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_fight_city_chat_recycler_content);

        // Only the name view listens for taps, so tapping the message text does not fire the click
        // callback.
        item.setOnLongClickListener(this);
        name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (iItemClickListener != null) {
            // getLayoutPosition is the row as currently drawn, which can briefly differ from the
            // data index after an update that has not been laid out yet.
            iItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (iItemLongClickListener != null) {
            iItemLongClickListener.onItemLongClick(v, getLayoutPosition());
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click follows it.
        return true;
    }
}
