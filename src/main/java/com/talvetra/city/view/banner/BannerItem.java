package com.talvetra.city.view.banner;

/**
 * One picture of the home banner; id is handed to the slide, type says what it opens.
 */
public class BannerItem {

    private int id;
    private int type;
    private String imgPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
