/*
 * Bundles an editable brief text field and an image view for one list row.
 */
package com.talvetra.city.main.activity.holder;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;

public class CreatePostListHolder {

    public AppCompatEditText brief;
    public AppCompatImageView img;

}
