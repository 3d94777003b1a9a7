/*
 * Binds a list row's name label, progress bar and vote button from the inflated item view, and
 * forwards taps on the vote button to a supplied item listener. The constructor looks up all three
 * views by id, so the item layout must contain each of those ids.
 */
package com.talvetra.city.main.activity.holder;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

public class PlanHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private IItemClickListener iListener;

    public AppCompatTextView name;
    public ProgressBar bar;
    public AppCompatButton vote;

    public PlanHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;
        name = (AppCompatTextView) itemView.findViewById(R.id.item_activity_plan_recycler_city_name);
        bar = (ProgressBar) itemView.findViewById(R.id.item_activity_plan_recycler_bar);
        vote = (AppCompatButton) itemView.findViewById(R.id.item_activity_plan_recycler_vote);
        // The vote button is the only view wired to this holder, so taps elsewhere in the row are
        // not reported.
        vote.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(iListener!=null){
            // Passes the row's current layout position, so the listener can tell which row's vote
            // button was tapped; with a null listener a tap does nothing.
            iListener.onItemClick(v,getLayoutPosition());
        }
    }
}
