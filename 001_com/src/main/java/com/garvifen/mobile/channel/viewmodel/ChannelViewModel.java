/*
 * Display model for one channel entry, filled field by field by ChannelListConverter and read by
 * ChannelAdapter. Every string getter returns its field passed through the inherited convert
 * method rather than the raw value, while the int and double getters return their fields
 * unchanged.
 */
package com.garvifen.mobile.channel.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

public class ChannelViewModel extends ViewModel {
    private String productKey;

    private String bigImageUrl;

    private String bannerListUrl;

    private String bannerOpenUrl;

    private String productName;

    /**
     * enabled and order are stored as given; nothing here checks their range or sorts by order.
     */
    private int enabled;

    private int order;

    private String titleTemplate;

    private String titleValue;

    private int id;

    /**
     * Kept as a double; ChannelAdapter shows its tag image only when this is above zero.
     */
    private double openCount;

    public double getOpenCount() {
        return openCount;
    }

    public void setOpenCount(double openCount) {
        this.openCount = openCount;
    }

    /**
     * Goes through convert, so the result may differ from what setProductKey stored.
     */
    public String getProductKey() {
        return convert(productKey);
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    /**
     * The adapter hands this converted value to the image loader.
     */
    public String getBigImageUrl() {
        return convert(bigImageUrl);
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getBannerListUrl() {
        return convert(bannerListUrl);
    }

    public void setBannerListUrl(String bannerListUrl) {
        this.bannerListUrl = bannerListUrl;
    }

    public String getBannerOpenUrl() {
        return convert(bannerOpenUrl);
    }

    public void setBannerOpenUrl(String bannerOpenUrl) {
        this.bannerOpenUrl = bannerOpenUrl;
    }

    public String getProductName() {
        return convert(productName);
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
        return convert(titleTemplate);
    }

    public void setTitleTemplate(String titleTemplate) {
        this.titleTemplate = titleTemplate;
    }

    public String getTitleValue() {
        return convert(titleValue);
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

}
