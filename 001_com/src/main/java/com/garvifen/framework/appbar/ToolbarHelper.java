/*
 * Builds an app bar from a ToolbarConfig and inserts it above an activity's content view. The
 * nested ToolbarConfig collects options through chained setters, and build() wraps it in a
 * ToolbarHelper. Nothing is shown until attach() runs: it inflates the bar, places it into the
 * view tree, makes the Toolbar the support action bar, and then calls applyConfig() to apply the
 * options. After attach, the public setters change the same views in place. The right text and
 * right image setters work only if the config asked for those views, because the views are created
 * only inside applyConfig.
 */
package com.garvifen.framework.appbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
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
import com.garvifen.framework.lib.util.DimenUtil;
import com.garvifen.baselayer.log.Logger2;

public class ToolbarHelper implements ToolbarAttachable {
    /**
     * The options are read once by applyConfig() during attach(); later changes to this object are
     * not applied to a bar that is already attached.
     */
    private ToolbarConfig config;

    private boolean titleCentered;
    /**
     * These views are null until attach() inflates the layout. rightTextView and rightImageView
     * stay null unless the config set a right text or right image resource.
     */
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private TextView titleView;
    private TextView rightTextView;
    private FrameLayout toolbarGroup;
    private View divider;
    private ImageView rightImageView;
    /**
     * Raw pixel gap added after the bar-height area when placing the title; it is not converted
     * from dp.
     */
    private int startMargin = 10;
    /**
     * Taken from the config, not from the attach() argument. setRightText reads it, so it is only
     * valid after attach.
     */
    private BaseActivity activity;
    /**
     * Raw pixel padding, counted on both sides, when the title's right margin is sized to fit the
     * right text.
     */
    private int horizontalPadding = 8;

    public ToolbarHelper(ToolbarConfig config) {
        this.config = config;
    }

    /**
     * Runs at the end of attach(), once appBar, toolbar, toolbarGroup and divider exist; every
     * step here dereferences those views.
     */
    private void applyConfig() {
        this.titleCentered = config.isTitleCentered();
        this.activity = config.getActivity();
        divider.setVisibility(config.isDividerVisible() ? View.VISIBLE : View.GONE);
        setElevationEnabled(config.isShadowEnabled());
        setHomeAsUp(activity, config.isHomeButtonVisible());
        // The int options use 0 to mean not set, so each one is applied only when it is non-zero.
        if (config.getDividerColor() != 0) {
            divider.setBackgroundColor(config.getDividerColor());
        }
        // The right text view is created before the title so that setTitle can size the title's
        // right margin from the text's length.
        if (config.getRightTextRes() != 0) {
            addRightTextView(
                activity,
                config.getRightTextRes(),
                config.getRightTextColor(),
                config.getClickListener());
        }
        if (config.getRightImageRes() != 0) {
            addRightImageView(activity,
                config.getRightImageRes(),
                config.getClickListener());
        }
        if (config.getNavigationIcon() != 0) {
            setNavigationIcon(config.getNavigationIcon());
        }
        if (config.getRightTextColor() != 0 && rightTextView != null) {
            rightTextView.setTextColor(config.getRightTextColor());
        }
        // A custom view takes precedence over a title resource, and only one of the two is added.
        if (config.customView != null) {
            addTitleView(activity, config.isTitleCentered(), config.customView);
        } else if (config.getTitleRes() != 0) {
            setTitleRes(activity, config.getTitleRes(), config.isTitleCentered());
        }
        // The title colour needs the TextView created by setTitle, so it is skipped when a custom
        // view was used.
        if (config.getTitleColor() != 0 && titleView != null) {
            setTitleColor(config.getTitleColor());
        }
        if (config.getBackgroundColor() != 0) {
            setToolbarBackground(config.getBackgroundColor());
        }
        // Window.setStatusBarColor exists only from Lollipop onward, hence the version check.
        if (config.statusBarColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(config.statusBarColor);
        }
    }

