/*
 * Drives the home screen list: the first five positions are fixed header sections and every later
 * position is a topic row. Positions 0 to 4 show the banner, the official zones in two different
 * layouts, the hot zones and the new zones. Because getItemViewType returns the position itself,
 * onCreateViewHolder and onBindViewHolder branch on the same number, which keeps each cast in
 * onBindViewHolder matching the holder created for that position. Data lists and image options
 * come in through the constructor, while click listeners are stored by setters and mostly handed
 * to holders only when they are created. The row count comes only from the topic list.
 */
package com.talvetra.city.main.tabs.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.ImgGridAdapter;
import com.talvetra.city.base.adapter.holder.TopicRecyclerHolder;
import com.talvetra.city.base.entity.TopicList;
import com.talvetra.city.base.entity.ZoneGrid;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.util.http.HttpClient;
import com.talvetra.city.view.banner.BannerItem;
import com.talvetra.city.view.banner.MyBanner;

import java.util.Arrays;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for the shared banner instance and for reading the "from" string resource when topic
     * rows are bound.
     */
    private Context context;

    private List<BannerItem> bannerItems;
    private List<ZoneGrid> officialZones;
    private List<ZoneGrid> hotZones;
    private List<ZoneGrid> newZones;
    /**
     * Indexed by adapter position, not by topic number: its size is the row count, and entries 0
     * to 4 sit behind the header rows.
     */
    private List<TopicList> mTopicLists;
    private DisplayImageOptions options;
    private IItemClickListener iItemClickListener;

    /**
     * The holder listeners below are read only in onCreateViewHolder, so they must be set before
     * the list first lays out. The banner listener is the exception: it is passed on every bind.
     */
    private MyBanner.OnBannerClickListener onBannerClickListener;
    private HomeKeyHolder.OnHomeKeyListener onHomeKeyListener;
    private HomeCityZoneHolder.OnHomeCityZoneListener onHomeCityZoneListener;
    private HomeCityZoneOtherHolder.OnHomeCityZoneOtherListener onHomeCityZoneOtherListener;
    private HomeHotZoneHolder.OnHomeHotZoneListener onHomeHotZoneListener;
    private HomeNewZoneHolder.OnHomeNewZoneListener onHomeNewZoneListener;

    public HomeRecyclerAdapter(Context context, List<BannerItem> bannerItems, List<ZoneGrid> officialZones,
                               List<ZoneGrid> hotZones, List<ZoneGrid> newZones, List<TopicList> mTopicLists, DisplayImageOptions options){

        this.context = context;
        this.bannerItems = bannerItems;
        this.officialZones = officialZones;
        this.hotZones = hotZones;
        this.newZones = newZones;

        this.mTopicLists = mTopicLists;
        this.options = options;
    }

    public void setOnBannerClickListener(MyBanner.OnBannerClickListener onBannerClickListener){
        this.onBannerClickListener = onBannerClickListener;
    }

    public void setOnHomeKeyListener(HomeKeyHolder.OnHomeKeyListener onHomeKeyListener){
        this.onHomeKeyListener = onHomeKeyListener;
    }

    public void setOnHomeCityZoneListener(HomeCityZoneHolder.OnHomeCityZoneListener onHomeCityZoneListener){
        this.onHomeCityZoneListener = onHomeCityZoneListener;
    }

    public void setOnHomeCityZoneOtherItemClickListener(HomeCityZoneOtherHolder.OnHomeCityZoneOtherListener onHomeCityZoneOtherListener){
        this.onHomeCityZoneOtherListener = onHomeCityZoneOtherListener;
    }

    public void setOnHomeHotZoneItemClickListener(HomeHotZoneHolder.OnHomeHotZoneListener onHomeHotZoneListener){
        this.onHomeHotZoneListener = onHomeHotZoneListener;
    }

    public void setOnHomeNewZoneItemClickListener(HomeNewZoneHolder.OnHomeNewZoneListener onHomeNewZoneListener){
        this.onHomeNewZoneListener = onHomeNewZoneListener;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        this.iItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder made for one
        // section is never rebound at another position. For example, position 7 has type 7 and
        // gets a topic holder through the default branch.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType){
            case 0:
                View adView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_home_ad, parent, false);
                holder = new HomeAdHolder(adView);
                break;

            case 1:
                View cityZoneView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_home_city_zone, parent,false);
                // The holder receives the zone list now to wire its click handlers, and its views
                // are filled later in onBindViewHolder.
                holder = new HomeCityZoneHolder(cityZoneView, officialZones, onHomeCityZoneListener);
                break;

            case 2:
                View cityZoneOtherView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_home_city_zone_other, parent,false);
                // Uses the same officialZones list as position 1, shown through a different layout
                // and a different listener.
                holder = new HomeCityZoneOtherHolder(cityZoneOtherView, officialZones, onHomeCityZoneOtherListener);
                break;

            case 3:
                View hotZoneView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_home_hot_zone, parent,false);
                holder = new HomeHotZoneHolder(hotZoneView, hotZones, onHomeHotZoneListener);
                break;

            case 4:
                View newZoneView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_home_new_zone, parent,false);
                holder = new HomeNewZoneHolder(newZoneView, newZones, onHomeNewZoneListener);
                break;

            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic_list,
                        parent, false);
                holder = new TopicRecyclerHolder(v, iItemClickListener);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (position){
            case 0:
                HomeAdHolder homeAdHolder = (HomeAdHolder) holder;
                // The banner is set up through the shared MyBanner instance on every bind, with
                // the current banner items and click listener.
                MyBanner.getInstance(context).setSlider(homeAdHolder.sliderLayout, bannerItems, onBannerClickListener);
                break;

            case 1:
                HomeCityZoneHolder homeCityZoneHolder = (HomeCityZoneHolder) holder;
                homeCityZoneHolder.setZones(officialZones, options);
                break;

            case 2:
                HomeCityZoneOtherHolder homeCityZoneOtherHolder = (HomeCityZoneOtherHolder) holder;
                homeCityZoneOtherHolder.setZones(officialZones, options);
                break;

            case 3:
                HomeHotZoneHolder homeHotZoneHolder = (HomeHotZoneHolder) holder;
                homeHotZoneHolder.setZones(hotZones, options);
                break;

            case 4:
                HomeNewZoneHolder homeNewZoneHolder = (HomeNewZoneHolder) holder;
                homeNewZoneHolder.setZones(newZones, options);
                break;

            default:
                TopicRecyclerHolder topicRecyclerHolder = (TopicRecyclerHolder) holder;
                String imgUrl;

                if(!"".equals(mTopicLists.get(position).getUserImg()) && mTopicLists.get(position).getUserImg() != null) {
                    String[] strs = mTopicLists.get(position).getUserImg().split("\\.");
                    imgUrl = HttpClient.BASE_URL + strs[0] + "-s." + strs[1];
                } else {
                    imgUrl = "drawable://" + R.mipmap.icon_load_user_default_img;
                }

                ImageLoader.getInstance().displayImage(imgUrl, topicRecyclerHolder.userImg, options, new SimpleImageLoadingListener());
                topicRecyclerHolder.username.setText(mTopicLists.get(position).getUsername());
                topicRecyclerHolder.level.setText(mTopicLists.get(position).getLevel());
                // Both an empty value and the literal text "null" count as no source, and in that
                // case the fixed client label is formatted into the same string resource.
                if(!"".equals(mTopicLists.get(position).getFromModel()) && !"null".equals(mTopicLists.get(position).getFromModel())){
                    topicRecyclerHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from),
                            mTopicLists.get(position).getFromModel()));
                }else{
                    topicRecyclerHolder.from.setText(String.format(context.getApplicationContext().getResources().getString(R.string.from), "手机客户端"));
                }
                topicRecyclerHolder.date.setText(mTopicLists.get(position).getDate());
                // When no last reply is recorded, the topic author's name is shown instead.
                topicRecyclerHolder.lastReply.setText(mTopicLists.get(position).getLastReply() == null ?
                        mTopicLists.get(position).getUsername() : mTopicLists.get(position).getLastReply());
                topicRecyclerHolder.title.setText(mTopicLists.get(position).getTitle());
                // The comma-separated image list feeds a new grid adapter only when it is
                // non-empty, so with an empty string the grid keeps whatever adapter it already
                // had.
                if(!"".equals(mTopicLists.get(position).getImgs())) {
                    topicRecyclerHolder.grid.setAdapter(new ImgGridAdapter(context, Arrays.asList(mTopicLists.get(position).getImgs().split(",")), options));
                }
                // The grid is made non-clickable, unpressed and disabled on every bind, whether or
                // not an adapter was set.
                topicRecyclerHolder.grid.setClickable(false);
                topicRecyclerHolder.grid.setPressed(false);
                topicRecyclerHolder.grid.setEnabled(false);
                topicRecyclerHolder.views.setText(mTopicLists.get(position).getViews());
                topicRecyclerHolder.replies.setText(mTopicLists.get(position).getReplies());
                topicRecyclerHolder.supports.setText(mTopicLists.get(position).getSupports());
        }
    }

    @Override
    public int getItemCount() {

        // A null topic list yields zero rows, so no headers appear either. With three topics only
        // positions 0 to 2 are shown: the banner and both official-zone sections.
        return mTopicLists == null ? 0 : mTopicLists.size();
    }
}
