/*
 * Shows CreatePostList items as rows, each with an editable brief and an image loaded from a local
 * file path through Universal Image Loader. A position-keyed map of texts overrides an item's own
 * brief when its entry is non-empty. Image taps go to the listener from setOnItemClickListener
 * with the row position. Row views are reused through a holder kept in the view tag.
 */
package com.talvetra.city.main.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talvetra.city.R;
import com.talvetra.city.base.adapter.BaseListAdapter;
import com.talvetra.city.base.iface.IItemClickListener;
import com.talvetra.city.main.activity.entity.CreatePostList;
import com.talvetra.city.main.activity.holder.CreatePostListHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatePostListAdapter extends BaseListAdapter<CreatePostList> {

  private IItemClickListener iItemClickListener;
  /**
   * Override text per list position; getView reads it before falling back to the item's brief.
   */
  private Map<Integer, String> contents = new HashMap<>();

  /**
   * The add icon shows while loading, and a default image shows for an empty URI or a failed load.
   * Bitmaps are cached in memory, EXIF orientation is applied, and RGB_565 uses 2 bytes per pixel
   * instead of 4.
   */
  private DisplayImageOptions options = new DisplayImageOptions.Builder()
      .showImageOnLoading(R.mipmap.icon_default_add)
      .showImageForEmptyUri(R.mipmap.icon_load_default_img)
      .showImageOnFail(R.mipmap.icon_load_default_img)
      .cacheInMemory(true)
      .considerExifParams(true)
      .bitmapConfig(Bitmap.Config.RGB_565)
      .build();

  public CreatePostListAdapter(Context context, List<CreatePostList> list) {
    super(context, list);
  }

  public void setOnItemClickListener(IItemClickListener itemClickListener) {
    this.iItemClickListener = itemClickListener;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    CreatePostListHolder holder;
    if (convertView == null) {
      convertView =
          inflater.inflate(R.layout.item_activity_create_post, parent, false);
      holder = new CreatePostListHolder();
      holder.brief = (AppCompatEditText) convertView.findViewById(R.id.item_activity_create_post_brief);
      holder.img =
          (AppCompatImageView) convertView.findViewById(R.id.item_activity_create_post_img);
      convertView.setTag(holder);
    } else {
      holder = (CreatePostListHolder) convertView.getTag();
    }
    // A stored entry for this position wins unless it is null or empty. For example, contents {2:
    // "hi"} shows "hi" at position 2 and each item's own brief everywhere else.
    holder.brief.setText(contents.get(position) != null && !"".equals(contents.get(position)) ? contents.get(position) : mList.get(position).getBrief());
    ImageLoader.getInstance()
        .displayImage("file://" + mList.get(position).getImgPath(), holder.img, options,
            new SimpleImageLoadingListener());
    // The listener must already be set, as the handler calls it without a null check.
    holder.img.setOnClickListener(v -> iItemClickListener.onItemClick(v, position));
    return convertView;
  }
}
