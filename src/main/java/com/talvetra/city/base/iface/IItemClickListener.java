/*
 * Click callback for a list item, giving the clicked view and its position.
 */
package com.talvetra.city.base.iface;

import android.view.View;

public interface IItemClickListener {
    void onItemClick(View view, int position);
}
