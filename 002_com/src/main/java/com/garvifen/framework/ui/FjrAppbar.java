/*
 * Builds a toolbar-based app bar from options collected in its Builder and inserts it above an
 * activity's existing content. The constructor only keeps the builder; attachToActivity inflates
 * the bar, places it in the view tree, installs the toolbar as the support action bar and then
 * calls initToolbarLayout, which reads the builder and applies title, divider, shadow, back icon,
 * right-side views and colors. The title helpers add views into a frame inside the bar, so they
 * need attachToActivity to have run first.
 */
package com.garvifen.framework.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.framework.R;
import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.util.DensityUtils2;

import java.lang.reflect.Field;

/**
 * app bar
 */
public class FjrAppbar implements IAppbar {
    /**
     * Options are read once, by initToolbarLayout; changing the builder afterwards is not
     * reapplied.
     */
    private Builder builder;
    /**
     * Frame inside the inflated bar that holds the text or custom title view; assigned by
     * attachToActivity.
     */
    private FrameLayout mTitleLayout;
    /**
     * Created lazily by the first setTitle call and reused afterwards; stays null when a custom
     * title view is used, which is why the title color step checks it.
     */
    private TextView mTitle;
    private boolean isCenter;
    private AppBarLayout mAppBarView;
    private View mDivider;
    /**
     * Raw pixels, not dp, added after the app bar height to form the left margin of a left-aligned
     * title.
     */
    private int titleLeftPadding = 10;
    /**
     * Installed as the support action bar; also receives the right-side text and image views.
     */
    private Toolbar mToolbar;

    /**
     * initial app bar
     *
     * @param builder builder
     */
    public FjrAppbar(Builder builder) {
        this.builder = builder;
    }

    /**
     * init toolbar layout
     */
    private void initToolbarLayout() {
        isCenter = builder.isInCenter;
        BaseActivity baseActivity = builder.getmBaseActivity();
        // A custom title view takes precedence over a title resource; a resource id of 0 means no
        // title is added.
        if (builder.mTitleView != null) {
            setCustomTitleLayout(baseActivity, builder.isInCenter, builder.mTitleView);
        } else if (builder.getTitleResId() != 0) {
            setTitle(baseActivity, builder.getTitleResId(), builder.isInCenter);
        }
        // mDivider and mAppBarView are only assigned in attachToActivity, so this method must run
        // after it.
        mDivider.setVisibility(builder.hasDivider ? View.VISIBLE : View.GONE);
        showShadow(builder.isShowShadow);
        showBackIcon(baseActivity, builder.hasBackIcon);
        // Text and image are independent, so both can be added, and both share the single right
        // click listener; the text view is added first.
        if (builder.getRightTxtResId() != 0)
            addRightTextView(baseActivity, builder.getRightTxtResId(), builder.colorId, builder.getRightClickListener());
        if (builder.getRightImgResId() != 0)
            addRightImageView(baseActivity, builder.getRightImgResId(), builder.getRightClickListener());
        // Values of 0 count as unset here and in the background and navigation icon steps below.
        if (builder.getTitleResColorId() != 0 && mTitle != null) setTitleTextColor(builder.getTitleResColorId());
        if (builder.getToolbarBackResId() != 0) setToolbarBackgroundColor(builder.getToolbarBackResId());
        if (builder.getNavigationIconResId() != 0) setNavigationIcon(builder.getNavigationIconResId());
    }

    /**
     * set title
     *
     * @param baseActivity baseActivity
     * @param titleId      titleId
     * @param isCenter     isCenter
     */
    public void setTitle(BaseActivity baseActivity, int titleId, boolean isCenter) {
        // Resolves the string resource, then delegates to the text overload.
        setTitle(baseActivity, baseActivity.getString(titleId), isCenter);
    }

