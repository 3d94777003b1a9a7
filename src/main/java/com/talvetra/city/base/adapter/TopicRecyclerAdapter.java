/*
 * Shows topic summaries in a RecyclerView, one layout per row. onCreateViewHolder builds a
 * TopicRecyclerHolder with the current click listener. onBindViewHolder reads the topic at the
 * given position from the shared list and fills in avatar, author, level, source model, date, last
 * reply, title, image grid and counts.
 */
package com.talvetra.city.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.holder.TopicRecyclerHolder;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.util.http.HttpClient;

import java.util.Arrays;
import java.util.List;

public class TopicRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TopicList> mTopics;

    private DisplayImageOptions options;

    private Context context;
    /**
     * Given to each holder in onCreateViewHolder, so it must be set before holders are first
     * created.
     */
    private IItemClickListener iItemClickListener;

    public TopicRecyclerAdapter(Context context, List<TopicList> topics, DisplayImageOptions options) {
        this.context = context;
        mTopics = topics;
        this.options = options;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        this.iItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_list, parent, false);
        RecyclerView.ViewHolder holder;
        holder = new TopicRecyclerHolder(v, iItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicRecyclerHolder topicRecyclerHolder = (TopicRecyclerHolder) holder;
        String imgUrl;
        // A non-empty avatar path gets a "-s" suffix before its extension. For example, "u/5.png"
        // gives BASE_URL + "u/5-s.png". An empty or null path uses the bundled default image
        // instead.
        if (!"".equals(mTopics.get(position).getUserImg()) && mTopics.get(position).getUserImg() != null) {
            String[] strs = mTopics.get(position).getUserImg().split("\\.");
            imgUrl = HttpClient.BASE_URL + strs[0] + "-s." + strs[1];
        } else {
            imgUrl = "drawable://" + R.mipmap.icon_load_user_default_img;
        }
        ImageLoader.getInstance().displayImage(imgUrl, topicRecyclerHolder.userImg, options, new SimpleImageLoadingListener());
        topicRecyclerHolder.username.setText(mTopics.get(position).getUsername());
        topicRecyclerHolder.level.setText(mTopics.get(position).getLevel());
        // An empty source model or the literal text "null" is replaced by the fixed client label.
        if (!"".equals(mTopics.get(position).getFromModel()) && !"null".equals(mTopics.get(position).getFromModel())) {
            topicRecyclerHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), mTopics.get(position).getFromModel()));
        } else {
            topicRecyclerHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), "手机客户端"));
        }
        topicRecyclerHolder.date.setText(mTopics.get(position).getDate());
        // When a topic has no last reply, the author's name is shown in that field.
        topicRecyclerHolder.lastReply.setText(mTopics.get(position).getLastReply() == null ? mTopics.get(position).getUsername() : mTopics.get(position).getLastReply());
        topicRecyclerHolder.title.setText(mTopics.get(position).getTitle());
        // A non-empty, comma-separated image field gets a fresh ImgGridAdapter. Otherwise the
        // adapter is cleared, so a recycled holder does not keep another topic's images.
        if (!"".equals(mTopics.get(position).getImgs())) {
            topicRecyclerHolder.grid.setAdapter(new ImgGridAdapter(context, Arrays.asList(mTopics.get(position).getImgs().split(",")), options));
        } else {
            topicRecyclerHolder.grid.setAdapter(null);
        }
        // The grid is turned off as a clickable control on every bind.
        topicRecyclerHolder.grid.setClickable(false);
        topicRecyclerHolder.grid.setPressed(false);
        topicRecyclerHolder.grid.setEnabled(false);
        topicRecyclerHolder.views.setText(mTopics.get(position).getViews());
        topicRecyclerHolder.replies.setText(mTopics.get(position).getReplies());
        topicRecyclerHolder.supports.setText(mTopics.get(position).getSupports());

    }

    @Override
    public int getItemCount() {
        // A null topic list gives zero rows.
        return mTopics == null ? 0 : mTopics.size();
    }
}
