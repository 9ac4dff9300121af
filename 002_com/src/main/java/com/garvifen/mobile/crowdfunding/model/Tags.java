/*
 * Serializable page of ProjectTag entries with a total count; both fields are package-private.
 */
package com.garvifen.mobile.crowdfunding.model;

import java.io.Serializable;
import java.util.List;

public class Tags implements Serializable {
    private static final long serialVersionUID = -318472227269461692L;
    int totalSize;
    List<ProjectTag> results;
}
