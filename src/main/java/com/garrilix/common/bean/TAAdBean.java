package com.garrilix.common.bean;

/** An ad of the TuiA ad network as the server hands it out: its id, picture, title and landing page. */
public class TAAdBean {
    private String adId = "";
    private String title = "";
    private String imageUrl = "";
    private String clickUrl = "";

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
