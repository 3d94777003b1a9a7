/*
 * Shows a contribution ranking whose first row is a fixed header and whose later rows list users
 * with avatar, name, formatted contribution and a rank marker. getItemViewType returns the
 * position itself, so onCreateViewHolder builds the header holder only for position 0 and a
 * CityFightSortRecyclerHolder for every other position. Because the view type equals the position,
 * each position has its own holder pool, and a row styled with a medal is never recycled into
 * another rank. The click listener reaches only non-header rows and must be set before those rows
 * are created.
 */
package com.talvetra.city.main.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.main.fragment.entity.CityFightSort;
import com.talvetra.city.main.fragment.holder.CityFightSortRecyclerHolder;
import com.talvetra.city.main.fragment.holder.CityFightSortRecyclerTopHolder;

import java.util.List;

public class CityFightSortRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private IItemClickListener iItemClickListener;

    private List<CityFightSort> sorts;

    private DisplayImageOptions options;

    public CityFightSortRecyclerAdapter(
            Context context,
            List<CityFightSort> sorts,
            DisplayImageOptions options) {
        this.context = context;
        this.sorts = sorts;
        this.options = options;
    }

    public void setOnItemClicked(IItemClickListener iItemClickListener) {
        this.iItemClickListener = iItemClickListener;
    }

    /**
     * Every position is its own view type, and both onCreateViewHolder and onBindViewHolder treat
     * position 0 as the header.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            // Position 0 gets the header layout, with no bound data and no click handling.
            case 0:
                View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_city_fight_sort_recycler_top, parent, false);
                holder = new CityFightSortRecyclerTopHolder(topView);
                break;
            default:
                View bottomView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_city_fight_sort_recycler, parent, false);
                holder = new CityFightSortRecyclerHolder(bottomView, iItemClickListener);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                // The header row is static, so element 0 of sorts is never displayed and ranked
                // entries start at index 1.
                break;
            default:

                CityFightSortRecyclerHolder cityFightSortRecyclerHolder = (CityFightSortRecyclerHolder) holder;

                ImageLoader.getInstance().displayImage(
                        sorts.get(position).getUserImg(),
                        cityFightSortRecyclerHolder.userImg,
                        options,
                        new SimpleImageLoadingListener());
                cityFightSortRecyclerHolder.username.setText(sorts.get(position).getUsername());
                // The string resource is used as a format pattern, with the contribution as its
                // single argument.
                cityFightSortRecyclerHolder.contribute.setText(
                        String.format(
                                context.getApplicationContext().getResources().getString(R.string.city_fight_sort_contribute),
                                sorts.get(position).getContribute()));

                // Positions 1 to 3 clear the text and show a medal image instead. From position 4
                // on, the position itself is the rank, so index 4 reads 4, because the header
                // takes index 0.
                switch (position) {
                    case 1:
                        cityFightSortRecyclerHolder.sort.setText("");
                        cityFightSortRecyclerHolder.sort.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_medal_1));
                        break;
                    case 2:
                        cityFightSortRecyclerHolder.sort.setText("");
                        cityFightSortRecyclerHolder.sort.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_medal_2));
                        break;
                    case 3:
                        cityFightSortRecyclerHolder.sort.setText("");
                        cityFightSortRecyclerHolder.sort.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_medal_3));
                        break;
                    default:
                        cityFightSortRecyclerHolder.sort.setText(String.valueOf(position));
                        break;
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header, so element 0 of the list stands in for that row. A null
        // or empty list shows no rows at all, not even the header.
        return sorts == null ? 0 : sorts.size();
    }
}
