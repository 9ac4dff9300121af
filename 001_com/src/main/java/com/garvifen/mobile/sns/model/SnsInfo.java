/*
 * Holds everything a share needs: platform, text, link, scene, thumbnail sources and tracking
 * fields. Its setters return this so calls can chain. Construction sets WeChat, the timeline
 * scene, the TEXT_IMAGE_URL type and the app share logo as the fallback thumbnail. setShareInfo
 * copies a ShareInfo's text, link, image URL and tracking fields in one call. WeChatService reads
 * the message text from the getters and the tracking values from the attached ShareInfo itself.
 */
package com.garvifen.mobile.sns.model;

import android.graphics.Bitmap;

import com.garvifen.mobile.R;
import com.garvifen.mobile.sns.Sns;
import com.garvifen.model.BaseModel;
import com.garvifen.model.ShareInfo;

public class SnsInfo extends BaseModel {

    public static final String KEY_SNS_INFO = "key_sns_info";
    public static final String KEY_SNS_INFO_IS_OBJ = "key_sns_info_is_obj";
    public static final String KEY_SNS_TITLE = "key_sns_title";
    public static final String KEY_SNS_DESCRIPTION = "key_sns_description";
    public static final String KEY_SNS_WEB_PAGE_URL = "key_sns_web_page_url";
    public static final String KEY_SNS_THUMBNAIL_URL = "key_sns_thumbnail_url";
    public static final String KEY_SNS_DEFAULT_THUMBNAIL_RES_ID = "key_sns_default_thumbnail_res_id";
    public static final String KEY_SNS_FROM = "key_sns_from";
    private Sns sns = Sns.TENCENT_WECHAT;
    private SnsMessageType type;
    /**
     * Fallback thumbnail: WeChatService decodes this resource when no bitmap is available.
     */
    private int defaultThumbnailResId = R.drawable.ic_share_logo;
    private String title;
    private String description;
    private String webPageUrl;
    private SnsMessageScene scene;
    private String thumbnailUrl;
    /**
     * The send paths in WeChatService use only this bitmap and otherwise fall back to the default
     * resource; they never download thumbnailUrl.
     */
    private Bitmap thumbnailBitmap;
    private byte[] thumbnailBytes;
    private ShareType shareType;

    /**
     * setShareInfo copies these four from ShareInfo. The backend report reads its values from the
     * ShareInfo, not from here, so setting these alone reports nothing.
     */
    private String activityId;            //活动id
    private String activityName;        //活动名称
    private String category;            //分享品类
    private String shareCategory;    //类别名称

    /**
     * When non-null, each chat or timeline send is followed by a backend share report built from
     * this object.
     */
    private ShareInfo shareInfo;

    private static final long serialVersionUID = -7854172197061394722L;

    /**
     * The scene defaults to timeline, so a caller that wants a chat share must call setScene.
     */
    public SnsInfo(ShareType shareType) {
        type = SnsMessageType.TEXT_IMAGE_URL;
        scene = SnsMessageScene.WECHAT_SCENE_TIMELINE;
        this.shareType = shareType;
    }

    public static SnsInfo getInstance(ShareType shareType) {
        return new SnsInfo(shareType);
    }

    public static SnsInfo getInstance() {
        return new SnsInfo(ShareType.NORMAL);
    }

    public Sns getSns() {
        return sns;
    }

    public SnsInfo setSns(Sns sns) {
        this.sns = sns;
        return this;
    }

    public SnsMessageType getType() {
        return type;
    }

    public SnsInfo setType(SnsMessageType type) {
        this.type = type;
        return this;
    }

    /**
     * The text getters pass their field through the inherited check() and may not return the raw
     * stored value. The activity and category getters return their fields as stored.
     */
    public String getTitle() {
        return check(title);
    }

    public SnsInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() {
        return check(description);
    }

    public SnsInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getWebPageUrl() {
        return check(webPageUrl);
    }

    public SnsInfo setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
        return this;
    }

    public SnsMessageScene getScene() {
        return scene;
    }

    public SnsInfo setScene(SnsMessageScene scene) {
        this.scene = scene;
        return this;
    }

    public String getThumbnailUrl() {
        return check(thumbnailUrl);
    }

    public SnsInfo setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        return this;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public SnsInfo setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
        return this;
    }

    public byte[] getThumbnailBytes() {
        return thumbnailBytes;
    }

    public SnsInfo setThumbnailBytes(byte[] thumbnailBytes) {
        this.thumbnailBytes = thumbnailBytes;
        return this;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public SnsInfo setShareType(ShareType shareType) {
        this.shareType = shareType;
        return this;
    }

    public int getDefaultThumbnailResId() {
        return defaultThumbnailResId;
    }

    public SnsInfo setDefaultThumbnailResId(int defaultThumbnailResId) {
        this.defaultThumbnailResId = defaultThumbnailResId;
        return this;
    }

    public String getActivityId() {
        return activityId;
    }

    public SnsInfo setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public String getActivityName() {
        return activityName;
    }

    public SnsInfo setActivityName(String activityName) {
        this.activityName = activityName;
        return this;
    }

    public String getShareCategory() {
        return shareCategory;
    }

    public SnsInfo setShareCategory(String shareCategory) {
        this.shareCategory = shareCategory;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public SnsInfo setCategory(String category) {
        this.category = category;
        return this;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * Order matters: the fields copied here overwrite earlier setter calls, and setters called
     * afterwards win. A null ShareInfo clears the reference, so no report follows, but previously
     * copied text stays in place.
     */
    public SnsInfo setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        if (shareInfo != null) {
            // The image URL goes into thumbnailUrl, which the chat and timeline sends do not read.
            // A ShareInfo without a separately set bitmap therefore shares with the default
            // thumbnail.
            this.setTitle(shareInfo.getTitle())
                    .setThumbnailUrl(shareInfo.getImgUrl())
                    .setDescription(shareInfo.getDesc())
                    .setWebPageUrl(shareInfo.getLink())
                    .setActivityId(shareInfo.getActivityId())
                    .setActivityName(shareInfo.getActivityName())
                    .setShareCategory(shareInfo.getShareCategory())
                    .setCategory(shareInfo.getCategory());
        }
        return this;
    }

}
