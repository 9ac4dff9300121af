/*
 * Holds a fund's total score, a star level and a list of single-point entries. The star getter
 * computes its value from the score rather than reading the stored field.
 */
package com.garvifen.mobile.fund.datamodel;

import com.garvifen.base.model.DataModel;

import java.util.List;

public class DMfundGradeInfo extends DataModel {
    private Integer totalPoint;
    private Float starLevel;
    private List<DMfundSinglePoints> singlePoints;

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(Integer totalPoint) {
        this.totalPoint = totalPoint;
    }

    public float getStarLevel() {
        // Computes stars as totalPoint / 20.0, so 90 gives 4.5 and 100 gives 5.0, while a null or
        // 0 score gives 0. The starLevel field written by setStarLevel is not read here.
        return totalPoint == null || totalPoint == 0 ? 0 : (float) (totalPoint / 20.0);
    }

    public void setStarLevel(Float starLevel) {
        this.starLevel = starLevel;
    }

    public List<DMfundSinglePoints> getSinglePoints() {
        return singlePoints;
    }

    public void setSinglePoints(List<DMfundSinglePoints> singlePoints) {
        this.singlePoints = singlePoints;
    }
}
