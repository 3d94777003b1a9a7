package com.talvetra.city.main.activity.entity;

import com.talvetra.city.base.entity.PostList;
import com.talvetra.city.base.entity.Subject;

import java.util.List;

/**
 * A topic's head post with its first page of replies.
 */
public class Topic {

  private Subject subject;
  private List<PostList> postLists;

  public void setSubject(Subject subject) {
    this.subject = subject;
  }

  public void setPostLists(List<PostList> postLists) {
    this.postLists = postLists;
  }
}
