/*
 * Same two kinds as the model-package ProjectType; AllProjectsItemWithOrdinal in this package uses
 * this one.
 */
package com.garvifen.mobile.crowdfunding.model.enums;

public enum  ProjectType {
    NORMAL,
    XIAOHUAJIA;
}
