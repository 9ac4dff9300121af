package com.garvifen.mobile.mall.datamodel;

import com.garvifen.mobile.mall.model.MallHomeRawItemDataModel;

import java.util.List;

/**
 * One row of the mall home: its name, place, layout style and items.
 */
public class MallHomeRawDataModel {
    private int id;
    private String name;
    private int order;
    private int type;
    private String style;
    private List<MallHomeRawItemDataModel> items;

    public int getId() {
        return id;
    }

    /** Where the row stands on the home. */
    public int getOrder() {
        return order;
    }

    public int getType() {
        return type;
    }

    /** Which layout shows the row: BANNER, BIG_PIC, SMALL_PIC_LIST or BOTTOM_PIC. */
    public String getStyle() {
        return style;
    }

    public String getName() {
        return name;
    }

    public List<MallHomeRawItemDataModel> getItems() {
        return items;
    }
}
