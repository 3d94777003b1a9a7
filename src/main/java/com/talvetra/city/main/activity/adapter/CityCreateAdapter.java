/*
 * Adapts a list of CityCreate items for a list view, showing each item's name in one text view per
 * row and reusing rows through a holder kept in the view tag. The two section methods map between
 * list positions and the first character of each item's sort letters, so an alphabetical index can
 * jump to the first matching row.
 */
package com.talvetra.city.main.activity.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.talvetra.city.R;
import com.talvetra.city.base.adapter.BaseListAdapter;
import com.talvetra.city.main.activity.entity.CityCreate;
import com.talvetra.city.main.activity.holder.CityCreateHolder;

import java.util.List;

public class CityCreateAdapter extends BaseListAdapter<CityCreate> {

  public CityCreateAdapter(Context context, List<CityCreate> list) {
    super(context, list);
  }

  /**
   * Returns the UTF-16 code of the first sort letter as stored, so "BJ" gives 66; an empty sort
   * string throws StringIndexOutOfBoundsException.
   */
  public int getSectionForPosition(final CityCreate item) {
    return item.getSortLetters().charAt(0);
  }

  /**
   * Scans from the top and returns the first index whose upper-cased first sort letter equals
   * section, so 66 matches "bj" as well as "BJ"; returns -1 when nothing matches or the list is
   * empty.
   */
  public int getPositionForSection(int section) {
    for (int i = 0; i < getCount(); i++) {
      String sortStr = mList.get(i).getSortLetters();
      char firstChar = sortStr.toUpperCase().charAt(0);
      if (firstChar == section) {
        return i;
      }
    }

    return -1;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    CityCreateHolder holder;
    // With no recycled row, the layout is inflated once and its text view is cached in the tag, so
    // later binds skip findViewById.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_activity_change_city, parent, false);
      holder = new CityCreateHolder();
      holder.cityName = (AppCompatTextView) convertView.findViewById(R.id.item_activity_change_city_text);
      convertView.setTag(holder);
    } else {
      holder = (CityCreateHolder) convertView.getTag();
    }
    holder.cityName.setText(mList.get(position).getName());
    return convertView;
  }
}
