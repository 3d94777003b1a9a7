/*
 * Builds a fixed list of fifteen cities with ids 1 to 15 and tags each with the upper-case first
 * letter of its pinyin spelling. It then sorts the list with PinyinComparator and hands it to the
 * caller's callback before getCitys returns. CharacterParser supplies the pinyin conversion, and
 * the list lives in a field that getCitys rebuilds on every call and setCitys replaces.
 */
package com.talvetra.city.main.activity.model.impl;

import com.talvetra.city.base.iface.OnResultObject;
import com.talvetra.city.main.activity.entity.CityCreate;
import com.talvetra.city.main.activity.model.ICityCreateModel;
import com.talvetra.city.util.sidebar.CharacterParser;
import com.talvetra.city.util.sidebar.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityCreateModel implements ICityCreateModel {

    /**
     * Rebuilt by each getCitys call, so a list stored through setCitys is overwritten by the next
     * fetch.
     */
    private List<CityCreate> citys;

    @Override
    public void getCitys(OnResultObject onResultObject) {
        // Starting from a new list means repeated calls never append duplicates to an earlier
        // result.
        citys = new ArrayList<>();
        // 实例化汉字转拼音类
        CharacterParser characterParser = CharacterParser.getInstance();
        // 根据拼音来排列ListView里面的数据类
        PinyinComparator pinyinComparator = new PinyinComparator();


        CityCreate city1  = new CityCreate();
        CityCreate city2  = new CityCreate();
        CityCreate city3  = new CityCreate();
        CityCreate city4  = new CityCreate();
        CityCreate city5  = new CityCreate();
        CityCreate city6  = new CityCreate();
        CityCreate city7  = new CityCreate();
        CityCreate city8  = new CityCreate();
        CityCreate city9  = new CityCreate();
        CityCreate city10 = new CityCreate();
        CityCreate city11 = new CityCreate();
        CityCreate city12 = new CityCreate();
        CityCreate city13 = new CityCreate();
        CityCreate city14 = new CityCreate();
        CityCreate city15 = new CityCreate();

        city1.setId(1);
        city2.setId(2);
        city3.setId(3);
        city4.setId(4);
        city5.setId(5);
        city6.setId(6);
        city7.setId(7);
        city8.setId(8);
        city9.setId(9);
        city10.setId(10);
        city11.setId(11);
        city12.setId(12);
        city13.setId(13);
        city14.setId(14);
        city15.setId(15);

        city1.setName("北京市");
        city2.setName("上海市");
        city3.setName("深圳市");
        city4.setName("长沙市");
        city5.setName("广州市");
        city6.setName("郴州市");
        city7.setName("兰州市");
        city8.setName("哈尔滨市");
        city9.setName("乌鲁木齐市");
        city10.setName("昆明市");
        city11.setName("武汉市");
        city12.setName("大连市");
        city13.setName("拉萨市");
        city14.setName("石家庄市");
        city15.setName("桂林市");

        citys.add(city1);
        citys.add(city2);
        citys.add(city3);
        citys.add(city4);
        citys.add(city5);
        citys.add(city6);
        citys.add(city7);
        citys.add(city8);
        citys.add(city9);
        citys.add(city10);
        citys.add(city11);
        citys.add(city12);
        citys.add(city13);
        citys.add(city14);
        citys.add(city15);

        // 根据a-z进行排序源数据
        for (int i = 0; i < citys.size(); i++) {
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(citys.get(i).getName());
            // Takes the first pinyin character, so getSelling must return at least one character
            // or substring throws; for a name whose pinyin begins with 'b' the key becomes 'B'.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A name whose first pinyin character is not a letter A to Z keeps its sort letter
                // unset, since each CityCreate here is newly created.
                citys.get(i).setSortLetters(sortString.toUpperCase());
            }
        }
        // 根据a-z进行排序
        Collections.sort(citys, pinyinComparator);

        // Runs the callback synchronously on the caller's thread, handing it the same sorted list
        // object this model keeps in its field.
        onResultObject.get(citys);
    }

    @Override
    public void setCitys(List<CityCreate> citys) {
        // Replaces the held list reference without sorting it or setting sort letters.
        this.citys = citys;
    }

}
