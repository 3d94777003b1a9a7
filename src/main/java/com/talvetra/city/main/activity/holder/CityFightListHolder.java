/*
 * Bundles the views of one row: a name label, a numeric progress bar and a vote button, filled in
 * by whoever binds the row.
 */
package com.talvetra.city.main.activity.holder;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class CityFightListHolder {

    public AppCompatTextView name;
    public NumberProgressBar number;
    public AppCompatButton vote;

}
