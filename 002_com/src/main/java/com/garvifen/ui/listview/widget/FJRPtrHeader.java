/*
 * Pull-to-refresh header that steps its image through sixteen frames as the user pulls, then
 * switches to a spinning wheel and a refreshing label once the refresh starts. PtrFrameLayout
 * drives it through the PtrUIHandler callbacks. onUIPositionChange caps the pull percent and
 * passes it to updateLoadingImg and to an optional PullListener. onUIRefreshBegin starts the wheel
 * and sets isRefreshing, and onUIRefreshComplete clears the flag. onUIReset stops the wheel and
 * restores the first prompt text.
 */
package com.garvifen.ui.listview.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.ui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import java.util.ArrayList;
import java.util.List;

public class FJRPtrHeader extends FrameLayout implements PtrUIHandler {
    private static final String TAG = "FJRPtrHeader";

    private View mInnerLayout;
    private TextView mHeaderText;
    private TextView mSubHeaderText;
    private ImageView mHeaderImage;
    /**
     * True from onUIRefreshBegin until onUIRefreshComplete, and read through isRefreshing().
     */
    private boolean isRefreshing;

    /**
     * Frame drawables in pull order; updateLoadingImg turns the pull fraction into an index in
     * this list.
     */
    private List<Integer> jhImageList = new ArrayList<Integer>();

    /**
     * The two-argument constructor already inflates the layout and runs initViews. Running
     * initViews a second time finds the same views again and rebuilds the frame list, which still
     * ends with sixteen entries because initJHImageList clears it first.
     */
    public FJRPtrHeader(Context context) {
        this(context, null);
        initViews();
    }

