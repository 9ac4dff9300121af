/*
 * Copies a user's level and point data into the existing wrapper of a point summary view model,
 * and sets two complementary visibilities from the login flag. Each field getter accepts a null
 * user level and then returns a placeholder.
 */
package com.garvifen.mobile.mall.converter;

import android.view.View;

import com.garvifen.mobile.center.datamodel.DMUserLevel;
import com.garvifen.mobile.util.common.FormatUtils;
import com.garvifen.mobile.mall.viewmodel.MallPointSimpleViewModel;
import com.garvifen.mobile.mall.viewmodel.MallPointSimpleWrapViewModel;

/**
 * Model和View model的转换
 */
public class MallPointSimpleConverter {

    public static void convertMallPointData(DMUserLevel userLevel,
            MallPointSimpleViewModel viewModel,
            boolean isLogined) {
        // The wrapper is fetched from the view model and changed in place, so the view model must
        // already hold one.
        MallPointSimpleWrapViewModel mallPointSimpleWrapViewModel = viewModel.getData();

        DMUserLevel.UserLevel userLevelData = userLevel.getData();
        mallPointSimpleWrapViewModel.setAvailablePoints(getPoint(userLevelData));
        mallPointSimpleWrapViewModel.setLevel(getLevel(userLevelData));
        mallPointSimpleWrapViewModel.setLevelName(getLevelName(userLevelData));
        mallPointSimpleWrapViewModel.setUserId(getUserId(userLevelData));

        // For a logged-in user the logged-in part is VISIBLE and the logged-out part GONE, and the
        // reverse otherwise, so exactly one of them shows.
        viewModel.setIsLogin(getIsLogin(isLogined));
        viewModel.setIsNoLogin(getIsNoLogin(isLogined));

    }

    private static int getIsLogin(boolean isLogined) {
        return isLogined ? View.VISIBLE : View.GONE;
    }

    private static int getIsNoLogin(boolean isLogined) {
        return isLogined ? View.GONE : View.VISIBLE;
    }

    public static String getPoint(DMUserLevel.UserLevel userLevel) {
        // Null data shows "--" for points, whereas level, level name and user id fall back to an
        // empty string.
        return userLevel != null ?
                FormatUtils
                        .getNumberFormat()
                        .format(userLevel.getAvailablePoints()) : "--";
    }

    public static String getLevel(DMUserLevel.UserLevel userLevel) {
        return userLevel != null ? userLevel.getLevel() :"";
    }

    public static String getLevelName(DMUserLevel.UserLevel userLevel) {
        return userLevel != null ? userLevel.getLevelName() :"";
    }

    public static String getUserId(DMUserLevel.UserLevel userLevel) {
        return userLevel != null ? userLevel.getUserId() :"";
    }

}
