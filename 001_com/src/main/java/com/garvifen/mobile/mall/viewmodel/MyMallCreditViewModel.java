/*
 * Holds a member's mall credit values as strings for data binding. Each getter is marked
 * @Bindable, and each setter stores its value and then calls the inherited notifyPropertyChanged
 * with a fixed numeric id, so views bound to that property re-read it.
 */
package com.garvifen.mobile.mall.viewmodel;

import android.databinding.Bindable;

import com.garvifen.base.viewmodel.ViewModel;

public class MyMallCreditViewModel extends ViewModel {
    private String level;
    /**
     * Starts as "--" so a bound view shows a placeholder before any value arrives; the other three
     * fields start as null.
     */
    private String availablePoints = "--";

    private String userId;
    private String levelName;

    @Bindable
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
        // The id passed here must stay the one the binding layer uses for this property, or views
        // will not refresh after the change.
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(String availablePoints) {
        this.availablePoints = availablePoints;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(115);
    }

    @Bindable
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
        notifyPropertyChanged(40);
    }
}
