/*
 * Orders CityCreate entries by their sort letters for a sidebar list: "↑" first, then "☆", other
 * letters by String.compareTo, and "#" last.
 */
package com.talvetra.city.util.sidebar;

import com.talvetra.city.main.activity.entity.CityCreate;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityCreate> {
    @Override
    public int compare(CityCreate o1, CityCreate o2) {
        // Equal letters, the special ones too, compare as equal whichever order they come in.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // The special checks run in this order, so "↑" beats "☆" and both beat "#"; for example,
        // "#" against "☆" falls to the "☆" branch and returns 1.
        if (o1.getSortLetters().equals("↑")) {
            return -1;
        } else if (o2.getSortLetters().equals("↑")) {
            return 1;
        } else if (o1.getSortLetters().equals("☆")) {
            return -1;
        } else if (o2.getSortLetters().equals("☆")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
