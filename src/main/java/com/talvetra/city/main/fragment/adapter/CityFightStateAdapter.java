/*
 * Displays fight state entries, each row showing the time and content text of one CityFightState,
 * with no click handling.
 */
package com.talvetra.city.main.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.main.fragment.entity.CityFightState;
import com.talvetra.city.main.fragment.holder.CityFightStateHolder;

import java.util.List;

public class CityFightStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CityFightState> states;

    public CityFightStateAdapter(List<CityFightState> states) {
        this.states = states;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_fight_city_state_recycler, parent, false);
        // Every row uses this one layout, because getItemViewType is not overridden and all rows
        // share view type 0.
        holder = new CityFightStateHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityFightStateHolder cityFightStateHolder = (CityFightStateHolder) holder;
        // Values are read from the list on every bind, so an edited entry appears once the adapter
        // is notified of the change.
        cityFightStateHolder.time.setText(states.get(position).getTime());
        cityFightStateHolder.content.setText(states.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return states == null ? 0 : states.size();
    }
}
