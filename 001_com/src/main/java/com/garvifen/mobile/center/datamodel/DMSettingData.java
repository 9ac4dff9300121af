/*
 * Holds settings-page user data as public fields and derives display values from two of them.
 * fundAccountStatus is a status code that getAccountStatus turns into a Chinese label and
 * isOpenAccount turns into a flag. pointLevel is compared with the strings "1" to "4": getLevel
 * turns it into a member label and getColor into a drawable resource id.
 */
package com.garvifen.mobile.center.datamodel;

import android.text.TextUtils;

import com.garvifen.base.model.DataModel;
import com.garvifen.mobile.R;

/**
 * 设置页面信息
 */
public class DMSettingData extends DataModel {

    /**
     * 生息宝状态
     */
    public String appetiteName;

    /**
     * 生息宝URL
     */
    public String appetiteUrl;

    /**
     * 用户头像
     */
    public String userPicture;

    /**
     * 用户等级
     */
    public String pointLevel;

    public int point;

    /**
     * 用户等级名称
     */
    public String pointLevelName;

    /**
     * 基金账户状态
     */
    public String fundAccountStatus;

    /**
     * Each lowercase field holds a status code that fundAccountStatus is compared with, and the
     * upper-case field after it holds the label returned for that code.
     */
    private String success = "ACC_OPEN_SUCCESS";

    private String ACC_OPEN_SUCCESS = "已开通";

    private String fail = "ACC_OPEN_FAIL";

    private String ACC_OPEN_FAIL = "开户失败";

    private String opened = "ACC_NOT_OPENED";

    private String ACC_NOT_OPENED = "未开通";

    /**
     * 海淘账户
     */
    public boolean isOpenAbroadFixedAccount;

    public boolean isUpaymentCreated;

    /**
     * 开户状态
     */
    public String getAccountStatus() {

        // Checks for null or empty before calling equals on fundAccountStatus, which would throw
        // on null; for example "ACC_OPEN_FAIL" returns 开户失败, and an unknown code falls through to
        // an empty string.
        if (TextUtils.isEmpty(fundAccountStatus)) {
            return "";
        }
        if (fundAccountStatus.equals(success)) {

            return ACC_OPEN_SUCCESS;

        } else if (fundAccountStatus.equals(fail)) {

            return ACC_OPEN_FAIL;

        } else if (fundAccountStatus.equals(opened)) {

            return ACC_NOT_OPENED;

        } else {


            return "";
        }

    }

    /**
     * True only when fundAccountStatus equals the success code; null, empty, the failure code, the
     * not-opened code and any other code all yield false.
     */
    public boolean isOpenAccount() {
        if (TextUtils.isEmpty(fundAccountStatus)) {
            return false;
        }
        if (fundAccountStatus.equals(success)) {

            return true;

        } else if (fundAccountStatus.equals(fail)) {

            return false;

        } else if (fundAccountStatus.equals(opened)) {

            return false;

        }
        return false;
    }

    public int bankCardCount;

    /**
     * 会员状态
     */
    public String getLevel() {
        // Calling equals on the literal keeps a null pointLevel safe; "4" has no label here and
        // returns an empty string, though getColor gives it its own drawable.
        if ("1".equals(pointLevel)) {
            return "普通会员";
        } else if ("2".equals(pointLevel)) {
            return "白金会员";
        } else if ("3".equals(pointLevel)) {
            return "钻石会员";
        } else {
            return "";
        }

    }

    /**
     * Returns a drawable resource id, not a color value; it starts from the base shape, so a null
     * or unknown level keeps that shape, while "3" picks the _zuanshi shape.
     */
    public int getColor() {
        int drawable = R.drawable.bg_setting_level_shape;
        if ("1".equals(pointLevel)) {
            drawable = R.drawable.bg_setting_level_shape;
        } else if ("2".equals(pointLevel)) {
            drawable = R.drawable.bg_setting_level_shape_baijin;
        } else if ("3".equals(pointLevel)) {
            drawable = R.drawable.bg_setting_level_shape_zuanshi;
        } else if ("4".equals(pointLevel)) {
            drawable = R.drawable.bg_setting_level_shape_heizuan;
        }
        return drawable;
    }



}
