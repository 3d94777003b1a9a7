/*
 * RecyclerView counterpart of TopicListHolder with one extra origin text view. It looks up the
 * row's avatar, name, level, date, last reply, title, image grid, views, replies, supports and
 * origin once, at creation. A tap on the enclosing item layout goes to an optional listener with
 * the row's layout position. Only the item layout gets a click handler, so taps on other views
 * bubble up to it only when they are not consumed first.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.view.HiGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicRecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RelativeLayout item;
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView level;
    public AppCompatTextView date;
    public AppCompatTextView lastReply;
    public AppCompatTextView title;
    public HiGridView grid;
    public AppCompatTextView views;
    public AppCompatTextView replies;
    public AppCompatTextView supports;
    public AppCompatTextView from;

    private IItemClickListener iListener;

    public TopicRecyclerHolder(View itemView, IItemClickListener listener) {
        super(itemView);
        iListener = listener;
        item = (RelativeLayout) itemView.findViewById(R.id.item_topic_item);
        userImg = (CircleImageView) itemView.findViewById(R.id.item_topic_list_user_img);
        username = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_username);
        level = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_level);
        date = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_date);
        lastReply = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_last_reply);
        title = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_title);
        grid = (HiGridView) itemView.findViewById(R.id.item_topic_list_grid);
        views = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_view);
        replies = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_reply);
        supports = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_support);
        from = (AppCompatTextView) itemView.findViewById(R.id.item_topic_list_from);
        // The whole row is the tap target.
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps do nothing; otherwise the position is read at the moment of
        // the tap.
        if (iListener != null)
            iListener.onItemClick(v, getLayoutPosition());
    }
}
