/*
 * Serializable project tag holding an alias, a display name, a description and a realm. Lists of
 * these sit on project items.
 */
package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;

public class ProjectTag implements Serializable {
    private static final long serialVersionUID = 8104282391299993772L;

    public String alias;
    public String name;
    public String description;
    public String realm;

}
