/*
 * Holds the context, the item list and an inflater for subclasses, and answers count, item and id
 * from the list.
 */
package com.talvetra.city.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器基类：保存数据和inflater，子类实现getView。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        // The list is kept by reference, so later changes to it show once the adapter is notified.
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }
}
