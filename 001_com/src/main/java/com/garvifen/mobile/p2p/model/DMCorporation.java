/*
 * Plain data holder with three public string fields and no behaviour.
 */
package com.garvifen.mobile.p2p.model;

import com.garvifen.base.model.DataModel;

public class DMCorporation extends DataModel {
    public String description;
    public String logoUri;
    public String shortUrl;
}
