/*
 * Holds the single text view of a change-city row. Taps on that text go to an optional item-click
 * listener, together with the row's layout position read at the moment of the tap.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

public class ChangeCityRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public AppCompatTextView text;

    private IItemClickListener iListener;

    public ChangeCityRecyclerHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;
        text = (AppCompatTextView) itemView.findViewById(R.id.item_activity_change_city_text);
        // Only the text view gets a click handler, so taps elsewhere in the row are not reported.
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are silently ignored.
        if (iListener != null)
            iListener.onItemClick(v, getLayoutPosition());
    }
}
