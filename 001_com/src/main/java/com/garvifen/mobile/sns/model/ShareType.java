/*
 * Kinds of share the app makes, each with a label, plus a lookup from a name string. WeChatService
 * picks a message description by branching on these, and SnsInfo.getInstance() uses NORMAL.
 */
package com.garvifen.mobile.sns.model;

public enum ShareType {


    CROWDFUNDING("众筹分享"),
    INVITEFRIENDS("邀请好友"),
    INSURANCE("保险分享"),
    INSCURRENT("保险活期分享"),
    INVESTSUCCESS("投资成功"),
    XIAOHUAJIA("小画家"),
    FUNDDETAIL("基金"),
    GBLFICC("海外固收"),
    NORMAL("通用分享"),
    UNDEFINED("未定义"),;


    private String desc;

    ShareType(String description) {
        this.desc = description;
    }


    /**
     * Lookup is exact and case-sensitive. "NORMAL" gives NORMAL, while "normal", an unknown name
     * or null makes valueOf throw, which gives UNDEFINED.
     */
    public static ShareType getInstance(String shareType) {
        final ShareType defaultType = UNDEFINED;
        ShareType type;
        try {
            type = ShareType.valueOf(shareType);
        } catch (Exception e) {
            type = defaultType;
        }
        return type;
    }

}
