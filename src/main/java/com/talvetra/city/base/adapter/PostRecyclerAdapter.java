/*
 * Shows a thread's detail page as one RecyclerView list made of several row kinds. Each
 * TopicActivity.PostItem carries a type number and a payload object. getItemViewType passes that
 * type to RecyclerView, onCreateViewHolder turns it into a layout and holder class, and
 * onBindViewHolder casts both the holder and the payload for that type before filling the views.
 * Types 0 and 4 bind a Subject, types 1 and 3 bind a PostList, and type 2 binds a PostListContent.
 * Click listeners must be set before holders are built, because holders receive them only once, at
 * creation.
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
import com.talvetra.city.base.adapter.holder.PostRecyclerBottomHolder;
import com.talvetra.city.base.adapter.holder.PostRecyclerCenterHolder;
import com.talvetra.city.base.adapter.holder.PostRecyclerHolder;
import com.talvetra.city.base.adapter.holder.PostRecyclerSubjectBottomHolder;
import com.talvetra.city.base.adapter.holder.PostRecyclerTopHolder;
import com.talvetra.city.base.entity.PostList;
import com.talvetra.city.base.entity.PostListContent;
import com.talvetra.city.base.entity.Subject;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.base.iface.IItemViewClickListener;
import com.talvetra.city.main.activity.TopicActivity;
import com.talvetra.city.util.http.HttpClient;

import java.util.List;

public class PostRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference. Changes the caller makes to it must be followed by a
     * RecyclerView notify call so rows are rebuilt.
     */
    private List<TopicActivity.PostItem> posts;
    /**
     * Shared Universal Image Loader options, used for every avatar and content image this adapter
     * loads.
     */
    private DisplayImageOptions options;
    /**
     * Handed only to type 2 holders; the other two listeners go to type 3 and default holders, and
     * to type 4 holders.
     */
    private IItemClickListener imgItemClickListener;
    private IItemViewClickListener iItemViewClickListener;
    private IItemViewClickListener iSubjectItemViewClickListener;

    public PostRecyclerAdapter(Context context, List<TopicActivity.PostItem> posts, DisplayImageOptions options) {
        this.context = context;
        this.posts = posts;
        this.options = options;
    }

    /**
     * Holders copy the listener in onCreateViewHolder, so holders that already exist keep whatever
     * listener, possibly null, was set when they were created.
     */
    public void setOnSubjectClicked(IItemViewClickListener listener) {
        this.iSubjectItemViewClickListener = listener;
    }

    public void setOnPostClicked(IItemViewClickListener listener) {
        this.iItemViewClickListener = listener;
    }

    public void setOnImgClicked(IItemClickListener listener) {
        this.imgItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here is the value that onBindViewHolder switches on. So a position's
        // holder class always matches the cast made there, as long as the payload type does not
        // change without a notify call.
        return posts.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The layout and holder chosen for each type must stay in step with the casts in
        // onBindViewHolder. Changing one without the other causes a ClassCastException on bind.
        switch (viewType) {
            // The subject header (0) and the reply header (1) share one layout and holder class.
            // RecyclerView still pools them separately because their type numbers differ.
            case 0:
            case 1:
                View vTop = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_list, parent, false);
                holder = new PostRecyclerTopHolder(vTop);
                break;
            case 2:
                View vCenter = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list_subject_bottom, parent, false);
                holder = new PostRecyclerCenterHolder(vCenter, imgItemClickListener);
                break;
            case 3:
                View vBottom = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list_center, parent, false);
                holder = new PostRecyclerBottomHolder(vBottom, iItemViewClickListener);
                break;
            case 4:
                View vBottomSubject = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list_top, parent, false);
                holder = new PostRecyclerSubjectBottomHolder(vBottomSubject, iSubjectItemViewClickListener);
                break;
            default:
                View vBottom1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list_bottom, parent, false);
                holder = new PostRecyclerHolder(vBottom1, iItemViewClickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch assumes both the holder class and the payload class that onCreateViewHolder
        // and the list builder paired with that type.
        switch (posts.get(position).getType()) {
            case 1:
                PostRecyclerTopHolder postRecyclerTopHolder = (PostRecyclerTopHolder) holder;
                PostList postListTop = (PostList) posts.get(position).getObj();

                String imgUrlPostTop;
                // The avatar path is split on dots, and a "-s" suffix is inserted before the
                // extension. For example, "u/12.jpg" gives BASE_URL + "u/12-s.jpg". Only the first
                // two pieces are kept.
                if (!"".equals(postListTop.getUserImg()) && postListTop.getUserImg() != null) {
                    String[] strsPostTop = postListTop.getUserImg().split("\\.");
                    imgUrlPostTop = HttpClient.BASE_URL + strsPostTop[0] + "-s." + strsPostTop[1];
                } else {
                    imgUrlPostTop = "drawable://" + R.mipmap.icon_load_user_default_img;
                }
                ImageLoader.getInstance().displayImage(imgUrlPostTop, postRecyclerTopHolder.userImg, options, new SimpleImageLoadingListener());
                postRecyclerTopHolder.username.setText(postListTop.getUsername());
                postRecyclerTopHolder.levelName.setText(postListTop.getLevel());
                // The source model is compared with an empty string and with the literal text
                // "null". Either one shows the fixed client label in the "from" format instead.
                if (!"".equals(postListTop.getFromModel()) && !"null".equals(postListTop.getFromModel())) {
                    postRecyclerTopHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), postListTop.getFromModel()));
                } else {
                    postRecyclerTopHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), "手机客户端"));
                }
                postRecyclerTopHolder.content.setText(postListTop.getContent());
                // Floors 1 to 3 get image badges. Every other floor number is shown as formatted
                // text on a white background.
                switch (postListTop.getSort()) {
                    case 1:
                        // The text is cleared because holders of this type are recycled. Otherwise
                        // a badge could still show a number left by a row that was bound earlier.
                        postRecyclerTopHolder.floor.setText("");
                        postRecyclerTopHolder.floor.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_post_1floor));
                        break;
                    case 2:
                        postRecyclerTopHolder.floor.setText("");
                        postRecyclerTopHolder.floor.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_post_2floor));
                        break;
                    case 3:
                        postRecyclerTopHolder.floor.setText("");
                        postRecyclerTopHolder.floor.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_post_3floor));
                        break;
                    default:
                        // For example, sort 7 fills the floor_number format string with 7.
                        postRecyclerTopHolder.floor.setText(String.format(context.getResources().getString(R.string.floor_number), postListTop.getSort()));
                        postRecyclerTopHolder.floor.setBackgroundColor(context.getResources().getColor(R.color.white));
                        break;
                }
                break;
            case 0:
                PostRecyclerTopHolder postRecyclerSubjectTopHolder = (PostRecyclerTopHolder) holder;
                // Type 0 carries a Subject instead of a PostList, but fills the same header views.
                Subject subjectTop = (Subject) posts.get(position).getObj();
                String imgUrlPostSubjectTop;
                if (!"".equals(subjectTop.getUserImg()) && subjectTop.getUserImg() != null) {
                    String[] strsPostTop = subjectTop.getUserImg().split("\\.");
                    imgUrlPostSubjectTop = HttpClient.BASE_URL + strsPostTop[0] + "-s." + strsPostTop[1];
                } else {
                    imgUrlPostSubjectTop = "drawable://" + R.mipmap.icon_load_user_default_img;
                }
                ImageLoader.getInstance().displayImage(imgUrlPostSubjectTop, postRecyclerSubjectTopHolder.userImg, options, new SimpleImageLoadingListener());
                postRecyclerSubjectTopHolder.username.setText(subjectTop.getUsername());
                postRecyclerSubjectTopHolder.levelName.setText(subjectTop.getLevel());
                if (!"".equals(subjectTop.getFromModel()) && !"null".equals(subjectTop.getFromModel())) {
                    postRecyclerSubjectTopHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), subjectTop.getFromModel()));
                } else {
                    postRecyclerSubjectTopHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), "手机客户端"));
                }
                // The subject header always shows the same badge image in place of a floor number.
                postRecyclerSubjectTopHolder.floor.setText("");
                postRecyclerSubjectTopHolder.floor.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_topic_manager_pressed));
                postRecyclerSubjectTopHolder.content.setText(subjectTop.getContent());
                break;
            case 2:
                PostRecyclerCenterHolder postRecyclerCenterHolder = (PostRecyclerCenterHolder) holder;
                // The image is shown at the "-m" size. For example, "p/a.png" gives BASE_URL +
                // "p/a-m.png". The path is split on dots the same way as avatars, but without an
                // empty check, so it must contain a dot.
                PostListContent postListCenter = (PostListContent) posts.get(position).getObj();
                postRecyclerCenterHolder.content.setText(postListCenter.getDesc());
                String[] strs = postListCenter.getImg().split("\\.");
                String imgUrl600 = strs[0] + "-m." + strs[1];
                ImageLoader.getInstance().displayImage(HttpClient.BASE_URL + imgUrl600, postRecyclerCenterHolder.img, options, new SimpleImageLoadingListener());
                break;
            case 3:
                PostRecyclerBottomHolder postRecyclerBottomHolder = (PostRecyclerBottomHolder) holder;
                PostList postListBottom = (PostList) posts.get(position).getObj();
                // The reply footer shows the date and the support count from the same PostList
                // class used by the type 1 header.
                postRecyclerBottomHolder.date.setText(postListBottom.getDate());
                postRecyclerBottomHolder.support.setText(postListBottom.getSupports());
                // Only the exact string "0" shows the unpressed support icon. Any other value,
                // including null, shows the pressed one. The icon sits in the left slot.
                if ("0".equals(postListBottom.getIs_support())) {
                    postRecyclerBottomHolder.support.setCompoundDrawablesWithIntrinsicBounds(context.getApplicationContext().getResources().getDrawable(R.mipmap.icon_post_support), null, null, null);
                } else {
                    postRecyclerBottomHolder.support.setCompoundDrawablesWithIntrinsicBounds(context.getApplicationContext().getResources().getDrawable(R.mipmap.icon_post_support_pressed), null, null, null);
                }

                break;
            case 4:
                PostRecyclerSubjectBottomHolder postRecyclerSubjectBottomHolder = (PostRecyclerSubjectBottomHolder) holder;
                Subject subjectBottom = (Subject) posts.get(position).getObj();
                // The subject footer fills date, views, replies, circle name, supports and
                // collections from the Subject payload.
                postRecyclerSubjectBottomHolder.date.setText(subjectBottom.getDate());
                postRecyclerSubjectBottomHolder.view.setText(subjectBottom.getViews());
                postRecyclerSubjectBottomHolder.reply.setText(subjectBottom.getReplies());
                postRecyclerSubjectBottomHolder.zoneFrom.setText(subjectBottom.getCircleName());
                postRecyclerSubjectBottomHolder.support.setText(subjectBottom.getSupports());
                postRecyclerSubjectBottomHolder.collect.setText(subjectBottom.getCollections());
                // Support and collect icons follow the same "0" rule but sit in the top slot. Both
                // are set on every bind so that recycled holders never keep an old state.
                if ("0".equals(subjectBottom.getIs_supporet())) {
                    postRecyclerSubjectBottomHolder.support.setCompoundDrawablesWithIntrinsicBounds(null, context.getApplicationContext().getResources().getDrawable(R.mipmap.icon_topic_post_support), null, null);
                } else {
                    postRecyclerSubjectBottomHolder.support.setCompoundDrawablesWithIntrinsicBounds(null, context.getApplicationContext().getResources().getDrawable(R.mipmap.icon_topic_post_support_pressed), null, null);
                }
                if ("0".equals(subjectBottom.getIs_collection())) {
                    postRecyclerSubjectBottomHolder.collect.setCompoundDrawablesWithIntrinsicBounds(null, context.getApplicationContext().getResources().getDrawable(R.mipmap.icon_topic_collect), null, null);
                } else {
                    postRecyclerSubjectBottomHolder.collect.setCompoundDrawablesWithIntrinsicBounds(null, context.getApplicationContext().getResources().getDrawable(R.mipmap.icon_topic_collect_pressed), null, null);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return posts == null ? 0 : posts.size();
    }
}
