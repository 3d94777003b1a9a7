/*
 * Item click callback that adds an int id to the view and position.
 */
package com.talvetra.city.base.iface;

import android.view.View;

public interface IItemViewClickListener {
    void onItemClick(View view, int position, int id);
}
