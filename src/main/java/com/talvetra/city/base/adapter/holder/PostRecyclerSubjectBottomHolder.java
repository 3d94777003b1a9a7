/*
 * Holds the footer of a subject row: date, view and reply text views, plus four action links for
 * zone, support, collect and share. Taps on the four links go to one IItemViewClickListener with
 * the view, a SUBJECT_* code and the row's layout position. The date, view and reply fields are
 * for display only. The codes match SubjectRecyclerHolder's, so one handler can read both.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemViewClickListener;

public class PostRecyclerSubjectBottomHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Codes 0 to 3 identify the tapped link. Codes 0 and 1 are the same numbers as POST_REPLY and
     * POST_SUPPORT in the post holders, so a handler shared with those rows must tell them apart
     * by the holder or the view id, not by the code alone.
     */
    public static final int SUBJECT_ZONE_FROM = 0;
    public static final int SUBJECT_SUPPORT = 1;
    public static final int SUBJECT_COLLECT = 2;
    public static final int SUBJECT_SHARE = 3;

    public AppCompatTextView date;
    public AppCompatTextView view;
    public AppCompatTextView reply;
    public AppCompatTextView zoneFrom;
    public AppCompatTextView support;
    public AppCompatTextView collect;
    public AppCompatTextView share;

    private IItemViewClickListener iListener;

    public PostRecyclerSubjectBottomHolder(View itemView, IItemViewClickListener iListener) {
        super(itemView);
        this.iListener = iListener;

        date = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_date);
        view = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_view);
        reply = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_reply);
        zoneFrom = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_zone);
        support = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_support);
        collect = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_collect);
        share = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_subject_bottom_share);

        // Only these four views dispatch clicks; date, view and reply stay passive.
        zoneFrom.setOnClickListener(this);
        support.setOnClickListener(this);
        collect.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // For example, a tap on the collect link calls onItemClick(v, 2, position), and a tap on
        // share calls onItemClick(v, 3, position).
        switch (v.getId()) {
            case R.id.item_post_list_subject_bottom_zone:
                iListener.onItemClick(v, SUBJECT_ZONE_FROM, getLayoutPosition());
                break;
            case R.id.item_post_list_subject_bottom_support:
                iListener.onItemClick(v, SUBJECT_SUPPORT, getLayoutPosition());
                break;
            case R.id.item_post_list_subject_bottom_collect:
                iListener.onItemClick(v, SUBJECT_COLLECT, getLayoutPosition());
                break;
            case R.id.item_post_list_subject_bottom_share:
                iListener.onItemClick(v, SUBJECT_SHARE, getLayoutPosition());
                break;
            default:
                break;
        }
    }
}
