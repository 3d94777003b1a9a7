/*
 * Receives the sort entries a presenter gets back from its model.
 */
package com.talvetra.city.main.fragment.view;

import com.talvetra.city.main.fragment.entity.CityFightSort;

import java.util.List;

public interface ICityFightSortView {
    void setCityFightSort(List<CityFightSort> cityFightSorts);
}
