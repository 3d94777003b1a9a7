/*
 * Plain field holder that caches one image view for a grid cell, with no click handling.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatImageView;

public class ImgGridHolder{
    public AppCompatImageView img;
}
