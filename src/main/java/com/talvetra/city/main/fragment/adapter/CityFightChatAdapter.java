/*
 * Binds chat entries to rows that show a user name and message text, creating a
 * CityFightChatHolder for each inflated row. The click and long-click listeners are handed to each
 * holder when it is created, so both setters must run before the RecyclerView first lays out rows;
 * holders built earlier keep whatever listener they were given.
 */
package com.talvetra.city.main.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.base.iface.IItemLongClickListener;
import com.talvetra.city.main.fragment.entity.CityFightChat;
import com.talvetra.city.main.fragment.holder.CityFightChatHolder;

import java.util.List;

public class CityFightChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private IItemClickListener iItemClickListener;
    private IItemLongClickListener iItemLongClickListener;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up only
     * after the adapter is notified.
     */
    private List<CityFightChat> chats;

    public CityFightChatAdapter(List<CityFightChat> chats) {
        this.chats = chats;
    }

    public void setOnItemClickListener(IItemClickListener listener) {
        iItemClickListener = listener;
    }
    public void setOnItemLongClickListener(IItemLongClickListener listener) {
        iItemLongClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_fight_city_chat_recycler, parent, false);
        holder = new CityFightChatHolder(v, iItemClickListener, iItemLongClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CityFightChatHolder cityFightChatHolder = (CityFightChatHolder) holder;
        CityFightChat chat = chats.get(position);

        cityFightChatHolder.name.setText(chat.getUsername());
        cityFightChatHolder.content.setText(chat.getContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data has arrived.
        return chats == null ? 0 : chats.size();
    }
}
