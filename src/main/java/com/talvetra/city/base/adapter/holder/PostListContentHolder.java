/*
 * Plain holder that caches an image view and a text view for one content entry; its user fills and
 * reads the fields.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

public class PostListContentHolder {
    public ImageView img;
    public AppCompatTextView text;
}