    /**
     * 设置标题
     */
    public void setTitleRes(BaseActivity activity, int title, boolean centered) {
        // Resolves the string resource through the activity and passes the text to setTitle.
        setTitle(activity, activity.getString(title), centered);
    }

    /**
     * One TextView is reused across calls. The first call inflates it and adds it to toolbarGroup
     * with its gravity and margins; later calls only change the text, so the centred flag and
     * margins from the first call stay in force.
     */
    public void setTitle(BaseActivity activity, String title, boolean centered) {
        if (titleView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            titleView = (TextView) inflater.inflate(R.layout.ui_layout_appbar_title_text, null);
        }
        titleView.setText(title);
        if (titleView.getParent() == null) {
            int toolbarHeight = activity.getResources().getDimensionPixelOffset(R.dimen.appbar_height);
            // The left margin is the bar height plus startMargin; for example, a 56 px bar gives
            // 66 px.
            int leftMargin = toolbarHeight + startMargin;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = centered ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = leftMargin;
            // With a right text view, the right margin is the text's character count times
            // right_text_size, plus padding on both sides. For example, "Save" with a
            // right_text_size of 40 px gives 4 * 40 + 16 = 176 px. Without a right text view, the
            // left margin is mirrored so that a centred title stays centred.
            layoutParams.rightMargin = (rightTextView != null ? rightTextView.getText().toString().length() * activity.getResources().getDimensionPixelOffset(R.dimen.right_text_size) + horizontalPadding * 2 : leftMargin);
            toolbarGroup.addView(titleView, layoutParams);
        }
    }

    /**
     * Adds a caller-supplied view as the title. Unlike setTitle, it sets no right margin and adds
     * the view on every call.
     */
    private void addTitleView(BaseActivity activity, boolean centered, View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = centered ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        if (!centered) {
            int toolbarHeight = activity.getResources().getDimensionPixelOffset(R.dimen.appbar_height);
            int leftMargin = toolbarHeight + startMargin;
            layoutParams.leftMargin = leftMargin;
        }
        toolbarGroup.addView(view, layoutParams);
    }

    /**
     * Only updates an existing right text view; otherwise it logs and returns. It then recomputes
     * the title's right margin with the same formula as setTitle, changing the title's layout
     * params in place.
     */
    public void setRightText(String rightText) {
        if (rightTextView == null) {
            Logger2.log("please invoke addRightTextView method first");
            return;
        }
        rightTextView.setText(rightText);
        if (titleView != null) {
            ((FrameLayout.LayoutParams) titleView.getLayoutParams()).rightMargin = (rightTextView != null ? rightTextView.getText().toString().length() * activity.getResources().getDimensionPixelOffset(R.dimen.right_text_size) + horizontalPadding * 2 : horizontalPadding);
        }
    }

    /**
     * Null unless the config set a right image resource and attach() has run.
     */
    public ImageView getRightImageView() {
        return rightImageView;
    }

    /**
     * Works only when addRightImageView ran during attach; otherwise it logs and does nothing.
     */
    public void setRightImage(@DrawableRes int rightImageRes) {
        if (rightImageView == null) {
            Logger2.log("please invoke addRightImageView method first");
            return;
        }
        rightImageView.setImageResource(rightImageRes);
    }

    /**
     * Bitmap variant with the same precondition as the resource variant.
     */
    public void setRightImage(Bitmap bitmap) {
        if (rightImageView == null) {
            Logger2.log("please invoke addRightImageView method first");
            return;
        }
        rightImageView.setImageBitmap(bitmap);
    }

    /**
     * 设置title颜色
     */
    public void setTitleColor(int color) {
        // Requires a title TextView, which exists only after setTitle; applyConfig checks for it
        // before calling this.
        titleView.setTextColor(color);
    }

    /**
     * 设置title
     */
    public void setTitleText(String title) {
        // Same precondition as setTitleColor; unlike setTitle, this never creates or attaches the
        // view.
        titleView.setText(title);
    }

    /**
     * 设置返回箭头
     */
    public void setNavigationIcon(int navigationIcon) {
        // Acts on the Toolbar itself, so attach() must have run first.
        toolbar.setNavigationIcon(navigationIcon);
    }

