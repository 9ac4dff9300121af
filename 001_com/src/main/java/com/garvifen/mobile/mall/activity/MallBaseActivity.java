/*
 * Base activity for mall screens that makes the status bar translucent and sets up a shared
 * toolbar. onCreate sets the translucent-status flag on API 19 and above, and tints the status bar
 * black through StatusBarTintManager. Subclasses then call an initActionBar overload, which finds
 * toolbar_container, fills and toggles its views, pads its top and routes clicks through onClick
 * to two overridable hooks. A nested, lazily created VisibilityConfig singleton holds display
 * flags that commit hands to a static listener.
 */
package com.garvifen.mobile.mall.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.StatusBarTintManager;

/**
 * 供MallBaseActivity继承,完成沉浸状态栏的设置以及统一Actionbar
 */
public class MallBaseActivity extends Base {

    public static final String KEY_PID = "cid1";
    /**
     * Static, so one listener is shared by every activity and every VisibilityConfig; commit calls
     * it only when it is non-null.
     */
    private static OnVisibilityConfigChangeListener configChangeListener;
    ImageView actionBarBack;
    ImageView actionBarRightImage;
    View actionBarView;
    protected StatusBarTintManager mTintManager;
    private static VisibilityConfig mVisibilityConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag is applied only on API 19 and above, while the tint manager is
        // created on every level.
        applyTranslucentStatus();
    }

    private void applyTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // 创建状态栏的管理实例
        mTintManager = new StatusBarTintManager(this);
        // 激活状态栏设置
        mTintManager.setTintEnabled(true);
        // Tints with black directly; the VisibilityConfig default statusBarTintResource is also
        // black but is not read here.
        mTintManager.setTintResource(R.color.black);
    }

    /**
     * 设置状态栏全透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were; setAttributes then applies the changed flags.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public void setTitlePaddingTop() {
        // Does nothing until initActionBar has found the toolbar. It also does nothing below API
        // 19, where the status bar is not made translucent.
        if (actionBarView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 20dp becomes pixels through the display density, for example 20 x 3.0 = 60px,
            // truncated by the int cast. Only the top padding is replaced.
            int statusbarpadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources()
                    .getDisplayMetrics());
            actionBarView.setPadding(actionBarView.getPaddingLeft(), statusbarpadding, actionBarView.getPaddingRight(),
                    actionBarView.getPaddingBottom());
        }
    }

    /**
     * 通用actionbar
     */
    public void initActionBar(int title, int rightName) {
        // Defaults to searching this activity's own layout for the toolbar.
        initActionBar(title, rightName, null);
    }

    public void initActionBar(int title, int rightName, View tintView) {
        // Defaults to no logo, no right image and an invisible right text.
        initActionBar(title, rightName, tintView, false, false, false);
    }

    public void initActionBar(int title, int rightName, View tintView, boolean showMenu, boolean showRightImage, boolean showLogo) {
        // 获取向右滑动退出的 左边的空透明view
        initLeftViewForSwipingFinish();
        // 未传入view时在当前页面中查找
        actionBarView = tintView != null ? tintView.findViewById(R.id.toolbar_container) : findViewById(R.id.toolbar_container);
        // If toolbar_container is missing, the rest is skipped. Otherwise the container must hold
        // views with the ids title, rightText, menumore, title_pic and left, because each one is
        // cast and used without a null check.
        if (actionBarView != null) {
            TextView titleView = (TextView) actionBarView.findViewById(R.id.title);
            titleView.setText(title);
            TextView rightTextView = (TextView) actionBarView.findViewById(R.id.rightText);
            rightTextView.setText(rightName);
            // Both the text tap and the image tap reach onClick, which sends them to
            // clickActionBarRightImage.
            rightTextView.setOnClickListener(this);
            actionBarRightImage = (ImageView) actionBarView.findViewById(R.id.menumore);
            actionBarRightImage.setOnClickListener(this);
            ImageView titlePicView = (ImageView) actionBarView.findViewById(R.id.title_pic);
            if (showLogo) {
                titlePicView.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);
            } else {
                titlePicView.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
            }
            if (showRightImage) {
                actionBarRightImage.setVisibility(View.VISIBLE);
            } else {
                actionBarRightImage.setVisibility(View.GONE);
            }
            setTitlePaddingTop();

            // There are three right-text cases. With a menu and no right image, the text is pinned
            // to the right edge, vertically centred, with a 30px right margin. With no menu, it is
            // INVISIBLE, which keeps its space. With both a menu and a right image, it is shown
            // with its layout unchanged.
            if (showMenu && !showRightImage) {
                rightTextView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.setMargins(0, 0, 30, 0);
                rightTextView.setLayoutParams(params);
            } else if (!showMenu) {
                rightTextView.setVisibility(View.INVISIBLE);
            } else {
                rightTextView.setVisibility(View.VISIBLE);
            }
            actionBarBack = (ImageView) actionBarView.findViewById(R.id.left);
            actionBarBack.setOnClickListener(this);
        }
    }

    /**
     * Returns the shared default instance, so changes made through it are seen by every caller;
     * subclasses can override this to supply another.
     */
    protected VisibilityConfig getVisibilityConfig() {
        return VisibilityConfig.getDefault();
    }

    public void clickActionBarBack() {
        finish();
    }

    /**
     * Empty hook shared by taps on the right text and the right image.
     */
    public void clickActionBarRightImage() {

    }


    @Override
    public void onClick(View view) {
        // Base handling runs first; this switch acts only on the three toolbar ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.menumore:
            case R.id.rightText:
                clickActionBarRightImage();
                break;
            case R.id.left:
                clickActionBarBack();
                break;
        }
    }

    static class VisibilityConfig {

        /**
         * Creates the single instance on the first call, checking again inside the class lock
         * before creating it; later calls return the stored one.
         */
        public static VisibilityConfig getDefault() {
            if (mVisibilityConfig == null) {
                synchronized (VisibilityConfig.class) {
                    if (mVisibilityConfig == null) {
                        mVisibilityConfig = new VisibilityConfig();
                    }
                }
            }

            return mVisibilityConfig;
        }

        private boolean translucentStatus;
        private int statusBarTintResource;
        private boolean showTitle;
        private boolean showEmpty;
        private boolean showLoading;
        private boolean showContent;
        private boolean showFooter;
        private boolean showScrollviewInnerOverlay;

        /**
         * Defaults: translucent status with a black tint, loading and content shown, and title,
         * empty view, footer and inner overlay hidden.
         */
        VisibilityConfig() {
            translucentStatus = true;
            statusBarTintResource = R.color.black;
            showTitle = false;
            showEmpty = false;
            showLoading = true;
            showContent = true;
            showFooter = false;
            showScrollviewInnerOverlay = false;
        }

        /**
         * commit does nothing while no configChangeListener is assigned.
         */
        public void commit() {
            // Setters only change fields and return this, so the listener learns of changes only
            // here, as in getDefault().setShowEmpty(true).setShowContent(false).commit().
            if (configChangeListener != null) {
                configChangeListener.onVisibilityConfigChange(this);
            }
        }

        public boolean isTranslucentStatus() {
            return translucentStatus;
        }

        public VisibilityConfig setTranslucentStatus(boolean translucentStatus) {
            this.translucentStatus = translucentStatus;
            return this;
        }

        public int getStatusBarTintResource() {
            return statusBarTintResource;
        }

        public VisibilityConfig setStatusBarTintResource(int statusBarTintResource) {
            this.statusBarTintResource = statusBarTintResource;
            return this;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public VisibilityConfig setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public boolean isShowEmpty() {
            return showEmpty;
        }

        public VisibilityConfig setShowEmpty(boolean showEmpty) {
            this.showEmpty = showEmpty;
            return this;
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        public VisibilityConfig setShowLoading(boolean showLoading) {
            this.showLoading = showLoading;
            return this;
        }

        public boolean isShowContent() {
            return showContent;
        }

        public VisibilityConfig setShowContent(boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public boolean isShowFooter() {
            return showFooter;
        }

        public VisibilityConfig setShowFooter(boolean showFooter) {
            this.showFooter = showFooter;
            return this;
        }

        public boolean isShowScrollviewInnerOverlay() {
            return showScrollviewInnerOverlay;
        }

        public VisibilityConfig setShowScrollviewInnerOverlay(boolean showScrollviewInnerOverlay) {
            this.showScrollviewInnerOverlay = showScrollviewInnerOverlay;
            return this;
        }
    }

    /**
     * Callback that commit invokes with the committed config.
     */
    interface OnVisibilityConfigChangeListener {
        void onVisibilityConfigChange(VisibilityConfig visibilityConfig);
    }
}
