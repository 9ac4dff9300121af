package com.garvifen.mobile.mall.model;

import com.garvifen.base.model.IDataModel;

import java.util.List;

/**
 * The mall home: its rows (each a name and its items) and its gift shops.
 */
public class MallHomeDataModel implements IDataModel {

    private MallHomeWrap data;
    private int count;

    public MallHomeWrap getData() {
        return data;
    }

    /** How many rows the back end has for the home. */
    public int getCount() {
        return count;
    }

    public static class MallHomeWrap {
        private List<MallHomeRaw> list;
        private List<MallHomeProductModel> products;

        public List<MallHomeRaw> getList() {
            return list;
        }

        public List<MallHomeProductModel> getProducts() {
            return products;
        }
    }

    public static class MallHomeRaw {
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
}
