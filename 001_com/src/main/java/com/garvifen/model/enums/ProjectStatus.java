package com.garvifen.model.enums;

/**
 * The life cycle of a project.
 */
public enum ProjectStatus {
    INITIATED,
    SCHEDULED,
    OPENED,
    ARCHIVED,
    FAILED,
    CANCELED
}
