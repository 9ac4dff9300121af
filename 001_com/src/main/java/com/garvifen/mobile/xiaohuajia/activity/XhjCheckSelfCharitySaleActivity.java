/*
 * Shows the user's uploaded work, with its picture, title, texts, code and review status, plus a
 * share action and a full-size preview. init builds the views, turns on pull-from-start refresh,
 * shows a loading dialog and calls loadData. The LoadCallback reply hides the dialog, ends any
 * refresh, and then either binds the work through bindInfo and showContentView or calls
 * showFailedView. loadData runs from init, from a tap on the failed view and from a pull.
 * uploadInfo, which is set only on a successful reply, is what share reads.
 */
package com.garvifen.mobile.xiaohuajia.activity;

import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.BaseScrollRefresh;
import com.garvifen.mobile.act.impl.PhotosPreview_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.mobile.xiaohuajia.adapter.XhjCheckModel;
import com.garvifen.mobile.xiaohuajia.datamodel.DMRXiaohjUploadInfo;
import com.garvifen.mobile.xiaohuajia.viewmodel.VMRXiaohjUploadInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.base_scrollview_refresh)
public class XhjCheckSelfCharitySaleActivity extends BaseScrollRefresh {

    private static final String TAG = "XhjCheckSelfCharitySaleActivity";

    @ViewById(R.id.xiaohj_actionbar) View actionBar;

    /**
     * Holds at most one URL, the first project image of the last bound work, for the preview
     * screen. It must stay an ArrayList because onClick casts it to one.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private XhjCheckModel checkModel;
    private LinearLayout failedView;
    private LinearLayout contentLayout;
    private ImageView workImage;
    private ImageView statusImage;
    private TextView workTitle;
    private TextView workDescription;
    private TextView authorDescription;
    private TextView schoolDescription;
    private TextView codeDescription;
    private TextView noteDescription;
    private ImageView titleBackImage;
    private TextView titleText;
    private TextView shareButton;

    /**
     * Null until a load succeeds. share does nothing while it is null.
     */
    VMRXiaohjUploadInfo uploadInfo;

    @Override
    protected int getCustomContentView() {
        return R.layout.act_xiaohj_check_self_sale;
    }

