/*
 * Holds the text view that shows one city's name in a list row.
 */
package com.talvetra.city.main.activity.holder;

import android.support.v7.widget.AppCompatTextView;

public class CityCreateHolder {

    public AppCompatTextView cityName;

}
