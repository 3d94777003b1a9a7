/*
 * Wraps the ranking header row, whose views are static and need no lookups or listeners.
 */
package com.talvetra.city.main.fragment.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CityFightSortRecyclerTopHolder extends RecyclerView.ViewHolder {

    public CityFightSortRecyclerTopHolder(View itemView) {
        super(itemView);
    }
}
