/*
 * Bean for one attention-list item, holding ids and names as Strings, three image path arrays and
 * an int points value. Getters return the stored arrays themselves, so changes a caller makes to a
 * returned array show up in the model.
 */
package com.garvifen.mobile.mall.datamodel;

import com.garvifen.base.model.DataModel;

public class MallAttontionItemDataModel extends DataModel {

    private String id;
    private String productId;
    private String nameMobile;
    private String namePc;
    /**
     * Read and written through getMoListImage and setMoListImage, whose names differ in case from
     * this field.
     */
    private String[] molistImage;
    private String[] pcdetailheadImage;
    private String[] modetailheadImage;
    /**
     * An int, so it reads 0 when never set.
     */
    private int pointsSpend;

    public String[] getMoListImage() {
        return molistImage;
    }

    public void setMoListImage(String[] molistImage) {
        this.molistImage = molistImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getNamePc() {
        return namePc;
    }

    public void setNamePc(String namePc) {
        this.namePc = namePc;
    }

    public String getNameMobile() {
        return nameMobile;
    }

    public void setNameMobile(String nameMobile) {
        this.nameMobile = nameMobile;
    }


    public String[] getPcdetailheadImage() {
        return pcdetailheadImage;
    }

    public void setPcdetailheadImage(String[] pcdetailheadImage) {
        this.pcdetailheadImage = pcdetailheadImage;
    }

    public String[] getModetailheadImage() {
        return modetailheadImage;
    }

    public void setModetailheadImage(String[] modetailheadImage) {
        this.modetailheadImage = modetailheadImage;
    }

    public int getPointsSpend() {
        return pointsSpend;
    }

    public void setPointsSpend(int pointsSpend) {
        this.pointsSpend = pointsSpend;
    }
}