    // for android 4.4 fullscreen setting
    public void setTitlePaddingTop(View actionBar) {
        // From API 19 the top padding becomes 25dp in pixels (75px at a density of 3.0), and the
        // other sides keep their values.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                    getResources().getDisplayMetrics());
            actionBar.setPadding(actionBar.getPaddingLeft(), statusBarHeight, actionBar.getPaddingRight(),
                    actionBar.getPaddingBottom());
        }
    }

    @AfterViews
    public void init() {
        setupViews();
        setupRefresh();
        setTitlePaddingTop(actionBar);
        mPullToRefreshScrollView.setPullToRefreshOverScrollEnabled(false);
        // checkModel is created before loadData, which needs it. The loading dialog shown next is
        // hidden by both LoadCallback branches.
        checkModel = new XhjCheckModel();
        showLoadingDialog(0);
        initLeftViewForSwipingFinish();
        loadData();
    }

    private void setupViews() {
        // These views are looked up by id here rather than injected; only actionBar is filled by
        // the subclass before init.
        contentLayout = (LinearLayout) findViewById(R.id.content);
        failedView = (LinearLayout) findViewById(R.id.failed_view);
        failedView.setOnClickListener(this);
        workImage = (ImageView) findViewById(R.id.work);
        workImage.setOnClickListener(this);
        statusImage = (ImageView) findViewById(R.id.publish_status);
        workTitle = (TextView) findViewById(R.id.work_title);
        // 加粗
        workTitle.getPaint().setFakeBoldText(true);
        workDescription = (TextView) findViewById(R.id.work_des);
        authorDescription = (TextView) findViewById(R.id.author_des);
        schoolDescription = (TextView) findViewById(R.id.school_des);
        codeDescription = (TextView) findViewById(R.id.code_dec);
        noteDescription = (TextView) findViewById(R.id.note_dec);
        shareButton = (TextView) findViewById(R.id.xiaohj_share);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        titleBackImage = (ImageView) findViewById(R.id.xiaohj_title_back);
        titleBackImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.xiaohj_title);
        titleText.setText("上传成功");
    }

    private void setupRefresh() {
        mPullToRefreshScrollView.setOnRefreshListener(this);
        mPullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
        mPullToRefreshScrollView.setOnPullEventListener(new PullEventHandler(this));
    }

    private void share() {
        Intent intent = new Intent(this, ShareActivity_.class);
        SnsInfo shareBuilder = SnsInfo.getInstance(ShareType.XIAOHUAJIA);
        // Without a loaded work, the tap builds the intent but opens nothing.
        if (uploadInfo != null) {
            String shareText = getString(R.string.lable_share_text_default_xhj);
            // The shared link is the page built from the work id, sent with the fixed title, the
            // default text and the icon as a text-image-url message.
            String shareImageUrl = UrlUtil.getXiaohjShareUrl(uploadInfo.getId()) ;
            shareBuilder.setTitle("宝贝的爱心画作，欢迎大家一起来点赞吧！").setDefaultThumbnailResId(R.drawable.xiaohj_share_icon).setDescription(shareText)
                    .setType(SnsMessageType.TEXT_IMAGE_URL)
                    .setWebPageUrl(shareImageUrl);
            intent.putExtra("key_sns_info", shareBuilder);
            openOverrideAnimationTranscation();
            startActivity(intent);
            closeOverrideAnimationTransaction();
        }
    }

    @Override
    public void onClick(View btn) {
        switch (btn.getId()) {
            case R.id.failed_view:
                // The failed view acts as the retry. Tapping it reloads without the loading
                // dialog, and the callback swaps the views again.
                loadData();
                break;
            case R.id.work:
                Intent intent = new Intent(getBaseContext(), PhotosPreview_.class);
                // The cast holds because the field is created as an ArrayList and never
                // reassigned. Before any load the list is empty.
                intent.putStringArrayListExtra(PhotosPreview_.KEY_IMAGE_URLS, (ArrayList<String>) imageUrls);
                intent.putExtra(PhotosPreview_.KEY_CURRENT_POS, 0);
                startActivity(intent);
                break;
            case R.id.xiaohj_title_back:
                finish();
                break;
            case R.id.xiaohj_share:
                share();
                break;
        }
    }

    private void loadData() {
        checkModel.requestUploadInfo(getApplicationContext(), new LoadCallback(this));
    }

    private void bindInfo(VMRXiaohjUploadInfo info) {
        if (info != null) {
            // Only the first entry of the project image array is shown and kept for the preview.
            String coverUrl = info.getListProjectImage()[0].toString();
            ImageLoader.getInstance().displayImage(coverUrl.replaceFirst("https", "http"), workImage);
            // Cleared first, so a reload replaces the URL instead of adding a second one.
            if (imageUrls.size() > 0) {
                imageUrls.clear();
            }
            imageUrls.add(info.getListProjectImage()[0].toString());
            workTitle.setText(info.getTitle());
            workDescription.setText(info.getPaintDescription());
            authorDescription.setText(info.getDrawerName());
            schoolDescription.setText(info.getDrawerSchool());
            codeDescription.setText(info.getPaintId());
            // Any status other than exactly "APPROVE" shows the other icon.
            if (info.getPaintStatus().equals("APPROVE")) { // 审核通过
                statusImage.setBackgroundResource(R.drawable.paint_icon_shtg);
            } else {
                statusImage.setBackgroundResource(R.drawable.paint_icon_shz);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A pull reloads without the loading dialog, and LoadCallback ends the refresh in both
        // outcomes.
        loadData();
    }

    /**
     * showFailedView and showContentView together keep exactly one of the failed view and the
     * content visible.
     */
    final void showFailedView() {
        failedView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    protected void showContentView() {
        failedView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /** Takes the reply of the work request: shows the work, or the failed view to retry from. */
    static class LoadCallback extends AopResponseListener<DMRXiaohjUploadInfo> {
        /**
         * Held weakly, so a reply that arrives after the activity is gone gets only the parent's
         * handling.
         */
        private final WeakReference<XhjCheckSelfCharitySaleActivity> activityRef;

        LoadCallback(XhjCheckSelfCharitySaleActivity activity) {
            activityRef = new WeakReference<XhjCheckSelfCharitySaleActivity>(activity);
        }

        @Override
        public void onSuccess(DMRXiaohjUploadInfo result, boolean errorDetected) {
            super.onSuccess(result, errorDetected);
            XhjCheckSelfCharitySaleActivity activity = activityRef.get();
            if (activity != null) {
                // The dialog and the refresh end before the result is checked, so neither stays up
                // whatever the reply holds.
                activity.hideLoadingDialog();
                activity.mPullToRefreshScrollView.onRefreshComplete();
                // A reply the model can't turn into a view model is treated as a failure, the same
                // as in onFailure.
                VMRXiaohjUploadInfo info = XhjCheckModel.toViewModel(result);
                if (info == null) {
                    activity.showFailedView();
                } else {
                    // Stored before binding, so share can use it once the content is shown.
                    activity.uploadInfo = info;
                    activity.bindInfo(info);
                    activity.showContentView();
                }
            }
        }

        @Override
        public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorModel) {
            XhjCheckSelfCharitySaleActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoadingDialog();
                activity.mPullToRefreshScrollView.onRefreshComplete();
                activity.showFailedView();
            }
            // The parent's result is returned in every case, including when the activity is gone.
            return super.onFailure(errorModel);
        }
    }

    /** While the page is pulled down, the header tells when the pull began. */
    static class PullEventHandler implements PullToRefreshBase.OnPullEventListener<ScrollView> {
        /**
         * Held weakly like the other handlers, so a pull event does nothing once the activity is
         * gone.
         */
        private final WeakReference<XhjCheckSelfCharitySaleActivity> activityRef;

        PullEventHandler(XhjCheckSelfCharitySaleActivity activity) {
            activityRef = new WeakReference<XhjCheckSelfCharitySaleActivity>(activity);
        }

        @Override
        public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, Mode direction) {
            XhjCheckSelfCharitySaleActivity activity = activityRef.get();
            // Only the PULL_TO_REFRESH state updates the label, setting it to the current date and
            // time in abbreviated form; other states leave it as it is.
            if (activity != null && state == PullToRefreshBase.State.PULL_TO_REFRESH) {
                refreshView.setLastUpdatedLabel(DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            }
        }
    }
}
