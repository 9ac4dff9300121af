/*
 * Builds a screen around a pull-to-refresh scroll view with title, content, empty, footer, overlay
 * and loading slots, and toggles the slots through one shared VisibilityConfig. setContentView
 * inflates the base layout, finds the frames, inflates any custom layouts from the getCustom
 * hooks, then registers five slot frames as PlaceHolderInfo entries and applies the status bar and
 * visibility. Later the show and hide helpers edit the shared config and call commit, which hands
 * it to the single static listener. onResume puts this screen's config and listener back into the
 * static fields.
 */
package com.garvifen.mobile.act;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.StatusBarTintManager;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.crowdfunding.model.enums.FrameType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的view视图类
 *
 */
public abstract class BaseScrollRefresh extends Base implements OnVisibilityConfigChangeListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    /**
     * 0 means no layout: isValideRes treats every other value as a resource, and the getCustom
     * hooks return this value to add nothing.
     */
    public static final int INVALIDE_RES_ID = 0;

    /**
     * This is the only ID setContentView accepts, and the layout it always inflates.
     */
    public static final int BASE_FRAME_LAYOUT = R.layout.base_scrollview_refresh;

    /**
     * A new instance replaces this one on every applyTranslucentStatus call, including each
     * commit.
     */
    protected StatusBarTintManager mTintManager;

    /**
     * Static, so commits from any screen built on this class reach it. Each screen puts its own
     * config here when it is built and again when it resumes.
     */
    private static VisibilityConfig mVisibilityConfig;

    // 该回调用来监听 VisibilityConfig 配置的更改
    private static OnVisibilityConfigChangeListener configChangeListener;

    public FrameLayout mRootView;

    public FrameLayout mTitleView;

    public FrameLayout mContentView;

    public FrameLayout mEmptyView;

    public FrameLayout mFooterView;

    /**
     * The loading helpers show and hide this view directly. It has no PlaceHolderInfo entry, so a
     * commit never changes it.
     */
    public GarvifenLoadingView mLoadingView;

    /**
     * findBaseViews registers this class as the listener for its refresh events.
     */
    public PullToRefreshScrollView mPullToRefreshScrollView;

    public FrameLayout mScrollviewContainer;

    /**
     * showScrollviewInnerOverlay drives this frame, and getHolderFrame returns it for
     * CONTENT_OVERLAY.
     */
    public FrameLayout mScrollviewInnerOverlayView;

    /**
     * initCommon sets this, and appendCustomViews needs it, so initCommon must run before the base
     * views are found.
     */
    public LayoutInflater mLayoutInflater;

    /**
     * managePlaceHolderViews fills this in title, footer, empty, content, overlay order each time
     * the frame is built, and onDestroy empties it.
     */
    private List<PlaceHolderInfo> placeHolderViews = new ArrayList<PlaceHolderInfo>();

    /**
     * update has a LOADING case, but managePlaceHolderViews registers no entry with that type.
     */
    enum PlaceHolderType {
        TITLE,
        CONTENT,
        FOOTER,
        EMPTY,
        LOADING,
        INNER_SCROLLVIEW;
    }


    private int customContentResId = INVALIDE_RES_ID;

    // The config this screen was built with, restored to the shared field when it resumes.
    private VisibilityConfig mOwnVisibilityConfig;

    /**
     * The config is made first because managePlaceHolderViews, reached through initBaseLayout,
     * reads the shared field. The ID check runs after the base layout is installed, and any other
     * ID throws a RuntimeException.
     */
    @Override
    public void setContentView(int layoutResID) {
        mOwnVisibilityConfig = configFrameVisibility();
        initCommon();
        super.setContentView(BASE_FRAME_LAYOUT);

        if (layoutResID != R.layout.base_scrollview_refresh) {
            throw new RuntimeException("setContentView(int resID) 传入的ID必须是R.layout.base_scrollview_refresh");
        }
        initBaseLayout(true);
    }

    /**
     * With false, nothing is found or built; setContentView always passes true.
     */
    private void initBaseLayout(boolean hasTitle) {
        if (hasTitle) {
            findBaseViews();
        }
    }

    /**
     * Looks up every frame of the base layout, then adds the custom layouts. The casts rely on the
     * base layout declaring these IDs with these view types.
     */
    private final void findBaseViews() {
        mRootView = (FrameLayout) findViewById(R.id.base_root_view);
        mTitleView = (FrameLayout) findViewById(R.id.base_title_view);
        mContentView = (FrameLayout) findViewById(R.id.base_content_view);
        mEmptyView = (FrameLayout) findViewById(R.id.base_empty_view);
        mFooterView = (FrameLayout) findViewById(R.id.base_footer_view);
        mLoadingView = (GarvifenLoadingView) findViewById(R.id.base_loading_view);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.base_pull_to_refresh_scrollview);
        mPullToRefreshScrollView.setOnRefreshListener(this);

        mScrollviewContainer = (FrameLayout) findViewById(R.id.base_scrollview_container);
        mScrollviewInnerOverlayView = (FrameLayout) findViewById(R.id.base_scrollview_inner_overlay_title);

        appendCustomViews();
    }

    /**
     * No parent is passed to inflate, so the custom root's layout_ attributes are not applied when
     * it is added. Title and footer are made visible here when a custom layout exists, but
     * managePlaceHolderViews then resets them from the config. With the default config, showTitle
     * is false, so a custom title stays hidden until showTitleView is called.
     */
    private void appendCustomViews() {
        int customContentView = getCustomContentView();
        if (isValideRes(customContentView)) {
            mContentView.addView(mLayoutInflater.inflate(customContentView, null));
        }

        // 是否添加Custom标题
        int customTitleView = getCustomTitleView();
        if (isValideRes(customTitleView)) {
            mTitleView.addView(mLayoutInflater.inflate(customTitleView, null));
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        // 是否添加Footer
        int customFooterView = getCustomFooterView();
        if (isValideRes(customFooterView)) {
            mFooterView.addView(mLayoutInflater.inflate(customFooterView, null));
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
        }

        afterBuildBaseLayout();
    }


    /**
     * Order matters: placeholders must exist before manageUIApperence walks them, and each
     * PlaceHolderInfo constructor already applies its visibility flag.
     */
    private void afterBuildBaseLayout() {
        left = new ImageView(this);
        left.setVisibility(View.VISIBLE);
        managePlaceHolderViews();
        applyTranslucentStatus();
        manageUIApperence(getVisibilityConfig());
    }

    /**
     * Reads the shared field directly, so it relies on configFrameVisibility having set that field
     * earlier in setContentView. The loading view is left out, because the loading helpers handle
     * it.
     */
    private void managePlaceHolderViews() {
        placeHolderViews.add(PlaceHolderInfo.newInstance(mTitleView, mVisibilityConfig.isShowTitle(), PlaceHolderType.TITLE));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mFooterView, mVisibilityConfig.isShowFooter(), PlaceHolderType.FOOTER));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mEmptyView, mVisibilityConfig.isShowEmpty(), PlaceHolderType.EMPTY));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mContentView, mVisibilityConfig.isShowContent(), PlaceHolderType.CONTENT));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mScrollviewInnerOverlayView, mVisibilityConfig.isShowScrollviewInnerOverlay(), PlaceHolderType.INNER_SCROLLVIEW));
    }

    /**
     * Pairs a frame with its slot type and its last show flag. Only the constructor and
     * manageUIApperence push that flag onto the view.
     */
    public static class PlaceHolderInfo {

        private ViewGroup viewGroup;

        private int resId;

        private boolean show;

        private PlaceHolderType placeHolderType;

        public static PlaceHolderInfo newInstance(ViewGroup viewGroup, int resId, boolean isShow, PlaceHolderType type) {
            return new PlaceHolderInfo(viewGroup, resId, isShow, type);
        }

        public static PlaceHolderInfo newInstance(ViewGroup viewGroup, boolean isShow, PlaceHolderType type) {
            return new PlaceHolderInfo(viewGroup, INVALIDE_RES_ID, isShow, type);
        }

        /**
         * A null frame is accepted: the fields are still set, but no visibility changes.
         */
        public PlaceHolderInfo(ViewGroup viewGroup, int resId, boolean isShow, PlaceHolderType placeHolderType) {
            this.viewGroup = viewGroup;
            this.resId = resId;
            this.show = isShow;
            this.placeHolderType = placeHolderType;

            if (viewGroup == null) {
                return;
            }

            if (isShow) {
                viewGroup.setVisibility(View.VISIBLE);
            } else {
                viewGroup.setVisibility(View.GONE);
            }
        }

        public ViewGroup getViewGroup() {
            return viewGroup;
        }

        public void setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public PlaceHolderInfo setPlaceHolderType(PlaceHolderType placeHolderType) {
            this.placeHolderType = placeHolderType;
            return this;
        }

        public PlaceHolderType getPlaceHolderType() {
            return placeHolderType;
        }

        /**
         * A null config leaves the previous show flag, which manageUIApperence then applies again.
         * Each type copies its matching flag; for example, FOOTER takes isShowFooter.
         */
        public void update(VisibilityConfig config) {

            if (config == null) {
                return;
            }
            switch (getPlaceHolderType()) {
                case TITLE:
                    setShow(config.isShowTitle());
                    break;
                case CONTENT:
                    setShow(config.isShowContent());
                    break;
                case FOOTER:
                    setShow(config.isShowFooter());
                    break;
                case EMPTY:
                    setShow(config.isShowEmpty());
                    break;
                case LOADING:
                    setShow(config.isShowLoading());
                    break;
                case INNER_SCROLLVIEW:
                    setShow(config.isShowScrollviewInnerOverlay());
                    break;
            }
            return;
        }
    }

    /**
     * Gives subclasses the frame to fill for a slot. Any type without a case here returns null.
     */
    public FrameLayout getHolderFrame(FrameType type) {

        FrameLayout parent = null;

        switch (type) {

            case TITLE:
                parent = mTitleView;
                break;

            case CONTENT:
                parent = mContentView;
                break;

            case EMPTY:
                parent = mEmptyView;
                break;

            case FOOTER:
                parent = mFooterView;
                break;
            case CONTENT_OVERLAY:
                parent = mScrollviewInnerOverlayView;
                break;
        }
        return parent;
    }

    /**
     * 还可继承{@link VisibilityConfig}进行定制，有需要的地方可以直接覆写(在setContentView()开始时调用)
     */
    protected VisibilityConfig configFrameVisibility() {
        // The default starts each build from fresh values: translucent status, transparent tint,
        // content and loading shown, and title, empty, footer and overlay hidden. Setting the
        // shared field here is what later commits and managePlaceHolderViews read.
        mVisibilityConfig = new VisibilityConfig();
        return mVisibilityConfig;
    }

    /**
     * Makes this screen the one listener that any commit notifies, replacing whichever screen
     * registered before.
     */
    protected void initCommon() {

        mLayoutInflater = LayoutInflater.from(this);
        configChangeListener = this;
    }

    /**
     * Copies the config flags into each placeholder, then sets each frame to VISIBLE or GONE.
     */
    private void manageUIApperence(VisibilityConfig config) {
        for (PlaceHolderInfo info : placeHolderViews) {
            info.update(config);
            setViewVisibility(info.getViewGroup(), info.isShow());
        }
    }

    /**
     * Null views are skipped, matching the null frames that PlaceHolderInfo accepts.
     */
    private void setViewVisibility(View v, boolean isShow) {
        if (v == null) {
            return;
        }
        if (isShow) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }


    /**
     * Call back when visibility config change
     */
    @Override
    public void onVisibilityConfigChange(VisibilityConfig config) {
        // The status bar is applied first, so a committed tint or translucency change lands along
        // with the new frame visibility. The config used is the one commit was called on.
        applyTranslucentStatus();
        manageUIApperence(config);
    }

    /**
     * These helpers edit the shared config and commit. The change reaches whichever screen is the
     * current listener, which onResume keeps as the screen in front.
     */
    protected final void showTitleView() {
        getVisibilityConfig().setShowTitle(true).commit();
    }

    protected final void hideTitleView() {
        getVisibilityConfig().setShowTitle(false).commit();
    }

    protected final void showInnerOverlay() {
        getVisibilityConfig().setShowScrollviewInnerOverlay(true).commit();
    }

    protected final void hideInnerOverlay() {
        getVisibilityConfig().setShowScrollviewInnerOverlay(false).commit();
    }

    /**
     * The scroll view and loading view are switched directly because no placeholder follows
     * showLoading. The commit then re-applies the other flags and the status bar.
     */
    protected final void showLoadingView() {
        mPullToRefreshScrollView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        getVisibilityConfig().setShowLoading(true).commit();
    }

    protected final void hideLoadingView() {
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        getVisibilityConfig().setShowLoading(false).commit();
    }

    /**
     * Example: after this commit, content becomes GONE and empty becomes VISIBLE inside the
     * visible scroll view, and the loading view is hidden.
     */
    protected void showEmptyView() {
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        getVisibilityConfig().setShowContent(false).setShowEmpty(true).setShowLoading(false).commit();
    }

    protected void showContentView() {
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        getVisibilityConfig().setShowContent(true).setShowEmpty(false).setShowLoading(false).commit();
    }

    /**
     * A screen built later replaces the shared config. Restoring this screen's own config here
     * keeps its show and hide calls from editing another screen's settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen again as the one that VisibilityConfig.commit notifies.
        if (mOwnVisibilityConfig != null) {
            mVisibilityConfig = mOwnVisibilityConfig;
        }
        configChangeListener = this;
    }

    /**
     * Clears the listener no matter which screen holds it, so commits made before another screen
     * resumes change nothing on screen.
     */
    @Override
    public void finish() {
        super.finish();
        configChangeListener = null;
    }

    /**
     * The identity check keeps an older screen from unhooking a screen that has since registered
     * itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        placeHolderViews.clear();
        if (configChangeListener == this) {
            configChangeListener = null;
        }
    }

    // 可覆写来添加标题
    protected int getCustomTitleView() {
        // Overriding with a layout ID inflates it into the title frame. The frame is still hidden
        // unless the config shows the title.
        return INVALIDE_RES_ID;
    }

    // 可覆写来添加footter
    protected int getCustomFooterView() {
        // Same for the footer, whose default config flag is also false.
        return INVALIDE_RES_ID;
    }

    // 可覆写来添加自定义ContentView
    protected int getCustomContentView() {
        // Content is shown by default, so a layout returned here is visible after the build.
        return INVALIDE_RES_ID;
    }

    /**
     * The chained setters only change fields, and nothing on screen changes until commit.
     */
    public static class VisibilityConfig {

        /**
         * applyTranslucentStatus reads this for both the window flag and the tint manager.
         */
        private boolean translucentStatus = true;

        private int statusBarTintResource = R.color.transparent;

        private boolean showTitle = false;

        private boolean showEmpty = false;

        private boolean showLoading = true;

        private boolean showContent = true;

        private boolean showFooter = false;

        private boolean showScrollviewInnerOverlay = false;

        /**
         * Returns the shared current config, creating one only when none exists, so it does not
         * reset values a screen has set.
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

        public boolean isTranslucentStatus() {
            return translucentStatus;
        }

        public VisibilityConfig setTranslucentStatus(boolean isTranslucentStatus) {
            this.translucentStatus = isTranslucentStatus;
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

        public VisibilityConfig setShowTitle(boolean isShowTitle) {
            this.showTitle = isShowTitle;
            return this;
        }

        public boolean isShowEmpty() {
            return showEmpty;
        }

        public VisibilityConfig setShowEmpty(boolean isShowEmpty) {
            this.showEmpty = isShowEmpty;
            return this;
        }

        public boolean isShowLoading() {
            return showLoading;
        }

        public VisibilityConfig setShowLoading(boolean isShowLoading) {
            this.showLoading = isShowLoading;
            return this;
        }

        public boolean isShowContent() {
            return showContent;
        }

        public VisibilityConfig setShowContent(boolean isShowContent) {
            this.showContent = isShowContent;
            return this;
        }

        public boolean isShowFooter() {
            return showFooter;
        }

        public VisibilityConfig setShowFooter(boolean isShowTitle) {
            this.showFooter = isShowTitle;
            return this;
        }

        public boolean isShowScrollviewInnerOverlay() {
            return showScrollviewInnerOverlay;
        }

        public VisibilityConfig setShowScrollviewInnerOverlay(boolean isShow) {
            this.showScrollviewInnerOverlay = isShow;
            return this;
        }

        /**
         * With no listener, as after finish, the values are kept but nothing on screen changes.
         * Returning this allows further chaining.
         */
        public VisibilityConfig commit() {
            if (configChangeListener != null)
                configChangeListener.onVisibilityConfigChange(this);
            return this;
        }

    }

    /**
     * Any non-zero ID counts as valid; whether the resource exists is not checked.
     */
    public boolean isValideRes(int res) {
        if (res != INVALIDE_RES_ID) {
            return true;
        }
        return false;
    }

    /**
     * True only for a non-null parent that has no children yet.
     */
    public boolean canAppendChild(ViewGroup viewParent) {
        return viewParent != null && viewParent.getChildCount() <= 0;
    }

    /**
     * The window flag is only touched on KitKat and later, where FLAG_TRANSLUCENT_STATUS exists.
     * The tint manager is created on every version.
     */
    private void applyTranslucentStatus() {

        boolean translucentStatus = getVisibilityConfig().isTranslucentStatus();
        int tintResource = getVisibilityConfig().getStatusBarTintResource();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(translucentStatus);
        }
        mTintManager = new StatusBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(translucentStatus);
        mTintManager.setStatusBarTintResource(tintResource);
    }

    /**
     * Sets or clears just that bit and leaves the other window flags as they were. setAttributes
     * is needed for the change to reach the window.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Falls back to getDefault when no config is set, so the helpers never see null.
     */
    protected VisibilityConfig getVisibilityConfig() {
        if (mVisibilityConfig == null) {
            mVisibilityConfig = VisibilityConfig.getDefault();
        }
        return mVisibilityConfig;
    }
}
