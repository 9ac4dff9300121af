/*
 * Full-screen dialog that shows a list of items in an auto-scrolling pager and closes with a
 * chained animation. setItems, and optionally setItemClickListener, must be called before show,
 * because onShow reads items.size(). onCreate inflates and sizes the window and registers the
 * dialog as its own show and cancel listener. onShow then binds the items, builds the animations
 * from the current view positions and plays the entry. A tap on the close button runs scale-out,
 * rotation, fade and finally dismiss, in that order.
 */
package com.garvifen.mobile.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.home.model.RowItemDataModel;
import com.garvifen.mobile.home_optization.adapter.MaskPagerAdapter;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClickGuard;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class MaskDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnShowListener, View.OnClickListener {

    private static final String TAG = "Dialog";
    private View contentView;
    private List<RowItemDataModel> items;
    private View.OnClickListener itemClickListener;
    private ImageView closeButton;
    private AutoScrollViewPager adPager;
    private CirclePageIndicator indicator;
    private RotateAnimation rotateIn, rotateOut;
    private ScaleAnimation scaleIn, scaleOut;
    private Activity activity;

    /**
     * Keeps the Activity to inflate the layout and to measure its display and decor view.
     */
    public MaskDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        View layout = LayoutInflater.from(activity).inflate(R.layout.dlg_mask, null, false);
        setContentView(layout);
        setCancelable(true);

        closeButton = (ImageView) layout.findViewById(R.id.img_close);
        adPager = (AutoScrollViewPager) layout.findViewById(R.id.vp_ad);
        contentView = layout.findViewById(R.id.vp_fl);
        indicator = (CirclePageIndicator) layout.findViewById(R.id.indicator);
        closeButton.setOnClickListener(this);


        // Height is the display height less the visible frame's top, i.e. the space below the
        // status bar, e.g. 1920 - 72 = 1848.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        attributes.height = dm.heightPixels - statusBarHeight;
        attributes.width = dm.widthPixels;
        this.setOnShowListener(this);
        this.setOnCancelListener(this);
        // Outside taps are ignored. setCancelable(true) above still lets the back key cancel,
        // which dismisses without the exit animation.
        setCanceledOnTouchOutside(false);
    }

    private void buildAnimations() {
        // The pivot is given as a fraction of the content's size, at the close button's pivot (by
        // default its centre). For example, content at x 0 with width 800 and a button at x 700
        // with pivot 20 give 720 / 800 = 0.9.
        float x = (closeButton.getX() + closeButton.getPivotX() - contentView.getX()) / contentView.getWidth();
        float y = (closeButton.getY() + closeButton.getPivotY() - contentView.getY()) / contentView.getHeight();
        AppLog.debug(TAG, "x = " + x + "\t y =" + y);

        // Made visible before the entry scale starts; the exit listener hides it again.
        contentView.setVisibility(View.VISIBLE);
        // Content grows from nothing out of the close button's position over 516 ms, after a 100
        // ms delay, using the elastic curve.
        scaleIn = new ScaleAnimation(0, 1f, 0, 1f, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
        scaleIn.setDuration(516);
        scaleIn.setStartOffset(100);
        scaleIn.setInterpolator(new ElasticOutInterpolator());

        rotateIn = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateIn.setDuration(516);
        rotateIn.setInterpolator(new ElasticOutInterpolator());

        // The button's two full turns start together with the content's growth, and the content's
        // animation is cleared once growth ends.
        scaleIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                closeButton.startAnimation(rotateIn);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });




        // fillAfter keeps the content at scale 0 until the end listener sets it GONE, so it is not
        // drawn at full size again before being hidden.
        scaleOut = new ScaleAnimation(1f, 0, 1f, 0, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, y);
        scaleOut.setFillEnabled(true);
        scaleOut.setFillAfter(true);
        scaleOut.setDuration(316);

        rotateOut = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Runs 516 ms against the scale-out's 316 ms, so the button keeps spinning after the
        // content is gone; its end starts the fade.
        rotateOut.setDuration(516);
        rotateOut.setInterpolator(new ElasticOutInterpolator());


        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new LinearInterpolator());


        scaleOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                closeButton.startAnimation(rotateOut);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              contentView.setVisibility(View.GONE);
                closeButton.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rotateOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeButton.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismiss comes only after the 300 ms fade, about 816 ms after the tap.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void playEnterAnimation() {

            contentView.startAnimation(scaleIn);
    }


    private void playExitAnimation() {
        contentView.startAnimation(scaleOut);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: ");

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Log.d(TAG, "onCancel: ");
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // On a repeat show, the existing adapter gets the current items and the pager jumps to the
        // first page without animation. On the first show, the adapter is created.
        if (adapter != null) {
            ((MaskPagerAdapter) adPager.getAdapter()).setData(items);
            adPager.setCurrentItem(0, false);
            setupIndicator(adPager, items.size());
        } else {
            adapter = new MaskPagerAdapter(activity, items, itemClickListener);
            adPager.setAdapter(adapter);
            setupIndicator(adPager, items.size());
        }

        // Animations are rebuilt on each show so the pivot follows the current view positions.
        buildAnimations();
        playEnterAnimation();
        Log.d(TAG, "onShow: ");
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isNotDoubleClick(v)) {
            playExitAnimation();
        }
    }

    @Override
    public void dismiss() {
        // Clears any leftover content animation, including the held scale-out, once the window is
        // gone.
        super.dismiss();
        contentView.clearAnimation();
    }

    private MaskPagerAdapter adapter;

    public void setItems(List<RowItemDataModel> items) {
        this.items = items;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Two or more pages show the dots. Zero or one page hides them as INVISIBLE, which keeps their
     * space in the layout.
     */
    private void setupIndicator(ViewPager viewPager, int pageCount) {
        indicator.setViewPager(viewPager);
        if (pageCount != 1 && pageCount != 0) {
            indicator.setmPageCount(pageCount);
            indicator.setCurrentItem(0);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
    }
}
