package com.garvifen.domain.model;

/**
 * One row of the list-select screen: its text, whether it is checked, and its position once
 * chosen.
 */
public class SelectItemBean {

    private String content;

    private boolean check;

    private int index;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
