/*
 * Banner entry with image and open URLs, a name, a type string and an int isopen flag, exposed
 * through getters and setters.
 */
package com.garvifen.domain.model;

public class BannerBean {

    private String imgurl;
    /**
     * isopen is an int rather than a boolean, so it reads 0 when the value is never set.
     */
    private int    isopen;
    private String name;
    private String openurl;
    private String type;

    public String getImgurl() {
        return imgurl;
    }

    public int getIsopen() {
        return isopen;
    }

    public String getName() {
        return name;
    }

    public String getOpenurl() {
        return openurl;
    }

    public String getType() {
        return type;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
