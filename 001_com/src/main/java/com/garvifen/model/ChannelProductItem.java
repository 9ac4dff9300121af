/*
 * Holds a channel's name, type, sort key and link, all set through the single constructor. Unlike
 * Channel it has no getters, icons or enabled flag.
 */
package com.garvifen.model;

public class ChannelProductItem {

    public ChannelProductItem(String productname, String type, int sort, String url) {
        this.productname = productname;
        this.type = type;
        this.sort = sort;
        this.url = url;
    }

    public String productname;// 频道名称
    public String type; // 频道的类型
    public int sort;// 排序的顺序
    public String url;// 各个频道进入的超链接

}
