/*
 * Holds the views of one complete post row: avatar, name, level, floor, date, a WebView for the
 * body, and reply, support and report links. Taps on the three links go to one
 * IItemViewClickListener, which receives the view, an action code and the row's layout position
 * read at the moment of the tap. The avatar, the enclosing item layout and the other views get no
 * click handler here. The action codes have the same values as in PostRecyclerBottomHolder, so a
 * handler can treat both row kinds alike.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemViewClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Codes sent as the second argument of onItemClick to tell the receiver which link was tapped.
     */
    public static final int POST_REPLY = 0;
    public static final int POST_SUPPORT = 1;
    public static final int POST_REPORT = 2;

    public RelativeLayout item;
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView levelName;
    public AppCompatTextView floor;
    public AppCompatTextView date;
    public AppCompatTextView reply;
    public AppCompatTextView support;
    public AppCompatTextView report;
    public WebView webView;

    private IItemViewClickListener iListener;

    public PostRecyclerHolder(View itemView, IItemViewClickListener iListener) {
        super(itemView);
        this.iListener = iListener;

        item = (RelativeLayout) itemView.findViewById(R.id.item_post_list_item);
        userImg = (CircleImageView) itemView.findViewById(R.id.item_post_list_user_img);
        username = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_username);
        levelName = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_level_name);
        floor = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_floor);
        date = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_date);
        reply = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_reply);
        support = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_support);
        report = (AppCompatTextView) itemView.findViewById(R.id.item_post_list_report);
        webView = (WebView) itemView.findViewById(R.id.item_post_list_web);

        reply.setOnClickListener(this);
        support.setOnClickListener(this);
        report.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case passes its code together with the position read at tap time. Ids not listed
        // fall through to the default branch and are ignored.
        switch (v.getId()) {
            case R.id.item_post_list_reply:
                iListener.onItemClick(v, POST_REPLY, getLayoutPosition());
                break;
            case R.id.item_post_list_support:
                iListener.onItemClick(v, POST_SUPPORT, getLayoutPosition());
                break;
            case R.id.item_post_list_report:
                iListener.onItemClick(v, POST_REPORT, getLayoutPosition());
                break;
            default:
                break;
        }
    }
}
