/*
 * Plain holder for a topic row: item layout, avatar, name, level, date, last reply, title, an
 * image grid, and views, replies and supports text views. It has no click handling; its user fills
 * and reads the fields.
 */
package com.talvetra.city.base.adapter.holder;

import android.support.v7.widget.AppCompatTextView;
import android.widget.RelativeLayout;

import com.talvetra.city.view.HiGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicListHolder {
    public RelativeLayout item;
    public CircleImageView userImg;
    public AppCompatTextView username;
    public AppCompatTextView level;
    public AppCompatTextView date;
    public AppCompatTextView lastReply;
    public AppCompatTextView title;
    public HiGridView grid;
    public AppCompatTextView views;
    public AppCompatTextView replies;
    public AppCompatTextView supports;
}
