/*
 * Builds a fixed list of fifteen CityFightChat entries on each fetch, stores it in the field and
 * hands it to the callback before the fetch returns. The setter only swaps the field, and a later
 * fetch overwrites whatever was set.
 */
package com.talvetra.city.main.fragment.model.impl;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.fragment.entity.CityFightChat;
import com.talvetra.city.main.fragment.model.ICityFightChatModel;

import java.util.ArrayList;
import java.util.List;

public class CityFightChatModelImpl implements ICityFightChatModel {
    /**
     * Holds the list last assigned by either method; each fetch replaces it with a new list rather
     * than appending to it.
     */
    private List<CityFightChat> chats;

    @Override
    public void getCityFightChats(String cityId, OnResultObject onResultObject) {
        chats = new ArrayList<>();

        // The two leading numbers step together, the second always one more than the first: entry
        // one gets 1 and 2, and entry fifteen gets 15 and 16.
        chats.add(new CityFightChat(1, 2, "花季", "城战开始啦！"));
        chats.add(new CityFightChat(2, 3, "雨季", "城战开始啦！城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(3, 4, "卢卡斯", "城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(4, 5, "额哦人", "城战开始啦！"));
        chats.add(new CityFightChat(5, 6, "订立", "城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(6, 7, "奥斯卡", "城战开始啦！"));
        chats.add(new CityFightChat(7, 8, "比利", "城战开始啦！城战开始啦！城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(8, 9, "佛奥", "城战开始啦！城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(9, 10, "看到解放后", "城战开始啦！城战开始啦！城战开始啦！城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(10, 11, "史莱克DJ", "城战开始啦！"));
        chats.add(new CityFightChat(11, 12, "订立", "城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(12, 13, "奥斯卡", "城战开始啦！"));
        chats.add(new CityFightChat(13, 14, "比利", "城战开始啦！城战开始啦！城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(14, 15, "佛奥", "城战开始啦！城战开始啦！城战开始啦！"));
        chats.add(new CityFightChat(15, 16, "看到解放后", "城战开始啦！城战开始啦！城战开始啦！城战开始啦！城战开始啦！"));

        onResultObject.get(chats);
    }

    @Override
    public void setCityFightChats(List<CityFightChat> chats) {
        this.chats = chats;
    }
}
