/*
 * Carries click-statistics details attached to a view. GuaInsLinearViewHolder fills eventKey,
 * isClickItem and jumpUrl and stores the bean under the gua_statis tag. No field has an
 * initializer, so each reads as null, 0 or false until a caller sets it.
 */
package com.garvifen.mobile.guar_insu.model;

public class StatisBean {

    private String label;
    /**
     * Reads as 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int areaType;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /***
     * 统计的事件key值
     */
    private String eventKey;
    private boolean isClickItem;
    /**
     * Independent flags: nothing here stops more than one from being true at once.
     */
    private boolean isClickMore;
    /***
     * 点击的是item的位置
     */
    private int position;
    private boolean isClickBtn;
    /**
     * GuaInsLinearViewHolder copies this from the item's open URL.
     */
    private String jumpUrl;

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public boolean isClickMore() {
        return isClickMore;
    }

    public void setIsClickMore(boolean isClickMore) {
        this.isClickMore = isClickMore;


    }

    public boolean isClickItem() {
        return isClickItem;
    }

    public void setIsClickItem(boolean isClickItem) {
        this.isClickItem = isClickItem;
    }

    public boolean isClickBtn() {
        return isClickBtn;
    }

    public void setIsClickBtn(boolean isClickBtn) {
        this.isClickBtn = isClickBtn;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
