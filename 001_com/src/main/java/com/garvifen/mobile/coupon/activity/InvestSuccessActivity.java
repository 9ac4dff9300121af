/*
 * Shows a dialog-style screen after an investment succeeds and lets the user share it to WeChat.
 * afterViews reads the share data, investId and bid amount from the launching intent, then builds
 * the share payloads and fills the views. Building the payload also resolves a thumbnail bitmap:
 * first from bytes on the SnsInfo, then from an existing bitmap, then from the image loader's
 * memory or disk cache, and last from the network. Loading-dialog changes go through the handler
 * as messages. Each WeChat button writes its scene, the current thumbnail and the ShareInfo into
 * the shared snsInfo, sends it, and closes the screen.
 */
package com.garvifen.mobile.coupon.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.base.request.listeners.ViewModelResponseListener;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.coupon.datamodel.DMInvestSuccessShare;
import com.garvifen.mobile.coupon.request2.SendSharePointManager;
import com.garvifen.mobile.coupon.viewmodel.VMRSendSharePoint;
import com.garvifen.mobile.sns.Sns;
import com.garvifen.mobile.sns.SnsManager;
import com.garvifen.mobile.sns.WeChatService;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageScene;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.model.ShareInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.dlg_invest_success)
public class InvestSuccessActivity extends Base implements View.OnClickListener {

    private static final String TAG = "InvestSuccessActivity";
    private DMInvestSuccessShare shareData;
    @ViewById
    ImageView closeView;
    @ViewById
    ImageView bannerView;
    @ViewById
    TextView contentView;
    @ViewById
    ImageView wxFriendCircleView;
    @ViewById
    ImageView wxFriendView;
    private SnsInfo snsInfo;
    private WeChatService weChatService;
    private Bitmap thumbnailBitmap;
    /**
     * Set around each network load but not read by any method here.
     */
    private AtomicBoolean loadFinished = new AtomicBoolean(false);
    private int bidAmount;
    private SendSharePointManager dataLoader;
    private ShareInfo shareInfo;
    private String investId;

