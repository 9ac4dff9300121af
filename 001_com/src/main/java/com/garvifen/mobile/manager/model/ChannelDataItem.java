/*
 * Carries one channel entry as plain data: banner and image addresses, a product key and name,
 * title pieces, flags and counters. Each field has a getter and a setter that assign it as given.
 * The class extends DataModel and adds no logic of its own, so any parsing, sorting or filtering
 * of these entries happens outside it. Strings that are never set stay null, and numbers stay 0.
 */
package com.garvifen.mobile.manager.model;

import com.garvifen.base.model.DataModel;

public class ChannelDataItem extends DataModel {

    private String bannerOpenUrl;
    /**
     * Held as a double, so a fractional count keeps its fraction; a value that is never set reads
     * 0.0.
     */
    private double openCount;
    private String productKey;
    private String bigImageUrl;
    private String bannerListUrl;
    private String productName;
    /**
     * An int, not a boolean: whatever number is supplied is kept as it is, and nothing here maps
     * it to on or off.
     */
    private int enabled;
    /**
     * Only stored here; this class neither sorts by it nor checks it for duplicates.
     */
    private int order;
    /**
     * The template and its value are kept in separate fields; nothing here fills the template with
     * the value.
     */
    private String titleTemplate;
    private String titleValue;
    private int id;
    private String titleIcon;

    public String getBannerOpenUrl() {
        return bannerOpenUrl;
    }

    public void setBannerOpenUrl(String bannerOpenUrl) {
        this.bannerOpenUrl = bannerOpenUrl;
    }

    public double getOpenCount() {
        return openCount;
    }

    public void setOpenCount(double openCount) {
        this.openCount = openCount;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getBannerListUrl() {
        return bannerListUrl;
    }

    public void setBannerListUrl(String bannerListUrl) {
        this.bannerListUrl = bannerListUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitleTemplate() {
        return titleTemplate;
    }

    public void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    public String getTitleValue() {
        return titleValue;
    }

    public void setTitleValue(String titleValue) {
        this.titleValue = titleValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }
}