    /**
     * set title
     *
     * @param baseActivity baseActivity
     * @param titleText    titleText
     * @param isCenter     isCenter
     */
    public void setTitle(BaseActivity baseActivity, String titleText, boolean isCenter) {
        // Inflated without a parent, so layout params are created below when it is first added.
        if (mTitle == null) {
            mTitle = (TextView) LayoutInflater.from(baseActivity).inflate(R.layout.layout_appbar_title_text, null);
        }
        mTitle.setText(titleText);
        // Only the first attach sets gravity and margin; later calls change the text alone, so a
        // different isCenter has no effect once the title is placed.
        if (mTitle.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = (isCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
            if (!isCenter) {
                // Leaves room for the navigation icon: for example an appbar_height of 168 px
                // gives a left margin of 178 px.
                layoutParams.leftMargin = baseActivity.getResources().getDimensionPixelOffset(R.dimen.appbar_height) + titleLeftPadding;
            }
            mTitleLayout.addView(mTitle, layoutParams);
        }
    }

    /**
     * set custome title view
     *
     * @param baseActivity    baseActivity
     * @param mIsTitleInCenter isCenter
     * @param view            view
     */
    private void setCustomTitleLayout(BaseActivity baseActivity, boolean mIsTitleInCenter, View view) {
        // Uses the same placement rules as setTitle, but adds the caller's view on every call.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = (mIsTitleInCenter ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
        if (!mIsTitleInCenter) {
            layoutParams.leftMargin = baseActivity.getResources().getDimensionPixelOffset(R.dimen.appbar_height) + titleLeftPadding;
        }
        mTitleLayout.addView(view, layoutParams);
    }

    /**
     * 设置title color
     *
     * @param color color
     */
    public void setTitleTextColor(int color) {
        // Requires an earlier setTitle, since mTitle is only created there.
        mTitle.setTextColor(color);
    }

    /**
     * set navigation icon
     *
     * @param icon icon
     */
    public void setNavigationIcon(int icon) {
        mToolbar.setNavigationIcon(icon);
    }

    /**
     * set background color
     *
     * @param color color
     */
    public void setToolbarBackgroundColor(int color) {
        // Colors the title frame rather than the Toolbar or the AppBarLayout.
        mTitleLayout.setBackgroundColor(color);
    }

    /**
     * set toolbar navigation click listener
     *
     * @param clickListener clickListener
     */
    public void setNavigationOnClickListener(View.OnClickListener clickListener) {
        mToolbar.setNavigationOnClickListener(clickListener);
    }

    /**
     * show back button
     *
     * @param baseActivity baseActivity
     * @param showBackIcon showBackIcon
     */
    public void showBackIcon(BaseActivity baseActivity, boolean showBackIcon) {
        // Skipped when no support action bar is set, for example when attachToActivity did not
        // install the toolbar.
        if (baseActivity.getSupportActionBar() != null)
            baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(showBackIcon);
    }

    /**
     * show shadow
     *
     * @param show show
     */
    public void showShadow(boolean show) {
        // Only removes elevation, and only on API 21 and above; passing true leaves whatever
        // elevation the layout already gives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !show) {
            mAppBarView.setElevation(0);
        }

    }

    /**
     * add right textview
     *
     * @param context       context
     * @param rightTxtResId rightTxtResId
     * @param color         color
     * @param listener      listener
     */
    @SuppressLint("RtlHardcoded")
    private void addRightTextView(Context context, int rightTxtResId, int color, View.OnClickListener listener) {
        TextView rightTxt = new TextView(context);
        rightTxt.setText(rightTxtResId);
        // A color of 0 keeps the TextView's default text color.
        if (color != 0)
            rightTxt.setTextColor(color);
        rightTxt.setOnClickListener(listener);
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // 8 dp converted to pixels for the current display density.
        lp.rightMargin = (int) DensityUtils2.dp2px(context, 8);
        mToolbar.addView(rightTxt, lp);
    }

    /**
     * add right image view
     *
     * @param context  context
     * @param imgId    imgId
     * @param listener listener
     */
    @SuppressLint("RtlHardcoded")
    private void addRightImageView(Context context, @DrawableRes int imgId, View.OnClickListener listener) {
        ImageView rightImg = new ImageView(context);
        rightImg.setImageResource(imgId);
        rightImg.setOnClickListener(listener);
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // No right margin is set here, unlike the right text view.
        mToolbar.addView(rightImg, lp);
    }

