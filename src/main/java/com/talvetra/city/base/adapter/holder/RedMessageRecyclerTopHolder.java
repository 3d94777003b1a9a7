/*
 * Holds an image, date, brief and one more text view for a row in the red message list. A tap
 * anywhere on the enclosing item layout is reported to an optional listener with the row's layout
 * position. The views are public fields that the adapter fills while binding.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

public class RedMessageRecyclerTopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout item;
    public AppCompatImageView userImg;
    public AppCompatTextView date;
    public AppCompatTextView brief;
    public AppCompatTextView other;

    private IItemClickListener iListener;

    public RedMessageRecyclerTopHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;

        item = (RelativeLayout) itemView.findViewById(R.id.item_activity_red_message_item);
        userImg = (AppCompatImageView) itemView.findViewById(R.id.item_activity_red_message_img);
        date = (AppCompatTextView) itemView.findViewById(R.id.item_activity_red_message_date);
        brief = (AppCompatTextView) itemView.findViewById(R.id.item_activity_red_message_brief);
        other = (AppCompatTextView) itemView.findViewById(R.id.item_activity_red_message_other);

        // Listening on the enclosing layout makes the whole row the tap target, not just one of
        // its children.
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored; otherwise the position is read at tap time.
        if (iListener != null)
            iListener.onItemClick(v, getLayoutPosition());
    }
}
