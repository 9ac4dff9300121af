/*
 * Turns the component list from a response into display items. Each ComponentsBeanX that has at
 * least one image and a style code from "1" to "12" gets a FoundItemType chosen from its style,
 * and for styles 2 and 3 also from its image count. All other beans are dropped. A data-less
 * TEMPLATE_BOTTOM item is appended last, so a non-null input always yields at least one item.
 */
package com.garvifen.mobile.discover.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ComponentItemMapper {


    public final static String STYLE_1 = "1";
    public final static String STYLE_2 = "2";
    public final static String STYLE_3 = "3";
    public final static String STYLE_4 = "4";
    public final static String STYLE_5 = "5";
    public final static String STYLE_6 = "6";
    public final static String STYLE_7 = "7";
    public final static String STYLE_8 = "8";
    public final static String STYLE_9 = "9";
    public final static String STYLE_10 = "10";
    public final static String STYLE_11 = "11";
    public final static String STYLE_12 = "12";
    /**
     * Holds strings, so sorting orders them as text ("1", "10", "11", "12", "2", ...), which is
     * the order that String binary search in isKnownStyle expects.
     */
    private static String[] STYLE_CODES = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};


    public static List<ComponentsBeanX> buildItems(List<ComponentsBeanX> components) {
        // Runs on every call, even before the null check. The binary search in isKnownStyle needs
        // this order; after the first call the array is already sorted.
        Arrays.sort(STYLE_CODES);
        // Null input returns null, not a list holding only the bottom item.
        if (components == null)
            return null;
        List<ComponentsBeanX> items = new ArrayList<>();
        int count = components.size();
        for (int i = 0; i < count; i++) {
            ComponentsBeanX bean = components.get(i);
            // Runs before getStyle because it checks that getData() is non-null. Beans that are
            // null, have no data, or have a null or empty image list are skipped.
            if(!hasImages(bean))continue;
            String style = bean.getData().getStyle();
            // A null or unknown style is dropped here, so the switch below always matches one
            // case.
            if (!isKnownStyle(style))continue;
            switch (style) {
                case STYLE_1: {
                    bean.setItemType(FoundItemType.RECOMMOND);
                    break;
                }
                case STYLE_2: {
                    // More than four images selects FUNC_BTN_VAR: 5 images gives FUNC_BTN_VAR,
                    // while 4 gives FUNC_BTN.
                    if (bean.getData().getImgs().size() > 4) {
                        bean.setItemType(FoundItemType.FUNC_BTN_VAR);
                    } else {
                        bean.setItemType(FoundItemType.FUNC_BTN);
                    }
                    break;
                }
                case STYLE_3: {
                    // Two or more images give BANNER_VAR and exactly one gives BANNER; zero images
                    // never reach this point because of hasImages.
                    if (bean.getData().getImgs().size() > 1) {
                        bean.setItemType(FoundItemType.BANNER_VAR);
                    } else {
                        bean.setItemType(FoundItemType.BANNER);
                    }
                    break;
                }
                case STYLE_4: {
                    bean.setItemType(FoundItemType.TEMPLATE_4);
                    break;
                }
                case STYLE_5: {
                    bean.setItemType(FoundItemType.TEMPLATE_5);
                    break;
                }
                case STYLE_6: {
                    bean.setItemType(FoundItemType.TEMPLATE_6);
                    break;
                }
                case STYLE_7: {
                    bean.setItemType(FoundItemType.TEMPLATE_7);
                    break;
                }
                case STYLE_8: {
                    bean.setItemType(FoundItemType.TEMPLATE_8);
                    break;
                }
                case STYLE_9: {
                    bean.setItemType(FoundItemType.TEMPLATE_9);
                    break;
                }
                case STYLE_10: {
                    bean.setItemType(FoundItemType.TEMPLATE_10);
                    break;
                }
                case STYLE_11: {
                    bean.setItemType(FoundItemType.TEMPLATE_11);
                    break;
                }
                case STYLE_12: {
                    bean.setItemType(FoundItemType.TEMPLATE_12);
                    break;
                }
            }
            // The item type is written onto the caller's own bean, so the returned list shares and
            // mutates the input objects.
            items.add(bean);
        }
        // bottom text
        ComponentsBeanX bean = new ComponentsBeanX();
        bean.setItemType(FoundItemType.TEMPLATE_BOTTOM);
        items.add(bean);
        return items;

    }
    private static boolean isKnownStyle(String style){
        if (style == null) return false;
        // binarySearch returns a non-negative index only on an exact match, so "01" or " 1" is
        // rejected.
        int i = Arrays.binarySearch(STYLE_CODES, style);
        return i >= 0;
    }
    private static boolean hasImages(ComponentsBeanX bean){
        return bean != null && bean.getData() != null && bean.getData().getImgs() != null && !bean.getData().getImgs().isEmpty();
    }
}
