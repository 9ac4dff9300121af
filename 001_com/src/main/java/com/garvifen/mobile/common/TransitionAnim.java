/*
 * Named pairs of enter and exit animation resource ids, each with a short description, for screen
 * transitions; fromName turns a stored name back into a constant.
 */
package com.garvifen.mobile.common;

import com.garvifen.mobile.R;

public enum TransitionAnim {
    IN_FROM_RIGHT_OUT_FADE(
            R.anim.in_from_right,
            R.anim.fade_out,
            "从屏幕右边进入，退出淡出"
    ),
    IN_FROM_RIGHT_OUT_TO_RIGHT(
            R.anim.in_from_right,
            R.anim.out_to_right,
            "右进，右出"
    ),
    IN_FROM_RIGHT_OUT_TO_LEFT(
            R.anim.in_from_right,
            R.anim.out_to_left,
            "右进，左出"
    ),
    IN_FROM_LEFT_OUT_TO_LEFT(
            R.anim.in_from_left,
            R.anim.out_to_left,
            "左进，左出"
    ),
    IN_FROM_LEFT_OUT_TO_RIGHT(
            R.anim.in_from_left,
            R.anim.out_to_right,
            "左进，右出"
    ),
    FADE_IN_FADE_OUT(
            R.anim.fade_in,
            R.anim.fade_out,
            "淡入淡出"
    ),
    /**
     * Uses 0 for both ids, and its description says neither should be used as an animation
     * resource.
     */
    BASE_DEFAULT(
            0,
            0,
            "统一的自定义动画，参数一和参数二都不要使用");

    private int enterAnim;
    private int exitAnim;
    private String description;

    private TransitionAnim(int in, int out, String des) {
        this.enterAnim = in;
        this.exitAnim = out;
        this.description = des;
    }


    /**
     * get animation (enter animation)
     *
     * @return id if anim
     */
    public int getEnterAnim() {
        return enterAnim;
    }

    /**
     * get animation (exit animation)
     *
     * @return id if anim
     */
    public int getExitAnim() {
        return exitAnim;
    }

    /**
     * get the description of the animation
     *
     * @return <tt>java.lang.String</tt>
     */
    public String getDescription() {
        return description;
    }

    /**
     * valueOf throws for null and for any name that does not match a constant exactly, including a
     * difference in letter case. Both cases are caught and give BASE_DEFAULT, so this never
     * returns null.
     */
    public static TransitionAnim fromName(String name) {
        try {
            return TransitionAnim.valueOf(name);
        } catch (Exception e) {
            e.printStackTrace();
            return BASE_DEFAULT;
        }
    }

}
