/*
 * Binds hero ranking entries to rows showing an avatar fetched from the server, the name, medal,
 * rank label, power, fight value and a star rating. The avatar address is built by putting
 * HttpClient.BASE_URL in front of each entry's image path. The click listener is given to each
 * HeroSortHolder when it is created, so it must be set before the list is first laid out.
 */
package com.talvetra.city.main.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.main.fragment.entity.HeroAttr;
import com.talvetra.city.main.fragment.holder.HeroSortHolder;
import com.talvetra.city.util.http.HttpClient;

import java.util.List;

public class HeroSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IItemClickListener iItemClickListener;

    private List<HeroAttr> attrs;

    private DisplayImageOptions options;

    public HeroSortAdapter(List<HeroAttr> attrs,DisplayImageOptions options) {
        this.attrs = attrs;
        this.options = options;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        iItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_hero_sort_recycler, parent, false);
        holder = new HeroSortHolder(v, iItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroSortHolder listHolder = (HeroSortHolder) holder;
        // The entry is fetched once and reused for every field of the row.
        HeroAttr attr = attrs.get(position);
        // getUserImg holds a path that is appended to the server address, not a full address.
        ImageLoader.getInstance().displayImage(
                HttpClient.BASE_URL + attr.getUserImg(),
                listHolder.userImg,
                options,
                new SimpleImageLoadingListener());
        listHolder.username.setText(attr.getUsername());
        listHolder.medal.setText(attr.getMedal());
        // The rank is wrapped in a label with full-width brackets, so an entry whose getList gives
        // 5 shows 当前排名【5】.
        listHolder.list.setText("当前排名【" + attr.getList() + "】");
        listHolder.power.setText(attr.getPower());
        listHolder.fight.setText(attr.getFight());
        // The value is drawn as stars; the number of stars and the step size come from the row
        // layout, not from this code.
        listHolder.rating.setRating(attr.getRating());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return attrs == null ? 0 : attrs.size();
    }
}
