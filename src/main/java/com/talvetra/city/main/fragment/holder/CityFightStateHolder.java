/*
 * Holds the time and content text views of one fight state row, looked up once so that binding
 * does not search the view tree again.
 */
package com.talvetra.city.main.fragment.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;

public class CityFightStateHolder extends RecyclerView.ViewHolder {

    public AppCompatTextView time;
    public AppCompatTextView content;

    public CityFightStateHolder(View itemView) {
        super(itemView);

        time = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_fight_city_state_recycler_time);
        content = (AppCompatTextView) itemView.findViewById(R.id.item_fragment_fight_city_state_recycler_content);
    }
}
