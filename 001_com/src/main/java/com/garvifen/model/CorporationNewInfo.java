/*
 * DataModel carrying a company description, a logo, a mobile url and a url.
 */
package com.garvifen.model;

import com.garvifen.base.model.DataModel;

public class CorporationNewInfo extends DataModel {
    public String description;
    public String logo;
    public String mobileUrl;
    public String url;
}
