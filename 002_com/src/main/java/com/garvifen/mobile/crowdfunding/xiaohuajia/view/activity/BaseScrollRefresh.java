/*
 * Builds each screen on one fixed frame layout of title, empty, content, footer and overlay
 * frames, fills title, content and footer from layout ids that subclasses return, and shows or
 * hides each frame from a VisibilityConfig. The frame is built only when setView calls
 * setContentView with BASE_FRAME_LAYOUT. That call creates the config, registers the activity as
 * listener, inflates the frame, finds the views, adds custom views and applies visibility and
 * status-bar settings. The config and listener are static and shared, and onResume puts this
 * activity back in both. Later changes chain setters on getVisibilityConfig() and call commit(),
 * which reruns the status-bar and visibility pass.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.lib.host_interact.GarvifenShareInfoReader;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.utils.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScrollRefresh extends BaseActivity implements OnVisibilityConfigChangeListener {

    /**
     * Zero means no custom view: the getCustom*View defaults return it, isValideRes rejects it,
     * and appendCustomViews then inflates nothing.
     */
    public  static final int INVALIDE_RES_ID                = 0;
    /**
     * The only id setContentView accepts; it inflates this layout whatever id it is given.
     */
    public static final int BASE_FRAME_LAYOUT;
    static {
        BASE_FRAME_LAYOUT = R.layout.base_scrollview_refresh;
    }
    /**
     * Shared by all instances; each activity puts its own config here when it is built and again
     * when it resumes.
     */
    private static VisibilityConfig  mVisibilityConfig=null;
    /**
     * Holds only the activity that last ran setContentView or resumed, and commit() notifies that
     * one, not necessarily the caller.
     */
    private static OnVisibilityConfigChangeListener configChangeListener = null;
    // The config this activity was built with, restored to the shared field when it resumes.
    private VisibilityConfig mOwnVisibilityConfig;
    /**
     * One entry per base frame, added during setContentView; each setContentView call appends five
     * entries, and onDestroy empties the list.
     */
    private List<PlaceHolderInfo>    placeHolderViews;


    public FrameLayout                 mTitleView;
    public FrameLayout                 mEmptyView;
    public FrameLayout                 mContentView;
    public FrameLayout                 mFooterView;
    public FrameLayout                 mScrollviewInnerOverlayView;
    public FrameLayout                 mRootView;
    public FrameLayout                 mScrollviewContainer;
    public LayoutInflater            mLayoutInflater;
    public ScrollView mPullToRefreshScrollView;
    public String webPageUrl;

    protected SystemBarTintManager       mTintManager;

    {
        placeHolderViews = new ArrayList<>();
    }

    /**
     * True when the stored access token is neither null nor empty, since TextUtils.isEmpty treats
     * both as empty.
     */
    public static boolean isLogin(){
        String accessToken = GarvifenShareInfoReader.readGarvifenUserBean(AppContext.getInstance().getContext()).getAccess_token();
        if (TextUtils.isEmpty(accessToken)) {
            return false;
        }else{
            return true;
        }
    }

    /**
     * Shows the scroll view, then commits content on and empty and loading off on the shared
     * config from getVisibilityConfig(); commit() notifies the registered listener, which
     * reapplies every frame's visibility.
     */
    public void showContentView(){
        mPullToRefreshScrollView.setVisibility(View.VISIBLE);
        getVisibilityConfig().setShowContent(true).setShowEmpty(false).setShowLoading(false).commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first, so whatever setContentView sets up inside it comes before the host read and
        // the status-bar changes below.
        setView();
        webPageUrl = GarvifenShareInfoReader.readHostBean(AppContext.getInstance().getContext()).getH5Host();
        // set the status-bar transparent
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // On API 21 and up this clears the translucent flag that applyTranslucentStatus added
            // during setView when translucentStatus is true; a later commit() adds it again in
            // that case.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Order matters: appendCustomViews inflates with the mLayoutInflater that initCommon sets,
        // and managePlaceHolderViews reads the static config stored here, so both must exist
        // before the views are wired.
        mOwnVisibilityConfig = configFrameVisibility();
        initCommon();
        // The base layout is set before the id is checked, so a wrong id throws a RuntimeException
        // only after the frame is already inflated.
        super.setContentView(BASE_FRAME_LAYOUT);
        if(layoutResID != R.layout.base_scrollview_refresh){
            throw new RuntimeException("setContentView(int resID) 传入的ID必须是R.layout.base_scrollview_refresh");
        }
        initBaseLayout(true);
    }

    private void initBaseLayout(boolean isBaseFrameLayout) {
        if(isBaseFrameLayout){
            findBaseViews();
        }
    }

    /**
     * Frames must be found first, because appendCustomViews adds children to them and
     * managePlaceHolderViews wraps them.
     */
    private final void findBaseViews() {
        mRootView = (FrameLayout) findViewById(R.id.base_root_view);
        mTitleView = (FrameLayout) findViewById(R.id.base_title_view);
        mContentView = (FrameLayout) findViewById(R.id.base_content_view);
        mEmptyView = (FrameLayout) findViewById(R.id.base_empty_view);
        mFooterView = (FrameLayout) findViewById(R.id.base_footer_view);
        mPullToRefreshScrollView = (ScrollView) findViewById(R.id.base_pull_to_refresh_scrollview);
        mScrollviewContainer = (FrameLayout) findViewById(R.id.base_scrollview_container);
        mScrollviewInnerOverlayView = (FrameLayout) findViewById(R.id.base_scrollview_inner_overlay_title);
        appendCustomViews();
    }

    /**
     * Inflating with a null parent means each custom layout's root layout_ attributes are not
     * applied. The title and footer visibility set here is overwritten by managePlaceHolderViews:
     * with a fresh config showTitle and showFooter are false, so both frames end GONE even when a
     * custom view was added.
     */
    private void appendCustomViews() {
        int customContentView = getCustomContentView();
        if (isValideRes(customContentView)) {
            mContentView.addView(mLayoutInflater.inflate(customContentView, null));
        }
        int customTitleView = getCustomTitleView();
        if (isValideRes(customTitleView)) {
            mTitleView.addView(mLayoutInflater.inflate(customTitleView, null));
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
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
     * Placeholders are built first so manageUIApperence has entries to walk; each constructor
     * already applies its flag, and manageUIApperence applies the same config again.
     */
    private void afterBuildBaseLayout() {
        managePlaceHolderViews();
        applyTranslucentStatus();
        manageUIApperence(getVisibilityConfig());
    }

    /**
     * Each PlaceHolderInfo constructor sets its frame VISIBLE or GONE at once. No LOADING entry is
     * added, so showLoading changes no view.
     */
    private void managePlaceHolderViews() {
        placeHolderViews.add(PlaceHolderInfo.newInstance(mTitleView, mVisibilityConfig.isShowTitle(), PlaceHolderType.TITLE));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mFooterView, mVisibilityConfig.isShowFooter(), PlaceHolderType.FOOTER));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mEmptyView, mVisibilityConfig.isShowEmpty(), PlaceHolderType.EMPTY));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mContentView, mVisibilityConfig.isShowContent(), PlaceHolderType.CONTENT));
        placeHolderViews.add(PlaceHolderInfo.newInstance(mScrollviewInnerOverlayView, mVisibilityConfig.isShowScrollviewInnerOverlay(), PlaceHolderType.INNER_SCROLLVIEW));
    }

    /**
     * By default this creates a config with the field defaults and stores it in the static field.
     * Setup reads that static field through managePlaceHolderViews and getVisibilityConfig rather
     * than this return value, which onResume later restores.
     */
    protected VisibilityConfig configFrameVisibility() {
        mVisibilityConfig = new VisibilityConfig();
        return mVisibilityConfig;
    }

    /**
     * Registers this activity as the listener, so commits made during and after setup reach it
     * until another activity registers.
     */
    protected void initCommon() {
        mLayoutInflater = LayoutInflater.from(this);
        configChangeListener = this;
    }


    /**
     * For each entry, update copies the matching flag from the config and the frame is then shown
     * or hidden. Example after showContentView with defaults: content VISIBLE, while empty, title,
     * footer and overlay are GONE.
     */
    private void manageUIApperence(VisibilityConfig configManager) {
        for (PlaceHolderInfo showMap : placeHolderViews) {
            showMap.update(configManager);
            setViewVisibility(showMap.getViewGroup(), showMap.isShow());
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden frames take no layout space; null views are skipped.
     */
    private void setViewVisibility(View view, boolean show) {
        if (view != null) {
            if (show) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVisibilityConfigChange(VisibilityConfig config) {
        applyTranslucentStatus();
        manageUIApperence(config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The own config is null only when setContentView never ran; in that case the shared field
        // keeps whatever it holds.
        if (mOwnVisibilityConfig != null) {
            mVisibilityConfig = mOwnVisibilityConfig;
        }
        configChangeListener = this;
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the listener only if it is still this activity, so one registered later by
        // another activity stays; onDestroy does the same.
        if (configChangeListener == this) {
            configChangeListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        placeHolderViews.clear();
        if (configChangeListener == this) {
            configChangeListener = null;
        }
    }

    /**
     * Called from onCreate; the base frames and the fields set in setContentView exist only once
     * this calls setContentView with BASE_FRAME_LAYOUT.
     */
    protected abstract void setView();

    protected int getCustomTitleView() {
        return INVALIDE_RES_ID;
    }

    protected  int getCustomFooterView() {
        return INVALIDE_RES_ID;
    }

    protected  int getCustomContentView() {
        return INVALIDE_RES_ID;
    }

    public  boolean isValideRes(int resId) {
        return resId != INVALIDE_RES_ID;
    }

    /**
     * Reads both settings from the shared config; the window flag changes only on API 19 and up,
     * while a new SystemBarTintManager is created on every call and given the flag and tint
     * resource.
     */
    private void applyTranslucentStatus() {
        boolean translucentStatus = getVisibilityConfig().isTranslucentStatus();
        int statusBarTintResource = getVisibilityConfig().getStatusBarTintResource();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(translucentStatus);
        }
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(translucentStatus);
        mTintManager.setStatusBarTintResource(statusBarTintResource);
    }

    @TargetApi(19)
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
     * Falls back to getDefault(), which stores a new config in the static field when it is null,
     * so this never returns null.
     */
    protected VisibilityConfig getVisibilityConfig() {
        if (mVisibilityConfig == null) {
            mVisibilityConfig = VisibilityConfig.getDefault();
        }
        return mVisibilityConfig;
    }


    enum PlaceHolderType {
        TITLE, CONTENT, FOOTER, EMPTY, LOADING, INNER_SCROLLVIEW
    }


    /**
     * Defaults: translucent status with a transparent tint, content and loading shown, and title,
     * empty, footer and overlay hidden. Setters return this for chaining and change nothing on
     * screen until commit().
     */
    public static class VisibilityConfig {
        private boolean       translucentStatus          = true;
        private int           statusBarTintResource      = R.color.transparent;
        private boolean       showTitle                  = false;
        private boolean       showEmpty                  = false;
        private boolean       showLoading                = true;
        private boolean       showContent                = true;
        private boolean showFooter = false;
        private boolean       showScrollviewInnerOverlay = false;


        /**
         * Despite the name, returns the shared static config whenever one is set, such as an
         * activity's own; only when the field is null does it create and store one with the
         * defaults.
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

        /**
         * Hands this config synchronously to the last registered activity; with no listener the
         * changes stay only in this object.
         */
        public VisibilityConfig commit() {
            if (configChangeListener != null) {
                configChangeListener.onVisibilityConfigChange(this);
            }
            return this;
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
     * Pairs a base frame with its type and current show flag, so manageUIApperence can refresh
     * every frame from one config.
     */
    public static class PlaceHolderInfo {
        private ViewGroup viewGroup;
        private int            resId;
        private boolean        show;
        private PlaceHolderType placeHolderType;

        public static PlaceHolderInfo newInstance(ViewGroup frameLayout, int resId, boolean show, PlaceHolderType placeHolderType) {
            return new PlaceHolderInfo(frameLayout, resId, show, placeHolderType);
        }

        public static PlaceHolderInfo newInstance(ViewGroup frameLayout, boolean show, PlaceHolderType placeHolderType) {
            return new PlaceHolderInfo(frameLayout, INVALIDE_RES_ID, show, placeHolderType);
        }

        public PlaceHolderInfo(ViewGroup viewGroup, int resId, boolean show, PlaceHolderType placeHolderType) {
            this.viewGroup = viewGroup;
            this.resId = resId;
            this.show = show;
            this.placeHolderType = placeHolderType;
            if (viewGroup != null) {
                if (show) {
                    viewGroup.setVisibility(View.VISIBLE);
                } else {
                    viewGroup.setVisibility(View.GONE);
                }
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
         * Copies only the flag matching this entry's type, and the caller applies it to the view.
         * A null config leaves show unchanged.
         */
        public void update(VisibilityConfig visibilityConfig) {
            if (visibilityConfig != null) {
                switch (getPlaceHolderType()) {
                    case TITLE:
                        setShow(visibilityConfig.isShowTitle());
                        break;
                    case FOOTER:
                        setShow(visibilityConfig.isShowFooter());
                        break;
                    case EMPTY:
                        setShow(visibilityConfig.isShowEmpty());
                        break;
                    case CONTENT:
                        setShow(visibilityConfig.isShowContent());
                        break;
                    case LOADING:
                        setShow(visibilityConfig.isShowLoading());
                        break;
                    case INNER_SCROLLVIEW:
                        setShow(visibilityConfig.isShowScrollviewInnerOverlay());
                        break;
                }
            }
        }
    }
}
