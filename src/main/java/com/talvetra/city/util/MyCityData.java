/*
 * Answers name, id and child-list lookups over the nationwide address tree that AllCityInfoShare
 * holds as JSON. Each method calls getProvinces, which parses that JSON with Gson into provinces
 * whose children are cities and whose grandchildren are counties, then walks the tree with nested
 * index loops, converting the string ids with Integer.valueOf at each comparison. Name lookups
 * return an empty string on no match, getCityId returns 0, and the list lookups return null; the
 * same happens when the parse yields null.
 */
package com.talvetra.city.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvetra.city.base.entity.AllCityInfoShare;
import com.talvetra.city.base.entity.city.City;
import com.talvetra.city.base.entity.city.County;
import com.talvetra.city.base.entity.city.Province;

import java.util.List;

/**
 * 获取全国城市信息（省份、地级市、县镇）
 */

public class MyCityData {

    /**
     * 提取城市信息中的省份列表数据
     * @param context
     * @return
     */
    public static List<Province> getProvinces(Context context){
        // Every call parses the whole JSON anew, so each lookup pays a full parse and callers get
        // a fresh list they can change without touching the shared source.
        Gson gson = new Gson();
        return gson.fromJson(AllCityInfoShare.getInstance(context).getAllCityInfo(),new TypeToken<List<Province>>(){}.getType());
    }

    /**
     * 根据输入的名称获取省份或城市id
     * @param context
     * @param name
     * @return int id，未找到返回0
     */
    public static int getCityId(Context context,String name){
        // 0 doubles as the not-found result, so an id of 0 cannot be told apart from a miss.
        int cityId = 0;
        List<Province> list = getProvinces(context);
        //遍历全国地址信息，名称包含输入就返回id
        if(list != null){
            for(int i = 0; i < list.size(); i++){
                // Matching is by substring and a province is checked before its cities, so the
                // first hit in list order wins; if a province name contains the input, the
                // province id is returned even when one of its cities also matches.
                if (list.get(i).getName().contains(name)) return Integer.valueOf(list.get(i).getId());
                // Only two levels are searched, so a county name is never matched here.
                for(int j = 0; j < list.get(i).getChildren().size(); j++){
                    if(list.get(i).getChildren().get(j).getName().contains(name)) {
                        cityId = Integer.valueOf(list.get(i).getChildren().get(j).getId());
                        return cityId;
                    }
                }
            }
            return cityId;
        }
        return cityId;
    }
    /**
     * 根据省id获取省名字
     */
    public static String getProvinceName(Context context,int provinceId){
        String provinceName = "";
        List<Province> list = getProvinces(context);
        if(list != null){
            //遍历全国地址信息，id相同就返回名称
            for(int i = 0; i < list.size(); i++){
                // Integer.valueOf throws NumberFormatException if a stored id is not a decimal
                // integer, ending the lookup.
                if (provinceId == Integer.valueOf(list.get(i).getId())) return list.get(i).getName();
            }
        }
        return provinceName;

    }
    /**
     * 根据城市id获取城市名字
     */
    public static String getCityName(Context context,int cityId){
        String cityName = "";
        List<Province> list = getProvinces(context);
        if(list != null){
            //遍历全国地址信息，id相同就返回名称
            for(int i = 0; i < list.size(); i++){
                // Province ids are checked too, so passing a province id returns that province's
                // name.
                if (cityId == Integer.valueOf(list.get(i).getId())) return list.get(i).getName();
                for(int j = 0; j < list.get(i).getChildren().size(); j++){
                    if(cityId == Integer.valueOf(list.get(i).getChildren().get(j).getId())) {
                        return list.get(i).getChildren().get(j).getName();
                    }
                }
            }
        }
        return cityName;

    }
    /**
     * 根据县城id获取县城名字
     */
    public static String getCountyName(Context context,int countyId){
        String countyName = "";
        List<Province> list = getProvinces(context);
        if(list != null){
            //遍历全国地址信息，id相同就返回名称
            for(int i = 0; i < list.size(); i++){
                // The search starts at city level, so a city id also resolves, to the city's name,
                // while provinces themselves are skipped.
                for(int j = 0; j < list.get(i).getChildren().size(); j++){
                    if(countyId == Integer.valueOf(list.get(i).getChildren().get(j).getId())){
                        return list.get(i).getChildren().get(j).getName();
                    }
                    for(int k = 0; k < list.get(i).getChildren().get(j).getChildren().size(); k++){
                        if(countyId == Integer.valueOf(list.get(i).getChildren().get(j).getChildren().get(k).getId())){
                            return list.get(i).getChildren().get(j).getChildren().get(k).getName();
                        }
                    }
                }
            }
        }
        return countyName;

    }

    /**
     * 根据省id,获取城市列表
     * @param context
     * @param provinceId
     * @return list City
     */
    public static List<City> getCities(Context context,int provinceId){
        List<City> list = null;
        List<Province> provinces = getProvinces(context);
        if(provinces != null){
            for(int i = 0; i < provinces.size(); i++){
                // The matched province's own children list becomes the result; it stays null when
                // no province has the id.
                if(provinceId == Integer.valueOf(provinces.get(i).getId())){
                    list = provinces.get(i).getChildren();
                    break;
                }
            }
        }
        return list;
    }
    /**
     * 根据城市id,获取县镇列表
     * @param context
     * @param cityId
     * @return list County
     */
    public static List<County> getCounties(Context context,int cityId){
        List<County> list = null;
        List<Province> provinces = getProvinces(context);
        if(provinces != null){
            for(int i = 0; i < provinces.size(); i++){
                for(int j = 0; j < provinces.get(i).getChildren().size(); j++){
                    if(cityId == Integer.valueOf(provinces.get(i).getChildren().get(j).getId())){
                        // The first city with a matching id wins; null comes back when none
                        // matches.
                        return provinces.get(i).getChildren().get(j).getChildren();
                    }
                }
            }
        }
        return list;
    }
}
