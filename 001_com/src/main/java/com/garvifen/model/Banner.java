package com.garvifen.model;

import java.io.Serializable;

/**
 * A banner: its id, title, content (text or image address) and the address it opens.
 */
public class Banner implements Serializable {

    public String id;

    public String title;

    public String content;

    public String url;
}
