/*
 * Shows the fourth account-opening step: a signature image, a WatchView2 whose WATCH state
 * getSymbol reports as true, a partly colored agreement prompt, and any rejection reasons cached
 * for step "4". Tapping the signature area opens the signature screen and tapping the prompt opens
 * the agreement page through AppRouter; next hands control to presenter.postData. setAvatar and
 * showSignature both tag signatureView with "signature" when they supply an image.
 * onPresenterReady starts the presenter with the Handler created in onCreate.
 */
package com.garvifen.phoenix.views.fragments.account;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvifen.domain.model.AccountStepBean;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFourModule;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.mvp.model.AccountInfoCache;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.mvp.view.profile.AvatarView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.mobile.gblficc.util.TextStyleUtils;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;
import com.garvifen.phoenix.views.widgets.WatchView2;

@ModuleName(AccountFourModule.class)
public class AccountFourFragment extends BaseFragment<IAccountFourPreseneter> implements AvatarView {
    TextView nextButton;

    FrescoLoadingImage signatureImageGroup;
    SimpleDraweeView signatureView;
    WatchView2 checkWatchView;
    LinearLayout headerGroup;
    LinearLayout reasonsGroup;
    TextView headerText;
    TextView protocolText;

    private Handler handler;

    @Override
    public void setAvatar(Bitmap bitmap) {
        // The bitmap goes to the loading-image group, but the tag is set on signatureView, the
        // view returned by getAvatarView.
        signatureImageGroup.setImage(bitmap);
        signatureView.setTag("signature");
    }

    /**
     * Appends one numbered item per reason field from 1 upward; for null or empty input the
     * reasons group and header are left as they were.
     */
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


    public void showSignature(AccountStepBean.DataBean bean) {
        // Nothing changes when the bean, its info or the signature URL is missing, so the view
        // keeps any earlier image and tag.
        if (bean != null && bean.info != null) {
            if (!TextUtils.isEmpty(bean.info.signaturePhoto)) {
                signatureView.setImageURI(Uri.parse(bean.info.signaturePhoto));
                signatureView.setTag("signature");
            }
        }
    }

    @Override
    public boolean getSymbol() {
        return checkWatchView.getCurrentWatchStatus() == WatchView2.WatchView2Status.WATCH;
    }

    @Override
    public ImageView getAvatarView() {
        return signatureView;
    }

    void openProtocol() {
        new AppRouter().openAgreementHelp(getActivity());
    }

    void openSignatureInput() {
        new AppRouter().openSignature(getActivity());
    }

    void next() {
        presenter.postData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fresco is set up before super.onCreate, so it is ready before any SimpleDraweeView in
        // the layout is inflated.
        Fresco.initialize(getActivity());
        super.onCreate(savedInstanceState);
        // Created on the thread running onCreate, so messages posted to it run on that thread's
        // looper.
        handler = new Handler();
    }

    @Override
    protected void onPresenterReady() {
        presenter.init(handler);
    }

    @Override
    protected void initViews() {
        Analytics.onEvent(getActivity(), "page_open_account_4");
        // On the last step the button is relabeled as the commit action; the cast needs an
        // AccountContainerActivity host.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        String prompt = getString(R.string.stock_account_signature_prompt2);
        String allPrompt = getString(R.string.stock_account_signature_prompt);
        // Highlights the sub-prompt inside the full prompt. For example, with "read XYZ" and
        // "XYZ", start is 5 and end is 8. The full prompt holds the sub-prompt.
        int start = allPrompt.indexOf(prompt);
        int end = start + prompt.length();
        CharSequence charSequence = TextStyleUtils.colorText(getActivity(), allPrompt, start, end, R.color.stock_blue5);
        protocolText.setText(charSequence);

        showSignature(AccountInfoCache.getInstance().getDataBean());
        showReasons(AccountInfoCache.getInstance().getReason(String.valueOf(4)));
    }

}
