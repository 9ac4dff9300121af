package com.garvifen.mobile.model;

import java.io.Serializable;

/**
 * All three strings stay null until assigned; nothing here checks the URLs.
 */
public class LinkModel implements Serializable {
    public String name;
    public String url;
    public String imageUrl;
}
