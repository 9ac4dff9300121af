/*
 * Builds a toolbar from a Builder's options and inserts it into an activity's existing content
 * view. The caller fills a Builder, calls build, then attach. attach inflates the app bar, fills
 * the view fields, places the bar above or inside the activity's layout, makes the toolbar the
 * support action bar and only then runs applyBuilder. Most public setters work on those inflated
 * views, so they need attach to have run first. In every int option a value of 0 means not set, so
 * a resource id or colour of 0 is never applied.
 */
package com.garvifen.framework.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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

/**
 * 初始化 ToolBar,titleText,icon/text button
 */
public class ToolbarHelper implements ToolbarAttacher {

    /**
     * Raw pixels, not dp, added to the appbar_height dimension for titles that are not centred; an
     * appbar_height of 56 px gives a left margin of 66 px.
     */
    private int titleMargin = 10;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private FrameLayout toolbarGroup;
    private TextView titleView;
    private View divider;
    private boolean centered;
    /**
     * Read only once, by applyBuilder at the end of attach; Builder changes made after attach do
     * not reach the toolbar.
     */
    private Builder builder;

    public ToolbarHelper(Builder builder) {
        this.builder = builder;
    }

    /**
     * Precondition: attach has already set toolbar, toolbarGroup, divider and appBarLayout,
     * otherwise the divider step throws a NullPointerException.
     */
    private void applyBuilder() {
        this.centered = builder.centered;
        BaseActivity activity = builder.getActivity();
        // A custom title view wins over titleResId; in that case no titleView is created, so the
        // title colour step below is skipped.
        if (builder.customTitle != null) {
            addCenteredView(activity,builder.centered,builder.customTitle);
        }else if (builder.getTitleResId() != 0) {
            setTitleRes(activity, builder.getTitleResId(), builder.centered);
        }
        divider.setVisibility(builder.dividerVisible ? View.VISIBLE : View.GONE);
        setElevated(builder.elevated);
        setHomeUpEnabled(activity, builder.homeUpEnabled);

        // When both buttons are set they share one click listener, which must tell them apart by
        // the clicked view if it needs to.
        if (builder.getTextResId() != 0) {
            addTextButton(activity,builder.getTextResId(), builder.getTextColor(), builder.getClickListener());
        }
        if (builder.getIconResId() != 0) {
            addIconButton(activity,builder.getIconResId(), builder.getClickListener());
        }
        // textColor is shared, colouring both the text button and the title; the null check keeps
        // a custom-title setup from reaching setTitleColor with no titleView.
        if (builder.getTextColor() != 0 && titleView != null) {
            setTitleColor(builder.getTextColor());
        }
        if (builder.getBackgroundColor() != 0) {
            setBackgroundColor(builder.getBackgroundColor());
        }
        if (builder.getNavigationIcon() != 0){
            setNavigationIcon(builder.getNavigationIcon());
        }
    }

    /**
     * set Title Text Resource id
     *
     * @param activity
     * @param titleRes
     * @param centered
     */
    public void setTitleRes(BaseActivity activity, int titleRes, boolean centered) {
        setTitle(activity, activity.getString(titleRes), centered);
    }

