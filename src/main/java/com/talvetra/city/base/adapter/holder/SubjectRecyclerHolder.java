/*
 * Holds a full subject row: title, WebView body, date, view and reply text, and four action links
 * for zone, support, collect and share. A tap on one of the links calls IItemClickListener with
 * the tapped view and the matching SUBJECT_* code as the second argument. Unlike the other
 * holders, no layout position is sent, so the receiver learns which link was tapped but not which
 * row. The title, body, date, view and reply fields are for display only.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;

public class SubjectRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int SUBJECT_ZONE_FROM = 0;
    public static final int SUBJECT_SUPPORT = 1;
    public static final int SUBJECT_COLLECT = 2;
    public static final int SUBJECT_SHARE = 3;

    public AppCompatTextView title;
    public WebView webView;
    public AppCompatTextView date;
    public AppCompatTextView view;
    public AppCompatTextView reply;
    public AppCompatTextView zoneFrom;
    public AppCompatTextView support;
    public AppCompatTextView collect;
    public AppCompatTextView share;

    /**
     * Stored as given and called on each tap of the four links.
     */
    private IItemClickListener iListener;

    public SubjectRecyclerHolder(View itemView, IItemClickListener iListener) {
        super(itemView);
        this.iListener = iListener;

        title = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_title);
        webView = (WebView) itemView.findViewById(R.id.item_subject_list_web);
        date = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_date);
        view = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_view);
        reply = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_reply);
        zoneFrom = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_zone);
        support = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_support);
        collect = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_collect);
        share = (AppCompatTextView) itemView.findViewById(R.id.item_subject_list_share);

        zoneFrom.setOnClickListener(this);
        support.setOnClickListener(this);
        collect.setOnClickListener(this);
        share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // For example, a tap on the support link calls onItemClick(v, 1), and a tap on the zone
        // link calls onItemClick(v, 0).
        switch (v.getId()) {
            case R.id.item_subject_list_zone:
                iListener.onItemClick(v, SUBJECT_ZONE_FROM);
                break;
            case R.id.item_subject_list_support:
                iListener.onItemClick(v, SUBJECT_SUPPORT);
                break;
            case R.id.item_subject_list_collect:
                iListener.onItemClick(v, SUBJECT_COLLECT);
                break;
            case R.id.item_subject_list_share:
                iListener.onItemClick(v, SUBJECT_SHARE);
                break;
            default:
                break;
        }
    }
}
