package com.garvifen.mobile.discover.model;

import java.util.List;

/**
 * Content of one ComponentsBeanX: the fields of DataBean and the images the component shows.
 */
public class DataBeanX extends DataBean {

    private List<ImgsBean> imgs;

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }
}
