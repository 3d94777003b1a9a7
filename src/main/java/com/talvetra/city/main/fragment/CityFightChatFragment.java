/*
 * Shows the chat messages of a city fight in a vertical list and appends the user's own new
 * messages to it. newInstance stores the city id in the arguments, and initSet hands that id to a
 * CityFightChatPresenter. The chats delivered to setCityFightChat become both the field list and
 * the adapter's data. While started, the fragment is registered on the default EventBus, and a
 * POSITION_CHAT event with a non-null result adds a message from the current user, scrolls to the
 * end and tells the host activity, which must implement OnCityFightChatFragmentListener.
 */
package com.talvetra.city.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.base.event.CityFightUIType;
import com.talvetra.city.base.fragment.BaseFragment;
import com.talvetra.city.main.fragment.adapter.CityFightChatAdapter;
import com.talvetra.city.main.fragment.entity.CityFightChat;
import com.talvetra.city.main.fragment.presenter.CityFightChatPresenter;
import com.talvetra.city.main.fragment.view.ICityFightChatView;
import com.talvetra.city.util.MyToast;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 城市战斗聊天界面
 */
public class CityFightChatFragment extends BaseFragment implements ICityFightChatView {

    /** fragment回调 */
    private OnCityFightChatFragmentListener cityFightChatFragmentListener;
    /** recycler */
    private RecyclerView recyclerView;
    /** 适配器 */
    private CityFightChatAdapter adapter;
    /** 数据 */
    private List<CityFightChat> chats;

    /**
     * @return 实例
     */
    public static Fragment newInstance(String cityId) {
        CityFightChatFragment chatFragment = new CityFightChatFragment();
        Bundle data = new Bundle();
        // The key "城市id" must match the literal read back in initSet; if the fragment is created
        // without this method, getArguments() is null there.
        data.putString("城市id", cityId);
        chatFragment.setArguments(data);
        return chatFragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_city_fight_chat_recycler);
    }

    @Override
    protected void initSet() {
        recyclerView.setHasFixedSize(true);
        // 使用 LinearLayout
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // 获取数据
        CityFightChatPresenter chatPresenter = new CityFightChatPresenter(CityFightChatFragment.this);
        // This fragment is passed to the presenter, and setCityFightChat is its ICityFightChatView
        // method for receiving the chats.
        chatPresenter.showCityFightChats(getArguments().getString("城市id"));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OnCityFightChatFragmentListener; onEvent calls this listener after each appended
        // message.
        cityFightChatFragmentListener = (OnCityFightChatFragmentListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_city_fight_chat, container,
                false);
        // initView binds recyclerView from the freshly inflated root; initSet and onEvent use it
        // without a null check.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects registering a subscriber that is already registered by throwing, so the
        // check avoids a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so POSITION_CHAT events are not handled while the
        // fragment is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setCityFightChat(List<CityFightChat> chats) {
        // The field keeps the list passed in; onEvent appends to it and then calls
        // notifyDataSetChanged on the adapter built from it.
        this.chats = chats;
        adapter = new CityFightChatAdapter(CityFightChatFragment.this.chats);
        // After the adapter is set, the list scrolls to its last item: with 12 chats it goes to
        // position 11.
        recyclerView.setAdapter(adapter);
        // 滚到最下面
        recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount()-1);

        // Clicks and long clicks index into the same list by adapter position, and each only shows
        // a toast with the username or the content.
        adapter.setOnItemClickListener((view, position) -> {
            MyToast.showShort(getActivity(),
                    "当前单击用户名 = " + chats.get(position).getUsername());
        });

        adapter.setOnItemLongClickListener((view, position) -> {
            MyToast.showShort(getActivity(), "当前要复制的内容 = " +
                    chats.get(position).getContent());
        });
    }

    /** eventBus回调 */
    public void onEvent(CityFightUIType typeEvent) {
        switch (typeEvent.getType()) {
            // 发送消息
            case CityFightUIType.POSITION_CHAT:
                if (typeEvent.getResult() != null) {
                    // The new message takes its uid and username from UserInfoShare for the
                    // current activity and its text from the event result.
                    CityFightChat chat = new CityFightChat(51, UserInfoShare.getInstance
                            (getActivity()).getUid(), UserInfoShare.getInstance(getActivity()
                            ).getUsername(), typeEvent.getResult());
                    // Requires setCityFightChat to have run first, since chats and adapter are
                    // only assigned there.
                    CityFightChatFragment.this.chats.add(chat);
                    adapter.notifyDataSetChanged();
                    // 滚到最下面
                    recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount()
                            -1);
                    // 通知宿主
                    cityFightChatFragmentListener.cityFightChatFragmentListener();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Implemented by the host activity and called once after each message that onEvent appends.
     */
    public interface OnCityFightChatFragmentListener{

        void cityFightChatFragmentListener();

    }

}
