package com.garvifen.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable list of ProjectTag results with a total size; both fields are package-private and
 * have no accessors.
 */
public class Tags implements Serializable {
    private static final long serialVersionUID = -318472227269461692L;
    int totalSize;
    List<ProjectTag> results;

}
