/*
 * Fills a ListView-style list of topic summaries through the classic convertView and holder-tag
 * pattern. It inherits mList, mContext and inflater from BaseListAdapter. Each row shows the
 * author, date, last reply, title, an image grid, and view, reply and support counts. A tap
 * anywhere on the row's container reports the row position to the listener set through
 * setOnItemClickListener.
 */
package com.talvetra.city.base.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.holder.TopicListHolder;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.iface.AdapterLoadDataListener;
import com.talvetra.city.base.iface.DataResultListener;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.view.HiGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class TopicListAdapter extends BaseListAdapter<TopicList> implements AdapterLoadDataListener {

    private DisplayImageOptions options;
    /**
     * Looked up only when a row is tapped, so it can be set at any time before the first tap.
     */
    private IItemClickListener iItemClickListener;

    public TopicListAdapter(Context context, List<TopicList> list, DisplayImageOptions options) {
        super(context, list);
        this.options = options;
    }

    public void setOnItemClickListener(IItemClickListener iListener) {
        this.iItemClickListener = iListener;
    }

    @Override
    public void loadData(int loadType, int dataType, DataResultListener resultListener) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicListHolder holder;
        // A new row view is inflated and its children are looked up once. The holder is stored as
        // the view's tag so that recycled views skip the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_topic_list, parent, false);
            holder = new TopicListHolder();
            holder.item = (RelativeLayout) convertView.findViewById(R.id.item_topic_item);
            holder.userImg = (CircleImageView) convertView.findViewById(R.id.item_topic_list_user_img);
            holder.username = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_username);
            holder.level = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_level);
            holder.date = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_date);
            holder.lastReply = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_last_reply);
            holder.title = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_title);
            holder.grid = (HiGridView) convertView.findViewById(R.id.item_topic_list_grid);
            holder.views = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_view);
            holder.replies = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_reply);
            holder.supports = (AppCompatTextView) convertView.findViewById(R.id.item_topic_list_support);
            convertView.setTag(holder);
        } else {
            // A recycled view always carries a TopicListHolder tag, because the only place views
            // are created is the branch above.
            holder = (TopicListHolder) convertView.getTag();
        }
        // The avatar path is appended to BASE_URL as-is, with no "-s" suffix and no default-image
        // fallback.
        ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + mList.get(position).getUserImg(), holder.userImg, options, new SimpleImageLoadingListener());
        holder.username.setText(mList.get(position).getUsername());
        holder.level.setText(mList.get(position).getLevel());
        holder.date.setText(mList.get(position).getDate());
        holder.lastReply.setText(mList.get(position).getLastReply());
        holder.title.setText(mList.get(position).getTitle());
        // The image field is a comma-separated list of paths, and each row gets its own
        // ImgGridAdapter. For example, "a.jpg,b.jpg" gives a two-item grid.
        if (!"".equals(mList.get(position).getImgs())) {
            holder.grid.setAdapter(new ImgGridAdapter(mContext, Arrays.asList(mList.get(position).getImgs().split(",")), options));
        } else {
            // Clearing the adapter matters for recycled views. Without it, a row with no images
            // would still show the previous row's grid.
            holder.grid.setAdapter(null);
        }
        // The grid is made non-clickable, unpressed and disabled on every bind, so it does not act
        // on taps as a control of its own.
        holder.grid.setClickable(false);
        holder.grid.setPressed(false);
        holder.grid.setEnabled(false);
        holder.views.setText(mList.get(position).getViews());
        holder.replies.setText(mList.get(position).getReplies());
        holder.supports.setText(mList.get(position).getSupports());
        // A new listener captures this call's position, replacing the one from the view's previous
        // use. It calls iItemClickListener directly, so a tap before the listener is set throws.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iItemClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }


}
