/*
 * LinearLayout that acts as a single-choice group over its direct children, marking the chosen
 * child by disabling it rather than by a checked state. After inflation every direct child gets
 * this group as its click listener. A click goes through setChecked, which re-enables all
 * children, disables the chosen one together with its own children, and reports its id to the
 * optional CheckChangeListener. getCheckedId and getCheckedTag read the choice back by finding the
 * first disabled direct child.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MyRadioGroup extends LinearLayout implements View.OnClickListener {

    private CheckChangeListener checkChangeListener;

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the id of the first disabled direct child, or 0 when no child is disabled, which is
     * the state before any setChecked call.
     */
    public int getCheckedId() {
        int checkedId = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!view.isEnabled()) {
                checkedId = view.getId();
                break;
            }
        }
        return checkedId;
    }


    /**
     * Returns the tag of the first disabled direct child, or null when none is disabled; that tag
     * must be a String, or the cast throws ClassCastException.
     */
    public String getCheckedTag() {
        String tag = null;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!view.isEnabled()) {
                tag = (String) view.getTag();
                break;
            }
        }
        return tag;
    }

    public void onClick(View v) {
        setChecked(v);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setOnClickListener(this);
            }
    }

    public void setCheckChangeListener(CheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public void setChecked(int id) {
        setChecked(findViewById(id));
    }

    /**
     * Enables every direct child and each of their direct children first, so at most one option is
     * disabled after the call; then it disables the given view and its direct children. The
     * listener fires on every call, even when the same option is chosen again.
     */
    public void setChecked(View view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(true);
            if (child instanceof ViewGroup) {
                int childCount = ((ViewGroup) child).getChildCount();
                for (int j = 0; j < childCount; j++) {
                    ((ViewGroup) child).getChildAt(j).setEnabled(true);
                }
            }

        }
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int j = 0; j < childCount; j++) {
                ((ViewGroup) view).getChildAt(j).setEnabled(false);
            }
        }
        if (checkChangeListener != null) {
            checkChangeListener.onCheckChanged(view.getId());
        }
    }

    /**
     * Null or out-of-range indexes are ignored: with 3 children, index -1 or 3 does nothing, and
     * index 2 checks the last child.
     */
    public void setCheckedByIndex(Integer startIndex) {
        if (startIndex != null && startIndex >= 0 && startIndex < getChildCount()) {
            setChecked(getChildAt(startIndex));
        }
    }


    public interface CheckChangeListener {
        public void onCheckChanged(int id);
    }

}
