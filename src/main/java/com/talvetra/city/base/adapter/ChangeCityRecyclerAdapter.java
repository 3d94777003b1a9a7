/*
 * Feeds a RecyclerView with names from one level of a tree of Province entries and their children,
 * chosen by the type string: the provinces themselves, the children of provinces[provinceId], or
 * the children of that child at cityId. getItemCount and onBindViewHolder switch on the same three
 * strings, so both read the same list, and any other type yields no items. The click listener is
 * handed to each holder when it is created.
 */
package com.talvetra.city.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.adapter.holder.ChangeCityRecyclerHolder;
import com.talvetra.city.base.entity.city.Province;
import com.talvetra.city.base.iface.IItemClickListener;

import java.util.List;

public class ChangeCityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //—————————————————————————————成员变量————————————————————————————————————————
    //列表类型
    private String type;
    //数据源
    private List<Province> provinces;
    /**
     * provinceId and cityId are list indices: with provinceId 2 and cityId 0 the third type lists
     * provinces.get(2).getChildren().get(0).getChildren().
     */
    private int provinceId;
    private int cityId;

    //—————————————————————————————事件监听—————————————————————————————————————
    private IItemClickListener iItemClickListener;

    //—————————————————————————————构造方法—————————————————————————————————————
    public ChangeCityRecyclerAdapter(String type, int provinceId, int cityId, List<Province> provinces) {
        this.type = type;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.provinces = provinces;
    }

    //—————————————————————————————条目点击———————————————————————————————————
    public void setOnItemClickListener(IItemClickListener listener) {
        iItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_change_city, parent, false);
        // The listener is captured now, so a later setOnItemClickListener call does not reach
        // holders that already exist.
        RecyclerView.ViewHolder holder = new ChangeCityRecyclerHolder(v, iItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeCityRecyclerHolder changeCityRecyclerHolder = (ChangeCityRecyclerHolder) holder;
        // Each case reads the same list that getItemCount counted for that type, so position stays
        // within its size.
        switch (type) {
            case "加载省份数据":
                changeCityRecyclerHolder.text.setText(provinces.get(position).getName());
                break;
            case "加载城市数据":
                changeCityRecyclerHolder.text.setText(provinces.get(provinceId).getChildren().get(position).getName());
                break;
            case "加载县镇数据":
                changeCityRecyclerHolder.text.setText(provinces.get(provinceId).getChildren().get(cityId).getChildren().get(position).getName());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An unrecognised type leaves size at 0, so nothing is bound.
        int size = 0;
        switch (type) {
            case "加载省份数据":
                size = provinces == null ? 0 : provinces.size();
                break;
            case "加载城市数据":
                size = provinces == null ? 0 : provinces.get(provinceId).getChildren().size();
                break;
            case "加载县镇数据":
                size = provinces == null ? 0 : provinces.get(provinceId).getChildren().get(cityId).getChildren().size();
                break;
        }
        return size;
    }
}
