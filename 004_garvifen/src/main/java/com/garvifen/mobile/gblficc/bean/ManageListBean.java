package com.garvifen.mobile.gblficc.bean;

import com.b.a.a.c_2;

import java.util.List;

/**
 * Several annotation strings differ from their field names: "topinfo" on topInfo, "unpay" on unPay
 * and "img" on image. The nested classes are non-static and need an enclosing instance.
 */
public class ManageListBean {

    @c_2(a = "id")
    public int id;
    @c_2(a = "topinfo")
    public TopInfo topInfo;
    @c_2(a = "bottomInfo")
    public BottomInfo bottomInfo;
    @c_2(a = "unpay")
    public int unPay;
    @c_2(a = "userType")
    public int userType;
    @c_2(a = "projectInfo")
    public List<ProjectInfo> projectInfo;
    @c_2(a = "subinfo")
    public List<SubInfo> subInfo;

    public class TopInfo {
        @c_2(a = "title")
        public String title;
        @c_2(a = "subtitle")
        public String subTitle;
        @c_2(a = "img")
        public String image;
    }

    public class BottomInfo {
        @c_2(a = "title")
        public String title;
        @c_2(a = "description")
        public String description;
        @c_2(a = "openurl")
        public String openurl;

    }

    public class ProjectInfo {
        @c_2(a = "img")
        public String image;
        @c_2(a = "title")
        public String title;
        @c_2(a = "words")
        public String words;
        @c_2(a = "term")
        public String term;
        /**
         * mCount is the only numeric field in ProjectInfo; munit and the rest are Strings.
         */
        @c_2(a = "mcount")
        public int mCount;
        @c_2(a = "munit")
        public String munit;
        @c_2(a = "taxdes")
        public String taxDes;
        @c_2(a = "taxvalue")
        public String taxValue;
        @c_2(a = "sid")
        public String sid;
        @c_2(a = "subimg")
        public String subimg;
    }

    public class SubInfo {
        @c_2(a = "subtitle")
        public String subTitle;
        @c_2(a = "img")
        public String image;
        @c_2(a = "title")
        public String title;

    }
}