    /**
     * attach to activity
     *
     * @param baseActivity baseActivity
     */
    @Override
    public void attachToActivity(final BaseActivity baseActivity) {
        // Inflated without a parent; it is attached below, either inside the content root or
        // inside a new wrapper.
        mAppBarView = (AppBarLayout) LayoutInflater.from(baseActivity).inflate(R.layout.toolbar_layout, null);
        mToolbar = (Toolbar) mAppBarView.findViewById(R.id.toolBar);
        mTitleLayout = (FrameLayout) mAppBarView.findViewById(R.id.toolbar_group);
        mDivider = mAppBarView.findViewById(R.id.divider);
        // android.R.id.content holds the view set by setContentView; its first child is the
        // activity's own root layout.
        View contentView = ((ViewGroup) ((ViewGroup) baseActivity.getWindow().getDecorView()).findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null && contentView instanceof ViewGroup) {
            ViewGroup contentViewGroup = (ViewGroup) contentView;
            // A CoordinatorLayout root takes the bar as a direct child, where the AppBarLayout
            // scroll flags set below can take effect.
            if (contentViewGroup instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentViewGroup.addView(mAppBarView, layoutParams);
            } else {
                // Any other root is wrapped: a vertical LinearLayout holds the bar on top and the
                // original root below it, filling the remaining space.
                LinearLayout parent = new LinearLayout(baseActivity);
                parent.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                parent.addView(mAppBarView, layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup viewParent = (ViewGroup) contentViewGroup.getParent();
                // The root must leave its old parent before it can be added to the wrapper, since
                // a View may have only one parent; the wrapper then takes its place.
                viewParent.removeView(contentView);
                parent.addView(contentView, layoutParams);
                viewParent.addView(parent);
            }
            // Only reached when the root is a ViewGroup; otherwise no support action bar is set
            // and showBackIcon does nothing.
            baseActivity.setSupportActionBar(mToolbar);
            // Blanks the toolbar's own title so that only the view in mTitleLayout shows.
            mToolbar.setTitle("");
            ((AppBarLayout.LayoutParams) mTitleLayout.getLayoutParams()).setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
        // Set after setSupportActionBar; tapping the navigation icon closes the activity.
        // initToolbarLayout may change the icon but not this listener.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.finish();
            }
        });
        // Runs last because it needs every view reference assigned above.
        initToolbarLayout();
    }

    /**
     * get status bar height
     *
     * @param activity activity
     * @return status bar height
     */
    public static int getStatusBarHeight(AppCompatActivity activity) {
        // Stays 0 when any reflective step or the resource lookup throws.
        int statusBarHeight = 0;
        try {
            // Reads the resource id of the platform's internal status_bar_height dimension by
            // reflection, then resolves it to pixels with the activity's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * app bar builder class
     */
    public static class Builder {
        /**
         * initToolbarLayout reads the activity from here, while attachToActivity uses its own
         * argument, so both should be the same activity.
         */
        private BaseActivity mBaseActivity;
        /**
         * Divider and back icon default to on; every other option defaults to false or 0, which
         * the bar treats as unset.
         */
        private boolean hasDivider = true;
        private boolean hasBackIcon = true;
        private boolean isInCenter;
        private int titleResId;
        /**
         * Color for the right text view, passed to setTextColor; 0 keeps the default color.
         */
        private int colorId;
        private int navigationIconResId;
        /**
         * Holds a color int, not a resource id; it is passed to setBackgroundColor.
         */
        private int toolbarBackResId;
        /**
         * Holds a color int passed to setTextColor on the text title.
         */
        private int titleResColorId;
        private int rightTxtResId;
        private int rightImgResId;
        private View.OnClickListener rightClickListener;
        private boolean isShowShadow;
        private View mTitleView;

        public Builder(BaseActivity mBaseActivity) {
            this.mBaseActivity = mBaseActivity;
        }

        public BaseActivity getmBaseActivity() {
            return mBaseActivity;
        }

        /**
         * set title view
         *
         * @param titleView titleView
         */
        public Builder setTitleView(View titleView) {
            this.mTitleView = titleView;
            return this;
        }

        public void setmBaseActivity(BaseActivity mBaseActivity) {
            this.mBaseActivity = mBaseActivity;
        }

        public boolean isShowShadow() {
            return isShowShadow;
        }

        public FjrAppbar.Builder setIsShowShadow(boolean isShowShadow) {
            this.isShowShadow = isShowShadow;
            return this;
        }

        public boolean hasDivider() {
            return hasDivider;
        }

        public Builder setHasDivider(boolean isHasDivider) {
            this.hasDivider = isHasDivider;
            return this;
        }

        public Builder setHasBackIcon(boolean hasBackIcon) {
            this.hasBackIcon = hasBackIcon;
            return this;
        }

        public boolean hasBackIcon() {
            return hasBackIcon;
        }

        public boolean isInCenter() {
            return isInCenter;
        }

        public Builder setTitleInCenter(boolean inCenter) {
            this.isInCenter = inCenter;
            return this;
        }

        public Builder setNavigationIconResId(@DrawableRes int navigationIconResId) {
            this.navigationIconResId = navigationIconResId;
            return this;
        }

        public int getNavigationIconResId() {
            return navigationIconResId;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public Builder setTitleResId(@StringRes int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setToolbarBackResId(@ColorInt int toolbarResId) {
            this.toolbarBackResId = toolbarResId;
            return this;
        }

        public int getToolbarBackResId() {
            return toolbarBackResId;
        }

        /**
         * Writes the same field as setRightImgResId; whichever runs last wins.
         */
        public Builder setRightImage(@DrawableRes int id) {
            this.rightImgResId = id;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;
        }

        public int getTitleResColorId() {
            return titleResColorId;
        }

        public int getRightImgResId() {
            return rightImgResId;
        }

        public int getRightTxtResId() {
            return rightTxtResId;
        }

        public Builder setTitleResColorId(@ColorInt int titleColor) {
            this.titleResColorId = titleColor;
            return this;
        }

        public Builder setRightTxtResId(int id) {
            this.rightTxtResId = id;
            return this;
        }

        public Builder setRightTextColor(int color) {
            this.colorId = color;
            return this;
        }

        public Builder setRightImgResId(int res) {
            this.rightImgResId = res;
            return this;
        }

        public View.OnClickListener getRightClickListener() {
            return rightClickListener;
        }

        /**
         * Only wraps this builder; call attachToActivity on the result to build and insert the
         * views.
         */
        public FjrAppbar create() {
            return new FjrAppbar(this);
        }
    }


}
