package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import java.io.Serializable;

/**
 * A school of the little painter's school picker (listed by zone).
 */
public class DMSchool implements Serializable {
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