    /**
     * 设置toolbar背景
     */
    public void setToolbarBackground(int backgroundColor) {
        // Colours the FrameLayout that holds the toolbar and the title, not the Toolbar itself.
        toolbarGroup.setBackgroundColor(backgroundColor);
    }

    /**
     * 设置返回按钮的监听器
     */
    public void setNavigationClickListener(View.OnClickListener listener) {
        // Replaces the listener that attach() installs, which finishes the activity.
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * 设置toolbar是否可以使用返回箭头
     */
    public void setHomeAsUp(BaseActivity activity, boolean enable) {
        // The support action bar exists only after attach() calls setSupportActionBar; before
        // that, this does nothing.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        }
    }

    /**
     * 设置toolbar的高度
     */
    public void setElevationEnabled(boolean elevation) {
        // Only turns elevation off; passing true leaves the layout's own elevation as it is. Below
        // Lollipop this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!elevation) {
                appBar.setElevation(0);
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    private void addRightTextView(Context context, int rightText, int rightTextColor, View.OnClickListener onClickListener) {
        // Each call creates a new view and overwrites the field; applyConfig calls this once per
        // attach.
        rightTextView = new TextView(context);
        rightTextView.setText(rightText);
        // Text is 16 dip; the click listener is the one from the config that is shared with the
        // right image.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        if (rightTextColor != 0) {
            rightTextView.setTextColor(rightTextColor);
        }
        rightTextView.setOnClickListener(onClickListener);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT gravity in Toolbar.LayoutParams places the view at the toolbar's end, 8 dp from
        // the edge.
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = (int) DimenUtil.dpToPx(context, 8);
        toolbar.addView(rightTextView, layoutParams);
    }

    @SuppressLint("RtlHardcoded")
    private void addRightImageView(Context context, @DrawableRes int rightImage, View.OnClickListener onClickListener) {
        rightImageView = new ImageView(context);
        rightImageView.setImageResource(rightImage);
        rightImageView.setOnClickListener(onClickListener);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        // Same end placement as the right text, but 12 dp from the edge.
        layoutParams.rightMargin = (int) DimenUtil.dpToPx(context, 12);
        toolbar.addView(rightImageView, layoutParams);
    }

    @Override
    public void attach(final BaseActivity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent so it can be added under whichever container suits the
        // existing content.
        appBar = (AppBarLayout) inflater.inflate(R.layout.toolbar_layout, null);
        toolbar = (Toolbar) appBar.findViewById(R.id.toolBar);
        toolbarGroup = (FrameLayout) appBar.findViewById(R.id.toolbar_group);
        divider = appBar.findViewById(R.id.divider);
        // The first child of android.R.id.content is the view given to setContentView, so attach
        // must run after setContentView.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.findViewById(android.R.id.content);
        View contentView = decorChild.getChildAt(0);
        if (contentView != null && contentView instanceof ViewGroup) {
            ViewGroup contentParent = ((ViewGroup) contentView);
            // A CoordinatorLayout root takes the bar as a direct child with full width and wrapped
            // height.
            if (contentParent instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParent.addView(appBar, layoutParams);
            } else {
                // Otherwise the content view is moved into a new vertical LinearLayout below the
                // bar, and that wrapper takes its place in the content frame. The content view
                // must leave its old parent before addView, or Android throws
                // IllegalStateException.
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.addView(appBar, params1);
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ViewGroup childParent = (ViewGroup) contentParent.getParent();
                childParent.removeView(contentView);
                linearLayout.addView(contentView, params2);
                childParent.addView(linearLayout);
            }
            // The Toolbar becomes the support action bar, and its built-in title is cleared
            // because titleView draws the title.
            activity.setSupportActionBar(toolbar);
            toolbar.setTitle("");
            ((AppBarLayout.LayoutParams) toolbarGroup.getLayoutParams()).setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
        // The default navigation click finishes the activity; setNavigationClickListener can
        // replace it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                activity.finish();
            }
        });
        // Applied last, once every view above exists.
        this.applyConfig();
    }

    /**
     * Looks up the platform's status_bar_height dimension id by reflection on an internal resource
     * class and converts it to pixels; any failure is printed and 0 is returned.
     */
    public static int getStatusBarHeight(AppCompatActivity activity) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0, sbar = 0;

        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = activity.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return sbar;
    }

    /**
     * Holds the options with chained setters that each return this; build() wraps the config in a
     * ToolbarHelper. The int fields use 0 to mean not set. By default the home button and divider
     * are visible and the shadow is off, which makes applyConfig set the bar's elevation to 0.
     */
    public static class ToolbarConfig {
        private BaseActivity activity;
        private boolean homeButtonVisible = true;
        private int rightTextRes;
        private View customView;
        private int dividerColor;
        private boolean dividerVisible = true;
        private boolean shadowEnabled;
        private boolean titleCentered;
        private int navigationIcon;
        private int titleRes;
        private int backgroundColor;
        private int rightTextColor;
        private int titleColor;
        private int rightImageRes;
        private int statusBarColor;
        /**
         * One listener shared by the right text view and the right image view.
         */
        private View.OnClickListener clickListener;

        public BaseActivity getActivity() {
            return activity;
        }

        /**
         * This activity is the one applyConfig uses, whichever activity is later passed to
         * attach().
         */
        public ToolbarConfig(BaseActivity baseActivity) {
            this.activity = baseActivity;
        }

        public ToolbarConfig setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getNavigationIcon() {
            return navigationIcon;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public int getRightTextColor() {
            return rightTextColor;
        }

        public int getRightImageRes() {
            return rightImageRes;
        }

        public int getRightTextRes() {
            return rightTextRes;
        }

        public int getDividerColor() {
            return dividerColor;
        }

        public boolean isHomeButtonVisible() {
            return homeButtonVisible;
        }

        public boolean isTitleCentered() {
            return titleCentered;
        }

        public boolean isDividerVisible() {
            return dividerVisible;
        }

        public boolean isShadowEnabled() {
            return shadowEnabled;
        }

        public void setActivity(BaseActivity activity) {
            this.activity = activity;
        }

        public ToolbarConfig setShadowEnabled(boolean shadowEnabled) {
            this.shadowEnabled = shadowEnabled;
            return this;
        }

        public ToolbarConfig setDividerColor(@ColorInt int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public ToolbarConfig setDividerVisible(boolean dividerVisible) {
            this.dividerVisible = dividerVisible;
            return this;
        }

        public ToolbarConfig setHomeButtonVisible(boolean homeButtonVisible) {
            this.homeButtonVisible = homeButtonVisible;
            return this;
        }

        public ToolbarConfig setTitleCentered(boolean titleCentered) {
            this.titleCentered = titleCentered;
            return this;
        }

        public ToolbarConfig setNavigationIcon(@DrawableRes int navigationIcon) {
            this.navigationIcon = navigationIcon;
            return this;
        }

        public ToolbarConfig setTitleRes(@StringRes int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public ToolbarConfig setBackgroundColor(@ColorInt int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public ToolbarConfig setStatusBarColor(@ColorInt int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public ToolbarConfig setRightImageRes(@DrawableRes int rightImageRes) {
            this.rightImageRes = rightImageRes;
            return this;
        }

        public ToolbarConfig setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public ToolbarConfig setRightTextColor(@ColorInt int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public ToolbarConfig setRightTextRes(@StringRes int rightTextRes) {
            this.rightTextRes = rightTextRes;
            return this;
        }

        public ToolbarConfig setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Writes the same field as setRightImageRes.
         */
        public ToolbarConfig setRightImageResource(@DrawableRes int rightImageRes) {
            this.rightImageRes = rightImageRes;
            return this;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        /**
         * Creates a helper but does not attach it; call attach(activity) on the result.
         */
        public ToolbarHelper build() {
            return new ToolbarHelper(this);
        }
    }
}
