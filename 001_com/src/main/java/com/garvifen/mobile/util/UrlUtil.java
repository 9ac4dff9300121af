/*
 * Builds URLs for images and H5 pages. The image helpers normalise a path with trimEmpty, keep it
 * as-is when it already starts with "http", and otherwise prefix the image host and upload path;
 * toStyledImageUrl also appends the "!1" style suffix. The H5 helpers start from the mobile H5
 * domain given by ApiRequest and append a string resource. The share helpers also fill that
 * string's format specifiers through formatUrl, and every share helper except the crowdfunding one
 * adds the "?garvifenFrom=android" query.
 */
package com.garvifen.mobile.util;

import android.text.TextUtils;

import com.garvifen.event.ApiRequest;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;

import java.util.Locale;

public class UrlUtil {
    public static final String IMG_HOST = "https://img.example";
    public static final String  UPLOAD_IMAGE_PATH = "/upload/image";
    public static final String EMPTY = "";
    public static final String STYLE_SUFFIX_1 = "!1";
    public static final String STYLE_SUFFIX_2 = "!2";
    public static final String STYLE_SUFFIX_3 = "!3";
    public static final String STYLE_SUFFIX_4 = "!4";
    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String BLANK = "";
    public static final String NULL_STRING = "null";
    public static final String UNDEFINED_STRING = "undefined";

    public static final String TAG = UrlUtil.class.getSimpleName();

    /**
     * Returns a new object on each call; the instance methods keep no state.
     */
    public static UrlUtil getInstance(){
        return new UrlUtil();
    }

    public String  trimEmpty(String pathName){
        // Null, blank, and the literal texts "null" or "undefined" in any case all become "";
        // other values come back untrimmed, e.g. " a.png" stays as is.
        if(TextUtils.isEmpty(pathName) || TextUtils.isEmpty(pathName.trim())
                || NULL_STRING.equalsIgnoreCase(pathName)
                || UNDEFINED_STRING.equalsIgnoreCase(pathName)) {
            pathName = EMPTY;
        }
        return pathName;
    }



    public boolean isHttpUrl(String urlString) {
        boolean ret = false;
        if (null != urlString) {
            ret = urlString.startsWith(HTTP_SCHEME)? true : false;
        }else {
            // A null URL is only logged and gives false; nothing is thrown.
            AppLog.error(TAG, "Url is null. please check url before use.");
        }
        return ret;
    }

    public String toStyledImageUrl(String pathOrUrl){
        StringBuilder urlBuilder = new StringBuilder();
        pathOrUrl = trimEmpty(pathOrUrl);
        if(!isHttpUrl(trimEmpty(pathOrUrl))) {
            urlBuilder.append(IMG_HOST).append(UPLOAD_IMAGE_PATH).append(pathOrUrl);
        }else {
            urlBuilder.append(pathOrUrl);
        }
        urlBuilder.append(STYLE_SUFFIX_1);
        return urlBuilder.toString();
    }

    /**
     * Same as toStyledImageUrl but without the style suffix, so an empty or "null" path yields the
     * bare upload address.
     */
    public String toFullImageUrl(String pathOrUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        pathOrUrl = trimEmpty(pathOrUrl);
        if(!isHttpUrl(pathOrUrl)) {
            urlBuilder.append(IMG_HOST).append(UPLOAD_IMAGE_PATH).append(pathOrUrl);
        }else {
            urlBuilder.append(pathOrUrl);
        }
        return urlBuilder.toString();
    }

    public static String getInviteH5Url() {
        StringBuilder urlBuilder = new StringBuilder(ApiRequest.getBaseMobileH5Domain(App.getInstance()));
        urlBuilder.append(App.getInstance().getString(R.string.api_invite_h5));
        return urlBuilder.toString();
    }

    public static String getInviteFinishH5Url() {
        StringBuilder urlBuilder = new StringBuilder(ApiRequest.getBaseMobileH5Domain(App.getInstance()));
        urlBuilder.append(App.getInstance().getString(R.string.api_invite_h5_isfinish));
        return urlBuilder.toString();
    }

    public static String getInviteIntroH5Url() {
        StringBuilder urlBuilder = new StringBuilder(ApiRequest.getBaseMobileH5Domain(App.getInstance()));
        urlBuilder.append(App.getInstance().getString(R.string.api_invite_h5_intro));
        return urlBuilder.toString();
    }

    /**
     * Each call makes a new builder, so appends made by one share helper never carry over to
     * another.
     */
    private static StringBuilder getH5BaseBuilder() {
        return new StringBuilder(ApiRequest.getBaseMobileH5Domain(App.getInstance()));
    }

    /**
     * Only a null varargs array skips formatting; a single null argument still formats, so a "%s"
     * in the URL becomes "null".
     */
    public static String formatUrl(String url, Object... args) {
        if(null != args) {
            String formattedUrl = String.format(Locale.CHINA, url, args);
            return formattedUrl;
        }
        return url;
    }


    /**
     * 众筹分享URL
     */
    public static String getCrowdfundingShareUrl(String crowdFundingId) {
        // The resource's format specifiers are filled from crowdFundingId, and unlike the other
        // share helpers no query is added.
        StringBuilder urlBuilder = getH5BaseBuilder().append(App.getInstance().getString(R.string.api_share_crowdfunding));
        String formattedUrlStr = formatUrl(urlBuilder.toString(), crowdFundingId);
        return formattedUrlStr;
    }

    public static String getInsuranceShareUrl(String insurancId) {
        StringBuilder urlBuilder = getH5BaseBuilder().append(App.getInstance().getString(R.string.api_share_insurance));
        String formattedUrlStr = formatUrl(urlBuilder.toString(), insurancId);
        // The query is appended to the already formatted string, so it is never passed to
        // String.format.
        formattedUrlStr += "?garvifenFrom=android";
        return formattedUrlStr;
    }

    public static String getInsuranceCurrentShareUrl(String gid) {
        StringBuilder urlBuilder = getH5BaseBuilder().append(App.getInstance().getString(R.string.api_share_insurance_current));
        String formattedUrlStr = formatUrl(urlBuilder.toString(), gid);
        formattedUrlStr += "?garvifenFrom=android";

        return formattedUrlStr;
    }

    /**
     * Builds exactly the same URL as getInsuranceCurrentShareUrl.
     */
    public static String getInsuranceCurrentShareUrlCopy(String gid) {
        StringBuilder urlBuilder = getH5BaseBuilder().append(App.getInstance().getString(R.string.api_share_insurance_current));
        String formattedUrlStr = formatUrl(urlBuilder.toString(), gid);
        formattedUrlStr += "?garvifenFrom=android";
        return formattedUrlStr;
    }

    /**
     * Same pattern as the insurance share URLs, with the alias filling the resource's format
     * specifiers.
     */
    public static String getXiaohjShareUrl(String alias) {
        StringBuilder urlBuilder = getH5BaseBuilder().append(App.getInstance().getString(R.string.api_xiaohj_share));
        String formattedUrlStr = formatUrl(urlBuilder.toString(), alias);
        formattedUrlStr += "?garvifenFrom=android";
        return formattedUrlStr;
    }

    public static String getXiaohjOtherWorkShareUrl(String alias) {
        StringBuilder urlBuilder = getH5BaseBuilder().append(App.getInstance().getString(R.string.api_xiaohj_other_work_share));
        String formattedUrlStr = formatUrl(urlBuilder.toString(), alias);
        formattedUrlStr += "?garvifenFrom=android";
        return formattedUrlStr;
    }
}
