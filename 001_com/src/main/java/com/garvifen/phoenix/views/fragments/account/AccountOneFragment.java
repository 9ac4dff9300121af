/*
 * First step of account opening: the user photographs the front and back of an identity card.
 * Setters let the presenter report upload progress, image validity and prompt text. The tags on
 * the two SimpleDraweeViews act as readiness markers: images and saved step data set them, and a
 * null bitmap clears them. Submit skips the presenter; it checks the tags, the upload flags and
 * the validity flag in turn, and only then asks AccountContainerActivity to advance. Saved photos
 * reload with the session token appended, and rejection reasons for step key "1" are listed.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.common.utils.AccountUtils;
import com.garvifen.common.utils.ToastUtil;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.mobile.R;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.view.account.AccountOneView;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.stock_frag_account_one)
@ModuleName(AccountOneModule.class)
public class AccountOneFragment extends BaseFragment<IAccountOnePreseneter> implements AccountOneView {


    @ViewById
    SimpleDraweeView idCardFront;
    @ViewById
    SimpleDraweeView idCardBack;
    @ViewById
    TextView nextButton;
    @ViewById
    FrescoLoadingImage idCardFrontLoading;
    @ViewById
    FrescoLoadingImage idCardBackLoading;
    @ViewById
    LinearLayout headerGroup;
    @ViewById
    LinearLayout reasonsGroup;
    @ViewById
    TextView headerText;
    @ViewById
    TextView uploadFrontPrompt;
    @ViewById
    TextView uploadBackPrompt;

    /**
     * Upload flags start false and validity starts true, so with no presenter callback, submit
     * depends only on both images being present.
     */
    private boolean isFrontUploading = false;
    private boolean isBackUploading = false;
    private boolean isImageValid = true;
    /**
     * The handler is created in the constructor, so it binds to the looper of the thread that
     * constructs the fragment. onPresenterAttached passes it to the presenter.
     */
    private Handler handler;

    public AccountOneFragment() {
        handler = new Handler();
    }

    @Click(R.id.id_card_front)
    void onFrontPhotoClick() {
        // The last argument tells the sides apart: 1 is passed with the front prompt and 0 with
        // the back prompt.
        new Navigator().takeIdCardPhoto(getActivity(),getResources().getString(R.string.stock_take_photo_front_prompt),1);
    }

    @Click(R.id.id_card_back)
    void onBackPhotoClick() {
        new Navigator().takeIdCardPhoto(getActivity(),getResources().getString(R.string.stock_take_photo_back_prompt),0);

    }

    @Click(R.id.next)
    void onSubmit() {
        // Checks run in a fixed order and each failure shows one toast: first a missing image
        // (front before back), then an upload still running on either side, then an invalid image.
        // Example: with both tags set and the front still uploading, the posting-image toast
        // appears even if validity is false.
        if (isImagesReady()) {
            if (isFrontUploading || isBackUploading) {
                ToastUtil.show(R.string.stock_account_posting_image);
            } else {
                // This is the only branch that advances, and it calls the container directly
                // rather than the presenter.
                if (isImageValid) {
                    ((AccountContainerActivity) getActivity()).next();
                } else {
                    ToastUtil.show(R.string.stock_account_posting_image_correct);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPresenterAttached() {
        presenter.init(handler);
    }

    @Override
    protected void onViewBound() {
        AnalyticsTracker.trackPage(getActivity(), "page_open_account_1");
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        showIdCardInfo(AccountDataManager.getInstance().getStepData());
        showReasons(AccountDataManager.getInstance().getReasons(String.valueOf(1)));
    }

    @Override
    public void setFrontBitmap(Bitmap bitmap) {
        // A null bitmap clears the tag, so isImagesReady reports the front as missing again. Any
        // other bitmap marks it present.
        if (bitmap == null){
            idCardFront.setTag(null);
        } else {
            idCardFront.setTag("front");
        }
        idCardFront.setImageBitmap(bitmap);
    }

    @Override
    public void setBackBitmap(Bitmap bitmap) {
        // Same rule as the front: a null bitmap clears the back marker and any other bitmap sets
        // it.
        if (bitmap == null){
            idCardBack.setTag(null);
        } else{
            idCardBack.setTag("back");
        }
        idCardBack.setImageBitmap(bitmap);
    }

    @Override
    public void setFrontUploading(boolean uploading) {
        this.isFrontUploading = uploading;
    }

    @Override
    public void setBackUploading(boolean uploading) {
        this.isBackUploading = uploading;
    }

    @Override
    public void setImageValid(boolean imageValid) {
        this.isImageValid = imageValid;
    }

    @Override
    public void setFrontPrompt(String msg) {
        uploadFrontPrompt.setText(msg);
    }

    @Override
    public void setBackPrompt(String msg) {
        uploadBackPrompt.setText(msg);
    }

    @Override
    public void showIdCardInfo(AccountStepBean.DataBean data) {
        // setImageValid(true) runs whenever data and info exist, even when neither photo is set,
        // and it overrides an earlier invalid flag.
        if (data != null && data.info != null) {
            if (!TextUtils.isEmpty(data.info.idFrontPhoto)) {
                // The stored path is shown with the token appended, and this side's tag and prompt
                // are set. A previously saved photo therefore passes isImagesReady without a new
                // capture.
                idCardFront.setImageURI(Uri.parse(nonNullOrEmpty(buildImageUrl(data.info.idFrontPhoto))));
                idCardFront.setTag("front");
                setFrontPrompt(getString(R.string.stock_account_idcard_front_prompt));
            }
            if (!TextUtils.isEmpty(data.info.idBackPhoto)) {
                idCardBack.setImageURI(Uri.parse(nonNullOrEmpty(buildImageUrl(data.info.idBackPhoto))));
                idCardBack.setTag("back");
                setBackPrompt(getString(R.string.stock_account_idcard_back_prompt));
            }
            setImageValid(true);
        }
    }

    // Appends the session token as a query parameter so the image request is authorized
    private String buildImageUrl(String originUrl) {
        StringBuilder builder = new StringBuilder(originUrl);
        // Example: a stored path "img.jpg" becomes "img.jpg?token=" followed by the current token.
        builder.append("?").append("token=").append(AccountUtils.getToken());
        return builder.toString();
    }

    @Override
    public void showReasons(AccountStepBean.DataBean.ReasonsBean reasons) {
        // Nothing changes when there are no reasons. Otherwise the header is hidden and the
        // reasons are appended, numbered from 1, without removing earlier ones.
        if (reasons != null && reasons.fields != null && reasons.fields.size() > 0) {
            reasonsGroup.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            for (int i = 0; i < reasons.fields.size(); i++) {
                AccountStepBean.DataBean.ReasonsBean.FieldsBean tmp = reasons.fields.get(i);
                TextView textView = AccountDataManager.getInstance().createReasonView(getActivity(), tmp.message, i + 1);
                reasonsGroup.addView(textView);
            }
        }
    }

    @Override
    public FrescoLoadingImage getFrontLoadingImage() {
        return idCardFrontLoading;
    }

    @Override
    public FrescoLoadingImage getBackLoadingImage() {
        return idCardBackLoading;
    }

    @Override
    public SimpleDraweeView getFrontImageView() {
        return idCardFront;
    }

    @Override
    public SimpleDraweeView getBackImageView() {
        return idCardBack;
    }

    @Override
    public boolean isImagesReady() {
        boolean result = false;
        // The front is checked before the back, so when both are missing only the front toast
        // appears, and the back is reported only after the front is present.
        if (idCardFront.getTag() == null) {
            ToastUtil.show(R.string.stock_account_posting_image_front_prompt);
        } else if (idCardBack.getTag() == null) {
            ToastUtil.show(R.string.stock_account_posting_image_back_prompt);
        } else {
            result = true;
        }
        return result;
    }

    private String nonNullOrEmpty(String str) {
        // Maps both null and "" to "", so Uri.parse never receives null from this helper.
        return TextUtils.isEmpty(str) ? "" : str;
    }

}
