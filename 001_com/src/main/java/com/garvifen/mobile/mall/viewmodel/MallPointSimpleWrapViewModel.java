package com.garvifen.mobile.mall.viewmodel;

import android.databinding.Bindable;
import com.garvifen.base.viewmodel.ViewModel;

/**
 * The signed-in user's points and level as the mall home shows them.
 */
public class MallPointSimpleWrapViewModel extends ViewModel {

    private String availablePoints;
    private String level;
    private String levelName;
    private String userId;

    @Bindable
    public String getAvailablePoints() {
        return availablePoints;
    }

    public void setAvailablePoints(String availablePoints) {
        this.availablePoints = availablePoints;
        notifyPropertyChanged(2);
    }

    @Bindable
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
        notifyPropertyChanged(39);
    }

    @Bindable
    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
        notifyPropertyChanged(40);
    }

    @Bindable
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(115);
    }
}
