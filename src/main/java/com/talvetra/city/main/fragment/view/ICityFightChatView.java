/*
 * Receives the chat list that a presenter obtains from the model.
 */
package com.talvetra.city.main.fragment.view;

import com.talvetra.city.main.fragment.entity.CityFightChat;

import java.util.List;

public interface ICityFightChatView {
    void setCityFightChat(List<CityFightChat> cityFightChats);
}
