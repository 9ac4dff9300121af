package com.garvifen.mobile.act.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.sns.ISnsService;
import com.garvifen.mobile.sns.Sns;
import com.garvifen.mobile.sns.SnsManager;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageScene;
import com.garvifen.mobile.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Share panel for the SnsInfo passed under SnsInfo.KEY_SNS_INFO: a WeChat chat or the WeChat
 * timeline. The thumbnail is fetched first, then the share is sent, the result set to OK and the
 * panel closed. A tap outside the panel or on cancel closes it.
 */
public class ShareActivity extends Base {

    View shareActivity;
    View bottomArea;
    View shareArea;
    TextView btnShareToWXScene;
    TextView btnShareToWXTimeline;
    TextView tvThumbnailLoading;
    TextView btnShareCancle;

    private SnsInfo snsInfo;

    void initView() {
        snsInfo = (SnsInfo) getIntent().getSerializableExtra(SnsInfo.KEY_SNS_INFO);
        if (snsInfo == null && getIntent().hasExtra(SnsInfo.KEY_SNS_TITLE)) {
            // the plug-in parts hand their share over as plain extras
            snsInfo = SnsInfo.getInstance().setTitle(getIntent().getStringExtra(SnsInfo.KEY_SNS_TITLE))
                    .setDescription(getIntent().getStringExtra(SnsInfo.KEY_SNS_DESCRIPTION))
                    .setWebPageUrl(getIntent().getStringExtra(SnsInfo.KEY_SNS_WEB_PAGE_URL))
                    .setThumbnailUrl(getIntent().getStringExtra(SnsInfo.KEY_SNS_THUMBNAIL_URL));
        }
        tvThumbnailLoading.setVisibility(View.GONE);
    }

    void clicks(View v) {
        switch (v.getId()) {
            case R.id.share_to_wx_session:
                loadThumbnailAndShare(SnsMessageScene.WECHAT_SCENE_SESSION);
                break;
            case R.id.share_to_wx_timeline:
                loadThumbnailAndShare(SnsMessageScene.WECHAT_SCENE_TIMELINE);
                break;
            case R.id.share_area:
                break;
            default:
                finish();
                break;
        }
    }

    private void loadThumbnailAndShare(final SnsMessageScene scene) {
        if (snsInfo == null) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(snsInfo.getThumbnailUrl())) {
            share(scene);
            return;
        }
        tvThumbnailLoading.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(snsInfo.getThumbnailUrl(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                share(scene);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                snsInfo.setThumbnailBitmap(loadedImage);
                share(scene);
            }
        });
    }

    private void share(SnsMessageScene scene) {
        tvThumbnailLoading.setVisibility(View.GONE);
        ISnsService wechatService = SnsManager.getService(Sns.TENCENT_WECHAT);
        if (!wechatService.isSnsInstalled(this)) {
            ToastUtils.showToastResId(R.string.label_wechat_install_tips);
            return;
        }
        snsInfo.setSns(Sns.TENCENT_WECHAT);
        snsInfo.setScene(scene);
        wechatService.sendMessage(this, snsInfo);
        setResult(RESULT_OK);
        finish();
    }
}
