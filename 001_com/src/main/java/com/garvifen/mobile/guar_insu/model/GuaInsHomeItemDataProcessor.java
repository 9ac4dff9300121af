/*
 * Turns the raw rows of the insurance home page into the list to display. A row is kept only if
 * its type is supported and it has items, and then it gets an ItemType that picks its layout. For
 * types 2, 3, 5 and 7, the layout also depends on how many items the row carries. The input list
 * is only read, but the kept rows are the same instances, so their itemType changes in place.
 */
package com.garvifen.mobile.guar_insu.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新首页model数据处理器
 */

public class GuaInsHomeItemDataProcessor {

    /*
    * 数据类型，数字表示，方便模块扩展
    * 1 - banner
    * 2 - 服务频道-功能按钮
    * 3 - 广告位
    * 4 - 热门产品
    * */
    private static final int AREA_TYPE_1 = 1;
    private static final int AREA_TYPE_2 = 2;
    private static final int AREA_TYPE_3 = 3;
    private static final int AREA_TYPE_4 = 4;
    private static final int AREA_TYPE_5 = 5;
    private static final int AREA_TYPE_6 = 6;
    private static final int AREA_TYPE_7 = 7;
    private static final int AREA_TYPE_8 = 8;
    /**
     * Must stay sorted ascending, because isSupported looks types up with Arrays.binarySearch.
     */
    private static int[] SUPPORT_TYPE = new int[]{
            AREA_TYPE_1,
            AREA_TYPE_2,
            AREA_TYPE_3,
            AREA_TYPE_4,
            AREA_TYPE_5,
            AREA_TYPE_6,
            AREA_TYPE_7,
            AREA_TYPE_8
    };

    /**
     * 处理区域数据，添加显示处理
     */
    public static List<GuaInsRowDataModel> handleItemData(List<GuaInsRowDataModel> list) {
        List<GuaInsRowDataModel> newlist = new ArrayList<GuaInsRowDataModel>();
        // The list and its rows must be non-null and each row's type set, because getType() is
        // unboxed to int before isValid runs. Rows of an unsupported type, of a type with no item
        // type (8) or with no items are left out, and kept rows get their itemType set in place.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            GuaInsRowDataModel model = list.get(i);
            int type = model.getType();
            if (isSupported(type) && isValid(model)) {
                switch (type) {
                    case AREA_TYPE_1:
                        model.setItemType(ItemType.BANNER);
                        break;
                    case AREA_TYPE_2:
                        // More than four items selects the variant layout: 5 items give
                        // FUNC_BTN_VAR and 4 give FUNC_BTN. Types 5 and 7 below use the same
                        // cut-off.
                        if (model.getItems().size() > 4) {
                            model.setItemType(ItemType.FUNC_BTN_VAR);
                        } else {
                            model.setItemType(ItemType.FUNC_BTN);
                        }
                        break;
                    case AREA_TYPE_3:
                        // Exactly 1 item gives AD, exactly 2 give AD_VAR, and 3 or more give
                        // AD_VARR. Zero items cannot reach here because isValid rejected the row.
                        if (model.getItems().size() == 1) {
                            model.setItemType(ItemType.AD);
                        } else if (model.getItems().size() == 2) {
                            model.setItemType(ItemType.AD_VAR);
                        } else {
                            model.setItemType(ItemType.AD_VARR);
                        }
                        if (model.getItems().size() > 1) {

                        }
                        break;
                    case AREA_TYPE_4:
                        model.setItemType(ItemType.PRODUCT);
                        break;
                    case AREA_TYPE_5:
                        if (model.getItems().size() > 4) {
                            model.setItemType(ItemType.SERVICE_VAR);
                        } else {
                            model.setItemType(ItemType.SERVICE);
                        }
                        break;
                    case AREA_TYPE_6:
                        model.setItemType(ItemType.KNOWLEDGE_V2);
                        break;
                    case AREA_TYPE_7:
                        if (model.getItems().size() > 4) {
                            model.setItemType(ItemType.COOPERATIION_VAR);
                        } else {
                            model.setItemType(ItemType.COOPERATION);
                        }
                        break;
                    default:
                        // Skips the add below, so a supported type without a case here never
                        // reaches newlist.
                        continue;
                }
                newlist.add(model);
            }
        }
        return newlist;
    }

    /**
     * 数据是否在支持的数据类型内
     */
    private static boolean isSupported(int type) {
        // binarySearch returns the index when the type is found and a negative value otherwise, so
        // > -1 means found. For example, type 9 on this array gives -9.
        return Arrays.binarySearch(SUPPORT_TYPE, type) > -1;
    }

    private static boolean isValid(GuaInsRowDataModel model) {
        return model != null && model.getItems() != null && !model.getItems().isEmpty();
    }

}
