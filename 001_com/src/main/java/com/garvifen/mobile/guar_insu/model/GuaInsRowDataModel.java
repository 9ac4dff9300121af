/*
 * Holds one row of the insurance home page plus two client-side fields: itemType, filled in by
 * GuaInsHomeItemDataProcessor, and isFresh. Most String getters, and getItems, pass the raw field
 * through convert from DataModel before returning it. All the title methods derive from style.
 * getRowTitleStyle maps style to a HomeTitleStyle, and the isShowTitle checks compare against that
 * result, so a new title style needs handling in those checks.
 */
package com.garvifen.mobile.guar_insu.model;

import android.util.Log;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.home.model2.HomeRowType;
import com.garvifen.mobile.home.model2.HomeTitleStyle;

import java.util.List;

public class GuaInsRowDataModel extends DataModel {

    /**
     * Row kind that GuaInsHomeItemDataProcessor checks against its supported range 1 to 8. It is
     * kept as an Integer, so it stays null until set.
     */
    private Integer type;
    private Integer id;
    private String brief;
    private String title;
    private String moreurl;
    private String name;
    private String style;
    private String openurl;
    private String moduleid;
    private String more;
    private String brief_color;
    private List<GuaInsRowItemDataModel> items;
    private String platform;
    private double width;
    private double height;
    private double rate;
    private String more_color;
    private Integer order;
    /**
     * Starts true for each new row; GuaInsRecyclerViewHolder sets it to false when it binds the
     * row.
     */
    private boolean isFresh = true;

    /**
     * Null until GuaInsHomeItemDataProcessor.handleItemData picks a layout from type and item
     * count; rows it drops keep null.
     */
    private ItemType itemType;

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }


    public boolean isFresh() {
        return isFresh;
    }

    public void setIsFresh(boolean fresh) {
        isFresh = fresh;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getName() {
        return convert(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMore() {
        return convert(more);
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getMoreurl() {
        return convert(moreurl);
    }

    public void setMoreurl(String moreurl) {
        this.moreurl = moreurl;
    }

    public String getTitle() {
        return convert(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return convert(brief);
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBrief_color() {
        return convert(brief_color);
    }

    public void setBrief_color(String brief_color) {
        this.brief_color = brief_color;
    }

    public String getModuleid() {
        return convert(moduleid);
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getOpenurl() {
        return convert(openurl);
    }

    public void setOpenurl(String openurl) {
        this.openurl = openurl;
    }

    public String getStyle() {
        return convert(style);
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Returns the list after convert. GuaInsHomeItemDataProcessor calls this repeatedly to count
     * items, so convert decides what an absent list looks like to those callers.
     */
    public List<GuaInsRowItemDataModel> getItems() {
        return convert(items);
    }

    public void setItems(List<GuaInsRowItemDataModel> items) {
        this.items = items;
    }

    private boolean rowTypeItemsValidation() {
        List<GuaInsRowItemDataModel> items = getItems();
        return items != null && !items.isEmpty();
    }

    public String getPlatform() {
        return convert(platform);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }


    /**
     * Unlike the other String getters, this returns the field as stored, without convert.
     */
    public String getMore_color() {
        return more_color;
    }

    public void setMore_color(String more_color) {
        this.more_color = more_color;
    }

    private HomeRowType getRowType() {
        return HomeRowType.fromType(getType());
    }

    public HomeTitleStyle getRowTitleStyle() {
        // Logs the raw style on every call, and each isShow check below calls this method again.
        Log.d("enum", "getRowStyle(),row.getStyle()" + getStyle());
        return HomeTitleStyle.fromName(getStyle());
    }


    /**
     * 标题栏存在的三种情况：
     * <p>
     * 1.标题栏带有更多且有链接
     * 2.标题栏带有更多但没有链接
     * 3.标题栏不带更多
     */
    public boolean isShowTitle() {
        boolean isShowTitle = false;
        // Only the three listed styles count as having a title; any other HomeTitleStyle constant
        // gives false.
        switch (getRowTitleStyle()) {
            case WITH_TITLE_AND_MORE_URL:
            case WITH_TITLE_AND_MORE_NO_URL:
            case WITH_TITLE_NO_MORE:
                isShowTitle = true;
                break;
            default:
                isShowTitle = false;
        }
        return isShowTitle;
    }

    /**
     * 是否展示带有更多的标题
     */
    public boolean isShowTitleWithMoreURL() {
        // Calls equals on the mapped style, so HomeTitleStyle.fromName must return non-null for
        // this check to work.
        return getRowTitleStyle().equals(HomeTitleStyle.WITH_TITLE_AND_MORE_URL);
    }

    /**
     * 是否展示带有更多但没有链接的标题
     */
    public boolean isShowTitleWithMoreNoURL() {
        return getRowTitleStyle().equals(HomeTitleStyle.WITH_TITLE_AND_MORE_NO_URL);
    }

    /**
     * 是否展示不带有更多的标题
     */
    public boolean isShowTitleWithNoMore() {
        return getRowTitleStyle().equals(HomeTitleStyle.WITH_TITLE_NO_MORE);
    }

    /**
     * 判断标题是否可以点击
     */
    public boolean isTitleClickable() {
        // A title is clickable only in the style that has both a more label and a link. The
        // more-without-link style shows a title but does not count.
        return isShowTitleWithMoreURL();
    }

}
