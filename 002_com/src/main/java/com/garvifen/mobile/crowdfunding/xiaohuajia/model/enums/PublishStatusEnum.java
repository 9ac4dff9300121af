/*
 * Lists the publishing stages of a project, each carrying a Chinese label returned as its key. Two
 * static helpers classify a status string from the server by comparing it with constant names.
 * APPROVE, FINISHED and SETTLED count as a successful sale.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums;

import android.text.TextUtils;

import com.garvifen.mobile.crowdfunding.model.enums.BaseEnum;

public enum PublishStatusEnum implements BaseEnum {
    /** 待审核**/
    WAITREVIEW("待审核"),
    /** 审核拒绝**/
    REFUSEREVIEW("审核拒绝"),
    /** 审核通过 **/
    APPROVE("审核通过"),
    /** PUBLISHED 已发布**/
    PUBLISHED("已发布"),
    /** FINISHED 众筹成功**/
    FINISHED("众筹成功"),
    /** FAILED 众筹失败**/
    FAILED("众筹失败"),
    /** SETTLED 已放款**/
    SETTLED("已放款"),
    /** ARCHIVED 已存档 **/
    ARCHIVED("已存档");

    private final String key;


    PublishStatusEnum(String key) {
        this.key = key;
    }

    /**
     * Enum toString() gives the constant name here, so the match is on "APPROVE", not on the label
     * "审核通过". The match is case-sensitive, so "approve" is false, and null or "" is false.
     */
    public static boolean isSellSuccess(String resultStatus) {
        return !TextUtils.isEmpty(resultStatus) && (resultStatus.equals(APPROVE.toString()) || resultStatus
                .equals(FINISHED.toString()) || resultStatus.equals(SETTLED.toString()));
    }


    /**
     * For example, "SETTLED" gives 义卖成功, "PUBLISHED" gives 义卖中 and "REFUSEREVIEW" gives 画作未提交. Any
     * other non-empty text, such as "WAITREVIEW" or an unknown word, falls through to 谢谢参与, while
     * null or "" gives "".
     */
    public static String getStatus(String resultStatus) {
        return TextUtils.isEmpty(resultStatus) ? "" : (resultStatus.equals(APPROVE.toString()) || resultStatus
                .equals(FINISHED.toString()) || resultStatus.equals(SETTLED.toString()) ? "义卖成功" : (resultStatus
                .equals(PUBLISHED.toString()) ? "义卖中" : (resultStatus.equals(REFUSEREVIEW.toString()) ? "画作未提交" : "谢谢参与")));
    }

    @Override
    public String getKey() {
        // Returns the Chinese label, which the two helpers above do not use.
        return key;
    }
}
