package com.garvifen.mobile.register.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;

/**
 * The advertisement of the register screen: its image.
 */
public class RegisterAdvertModel extends ObjectErrorDetectableModel {
    private Advert data;

    public Advert getData() {
        return data;
    }

    public void setData(Advert data) {
        this.data = data;
    }

    public static class Advert extends DataModel {
        private String imgSrc;

        public String getImgSrc() {
            return imgSrc;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}
