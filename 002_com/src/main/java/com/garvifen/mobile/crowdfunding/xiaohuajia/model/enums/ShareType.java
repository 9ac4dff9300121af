/*
 * Names the kinds of share action, each with a Chinese description. It offers a lenient lookup
 * from a name string that never throws.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

public enum ShareType {

    /** 众筹分享 **/
    CROWDFUNDING("众筹分享"),
    /** 邀请好友 **/
    INVITEFRIENDS("邀请好友"),
    /** 保险分享 **/
    INSURANCE("保险分享"),
    /** 保险活期分享 **/
    INSCURRENT("保险活期分享"),
    /** 投资成功 **/
    INVESTSUCCESS("投资成功"),
    /** 小画家 **/
    XIAOHUAJIA("小画家"),
    /** 基金 **/
    FUNDDETAIL("基金"),
    /** 海外固收 **/
    GBLFICC("海外固收"),
    /** 通用分享 **/
    NORMAL("通用分享"),
    /** 未定义 **/
    UNDEFINED("未定义");

    private String desc;

    private ShareType(String desc) {
        this.desc = desc;
    }

    /**
     * valueOf is exact and case-sensitive. An unknown name throws IllegalArgumentException and
     * null throws NullPointerException, and both are caught, so "normal" or null yields UNDEFINED.
     */
    public static ShareType getInstance(String name) {
        ShareType type;
        try {
            type = ShareType.valueOf(name);
        } catch (Exception e) {
            type = UNDEFINED;
        }
        return type;
    }


}
