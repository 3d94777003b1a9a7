/*
 * Wires three fixed image keys in one recycler row to a listener, which receives the key's index
 * 0, 1 or 2 when it is tapped. No data list is involved, so all three keys always respond.
 */
package com.talvetra.city.main.tabs.home.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;

import java.util.ArrayList;
import java.util.List;

public class HomeKeyHolder extends RecyclerView.ViewHolder {
    private List<AppCompatImageView> imageViews = new ArrayList<>();

    public HomeKeyHolder(View itemView,OnHomeKeyListener homeKeyListener) {
        super(itemView);

        imageViews.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_key_1));
        imageViews.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_key_2));
        imageViews.add((AppCompatImageView)itemView.findViewById(R.id.custom_home_key_3));

        setOnHomeKeyItemClickListener(homeKeyListener);
    }

    private void setOnHomeKeyItemClickListener(OnHomeKeyListener homeKeyListener) {
        for(int i = 0; i < imageViews.size(); i++){
            // A copy of i is captured because the lambda needs an effectively final value, which
            // gives each handler its own index.
            int finalI = i;
            imageViews.get(i).setOnClickListener(v->{
                homeKeyListener.itemClicked(finalI);
            });
        }

    }

    public interface OnHomeKeyListener{
        void itemClicked (int position);
    }
}