    /**
     * set Title Text
     *
     * @param activity
     * @param title
     * @param centered
     */
    public void setTitle(BaseActivity activity, String title, boolean centered) {
        // The title TextView is created once and reused, so later calls only change its text.
        if (titleView == null) {
            titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.ui_layout_appbar_title_text, null);
        }
        titleView.setText(title);
        // Placement is applied only on the first add; on later calls the view already has a
        // parent, so a different centered value is ignored.
        if (titleView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A centred title sits in the middle of the whole group; otherwise it is left-aligned
            // and pushed right by appbar_height plus titleMargin.
            params.gravity = centered ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
            if(!centered)
                params.leftMargin =  activity.getResources().getDimensionPixelOffset(R.dimen.appbar_height) + titleMargin;
            toolbarGroup.addView(titleView, params);
        }
    }

    /**
     * Unlike setTitle, nothing is cached here: each call adds the given view again, and addView
     * throws if that view already has a parent.
     */
    private void addCenteredView(BaseActivity activity, boolean centered,View centeredView){
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity =  centered ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT;
        if(!centered) params.leftMargin =  activity.getResources().getDimensionPixelOffset(R.dimen.appbar_height) + titleMargin;
        toolbarGroup.addView(centeredView,params);
    }

    /**
     * set Title Text Color
     *
     * @param color
     */
    public void setTitleColor(int color) {
        // Needs an earlier setTitle or setTitleRes, since titleView is only created there.
        titleView.setTextColor(color);
    }

    /**
     * set Icon
     * @param icon
     */
    public void setNavigationIcon(int icon){
        toolbar.setNavigationIcon(icon);
    }

    /**
     * set Toolbar BackGroundColor
     *
     * @param color
     */
    public void setBackgroundColor(int color) {
        toolbarGroup.setBackgroundColor(color);
    }

    /**
     * add BackUp button
     *
     * @param activity
     * @param enabled
     */
    public void setHomeUpEnabled(BaseActivity activity, boolean enabled) {
        // Does nothing when the activity has no support action bar, for example when attach could
        // not insert the toolbar and none was set before.
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
    }

    /**
     * 设置appBar 阴影
     *
     * @param elevated
     */
    public void setElevated(final boolean elevated) {
        // Only removes the shadow, and only on API 21 or later; passing true keeps the layout's
        // own elevation rather than adding one.
        if (Build.VERSION.SDK_INT >= 21 && !elevated) {
            appBarLayout.setElevation(0);
        }
    }

    /**
     * add text button
     *
     * @param context
     * @param textResId
     * @param textColor
     * @param clickListener
     */
    @SuppressLint("RtlHardcoded")
    private void addTextButton(Context context, int textResId,int textColor, View.OnClickListener clickListener) {
        TextView textView = new TextView(context);
        textView.setText(textResId);
        if(textColor!= 0)
            textView.setTextColor(textColor);
        textView.setOnClickListener(clickListener);
        // These buttons go straight into the Toolbar, not toolbarGroup, using Toolbar.LayoutParams
        // so the right gravity is honoured.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        // The 8 dp gap is converted to pixels for the screen's density; the icon button gets no
        // such margin.
        params.rightMargin = (int) DensityUtils2.dp2px(context, 8);
        toolbar.addView(textView, params);
    }

    /**
     * add icon button
     *
     * @param context
     * @param iconResId
     * @param clickListener
     */
    @SuppressLint("RtlHardcoded")
    private void addIconButton(Context context, int iconResId, View.OnClickListener clickListener) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconResId);
        imageView.setOnClickListener(clickListener);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        toolbar.addView(imageView, params);
    }

    /**
     * Must run after the activity's layout is set, because it takes the first child of
     * android.R.id.content as the content panel. With no such child, the bar is neither placed nor
     * made the action bar, yet the navigation listener and applyBuilder still run on the detached
     * views.
     */
    @Override
    public void attach(final BaseActivity activity) {
        //层级：FrameLayout-->CoordinatorLayout-->ActivityContent
        appBarLayout = (AppBarLayout)LayoutInflater.from(activity).inflate(R.layout.toolbar_layout, null);
        // The app bar was inflated with no parent, so its XML layout params are dropped and the
        // params passed to addView below set its size; these lookups fill the fields that every
        // other method uses.
        toolbar = (Toolbar)appBarLayout.findViewById(R.id.toolBar);
        toolbarGroup = (FrameLayout)appBarLayout.findViewById(R.id.toolbar_group);
        divider = appBarLayout.findViewById(R.id.divider);
        //获取ContentPanel
        ViewGroup activityRoot = (ViewGroup) ((ViewGroup)activity.getWindow().getDecorView()).
                findViewById(android.R.id.content);
        // Child 0 of the content frame is the root view the activity supplied, such as the layout
        // given to setContentView.
        View contentPanel = activityRoot.getChildAt(0);

        if(contentPanel != null && contentPanel instanceof ViewGroup){
            ViewGroup contentPanelVp = (ViewGroup)contentPanel;
            // A CoordinatorLayout root takes the app bar as a direct child, so no wrapper is
            // needed and the bar can join its scrolling.
            if(contentPanelVp instanceof CoordinatorLayout){
                CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentPanelVp.addView(appBarLayout, params);
            }
            else {
                //用纵向LinearLayout包住AppBarLayout和ContentPanel
                LinearLayout vp = new LinearLayout(activity);
                vp.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams appBarLayout_Params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                vp.addView(appBarLayout,appBarLayout_Params);
                //ContentPanel
                LinearLayout.LayoutParams contentPanel_Params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT
                );
                // content is the android.R.id.content frame; the panel is removed from it first
                // because a view that still has a parent cannot be added to another.
                ViewGroup content = (ViewGroup)contentPanelVp.getParent();
                content.removeView(contentPanelVp);
                vp.addView(contentPanelVp,contentPanel_Params);

                // The wrapper takes the panel's place in the frame, with the app bar on top at its
                // own height and the panel below filling the rest.
                content.addView(vp);
            }
            activity.setSupportActionBar(toolbar);
            // An empty toolbar title hides the action bar's default title, so only titleView or
            // the custom title shows.
            toolbar.setTitle("");

            //toolbar  设置折叠属性
            AppBarLayout.LayoutParams scrollFlags =(AppBarLayout.LayoutParams) toolbarGroup.getLayoutParams();
            // The cast needs toolbarGroup to be a direct child of the AppBarLayout; the flags make
            // the group scroll away with the content and return on any downward scroll, which only
            // works inside a CoordinatorLayout.
            scrollFlags.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

        }
        // The navigation button closes the activity; this listener is set even when the toolbar
        // was not inserted.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Runs last, so every view field is filled before the options touch them.
        applyBuilder();
    }

    /**
     * Holds the toolbar options; an int field left at 0 or a null customTitle means that option is
     * not applied.
     */
    public static class Builder {
        private int navigationIcon;
        private int titleResId;
        private int backgroundColor;
        private int textColor;
        private View.OnClickListener clickListener;
        private int textResId;
        private int iconResId;
        private boolean elevated;
        private boolean centered;
        private BaseActivity activity;

        private View customTitle;
        /**
         * These two default to true; every other option starts at false, 0 or null.
         */
        private boolean dividerVisible = true;
        private boolean homeUpEnabled = true;

        public Builder(BaseActivity activity) {
            this.activity = activity;
        }

        public BaseActivity getActivity() {
            return activity;
        }

        public Builder setCustomTitle(View customTitle) {
            this.customTitle = customTitle;
            return this;
        }

        public Builder setDividerVisible(boolean dividerVisible) {
            this.dividerVisible = dividerVisible;
            return this;
        }

        public Builder setNavigationIcon(int navigationIcon){
            this.navigationIcon = navigationIcon;
            return this;
        }

        public int getNavigationIcon(){
            return this.navigationIcon;
        }


        public int getTitleResId() {
            return titleResId;
        }

        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public int getBackgroundColor() {
            return this.backgroundColor;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public int getTextColor() {
            return this.textColor;
        }

        public Builder setTextResId(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }


        public int getIconResId() {
            return iconResId;
        }

        public int getTextResId() {
            return textResId;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }


        /**
         * The helper keeps a reference to this Builder and reads it during attach, so changes made
         * after build but before attach still apply.
         */
        public ToolbarHelper build() {
            return new ToolbarHelper(this);

        }

    }
}
