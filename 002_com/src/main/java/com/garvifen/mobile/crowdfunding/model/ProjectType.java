/*
 * Two project kinds, NORMAL and XIAOHUAJIA; an enum of the same name exists in the enums package.
 */
package com.garvifen.mobile.crowdfunding.model;

public enum ProjectType {
    NORMAL,
    XIAOHUAJIA;
}
