/*
 * Long-click callback for a list item, giving the view and its position.
 */
package com.talvetra.city.base.iface;

import android.view.View;

public interface IItemLongClickListener {
    void onItemLongClick(View view, int position);
}