    public FJRPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ptr_header_garvifen_home, this);
        initViews();
    }

    /**
     * Children are looked up inside the inflated fl_inner container, so the layout must be
     * inflated before this runs; otherwise the lookups return null and the first dereference
     * throws.
     */
    private void initViews() {
        mInnerLayout = findViewById(R.id.fl_inner);
        mHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_text);
        mSubHeaderText = (TextView) mInnerLayout.findViewById(R.id.pull_to_refresh_sub_text);
        mHeaderImage = (ImageView) mInnerLayout.findViewById(R.id.pull_to_refresh_image);
        mHeaderText.setText(getContext().getString(R.string.text_garvifen_header));
        initJHImageList();
    }

    /**
     * 初始化jhImageList
     */
    private void initJHImageList() {
        // Clearing before adding keeps exactly sixteen entries when this runs more than once.
        if (jhImageList != null && jhImageList.size() > 0)
            jhImageList.clear();
        jhImageList.add(R.drawable.jh1);
        jhImageList.add(R.drawable.jh2);
        jhImageList.add(R.drawable.jh3);
        jhImageList.add(R.drawable.jh4);
        jhImageList.add(R.drawable.jh5);
        jhImageList.add(R.drawable.jh6);
        jhImageList.add(R.drawable.jh7);
        jhImageList.add(R.drawable.jh8);
        jhImageList.add(R.drawable.jh9);
        jhImageList.add(R.drawable.jh10);
        jhImageList.add(R.drawable.jh11);
        jhImageList.add(R.drawable.jh12);
        jhImageList.add(R.drawable.jh13);
        jhImageList.add(R.drawable.jh14);
        jhImageList.add(R.drawable.jh15);
        jhImageList.add(R.drawable.jh16);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        mHeaderImage.clearAnimation();
        // Restores the pull prompt, replacing any release or refreshing text.
        mHeaderText.setText(getContext().getString(R.string.text_garvifen_header));
        // The frames set by updateLoadingImg are plain drawables, so only the wheel from
        // onUIRefreshBegin passes the AnimationDrawable check and is stopped.
        Drawable loadingImgDrawable = mHeaderImage.getDrawable();
        if (loadingImgDrawable != null && loadingImgDrawable instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) loadingImgDrawable;
            drawable.stop();
        }

    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        isRefreshing = true;
        mHeaderText.setText(getContext().getString(R.string.text_garvifen_start_refresh));
        mHeaderImage.setImageResource(R.drawable.list_refreshing_wheel);
        // The cast requires list_refreshing_wheel to be an animation-list drawable; any other
        // drawable type throws ClassCastException here.
        AnimationDrawable drawable = (AnimationDrawable) mHeaderImage.getDrawable();
        if (drawable != null)
            drawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
        isRefreshing = false;
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        // Frames follow the finger only in the prepare state, before the refresh has begun. The
        // cap at 1.0 keeps the index on the last frame however far the user pulls past the
        // threshold.
        if (PtrFrameLayout.PTR_STATUS_PREPARE == status) {
            float percent = Math.min(1.0f, ptrIndicator.getCurrentPercent());
            updateLoadingImg(percent);
            if (mPullListener != null)
                mPullListener.onPull(percent);

        }

    }

    /**
     * Splits [0,1] into sixteen equal bands of 1/16 = 0.0625 and shows the frame for the band that
     * holds the fraction. For example, 0.3 / 0.0625 = 4.8, which gives index 4. The chain is
     * written out for exactly sixteen frames, so changing the list size means changing the
     * branches too.
     */
    public void updateLoadingImg(float scaleOfLayout) {
        int imgIndex = 0;
        float itemInter = (float) 1.0 / jhImageList.size();

        // A fraction of 0 or below matches no branch and leaves the index at 0.
        if (scaleOfLayout > 0 && scaleOfLayout < itemInter * 1) {
            imgIndex = 0;
        } else if (scaleOfLayout >= itemInter * 1 && scaleOfLayout < itemInter * 2) {
            imgIndex = 1;
        } else if (scaleOfLayout >= itemInter * 2 && scaleOfLayout < itemInter * 3) {
            imgIndex = 2;
        } else if (scaleOfLayout >= itemInter * 3 && scaleOfLayout < itemInter * 4) {
            imgIndex = 3;
        } else if (scaleOfLayout >= itemInter * 4 && scaleOfLayout < itemInter * 5) {
            imgIndex = 4;
        } else if (scaleOfLayout >= itemInter * 5 && scaleOfLayout < itemInter * 6) {
            imgIndex = 5;
        } else if (scaleOfLayout >= itemInter * 6 && scaleOfLayout < itemInter * 7) {
            imgIndex = 6;
        } else if (scaleOfLayout >= itemInter * 7 && scaleOfLayout < itemInter * 8) {
            imgIndex = 7;
        } else if (scaleOfLayout >= itemInter * 8 && scaleOfLayout < itemInter * 9) {
            imgIndex = 8;
        } else if (scaleOfLayout >= itemInter * 9 && scaleOfLayout < itemInter * 10) {
            imgIndex = 9;
        } else if (scaleOfLayout >= itemInter * 10 && scaleOfLayout < itemInter * 11) {
            imgIndex = 10;
        } else if (scaleOfLayout >= itemInter * 11 && scaleOfLayout < itemInter * 12) {
            imgIndex = 11;
        } else if (scaleOfLayout >= itemInter * 12 && scaleOfLayout < itemInter * 13) {
            imgIndex = 12;
        } else if (scaleOfLayout >= itemInter * 13 && scaleOfLayout < itemInter * 14) {
            imgIndex = 13;
        } else if (scaleOfLayout >= itemInter * 14 && scaleOfLayout < itemInter * 15) {
            imgIndex = 14;
        } else if (scaleOfLayout >= itemInter * 15 && scaleOfLayout < itemInter * 16) {
            imgIndex = 14;
        } else if (scaleOfLayout >= 1) {
            imgIndex = 15;
        }
        // The release prompt is set when the last frame shows. Nothing here resets the text on a
        // smaller pull; onUIReset does that.
        if (imgIndex == jhImageList.size() - 1) {
            mHeaderText.setText(getContext().getString(R.string.text_garvifen_release));
        }
        mHeaderImage.setImageResource(jhImageList.get(imgIndex));
    }

    /**
     * Optional; when null, position changes only update the image.
     */
    private PullListener mPullListener;

    public void setPullListener(PullListener pullListener) {
        this.mPullListener = pullListener;
    }

    public interface PullListener {
        void onPull(float percent);
    }

}
