/*
 * Describes one share action and is built by chaining setters, each of which returns this. The
 * constructor presets WeChat, a text-image-url message and the timeline scene, then stores the
 * given share type. getInstance() uses ShareType.NORMAL. Title, description, web page URL and
 * thumbnail URL pass through BaseModel.check when read, so blank, "null" or "undefined" come back
 * as ""; the other getters return raw values. setShareInfo fills most text fields from a ShareInfo
 * in one call.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.model;

import android.graphics.Bitmap;

import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.model.ShareInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.ShareType;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.Sns;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.SnsMessageScene;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.SnsMessageType;

public class SnsInfo extends BaseModel {

    /**
     * These key strings are plain constants; nothing in this class reads or writes them.
     */
    public static final String KEY_SNS_DESCRIPTION = "key_sns_description";

    public static final String KEY_SNS_FROM = "key_sns_from";

    public static final String KEY_SNS_TITLE = "key_sns_title";

    public static final String KEY_SNS_WEB_PAGE_URL = "key_sns_web_page_url";

    public static final String KEY_SNS_DEFAULT_THUMBNAIL_RES_ID = "key_sns_default_thumbnail_res_id";

    public static final String KEY_SNS_INFO = "key_sns_info";

    public static final String KEY_SNS_INFO_IS_OBJ = "key_sns_info_is_obj";

    public static final String KEY_SNS_THUMBNAIL_URL = "key_sns_thumbnail_url";

    /**
     * Pinned so that Java serialization keeps accepting earlier serialized forms while the fields
     * stay compatible. Changing the number makes those forms fail to deserialize.
     */
    private static final long serialVersionUID = -7854172197061394722L;

    private Sns sns;

    private SnsMessageType type;

    private String title;

    private String description;

    private String webPageUrl;

    private SnsMessageScene scene;

    private String thumbnailUrl;

    /**
     * The byte array reference is stored and returned as is, with no copy.
     */
    private byte[] thumbnailBytes;

    private Bitmap thumbnailBitmap;

    /**
     * Used until setDefaultThumbnailResId overrides it; it is not derived from thumbnailUrl, bytes
     * or bitmap.
     */
    private int defaultThumbnailResId = R.mipmap.ic_share_logo;

    private String activityId;

    private String activityName;

    private String shareCategory;

    private String category;

    private ShareInfo shareInfo;

    private ShareType shareType;

    /**
     * The defaults set here stay until the matching setters are called. The shareType argument is
     * stored as given, with no null check.
     */
    public SnsInfo(ShareType shareType) {
        this.sns = Sns.TENCENT_WECHAT;
        this.type = SnsMessageType.TEXT_IMAGE_URL;
        this.scene = SnsMessageScene.WECHAT_SCENE_TIMELINE;
        this.shareType = ShareType.NORMAL;
        this.shareType = shareType;
    }

    public static SnsInfo getInstance(ShareType shareType) {
        return new SnsInfo(shareType);
    }

    /**
     * Shorthand for getInstance(ShareType.NORMAL).
     */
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

    public String getTitle() {
        // A title set to "null" or "   " reads back as "", so callers never receive null from this
        // getter.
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
        // Cleaned on read, so an empty or "undefined" link becomes "" while the raw field keeps
        // the original text.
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
        // The bitmap and bytes are kept independently; setting one never clears or fills the
        // other.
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
        // Unlike title or URLs, this getter skips check and can return null or the literal text
        // "null".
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
     * Overwrites title, thumbnail URL, description, web page URL, activity id and name, share
     * category and category from the given ShareInfo, replacing any earlier setter values. type,
     * scene, sns, thumbnails and the default resource id are left unchanged.
     */
    public SnsInfo setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        // With null, the shareInfo reference is cleared but the copied fields keep whatever they
        // held before.
        if (shareInfo != null) {
            // getImgUrl feeds thumbnailUrl and getLink feeds webPageUrl. Values are stored raw and
            // are cleaned only when read through the check-based getters.
            setTitle(shareInfo.getTitle())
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
