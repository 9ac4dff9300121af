/*
 * Describes one child view to bind: its id, its kind, and its content. The content can be literal
 * text, a text resource id, an image URL or an image resource id. ViewBinder reads the text fields
 * through resolveText, where non-empty literal text wins and a resource id is used only when it
 * passes isValidResId.
 */
package com.garvifen.mobile.autofit;

import com.garvifen.base.model.DataModel;

public class DMviewData extends DataModel {

    private int viewId;

    private ViewType viewType;

    private String text;

    private String imageUrl;

    private int textResId;

    private int imageResId;

    public DMviewData(int viewId, ViewType viewType) {
        this.viewId = viewId;
        this.viewType = viewType;
    }

    /**
     * Any id of zero or below counts as unset; the check reads only its argument, not this
     * object's fields.
     */
    public boolean isValidResId(int resId) {
        return (resId > 0);
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    /**
     * A missing type reads as Unknown, so a switch over the result never receives null.
     */
    public ViewType getViewType() {
        return viewType == null ? ViewType.Unknown : viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
