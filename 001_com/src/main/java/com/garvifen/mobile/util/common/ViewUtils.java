/*
 * Helpers that act directly on Android views and must run on the UI thread. Two set a ListView's
 * or GridView's height to fit all its items, and three run property animations. Others read a
 * TextView's length limit by reflection, apply a span to every number in a string, and widen a
 * view's touch area through its parent.
 */
package com.garvifen.mobile.util.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {

    public static void setListViewHeight(ListView listView, int expand) {
        ListAdapter adapter = listView.getAdapter();

        if (adapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height
                // whatever the list's width.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between items: 5 items of 40 px with 1 px dividers and expand 10
            // give 200 + 4 + 10 = 214. No items gives just expand.
            params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)) + expand;

            // Changing params.height alone does not trigger a layout pass; requestLayout applies
            // it.
            listView.requestLayout();
        }
    }

    public static void setGridViewHeight(GridView gridView, int expand) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null) {
            int col = 0;
            int hori = 0;
            int totalHeight = 0;
            // 获取reflect对象
            Class reflect = gridView.getClass();
            // Reads the requested column count and spacing from GridView's private fields, and
            // falls back to the public getters if reflection fails.
            try {
                // 反射到col
                Field columnField = reflect
                        .getDeclaredField("mRequestedNumColumns");
                columnField.setAccessible(true);
                col = (Integer) columnField.get(gridView);
                // 反射到hori
                Field horizontalSpace = reflect
                        .getDeclaredField("mRequestedHorizontalSpacing");
                horizontalSpace.setAccessible(true);
                hori = (Integer) horizontalSpace.get(gridView);
            } catch (Exception e) {
                e.printStackTrace();
                col = gridView.getNumColumns();
                hori = gridView.getRequestedHorizontalSpacing();
            }

            int row = 0;
            // Rows round up, so 7 items in 3 columns give 3 rows.
            if (adapter.getCount() % col > 0) {
                row = adapter.getCount() / col + 1;
            } else {
                row = adapter.getCount() / col;
            }
            for (int i = 0; i < row; i++) {
                // One item per row is measured, taken from adapter positions 0 to row-1.
                View listItem = adapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // The horizontal spacing is added once between each pair of rows: 3 rows of 100 px
            // with spacing 8 and expand 0 give 316.
            params.height = totalHeight + hori * (row - 1) + expand;

            gridView.requestLayout();
        }
    }

    public static void showWithBounce(View view, int duration, Animator.AnimatorListener listener) {
        PropertyValuesHolder alphaAn = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        PropertyValuesHolder scaleXAn = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder scaleYAn = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(view, alphaAn, scaleXAn, scaleYAn);
        oa.setDuration(duration);
        // The bounce applies to alpha and both scales alike, since all three share this animator.
        oa.setInterpolator(new BounceInterpolator());
        if (listener != null) {
            oa.addListener(listener);
        }
        oa.start();

    }

    public static void fadeOut(View view, int duration, Animator.AnimatorListener listener) {
        // Only alpha changes, so at 0 the view still takes part in layout and still receives
        // touches; a listener can hide it at the end.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
        oa.setDuration(duration);
        if (listener != null) {
            oa.addListener(listener);
        }
        oa.start();
    }

    public static void fadeIn(View view, int duration, AnimatorListenerAdapter listener) {
        // The view jumps to alpha 0 first, even if it is already shown.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
        oa.setDuration(duration);
        if (listener != null) {
            oa.addListener(listener);
        }
        oa.start();
    }

    //获取textview的maxLength
    public static int getMaxLength(TextView textView) {
        int res = 0;
        try {
            InputFilter[] filters = textView.getFilters();
            // Finds InputFilter.LengthFilter by class name and reads its private mMax field. With
            // several such filters the last one wins, and with none, or on a reflection failure, 0
            // is returned.
            for (InputFilter filter : filters) {
                Class<?> c = filter.getClass();
                if (c.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] f = c.getDeclaredFields();
                    for (Field field : f) {
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            res = (Integer) field.get(filter);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static void setText(EditText editText, String text) {
        editText.setText(text);
    }

    public static Spannable highlightNumbers(String s, Object highlightSpan) {
        // The decimal form is tried first, so "-3.25" is one match rather than "-3" and "25"; in
        // "v2.0 and 7" the spans cover "2.0" and "7".
        Pattern p = Pattern.compile("(-?\\d+\\.\\d+)|(-?\\d+)");
        Matcher m = p.matcher(s);

        SpannableString ss = new SpannableString(s);
        while (m.find()) {
            // wrap gives each match its own copy, because attaching one span object again would
            // move it off the earlier match.
            Object span = highlightSpan instanceof CharacterStyle
                    ? CharacterStyle.wrap((CharacterStyle) highlightSpan) : highlightSpan;
            ss.setSpan(span, m.start(), m.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ss;
    }

    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // The view must already have a parent. The work is posted so the hit rect is read later
        // rather than during this call.
        View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.setEnabled(true);
                view.getHitRect(rect);
                // Each side moves outward by its amount in parent coordinates: a hit rect of
                // (10,10,50,50) with 20 on every side becomes (-10,-10,70,70).
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;
                TouchDelegate tdf = new TouchDelegate(rect, view);
                // A parent holds only one touch delegate, so expanding two children of the same
                // parent keeps only the later one.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(tdf);
                }
            }
        });
    }
}
