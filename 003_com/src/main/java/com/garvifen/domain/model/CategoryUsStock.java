/*
 * Holds one public title string with no accessors.
 */
package com.garvifen.domain.model;

public class CategoryUsStock {
    /**
     * @note 热门股票标题
     */
    public String title;

}
