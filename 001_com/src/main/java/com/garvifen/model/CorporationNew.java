/*
 * Serializable company summary with a description, a short url and a logo URI.
 */
package com.garvifen.model;

import java.io.Serializable;

public class CorporationNew implements Serializable {

    private static final long serialVersionUID = 6226250036254182968L;
    public String description; // 企业描述
    public String shortUrl; // 企业官网

    public String logoUri;// 企业LOGO
}
