/*
 * Shows a WeChat share dialog with a title, optional description and a preview image, plus buttons
 * for sharing to a friend or to the timeline. fillShareInfo builds the SnsInfo that a share-button
 * tap reads, so it must be called with a non-null bean first. A tap starts an asynchronous
 * thumbnail load and dismisses the dialog at once. The load callback then attaches the bitmap if
 * there is one and calls shareToFriend or shareToTimeline. Each of those checks that WeChat is
 * installed before sending.
 */
package com.garvifen.mobile.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.guar_insu.model.RecInfo;
import com.garvifen.mobile.sns.Sns;
import com.garvifen.mobile.sns.SnsManager;
import com.garvifen.mobile.sns.WeChatService;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageScene;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Description:
 * 显示分享给好友的dialog
 */

public class WechatShareDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Height-to-width ratio of the share image; with a 1080 px display the image is 1080 × 0.8 ×
     * ratio ≈ 486 px tall.
     */
    private static final float ratio = 0.56363636F;

    private WeChatService wechatService;

    private SnsInfo shareInfo;

    private TextView titleText;

    private TextView descText;

    private ImageView closeImage;

    private ImageView shareImage;

    private ImageView wechatFriendImage;

    private ImageView wechatCircleImage;

    private String imageUrl;


    public WechatShareDialog(Context context) {
        super(context);
        // Assigned after super returns, so wechatService is still null while createContentView
        // runs.
        wechatService = (WeChatService) SnsManager.getService(Sns.TENCENT_WECHAT);
    }

    @Override
    protected int getThemeResId() {
        return R.style.common_dialog_style;
    }

    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        titleText = (TextView) contentView.findViewById(R.id.txt_title);
        descText = (TextView) contentView.findViewById(R.id.txt_desc);
        closeImage = (ImageView) contentView.findViewById(R.id.img_close);
        shareImage = (ImageView) contentView.findViewById(R.id.img_share);
        wechatFriendImage = (ImageView) contentView.findViewById(R.id.img_wxfriend);
        wechatCircleImage = (ImageView) contentView.findViewById(R.id.img_wxfriendcricle);

        closeImage.setOnClickListener(this);
        wechatFriendImage.setOnClickListener(this);
        wechatCircleImage.setOnClickListener(this);

        // The cast requires shareImage's parent in dialog_share to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) shareImage.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        int displayHeight = (int) (displayWidth * 0.8 * ratio);
        layoutParams.height = displayHeight;
        shareImage.setLayoutParams(layoutParams);

        return contentView;
    }

    public void setTitle(String title) {
        // An empty title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void setDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            // The description view is only ever made visible here; an empty desc leaves its layout
            // visibility as it is.
            descText.setVisibility(View.VISIBLE);
            descText.setText(desc);
        }
    }

    public void loadShareImage(String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)) {
            ImageLoadManager.displayWithLongPlaceholder(shareUrl, shareImage);
        }
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void fillShareInfo(RecInfo.ShareInfoBean shareInfoBean) {
        if (shareInfoBean != null) {
            setTitle(shareInfoBean.title);
            setDesc(shareInfoBean.desc);
            // A fresh SnsInfo replaces any earlier one on each call; a null bean leaves shareInfo
            // and the texts unchanged.
            shareInfo = SnsInfo.getInstance(ShareType.INVESTSUCCESS);
            shareInfo.setTitle(shareInfoBean.title)
                    .setThumbnailUrl(shareInfoBean.imgUrl + "!1")
                    .setDescription(shareInfoBean.desc)
                    .setType(SnsMessageType.TEXT_IMAGE_URL)
                    .setWebPageUrl(shareInfoBean.link);

        }

    }

    @Override
    public void onClick(final View v) {

        // Target 0 means a chat with a friend and 1 means the timeline; the close button only
        // dismisses.
        switch (v.getId()) {
            case R.id.img_wxfriend:
                loadThumbnailAndShare(0);
                break;
            case R.id.img_wxfriendcricle:
                loadThumbnailAndShare(1);
                break;
        }
        // The dialog closes before the thumbnail load finishes, so the share is sent later from
        // the image loader callback.
        if (isShowing()) {
            dismiss();
        }
    }


    private void shareToTimeline() {
        // Check install
        if (!wechatService.isSnsInstalled(context)) {
            ToastUtils.showToastResId(R.string.label_wechat_install_tips);
            return;
        }
        shareInfo.setSns(Sns.TENCENT_WECHAT);
        shareInfo.setScene(SnsMessageScene.WECHAT_SCENE_TIMELINE);
        wechatService.sendMessage(context, shareInfo);

    }

    private void shareToFriend() {
        // Check install
        if (!wechatService.isSnsInstalled(context)) {
            ToastUtils.showToastResId(R.string.label_wechat_install_tips);
            return;
        }
        shareInfo.setSns(Sns.TENCENT_WECHAT);
        shareInfo.setScene(SnsMessageScene.WECHAT_SCENE_SESSION);
        wechatService.sendMessage(context, shareInfo);
    }

    /**
     * target 0 goes to a friend and any other value goes to the timeline; a failed load still
     * shares without a bitmap, while a cancelled load shares nothing.
     */
    private void loadThumbnailAndShare(final int target) {
        ImageLoader.getInstance().loadImage(
                shareInfo.getThumbnailUrl(),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        if (target == 0) {
                            shareToFriend();
                        } else {
                            shareToTimeline();
                        }
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        // The loaded bitmap is stored on shareInfo before sending, so the message
                        // carries it as its thumbnail.
                        shareInfo.setThumbnailBitmap(loadedImage);
                        if (target == 0) {
                            shareToFriend();
                        } else {
                            shareToTimeline();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }
}