    /**
     * The message codes work out to 1010, 1100, 1040 and 1050; they only need to differ for the
     * switch in handleMessage to route them.
     */
    public static final int MSG_SHOW_LOADING = 1010;
    public static final int MSG_HIDE_LOADING = MSG_SHOW_LOADING + 90;
    public static final int MSG_ERROR = MSG_SHOW_LOADING + 30;
    public static final int MSG_CANCLE = MSG_ERROR + 10;

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that creates the activity. Dialog show and hide calls therefore run on that thread even when
     * a message is sent from a loader callback.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            System.out.println("what = " + msg.what);
            switch (msg.what) {
                case MSG_SHOW_LOADING:
                    showLoadingDialog(0);
                    break;
                // Error and cancel only close the dialog; nothing else tells the user the
                // thumbnail load failed.
                case MSG_ERROR:
                case MSG_CANCLE:
                    hideLoadingDialog();
                    break;
                case MSG_HIDE_LOADING:
                    hideLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Both early returns happen before bindViews, so the buttons get no click listeners and the
     * share methods, which use snsInfo and weChatService, cannot be reached with unset state.
     */
    @AfterViews
    public void afterViews() {
        weChatService = (WeChatService) SnsManager.getService(Sns.TENCENT_WECHAT);
        shareData = (DMInvestSuccessShare) getIntent().getSerializableExtra("share_info");
        if (null == shareData) {
            return;
        }
        investId = getIntent().getStringExtra("investId");
        if (TextUtils.isEmpty(investId)) {
            return;
        }
        bidAmount = getIntent().getIntExtra("bidAmount", 0);
        AppLog.debug(TAG, "============================ " + bidAmount);
        dataLoader = new SendSharePointManager();
        // prepareShareData must run before bindViews so that snsInfo and shareInfo exist before
        // any share button can be clicked.
        prepareShareData();
        bindViews();
    }

    private void bindViews() {
        closeView.setOnClickListener(this);
        wxFriendCircleView.setOnClickListener(this);
        wxFriendView.setOnClickListener(this);
        contentView.setText(shareData.getText());
        ImageLoadManager.displayImage(shareData.getImgUrl(), bannerView);
    }


    private void prepareShareData() {

        // snsInfo is created even when the nested share info is missing. In that case it carries
        // no title, URL or thumbnail, and shareInfo stays null.
        this.snsInfo = SnsInfo.getInstance(ShareType.INVESTSUCCESS);
        if (shareData == null || shareData.getShareInfo() == null) {
            return;
        }
        String title = shareData.getShareInfo().getTitle();
        String desc = shareData.getShareInfo().getDesc();
        String shareUrl = shareData.getShareInfo().getShareUrl();
        String imgUrl = shareData.getShareInfo().getImgUrl();

        this.snsInfo
                .setTitle(title)
                .setThumbnailUrl(imgUrl)
                .setDefaultThumbnailResId(R.drawable.ic_share_insurance_current_detail)
                .setDescription(desc)
                .setType(SnsMessageType.TEXT_IMAGE_URL)
                .setWebPageUrl(shareUrl);
        // The thumbnail URL is set just above, so loadThumbnail can find it. A network load
        // finishes later and fills thumbnailBitmap asynchronously.
        loadThumbnail(snsInfo);
        // A second payload built from the same nested fields plus the activity, category and
        // investId values; it is attached to snsInfo at send time.
        shareInfo = new ShareInfo();
        shareInfo.setTitle(shareData.getShareInfo().getTitle());
        shareInfo.setImgUrl(shareData.getShareInfo().getImgUrl());
        shareInfo.setDesc(shareData.getShareInfo().getDesc());
        shareInfo.setLink(shareData.getShareInfo().getShareUrl());
        shareInfo.setActivityId(shareData.getActivityId());
        shareInfo.setActivityName(shareData.getActivityName());
        shareInfo.setShareCategory(shareData.getShareCategory());
        shareInfo.setCategory(shareData.getCategory());
        shareInfo.setInvestId(investId);
    }

    @Override
    public void onClick(View v) {
        // Both share branches finish the screen right after the send call, whether or not WeChat
        // was installed.
        switch (v.getId()) {
            case R.id.closeView:
                finish();
                break;
            case R.id.btnWXFriendCricle:
                shareToTimeline();
                finish();
                break;
            case R.id.btnWXFriend:
                shareToSession();
                finish();
                break;
        }
        // The base class handler also runs for every click, including those that have just called
        // finish().
        super.onClick(v);
    }

    private void loadInvestDetail() {
        dataLoader.requestSendSharePoint(this, investId, new ViewModelResponseListener<VMRSendSharePoint>());
    }

    /**
     * The thumbnail is read at click time. If a network load has not completed yet, whatever
     * thumbnailBitmap holds then, possibly null, is what gets sent.
     */
    private void shareToTimeline() {
        if (!weChatService.isSnsInstalled(this)) {
            toast(R.string.label_wechat_install_tips);
            return;
        }
        this.snsInfo.setSns(Sns.TENCENT_WECHAT);
        this.snsInfo.setThumbnailBitmap(thumbnailBitmap);
        this.snsInfo.setScene(SnsMessageScene.WECHAT_SCENE_TIMELINE);
        this.snsInfo.setShareInfo(shareInfo);
        weChatService.sendMessage(this, snsInfo);

    }

    /**
     * Same steps as shareToTimeline; only the scene differs, so the two share targets differ only
     * by that value.
     */
    private void shareToSession() {
        if (!weChatService.isSnsInstalled(this)) {
            toast(R.string.label_wechat_install_tips);
            return;
        }
        this.snsInfo.setSns(Sns.TENCENT_WECHAT);
        this.snsInfo.setThumbnailBitmap(thumbnailBitmap);
        this.snsInfo.setScene(SnsMessageScene.WECHAT_SCENE_SESSION);
        this.snsInfo.setShareInfo(shareInfo);

        weChatService.sendMessage(this, snsInfo);
    }

    /**
     * Sources are tried in order: raw bytes on info, an already loaded bitmap, the cache for the
     * URL, then the network. Example: a fresh SnsInfo has a URL but no bytes and the field is
     * null, so the cache is checked; on a miss loadThumbnailFromNetwork starts. Every branch
     * except the network one sends a message at once, so the dialog state is settled without
     * waiting.
     */
    private void loadThumbnail(SnsInfo info) {
        byte[] thumbnailBytes = info.getThumbnailBytes();
        if (thumbnailBytes == null) {
            if (thumbnailBitmap == null) {
                if (info != null && !TextUtils.isEmpty(info.getThumbnailUrl())) {
                    thumbnailBitmap = this.findCachedBitmap(info.getThumbnailUrl());
                    if (thumbnailBitmap == null) {
                        loadThumbnailFromNetwork(info.getThumbnailUrl());
                    } else {
                        handler.sendEmptyMessage(MSG_HIDE_LOADING);
                    }
                } else {
                    // Reached when there is no URL to load from, so no thumbnail is available and
                    // any loading dialog is closed.
                    handler.sendEmptyMessage(MSG_ERROR);
                }
            } else {
                handler.sendEmptyMessage(MSG_HIDE_LOADING);
            }
        } else {
            thumbnailBitmap = BitmapFactory.decodeByteArray(thumbnailBytes, 0,
                    thumbnailBytes.length);
            handler.sendEmptyMessage(MSG_HIDE_LOADING);
        }

    }

    /**
     * The callbacks drive the dialog: started shows it, and complete, failed or cancelled hides
     * it. Only a completed load sets thumbnailBitmap.
     */
    private void loadThumbnailFromNetwork(String imgUrl) {
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                loadFinished.set(false);
                handler.sendEmptyMessage(MSG_SHOW_LOADING);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                loadFinished.set(true);
                handler.sendEmptyMessage(MSG_ERROR);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
                thumbnailBitmap = loadedImage;
                loadFinished.set(true);
                handler.sendEmptyMessage(MSG_HIDE_LOADING);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                loadFinished.set(true);
                handler.sendEmptyMessage(MSG_CANCLE);
            }
        });
    }

    /**
     * Returns null for a null URL or when both caches miss. A disk hit is decoded from the file
     * each time and is not put back into the memory cache.
     */
    private Bitmap findCachedBitmap(String url) {
        Bitmap bitmap = null;
        if (url != null) {
            bitmap = ImageLoader.getInstance().getMemoryCache().get(url);
            if (bitmap == null) {
                File cached = ImageLoader.getInstance().getDiskCache().get(url);
                if (cached != null) {
                    bitmap = BitmapFactory.decodeFile(cached.getAbsolutePath());
                }
            }
        }

        return bitmap;
    }
}
