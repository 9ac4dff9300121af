package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

/**
 * The image addresses of a project: the detail page's banner and the list's mobile images.
 */
public class FundingProjectImages implements Serializable {
    public List<String> bannerImage;
    public List<String> mobileImage;
    public List<String> projectImage;
}
