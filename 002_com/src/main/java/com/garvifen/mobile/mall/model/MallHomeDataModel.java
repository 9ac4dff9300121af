package com.garvifen.mobile.mall.model;

import java.util.List;

/**
 * The mall home: its rows (each a name and its items) and its gift shops.
 */
public class MallHomeDataModel {

    private MallHomeWrap data;

    public MallHomeWrap getData() {
        return data;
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
        private String name;
        private List<MallHomeRawItemDataModel> items;

        public String getName() {
            return name;
        }

        public List<MallHomeRawItemDataModel> getItems() {
            return items;
        }
    }
}
