/*
 * Links a city-fight chat view to its model: saving passes a chat list to the model, and showing
 * asks the model for one city's chats and forwards the callback's result to the view.
 */
package com.talvetra.city.main.fragment.presenter;

import com.talvetra.city.main.fragment.entity.CityFightChat;
import com.talvetra.city.main.fragment.model.ICityFightChatModel;
import com.talvetra.city.main.fragment.model.impl.CityFightChatModelImpl;
import com.talvetra.city.main.fragment.view.ICityFightChatView;

import java.util.List;

public class CityFightChatPresenter {

    private ICityFightChatView cityFightChatView;

    private ICityFightChatModel cityFightChatModel;

    public CityFightChatPresenter(ICityFightChatView cityFightChatView) {
        this.cityFightChatView = cityFightChatView;
        // The model is created here rather than passed in, so each presenter holds its own model
        // object.
        cityFightChatModel = new CityFightChatModelImpl();
    }

    public void saveCityFightChats(List<CityFightChat> cityFightChats) {
        cityFightChatModel.setCityFightChats(cityFightChats);
    }

    public void showCityFightChats(String cityId) {
        cityFightChatModel.getCityFightChats(cityId, cityFightChats -> {
            cityFightChatView.setCityFightChat((List<CityFightChat>) cityFightChats);
        });
    }

}
