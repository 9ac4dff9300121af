/*
 * Shows the first account-opening step, where the user supplies front and back photos of an
 * identity card. Photos arrive either as bitmaps through setFrontBitmap and setBackBitmap or as
 * saved URLs from AccountInfoCache in showInfo. Either path tags the photo view, and checkImages
 * treats a non-null tag as a present photo. setFrontVisible, setBackVisible and setImageCorrect
 * set flags that submit reads before moving the container activity to its next step. Cached
 * rejection reasons for step "1" are listed below the header.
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
import com.garvifen.common.util.ToastUtils;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.model.client.SessionHelper;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountOneModule;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.presenter.account.IAccountOnePreseneter;
import com.garvifen.phoenix.mvp.view.profile.ImageLoadingView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;

@ModuleName(AccountOneModule.class)
public class AccountOneFragment extends BaseFragment<IAccountOnePreseneter> implements ImageLoadingView {

    SimpleDraweeView frontPhotoView;
    SimpleDraweeView backPhotoView;
    TextView commitText;

    FrescoLoadingImage frontImageGroup;
    FrescoLoadingImage backImageGroup;

    LinearLayout headerGroup;

    LinearLayout reasonsGroup;

    TextView headerText;

    TextView frontPromptText;

    TextView backPromptText;

    /**
     * frontUploading and backUploading block submit while true; both start false and change only
     * through setFrontVisible and setBackVisible.
     */
    private boolean frontUploading = false;

    private boolean backUploading = false;

    /**
     * Starts true, so the step can be submitted once both photos are tagged if nothing has set it
     * false.
     */
    private boolean imageCorrect = true;

    private Handler handler = new Handler();

    /**
     * Appends the session access token as a query parameter; for example "a.jpg" becomes
     * "a.jpg?token=" followed by the token.
     */
    private String appendToken(String url) {
        StringBuilder builder = new StringBuilder(url);
        builder.append("?")
                .append("token=")
                .append(SessionHelper.getAccessToken(getActivity()));
        return builder.toString();
    }

    /**
     * Maps null or empty to the empty string and returns any other value unchanged.
     */
    private String emptyIfNull(String url) {
        return (TextUtils.isEmpty(url)) ? "" : url;
    }


    @Override
    public FrescoLoadingImage getFrontImage() {
        return frontImageGroup;
    }

    @Override
    public void setFrontBitmap(Bitmap bitmap) {
        // A null bitmap clears the tag, so checkImages will again report the front photo as
        // missing.
        if (bitmap == null) {
            frontPhotoView.setTag(null);
        } else {
            frontPhotoView.setTag("front");
        }
        frontPhotoView.setImageBitmap(bitmap);
    }

    public void showReasons(AccountStepBean.DataBean.ReasonsBean bean) {
        if (bean != null && bean.fields != null && bean.fields.size() > 0) {
            reasonsGroup.setVisibility(View.VISIBLE);
            headerText.setVisibility(View.GONE);
            AccountStepBean.DataBean.ReasonsBean.FieldsBean entity = null;
            TextView reasonTextView = null;
            for (int i = 0; i < bean.fields.size(); i++) {
                entity = bean.fields.get(i);
                reasonTextView = AccountInfoCache.getInstance().createReasonItemDarkView(getActivity(), entity.message, i + 1);
                reasonsGroup.addView(reasonTextView);
            }
        }
    }


    /**
     * Each side is filled only when its stored URL is non-empty, and then gets its tag and its
     * default prompt text. imageCorrect is reset to true whenever the cached info exists, even if
     * neither URL was set.
     */
    public void showInfo(AccountStepBean.DataBean bean) {
        if (bean != null && bean.info != null) {
            if (!TextUtils.isEmpty(bean.info.idFrontPhoto)) {
                // The token is added before emptyIfNull, so the string passed to Uri.parse is
                // never empty here.
                frontPhotoView.setImageURI(Uri.parse(emptyIfNull(appendToken(bean.info.idFrontPhoto))));
                frontPhotoView.setTag("front");
                setFrontUrl(getString(R.string.stock_account_idcard_front_prompt));
            }

            if (!TextUtils.isEmpty(bean.info.idBackPhoto)) {
                backPhotoView.setImageURI(Uri.parse(emptyIfNull(appendToken(bean.info.idBackPhoto))));
                backPhotoView.setTag("back");
                setBackUrl(getString(R.string.stock_account_idcard_back_prompt));
            }
            setImageCorrect(true);
        }
    }


    @Override
    public void setFrontUrl(String url) {
        frontPromptText.setText(url);
    }

    @Override
    public void setFrontVisible(boolean visible) {
        frontUploading = visible;
    }

    @Override
    public FrescoLoadingImage getBackImage() {
        return backImageGroup;
    }

    @Override
    public void setBackBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            backPhotoView.setTag(null);
        } else {
            backPhotoView.setTag("back");
        }
        backPhotoView.setImageBitmap(bitmap);
    }

    @Override
    public void setBackUrl(String url) {
        backPromptText.setText(url);
    }

    @Override
    public void setBackVisible(boolean visible) {
        backUploading = visible;
    }

    void openFrontCamera() {
        // The front camera call passes 1 and openBackCamera passes 0 as the last argument, each
        // with its matching prompt text.
        new AppRouter().openCamera(getActivity(), getResources().getString(R.string.stock_take_photo_front_prompt), 1);
    }

    public void setImageCorrect(boolean correct) {
        imageCorrect = correct;
    }

    void openBackCamera() {
        new AppRouter().openCamera(getActivity(), getResources().getString(R.string.stock_take_photo_back_prompt), 0);
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown: a missing photo, then an
     * upload still flagged, then an image marked incorrect. With both photos tagged, no upload
     * flag set and imageCorrect true, the host AccountContainerActivity advances with next().
     */
    void submit() {
        if (checkImages()) {
            if (frontUploading || backUploading) {
                ToastUtils.show(R.string.stock_account_posting_image);
            } else {
                if (imageCorrect) {
                    ((AccountContainerActivity) getActivity()).next();
                } else {
                    ToastUtils.show(R.string.stock_account_posting_image_correct);
                }
            }
        }
    }

    /**
     * Reports only the first missing side, front before back, and returns true only when both
     * photo views carry a tag.
     */
    public boolean checkImages() {
        boolean b = false;
        if (frontPhotoView.getTag() == null) {
            ToastUtils.show(R.string.stock_account_posting_image_front_prompt);
        } else if (backPhotoView.getTag() == null) {
            ToastUtils.show(R.string.stock_account_posting_image_back_prompt);
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPresenterReady() {
        presenter.init(handler);
    }

    @Override
    protected void initViews() {
        Analytics.onEvent(getActivity(), "page_open_account_1");
        // The commit label replaces the button text only on the container's last step.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            commitText.setText(getString(R.string.stock_commit_account));
        }

        showInfo(AccountInfoCache.getInstance().getDataBean());
        showReasons(AccountInfoCache.getInstance().getReason(String.valueOf(1)));
    }
}
