/*
 * Holds one channel entry's display texts, icons, link, type, sort key, visibility flag and an
 * optional open count. ChannelListResult keeps lists of these, sorts them by sort and tests
 * visibility with isEnabled. Each String getter passes its value through check, inherited from
 * BaseModel, before returning it. sort, enabled and opencount are returned as stored. The public
 * fields can also be read directly, and such reads skip check.
 */
package com.garvifen.model;

public class Channel extends BaseModel {
    public String id;

    public String productname;// 频道名称

    public String description1;// 头部左侧文字
    public String description2;// 头部中间数字
    public String description3;// 头部下面文字
    public String detaildescription;// 详细描述
    public String subdescription;// 子项描述文字
    public String type; // 频道的类型
    public int sort;// 排序的顺序
    public boolean enabled;// 前端是否显示
    public String commonicon;// 普通模式下的图标名字
    public String highlighticon;// 高彩模式下的图标名字
    public String url;// 各个频道进入的超链接
    /**
     * Boxed so that "not provided" (null) can be told apart from zero; hasHotSellLoan depends on
     * that.
     */
    private Integer opencount;

    /**
     * Returns one of three states: null when opencount was never set, true when it is positive (3
     * gives true), and false for 0 or any negative count.
     */
    public Boolean hasHotSellLoan() {
        return opencount == null ? null : (opencount > 0 ? true : false);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Like every String getter here, this returns check(field) and not the raw field. Code that
     * reads productname directly gets the unchecked value.
     */
    public String getProductName() {
        return check(productname);
    }

    public void setProductName(String productname) {
        this.productname = productname;
    }

    public String getDescription1() {
        return check(description1);
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return check(description2);
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getDescription3() {
        return check(description3);
    }

    public void setDescription3(String description3) {
        this.description3 = description3;
    }

    public String getDetailDescription() {
        return check(detaildescription);
    }

    public void setDetailDescription(String detaildescription) {
        this.detaildescription = detaildescription;
    }

    public String getSubDescription() {
        return check(subdescription);
    }

    public void setSubDescription(String subdescription) {
        this.subdescription = subdescription;
    }

    public String getType() {
        return check(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Plain ordering key used by ChannelListResult.sortAsc and sortDesc; it is not passed through
     * check.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCommonIcon() {
        return check(commonicon);
    }

    public void setCommonIcon(String commonicon) {
        this.commonicon = commonicon;
    }

    /**
     * The getter and setter names are spelled HightLight, but they read and write the
     * highlighticon field.
     */
    public String getHightLightIcon() {
        return check(highlighticon);
    }

    public void setHightLightIcon(String highlighticon) {
        this.highlighticon = highlighticon;
    }

    public String getUrl() {
        return check(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getOpencount() {
        return opencount;
    }

    public void setOpencount(Integer opencount) {
        this.opencount = opencount;
    }
}
