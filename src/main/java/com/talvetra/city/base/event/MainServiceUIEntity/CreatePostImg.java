/*
 * Mutable holder that bundles image paths, CreatePostList entries, image path names and a change
 * position. Each setter stores the list reference it is given, without copying it. The list fields
 * stay null until their setters run.
 */
package com.talvetra.city.base.event.MainServiceUIEntity;

import com.talvetra.city.main.activity.entity.CreatePostList;

import java.util.List;

public class CreatePostImg {
    private List<String> paths;
    private List<CreatePostList> postLists;
    private List<String> imgPathNames;
    /**
     * Starts at -1, so a holder whose setChangePosition was never called can be told apart from
     * any value of 0 or above.
     */
    private int changePosition = -1;

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public List<CreatePostList> getPostLists() {
        return postLists;
    }

    public void setPostLists(List<CreatePostList> postLists) {
        this.postLists = postLists;
    }

    public List<String> getImgPathNames() {
        return imgPathNames;
    }

    public void setImgPathNames(List<String> imgPathNames) {
        this.imgPathNames = imgPathNames;
    }

    public int getChangePosition() {
        return changePosition;
    }

    public void setChangePosition(int changePosition) {
        this.changePosition = changePosition;
    }
}
