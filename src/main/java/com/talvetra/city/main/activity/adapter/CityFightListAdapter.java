/*
 * Binds CityFightListItem entries to rows that show a name, a NumberProgressBar set from the
 * item's progress, and a vote button. Taps on the vote button go to the listener given through
 * setOnItemClickListener, together with the row position. Rows are recycled: the holder with the
 * three views is stored in the view tag on first inflation and read back afterwards.
 */
package com.talvetra.city.main.activity.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.BaseListAdapter;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.main.activity.entity.CityFightListItem;
import com.talvetra.city.main.activity.holder.CityFightListHolder;

import java.util.List;

public class CityFightListAdapter extends BaseListAdapter<CityFightListItem> {

  private IItemClickListener iItemClickListener;

  public CityFightListAdapter(Context context,
      List<CityFightListItem> list) {
    super(context, list);
  }

  /**
   * Must be set before any vote button is tapped, because the click handler calls this listener
   * without checking for null.
   */
  public void setOnItemClickListener(IItemClickListener itemClickListener) {
    this.iItemClickListener = itemClickListener;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    CityFightListHolder holder;
    if (convertView == null) {
      convertView =
          inflater.inflate(R.layout.item_activity_city_fight_list, parent, false);
      holder = new CityFightListHolder();
      holder.name =
          (AppCompatTextView) convertView.findViewById(R.id.item_activity_city_fight_list_name);
      holder.number =
          (NumberProgressBar) convertView.findViewById(R.id.item_activity_city_fight_list_number);
      holder.vote =
          (AppCompatButton) convertView.findViewById(R.id.item_activity_city_fight_list_vote);
      convertView.setTag(holder);
    } else {
      holder = (CityFightListHolder) convertView.getTag();
    }
    // Each bind writes every view, so a recycled row never shows the previous item's name or
    // progress.
    holder.name.setText(mList.get(position).getName());
    holder.number.setProgress(mList.get(position).getProgress());
    // A fresh click handler is set on each bind, so a recycled button reports its current position
    // and not the one it was created for.
    holder.vote.setOnClickListener(v -> iItemClickListener.onItemClick(v, position));
    return convertView;
  }
}
