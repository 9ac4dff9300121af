package com.garvifen.mobile.guar_insu.model;

import com.garvifen.base.model.DataModel;

/**
 * One entry of an insurance home row (banner image, icon, product, news title...). As in
 * GuaInsRowDataModel, the string getters pass the stored value through convert.
 */
public class GuaInsRowItemDataModel extends DataModel {

    private String title;
    private String image;
    private String imgSrc;
    private String openurl;
    private String sell_points;
    private String desc;
    private double money;

    public String getTitle() {
        return convert(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return convert(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgSrc() {
        return convert(imgSrc);
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getOpenurl() {
        return convert(openurl);
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getSell_points() {
        return convert(sell_points);
    }

    public void setSell_points(String sell_points) {
        this.sell_points = sell_points;
    }

    public String getDesc() {
        return convert(desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
