/*
 * Shows one Xiaohuajia paint's details. init reads the "xiaohuajiaid" extra, records the screen
 * width and posts a XiaohuajiaRequest on the default EventBus; the matching XiaohuajiaResponse
 * comes back in onEventMainThread. When the response passes handleError and carries data,
 * updateViews loads the paint picture and author photo through ImageLoader and fills the name,
 * author and two introduction texts. On load, the picture view's height is set so the image keeps
 * its aspect ratio at full screen width. The author introduction is built from whichever optional
 * facts are present.
 */
package com.garvifen.mobile.act.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import com.garvifen.event.request.XiaohuajiaRequest;
import com.garvifen.event.response.XiaohuajiaResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.DateUtils;
import com.garvifen.mobile.util.DeviceUtils;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.model.Xiaohuajia;
import com.garvifen.model.XiaohuajiaResult;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

@EActivity(R.layout.act_xiaohuajia_description)
public class XiaohuajiaDescription extends Base {

    @ViewById(R.id.paint_name)
    TextView mPaintName;
    @ViewById(R.id.paint_big_image)
    ImageView mImage;
    @ViewById(R.id.author_name)
    TextView mAuthorName;
    @ViewById(R.id.author_introduction)
    TextView mAuthorIntroduction;
    @ViewById(R.id.author_layout)
    RelativeLayout mAuthorLayout;
    @ViewById(R.id.author_avatar)
    ImageView mAuthorAvatar;
    @ViewById(R.id.paint_introduction)
    TextView mPaintIntroduction;

    /**
     * Screen width in pixels, set in init before the request is posted so the image-load callback
     * can size the picture.
     */
    int deviceWidth;
    private static final String CHINESE_PERIOD = "。";
    private static final String CHINESE_COMMA = "，";
    private static final String EMPTY_STRING = "";

    private String mXiaohuajiaId;

    /**
     * Runs once the annotated views are bound; mXiaohuajiaId is null when the intent lacks the
     * extra, and it is passed to the request as is.
     */
    @AfterViews
    void init() {
        resetActionbar(R.string.label_xiaohuajia_detail);
        setEnableDetectRightGesture(true);
        mXiaohuajiaId = getIntent().getStringExtra("xiaohuajiaid");
        deviceWidth = DeviceUtils.getScreenWidth(this);
        loadData();
    }

    /**
     * Sizes the picture view to full width and two thirds of the screen width high; a
     * 1080-pixel-wide screen gives a height of 720.
     */
    private void calculateImageHeight() {
        int height = DeviceUtils.getScreenWidth(app) * 2 / 3;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImage.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = height;
        mImage.setLayoutParams(params);
    }

    private void loadData() {
        XiaohuajiaRequest request = new XiaohuajiaRequest(this, mXiaohuajiaId);
        // The answer arrives as a XiaohuajiaResponse in onEventMainThread.
        EventBus.getDefault().post(request);
    }

    /**
     * Updates the views only when handleError returns true and both the result and its inner data
     * are non-null; otherwise the screen keeps its current contents.
     */
    public void onEventMainThread(XiaohuajiaResponse event) {
        if (handleError(event)) {
            XiaohuajiaResult result = (XiaohuajiaResult) event.result.data;
            if (result != null && result.getData() != null) {
                updateViews(result.getData());
            }
        }
    }


    private void updateViews(Xiaohuajia data) {
        ImageLoader.getInstance().displayImage(UrlUtil.getInstance().toFullImageUrl(data.getPaintPicture()), mImage, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The height keeps the bitmap's ratio at full screen width, using integer math: an
                // 800x600 bitmap on a 1080-wide screen gives 1080*600/800 = 810. FIT_XY then
                // stretches the bitmap to exactly that box, and the bitmap is set on the view
                // here.
                final int imageWidth = loadedImage.getWidth();
                final int imageHeight = loadedImage.getHeight();
                final int viewHeight = deviceWidth * imageHeight / imageWidth;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImage.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                params.height = viewHeight;
                mImage.setScaleType(ImageView.ScaleType.FIT_XY);
                mImage.setLayoutParams(params);
                mImage.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The avatar uses the styled image URL and no listener, so its view keeps the size the
        // layout gives it.
        ImageLoader.getInstance().displayImage(UrlUtil.getInstance().toStyledImageUrl(data.getAuthorPhoto()), mAuthorAvatar);
        mPaintName.setText(data.getPaintName());
        mAuthorName.setText(getString(R.string.label_xiaohuajia_author_format, data.getAuthorName()));
        mAuthorIntroduction.setText(getAuthorIntroduction(data));
        mPaintIntroduction.setText(getPaintDescription(data));
    }


    /**
     * Falls back to the default empty-text label when the trimmed introduction is null or empty;
     * otherwise it wraps the text in the introduction format.
     */
    private String getPaintDescription(Xiaohuajia data) {
        String paintIntroduction = data.getPaintIntroduction();
        String cleaned = UrlUtil.getInstance().trimEmpty(paintIntroduction);
        if (TextUtils.isEmpty(cleaned)) {
            return getString(R.string.label_xiaohuajia_text_empty_default);
        } else {
            return getString(R.string.label_xiaohuajia_paint_introduction, cleaned);
        }
    }

    /**
     * Starts from the prefix and appends gender, birth year and school, each followed by a Chinese
     * comma, and skips any that are missing; a school equal to the from-other label is skipped
     * too.
     */
    private String getAuthorIntroduction(Xiaohuajia data) {
        StringBuilder builder = new StringBuilder(getString(R.string.label_xiaohuajia_introduction_prefix));
        if (data != null) {
            Boolean isMale = data.getAuthorMale();
            if (isMale != null) {
                builder.append(getString(R.string.label_xiaohuajia_introduction_gender,
                        isMale ? getString(R.string.label_xiaohuajia_introduction_boy) : getString(R.string.label_xiaohuajia_introduction_girl))).append(CHINESE_COMMA);
            }
            String birthYear = DateUtils.extractYear(data.getAuthorBirthday(), "yyyy");
            if (!TextUtils.isEmpty(birthYear)) {
                builder.append(getString(R.string.label_xiaohuajia_introduction_birth_year, birthYear)).append(CHINESE_COMMA);
            }
            String school = data.getSchool();
            if (!TextUtils.isEmpty(school) && !getString(R.string.label_xiaohuajia_introduction_from_other).contentEquals(school)) {
                builder.append(getString(R.string.label_xiaohuajia_introduction_from, school)).append(CHINESE_COMMA);
            }
            // The trailing comma becomes a Chinese period, so prefix+gender，year， ends as
            // prefix+gender，year。. With none of the three facts, the prefix is returned without a
            // period.
            if (builder.toString().endsWith(CHINESE_COMMA)) {
                int start = builder.lastIndexOf(CHINESE_COMMA);
                builder.replace(start, builder.length(), CHINESE_PERIOD);
            }
        }
        return builder.toString();
    }

}
