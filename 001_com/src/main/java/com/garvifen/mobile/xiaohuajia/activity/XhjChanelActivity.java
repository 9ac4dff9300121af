/*
 * Runs a screen that asks the server whether the signed-in user may still upload a work, and shows
 * either an upload button or a check button from the reply. loadData sends the request with a
 * ChannelCallback, whose onSuccess and onFailure write the shared state uploadAllowed and
 * uploadTimedOut and set the buttons. onClick then reads that state to choose between login, a
 * retry, a timeout tip, the upload screen and the check screen. The state is fetched again in
 * onResume when a token exists and in onNewIntent. Both rely on init having run, because init
 * creates channelModel and, through setupViews, sets userSession.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.BaseScrollRefresh;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.xiaohuajia.adapter.XhjChannelModel;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRXiaohjPublishInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.base_scrollview_refresh)
public class XhjChanelActivity extends BaseScrollRefresh {

    public static final String TAG = "XhjChanelActivity";
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_CHECK = 1002;
    public static final int RESULT_CODE_TIMEOUT = 9999;
    public static final int REQUEST_CODE_UPLOAD = 1013;
    private static final int DEFAULT_GRAVITY = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

    @ViewById(R.id.xiaohj_actionbar) View actionBar;
    @ViewById(R.id.contents) View contentView;
    @ViewById(R.id.btn_upload) ImageButton uploadButton;
    @ViewById(R.id.btn_check) ImageButton checkButton;
    @ViewById(R.id.btn_act_introduce) ImageButton introduceButton;
    @ViewById(R.id.btn_act_rule) ImageButton ruleButton;
    @ViewById(R.id.btn_prize_setting) ImageButton prizeSettingButton;
    @ViewById(R.id.xiaohj_title_back) ImageView titleBackImage;
    @ViewById(R.id.xiaohj_title) TextView titleText;

    private ClientInfo userSession;
    private XhjChannelModel channelModel;
    /**
     * Three states: null means unknown (no reply yet, or a failure other than codes 1002 and
     * 1013), true means an upload may start, and false means the upload is refused. It is written
     * only through updateUploadState.
     */
    private AtomicBoolean uploadAllowed = null;
    /**
     * Set to true only by a 1013 failure, and cleared by any success or by a 1002 failure. While
     * it is true, an allowed upload tap shows the timeout tip instead of opening the upload
     * screen.
     */
    boolean uploadTimedOut = false;

    @Override
    protected int getCustomContentView() {
        return R.layout.act_xiaohj_chanel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a token the state is fetched each time the screen comes back to the front, so the
        // buttons follow the server. Without one only the upload button is enabled, so a tap
        // reaches the login branch in onClick.
        if (userSession.hasToken()) {
            loadData();
        } else {
            uploadButton.setEnabled(true);
        }
    }

    @AfterViews
    public void init() {
        // channelModel must exist before loadData can run. setupViews also sets userSession, which
        // onResume and onClick read.
        channelModel = new XhjChannelModel();
        setupViews();
        initLeftViewForSwipingFinish();
    }

    private void setupViews() {
        // fullscreen
        setTitlePaddingTop(actionBar);
        userSession = ClientInfo.getInstance();
        mPullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        mPullToRefreshScrollView.setMode(Mode.DISABLED);
        checkButton.setOnClickListener(this);
        titleText.setText("中网小画家");
        titleBackImage.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        introduceButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        prizeSettingButton.setOnClickListener(this);
    }

    // for android 4.4 fullscreen setting
    public void setTitlePaddingTop(View actionBar) {
        // From API 19 the top padding becomes 25dp in pixels, for example 75px at a density of
        // 3.0, and the other three sides keep their padding. Below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                    getResources().getDisplayMetrics());
            actionBar.setPadding(actionBar.getPaddingLeft(), statusBarHeight, actionBar.getPaddingRight(),
                    actionBar.getPaddingBottom());
        }
    }

    /**
     * Copies the value rather than keeping the argument. A null argument clears the state to
     * unknown; otherwise the existing AtomicBoolean is updated, or a new one is made when the
     * field is null. Example: with the field null, allow true gives a new true object, and a later
     * allow false sets that same object to false. The field is returned, so the result is null
     * only after a null argument.
     */
    private AtomicBoolean updateUploadState(AtomicBoolean allow) {
        if (allow == null) {
            uploadAllowed = null;
        } else if (uploadAllowed == null) {
            uploadAllowed = new AtomicBoolean(allow.get());
        } else {
            uploadAllowed.set(allow.get());
        }
        return uploadAllowed;
    }

    // 获取状态
    private void loadData() {
        // Each call sends a fresh request with a new ChannelCallback and passes the application
        // context rather than the activity.
        channelModel.requestUploadState(getApplicationContext(), new ChannelCallback(this));
    }

    /**
     * Keeps exactly one of the two buttons visible. true shows the check button. false shows the
     * upload button and enables it again, which undoes a disable from UploadTimeoutListener.
     */
    private void updateButtonVisibility(final boolean isUploaded) {
        if (isUploaded) {
            uploadButton.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
        } else {
            uploadButton.setEnabled(true);
            uploadButton.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An instance that receives a new intent fetches the state again, because onClick decides
        // from it.
        loadData();
    }

    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.btn_upload:
                // The upload tap walks the shared state in order: no token leads to login, an
                // unknown state shows a network error and asks again, an allowed upload opens the
                // upload screen unless the time is over, and a refused one opens the check screen.
                // Example: after a 1013 failure uploadAllowed is true and uploadTimedOut is true,
                // so the tap shows the timeout tip.
                if (userSession.hasToken()) {
                    if (uploadAllowed != null) {
                        if (uploadAllowed.get()) {
                            if (uploadTimedOut) {
                                showCustomBtnNormalTipsDlg(null,
                                        getResources().getString(R.string.xiaohj_upload_timeout),
                                        new UploadTimeoutListener(XhjChanelActivity.this),
                                        getResources().getString(R.string.dlg_btn_ok_gesture));
                            } else {
                                startActivity(new Intent(XhjChanelActivity.this, XhjRaiseCharitySaleActivity_.class));
                            }
                        } else {
                            startActivity(new Intent(XhjChanelActivity.this, XhjCheckSelfCharitySaleActivity_.class));
                        }
                    } else {
                        // With the state unknown the tap only retries loading, and the user has to
                        // tap again once a reply has arrived.
                        ToastUtils.show(getResources().getString(R.string.network_error));
                        loadData();
                    }
                } else {
                    // Login is given a new intent for this screen as its target, and this instance
                    // finishes instead of waiting for a result.
                    AppNavigator.startLoginForTarget(XhjChanelActivity.this,
                            new Intent(XhjChanelActivity.this, XhjChanelActivity_.class),
                            21);
                    finish();
                }
                break;
            case R.id.btn_check:
                startActivity(new Intent(XhjChanelActivity.this, XhjCheckSelfCharitySaleActivity_.class));
                break;
            case R.id.btn_act_introduce:
                H5Urls.openWebPage(this, H5Urls.getInstance().getXiaohuajiaIntroduceUrl(), getString(R.string.xiaohj_introduction));
                break;
            case R.id.btn_act_rule:
                H5Urls.openWebPage(this, H5Urls.getInstance().getXiaohuajiaRuleUrl(), getString(R.string.xiaohj_rule));
                break;
            case R.id.btn_prize_setting:
                H5Urls.openWebPage(this, H5Urls.getInstance().getXiaohuajiaAwardsUrl(), getString(R.string.xiaohj_awards));
                break;
            case R.id.xiaohj_title_back:
                finish();
                break;
        }
    }

    /**
     * Left empty because setupViews sets the pull mode to DISABLED. The state is fetched from
     * onResume and onNewIntent instead.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * Takes the publish-work reply: the first entry tells whether an upload is still allowed. The
     * server's codes: 1002 the work is already uploaded, 1013 the upload time is over, 1001/9999
     * and any other failure leave the state unknown.
     */
    static class ChannelCallback extends AopResponseListener<DMRXiaohjPublishInfo> {
        /**
         * Held weakly, so a pending reply doesn't keep a closed activity from being collected.
         * Each handler leaves the views alone once it is gone.
         */
        private final WeakReference<XhjChanelActivity> activityRef;

        ChannelCallback(XhjChanelActivity activity) {
            activityRef = new WeakReference<XhjChanelActivity>(activity);
        }

        @Override
        public void onSuccess(DMRXiaohjPublishInfo result, boolean errorDetected) {
            super.onSuccess(result, errorDetected);
            XhjChanelActivity activity = activityRef.get();
            // If the activity is gone, or the reply has no entries, the previous state and buttons
            // stay as they were.
            if (activity == null || result == null || result.getData() == null || result.getData().isEmpty()) {
                return;
            }
            // The argument is non-null, so the returned field is non-null here. Example: isSuccess
            // true gives allowed true, the timeout flag is cleared, and
            // updateButtonVisibility(false) shows the enabled upload button.
            boolean allowed = activity.updateUploadState(new AtomicBoolean(result.getData().get(0).isSuccess())).get();
            activity.uploadTimedOut = false;
            activity.updateButtonVisibility(!allowed);
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
            XhjChanelActivity activity = activityRef.get();
            if (activity != null) {
                // Only a business error carries a server code. A missing model or any other error
                // counts as 0 and falls into the unknown branch.
                int code = errorModel != null && errorModel.isBusinessError() ? errorModel.getError().getCode() : 0;
                if (code == 1002) {
                    // Uploads are refused and only the check button shows, so a tap on it opens
                    // the check screen.
                    activity.updateUploadState(new AtomicBoolean(false));
                    activity.uploadTimedOut = false;
                    activity.updateButtonVisibility(true);
                } else if (code == 1013) {
                    // Uploads stay allowed but are flagged as timed out, and the buttons are left
                    // unchanged. The next upload tap shows the timeout tip.
                    activity.updateUploadState(new AtomicBoolean(true));
                    activity.uploadTimedOut = true;
                } else {
                    // Back to unknown, so the next upload tap shows the network error and asks
                    // again.
                    activity.updateUploadState(null);
                }
            }
            // The parent's result is returned in every case, including when the activity is gone.
            return super.onFailure(errorModel);
        }
    }

    /** OK on the "upload time is over" tip: uploading stays closed on this screen. */
    static class UploadTimeoutListener implements View.OnClickListener {
        private final WeakReference<XhjChanelActivity> activityRef;

        UploadTimeoutListener(XhjChanelActivity activity) {
            activityRef = new WeakReference<XhjChanelActivity>(activity);
        }

        @Override
        public void onClick(View v) {
            XhjChanelActivity activity = activityRef.get();
            if (activity != null) {
                // Only the button is disabled and the state is kept. A later
                // updateButtonVisibility(false), or onResume without a token, enables it again.
                activity.uploadButton.setEnabled(false);
            }
        }
    }
}
