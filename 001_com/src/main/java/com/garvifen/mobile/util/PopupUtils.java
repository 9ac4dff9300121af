/*
 * Shows popups anchored to a view. showDirectionalPopup wraps a content view in a PopupWindow
 * placed above, below, left or right of the anchor, using the anchor's screen position and the
 * content's measured size. showTextPopup and showTextPopupWithOptions build a PopupTextView with
 * fixed colours. showLayoutPopup configures a caller-supplied PopupRelativeLayout from a
 * PopupLayoutBuilder. The last two pass the anchor's screen coordinates to the view and let its
 * own show place it.
 */
package com.garvifen.mobile.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.PopupRelativeLayout;
import com.garvifen.mobile.view.PopupTextView;

public class PopupUtils {
    public enum Direction {
        UP, DOWN, LEFT, RIGHT
    }

    /**
     * @param anchor      依附的View
     * @param contentView 气泡内容view
     * @param sortDir     气泡弹出方向
     * @param dirClick    气泡内容的点击事件
     * @return 显示的PopupWindow，出错时为null
     * @des 显示气泡
     */
    public static PopupWindow showDirectionalPopup(View anchor, View contentView, Direction sortDir, View.OnClickListener dirClick) {

        try {
            contentView.setOnClickListener(dirClick);
            PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置popupWindow的焦点
            popupWindow.setFocusable(true);
            //设置点击空白位置可以关闭popupWindow
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set along with outside-touchable so that touches outside
            // the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // 获取控件的位置(x,y)
            int location[] = new int[2];
            anchor.getLocationOnScreen(location);
            int contentViewWidth = 0;
            int contentViewHeight = 0;
            // measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size; UP
            // and LEFT subtract that size from the anchor position.
            contentView.measure(0, 0);
            contentViewWidth = contentView.getMeasuredWidth();
            contentViewHeight = contentView.getMeasuredHeight();
            // If measuring gives no height, the view's last laid-out size is used instead.
            if(contentViewHeight<=0){
                contentViewWidth = contentView.getWidth();
                contentViewHeight = contentView.getHeight();
                Log.d("poputil","first show,contentViewWidth: " + contentViewWidth+",contentViewHeight: " +contentViewHeight);
                popupWindow.dismiss();
            }

            Log.d("poputil","second show,contentViewWidth: " + contentViewWidth+",contentViewHeight: " +contentViewHeight);
            switch (sortDir) {
                case UP:
                    // The window's top sits contentViewHeight above the anchor's top, e.g. an
                    // anchor at (100, 500) with content height 80 shows at (100, 420).
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - contentViewHeight);
                    break;
                case DOWN:
                    // Uses the platform drop-down placement under the anchor; the measured size is
                    // not used.
                    popupWindow.showAsDropDown(anchor);
                    break;
                case LEFT:
                    // The content's right edge meets the anchor's left, e.g. anchor x 300 and
                    // content width 120 give x 180, level with the anchor's top.
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - contentViewWidth, location[1]);
                    break;
                case RIGHT:
                    // Starts at the anchor's right edge, so only the anchor's width matters here.
                    popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth(), location[1]);
                    break;
                default:
                    break;
            }
            return popupWindow;
        } catch (Exception e) {
            // Any exception, such as one from a null anchor or content view, is printed, and the
            // caller gets null.
            e.printStackTrace();
        }
        return null;
    }


    public static void showTextPopup(Activity con, View anchor, String content) {
        // Passes 0 as the animation style and no dismiss listener.
        showTextPopupWithOptions(con, anchor, content, 0, null);
    }

    public static void showTextPopupWithOptions(Activity con, View anchor, String content, int animalStyle, PopupWindow.OnDismissListener dismissListener) {

        // 获取控件的位置(x,y)
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        PopupTextView pv = new PopupTextView(con);
        // The dimension is a float in pixels and is truncated to whole pixels for the four equal
        // paddings.
        int pd = (int) con.getResources().getDimension(R.dimen.fund_pop_up_padding);
        pv.setPadding(pd, pd, pd, pd);
        // The anchor's top-left x, and its top y as both the up and the down anchor, give the
        // bubble one reference point.
        pv.setAnchorX(location[0]);
        pv.setAnchorYDown(location[1]);
        pv.setAnchorYUp(location[1]);
        pv.setmBorderColor(Color.parseColor("#dddddd"));
        pv.setMBgColor(Color.parseColor("#fffbe4"));
        pv.setText(content);
        pv.setTextColor(Color.parseColor("#333333"));
        pv.setOnDissmissListener(dismissListener);
        pv.setAnimationStyle(animalStyle);
        pv.show();
    }

    /**
     * 在anchor上方显示布局气泡。
     */
    public static void showLayoutPopup(PopupRelativeLayout rl, PopupRelativeLayout.PopupLayoutBuilder popLayoutbuidler, View anchor, View.OnClickListener listener) {
        int location[] = new int[2];
        anchor.getLocationOnScreen(location);
        rl.setOnClickListener(listener);
        // Horizontal padding goes to left and right, vertical padding to top and bottom.
        rl.setPadding(popLayoutbuidler.getPaddingX(), popLayoutbuidler.getPaddingY(), popLayoutbuidler.getPaddingX(), popLayoutbuidler.getPaddingY());
        rl.setShowDown(false);
        // Only the up anchor gets the builder's offsets, while the down anchor stays at the raw
        // anchor top; setShowDown(false) above sets the popup to open upward.
        rl.setAnchorX(location[0] + popLayoutbuidler.getAnchorXOffset());
        rl.setAnchorYUp(location[1] + popLayoutbuidler.getAnchorYOffset());
        rl.setAnchorYDown(location[1]);
        rl.setmBorderColor(popLayoutbuidler.getBorderColor());
        rl.setmBorderWidth(popLayoutbuidler.getBorderWidth());
        rl.setMBgColor(popLayoutbuidler.getBgColor());
        rl.setDismissAfterTouch(true);
        rl.setAnimationStyle(popLayoutbuidler.getAnimationStyle());
        rl.show();
    }
}
