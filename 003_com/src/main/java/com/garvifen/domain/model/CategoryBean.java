package com.garvifen.domain.model;

/**
 * categoryNum is a String, so sorting it as text puts "10" before "9".
 */
public class CategoryBean {
    /**
     * @note 板块别名
     */
    public String categoryName;
    /**
     * @note 板块序号
     */
    public String categoryNum;
}
