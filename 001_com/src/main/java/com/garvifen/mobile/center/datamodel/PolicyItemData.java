/*
 * Groups a titled list of detail rows with a PDF link, given as a display name and a target
 * address, inside a DataModel subclass.
 */
package com.garvifen.mobile.center.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.inscurrent.datamodel.DMinsCurrentDetailInfo;

import java.util.List;

public class PolicyItemData extends DataModel{

    /**
     * The setter stores the caller's list and the getter returns that same list without copying,
     * so changes through either reference are seen here. It is null until set.
     */
    private List<DMinsCurrentDetailInfo> item;
    private String title;
    private String pdfLinkName;
    private String pdfLinkHref;

    public List<DMinsCurrentDetailInfo> getItem() {
        return item;
    }

    public void setItem(List<DMinsCurrentDetailInfo> item) {
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPdfLinkName() {
        return pdfLinkName;
    }

    public void setPdfLinkName(String pdfLinkName) {
        this.pdfLinkName = pdfLinkName;
    }

    public String getPdfLinkHref() {
        return pdfLinkHref;
    }

    public void setPdfLinkHref(String pdfLinkHref) {
        this.pdfLinkHref = pdfLinkHref;
    }
}
