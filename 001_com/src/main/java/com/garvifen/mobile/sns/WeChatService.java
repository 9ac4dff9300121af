/*
 * Sends web-page share messages to WeChat through the Tencent SDK and reports each send to the
 * backend. One lazily created instance holds a single IWXAPI, which getWXAPI or registAppidToSns
 * creates and registers on first need, and it also holds the SnsInfo of the latest send.
 * sendMessage picks the chat or timeline path from the scene. Both paths build a WXWebpageObject
 * message with a 150-pixel thumbnail, hand it to sendReq and then pass any attached ShareInfo to
 * shareCallBack. The Bitmap thumbnail helper reads the stored SnsInfo, so that field must be set
 * before it runs.
 */
package com.garvifen.mobile.sns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.lilicai.datamodel.DMRShareCallback;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageScene;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.ShareInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WeChatService implements ISnsService {

    /**
     * Edge in pixels of the square thumbnail made by either overload of createThumbImage; the
     * image is stretched, not cropped, so 300x100 becomes 150x150.
     */
    public static final int THUMB_SIZE = 150;

    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a partly
     * constructed object to another thread.
     */
    private static volatile WeChatService instance = null;
    /**
     * Because the instance is shared, each send overwrites this field; the Bitmap overload of
     * createThumbImage reads its default thumbnail id from here.
     */
    private SnsInfo mSnsInfo;
    /**
     * Stays null until registAppidToSns runs, either directly or through getWXAPI; after that it
     * is reused for every request.
     */
    private IWXAPI mWeChatApi;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static WeChatService getInstance() {
        if (instance == null) {
            synchronized (WeChatService.class) {
                if (instance == null) {
                    instance = new WeChatService();
                }
            }
        }
        return instance;
    }

    private WeChatService() {
    }

    public String getAppId() {
        return getSns().getAppid();
    }

    @Override
    public void registAppidToSns(Context context) {
        // Registration happens only once, so later calls, even with a different Context, keep the
        // first API object. The application context is used so the API does not keep the caller's
        // Activity alive.
        if (mWeChatApi == null) {
            mWeChatApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), getAppId());
            mWeChatApi.registerApp(getAppId());
        }
    }

    @Override
    public Object getSnsSdkApi(Context context) {
        return getWXAPI(context);
    }


    /**
     * Only the chat and timeline scenes send anything. WECHAT_SCENE_FAVORITE and QQZONE fall into
     * the empty default and return with no request and no backend report.
     */
    @Override
    public void sendMessage(Context context, SnsInfo mSnsInfo) {
        this.mSnsInfo = mSnsInfo;

        switch (mSnsInfo.getScene()) {
            case WECHAT_SCENE_SESSION:
                sendToWXSession(context, mSnsInfo);
                break;
            case WECHAT_SCENE_TIMELINE:
                sendToWXTimeline(context, mSnsInfo);
                break;
            default:

                break;
        }
    }

    /**
     * Sends to a WeChat chat. A CROWDFUNDING share replaces its description with a fixed string
     * resource; every other type keeps the SnsInfo description.
     */
    private void sendToWXSession(Context context, SnsInfo mSnsInfo) {
        this.mSnsInfo = mSnsInfo;
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = mSnsInfo.getWebPageUrl();
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = mSnsInfo.getTitle();
        msg.description = mSnsInfo.getDescription();
        switch (mSnsInfo.getShareType()) {
            case CROWDFUNDING:
                msg.description = context.getString(R.string.label_share_text_default_1);
                break;
            default:

                break;
        }
        // Resolves to the Bitmap overload: the bitmap, else the default drawable, scaled to
        // THUMB_SIZE. No URL download here: the callers load the thumbnail URL beforehand.
        Bitmap thumbBmp = createThumbImage(context, mSnsInfo.getThumbnailBitmap());
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(mSnsInfo.getTitle());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWXAPI(context).sendReq(req);
        // Runs as soon as sendReq returns; nothing here waits for WeChat to report whether the
        // user finished the share.
        if (mSnsInfo != null && mSnsInfo.getShareInfo() != null) {
            shareCallBack(mSnsInfo.getShareInfo());
        }
    }

    /**
     * Posts to the WeChat timeline. CROWDFUNDING uses the title as the description, and every
     * other type, listed or not, uses the SnsInfo description.
     */
    private void sendToWXTimeline(Context context, SnsInfo mSnsInfo) {
        this.mSnsInfo = mSnsInfo;
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = mSnsInfo.getWebPageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = mSnsInfo.getTitle();
        switch (mSnsInfo.getShareType()) {
            case CROWDFUNDING:
                msg.description = mSnsInfo.getTitle();
                break;
            case INVITEFRIENDS:
                msg.description = mSnsInfo.getDescription();
                break;
            case INSURANCE:
                msg.description = mSnsInfo.getDescription();
                break;
            case NORMAL:
                msg.description = mSnsInfo.getDescription();
                break;
            default:
                msg.description = mSnsInfo.getDescription();
                break;
        }
        Bitmap thumbBmp = createThumbImage(context, mSnsInfo.getThumbnailBitmap());
        msg.setThumbImage(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(mSnsInfo.getTitle());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        getWXAPI(context).sendReq(req);
        if (mSnsInfo != null && mSnsInfo.getShareInfo() != null) {
            shareCallBack(mSnsInfo.getShareInfo());
        }
    }

    /**
     * Null or empty ShareInfo fields become empty strings. A client that has a token goes to
     * submitInvestSuccessCallback, which also receives investId; otherwise
     * submitWebShareSuccessCallback is called without it. Both listeners only defer to
     * AopResponseListener, so nothing on this side reacts to the reply.
     */
    private void shareCallBack(ShareInfo shareInfo) {
        String shareCategory = "";
        if (!TextUtils.isEmpty(shareInfo.getShareCategory())) {
            shareCategory = shareInfo.getShareCategory();
        }
        String category = "";
        if (!TextUtils.isEmpty(shareInfo.getCategory())) {
            category = shareInfo.getCategory();
        }
        String activityId = "";
        if (!TextUtils.isEmpty(shareInfo.getActivityId())) {
            activityId = shareInfo.getActivityId();
        }

        String activityName = "";
        if (!TextUtils.isEmpty(shareInfo.getActivityName())) {
            activityName = shareInfo.getActivityName();
        }

        String investId = "";
        if (!TextUtils.isEmpty(shareInfo.getInvestId())) {
            investId = shareInfo.getInvestId();
        }

        if (ClientInfo.getInstance().hasToken()) {
            FundManager.getInstance().submitInvestSuccessCallback(new AopResponseListener<DMRShareCallback>() {
                @Override
                public void onSuccess(DMRShareCallback object, boolean errorDetected) {
                    super.onSuccess(object, errorDetected);
                }

                @Override
                public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectableModel) {
                    return super.onFailure(errorDetectableModel);
                }
            }, shareCategory, category, activityId, activityName, investId);
        } else {
            FundManager.getInstance().submitWebShareSuccessCallback(
                    new AopResponseListener<DMRShareCallback>() {
                        @Override
                        public void onSuccess(DMRShareCallback object, boolean errorDetected) {
                            super.onSuccess(object, errorDetected);
                        }

                        @Override
                        public ObjectErrorDetectableModel onFailure(
                                ObjectErrorDetectableModel errorDetectableModel) {
                            return super.onFailure(errorDetectableModel);
                        }
                    }, shareCategory, category, activityId, activityName);
        }

    }

    /**
     * The default resource id comes from the mSnsInfo field, not from an argument, so callers must
     * store the current SnsInfo first. Both send methods do this before they call here.
     */
    private Bitmap createThumbImage(Context context, Bitmap bitmap) {
        Bitmap bmp = null;
        if (bitmap == null) {
            bmp = BitmapFactory.decodeResource(context.getResources(), mSnsInfo.getDefaultThumbnailResId());
        } else {
            bmp = bitmap;
        }
        return Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
    }

    /**
     * Tries three sources in order: the bitmap on the SnsInfo, then a blocking download of a
     * non-blank thumbnail URL, then the default resource. It stores the given SnsInfo in the field
     * first, because the Bitmap overload reads it on the error path.
     */
    private Bitmap createThumbImage(Context context, SnsInfo mSnsInfo) {
        this.mSnsInfo = mSnsInfo;
        Bitmap bmp = null;
        if (mSnsInfo != null) {
            bmp = mSnsInfo.getThumbnailBitmap();
            if (bmp == null) {
                String thumbImgUrl = mSnsInfo.getThumbnailUrl();
                if (thumbImgUrl != null && !TextUtils.isEmpty(thumbImgUrl.trim())) {
                    try {
                        URL url;
                        url = new URL(thumbImgUrl);
                        InputStream is = url.openStream();
                        bmp = BitmapFactory.decodeStream(is);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        // bmp is still null here, so this returns the scaled default thumbnail,
                        // and the final scale below keeps it at 150x150.
                        bmp = createThumbImage(context, bmp);
                    } catch (IOException e) {
                        e.printStackTrace();
                        bmp = createThumbImage(context, bmp);
                    }
                }
            }
        }
        // Covers a blank URL and a downloaded stream that BitmapFactory could not decode into an
        // image.
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(context.getResources(), this.mSnsInfo.getDefaultThumbnailResId());
        }

        return Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
    }

    /**
     * Builds a single request and maps the scene to the SDK constant itself. It uses the default
     * resource unscaled as the thumbnail and ignores the SnsInfo bitmap and URL. Scenes other than
     * chat and timeline leave req.scene at its initial value.
     */
    private void wechatShare(Context context, SnsInfo mSnsInfo) {
        this.mSnsInfo = mSnsInfo;
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = mSnsInfo.getWebPageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mSnsInfo.getTitle();
        msg.description = mSnsInfo.getDescription();
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), this.mSnsInfo.getDefaultThumbnailResId());
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(mSnsInfo.getTitle());
        req.message = msg;
        SnsMessageScene scene = mSnsInfo.getScene();
        switch (scene) {
            case WECHAT_SCENE_SESSION:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;

            case WECHAT_SCENE_TIMELINE:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                break;
        }
        getWXAPI(context).sendReq(req);
    }

    /**
     * Every SDK use goes through here, so the API is created on first use even if registAppidToSns
     * was never called.
     */
    private IWXAPI getWXAPI(Context context) {
        if (mWeChatApi == null) {
            registAppidToSns(context);
        }
        return mWeChatApi;
    }

    /**
     * Example: the title "Fund" at 12345 ms gives "Fund12345", and a null title gives "12345". Two
     * sends with the same title in the same millisecond get the same id.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public Sns getSns() {
        return Sns.TENCENT_WECHAT;
    }

    /**
     * Creates and registers the API if needed, so calling this first also prepares later sends.
     */
    @Override
    public boolean isSnsInstalled(Context context) {
        return getWXAPI(context).isWXAppInstalled();
    }
}
