/*
 * Holds the date and three action links at the bottom of a post row and turns taps on those links
 * into a single callback. The listener receives the tapped view, an action code (POST_REPLY,
 * POST_SUPPORT or POST_REPORT) and the row's layout position. This lets one handler serve all
 * three controls in every row. The date view has no click handler.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemViewClickListener;

public class PostRecyclerBottomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Action codes passed as the second argument of onItemClick. The receiver compares against
     * these values, so they must stay distinct.
     */
    public static final int POST_REPLY = 0;
    public static final int POST_SUPPORT = 1;
    public static final int POST_REPORT = 2;

    public AppCompatTextView date;
    public AppCompatTextView reply;
    public AppCompatTextView support;
    public AppCompatTextView report;

    private IItemViewClickListener iListener;

    public PostRecyclerBottomHolder(View itemView, IItemViewClickListener iListener) {
        super(itemView);
        this.iListener = iListener;

        date = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_bottom_date);
        reply = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_bottom_reply);
        support = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_bottom_support);
        report = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_bottom_report);

        reply.setOnClickListener(this);
        support.setOnClickListener(this);
        report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatching on the view id maps each of the three registered views to its code. The
        // default branch ignores any other view that might share this listener.
        switch (v.getId()) {
            case R.id.item_post_list_bottom_reply:
                // getLayoutPosition is read when the tap happens, so it reflects the row's
                // position after the latest layout, not the position it had when it was bound.
                iListener.onItemClick(v, POST_REPLY, getLayoutPosition());
                break;
            case R.id.item_post_list_bottom_support:
                iListener.onItemClick(v, POST_SUPPORT, getLayoutPosition());
                break;
            case R.id.item_post_list_bottom_report:
                iListener.onItemClick(v, POST_REPORT, getLayoutPosition());
                break;
            default:
                break;
        }
    }
}
