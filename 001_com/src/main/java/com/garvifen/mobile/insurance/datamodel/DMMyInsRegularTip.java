package com.garvifen.mobile.insurance.datamodel;

import com.garvifen.base.model.DataModel;

/**
 * Buy tip banner of the insurance finance account: shown or not, its label and link.
 */
public class DMMyInsRegularTip extends DataModel {

    private boolean show;
    private String label;
    private String url;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
