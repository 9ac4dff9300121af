package com.peldevia.algalon.model;

/**
 * 用户操作行为
 */
public enum ViewAction {
    /**
     * Each label has the al_ prefix used by the built-in event names, such as al_pageView.
     */
    CLICK("al_click"),              //控件被当作点击事件
    LONGCLICK("al_longClick"),        //控件被当做长按事件
    SELECTED("al_selected"),         //控件被选中 如 ViewPager
    FOCUSED("al_focused"),          //控件获得焦点
    TEXTINPUT("al_textInput");

    ViewAction(String value) {
        label = value;
    }

    private String label;

    public String getLabel() {
        return label;
    }
}
