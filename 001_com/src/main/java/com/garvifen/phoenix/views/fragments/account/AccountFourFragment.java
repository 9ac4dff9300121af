/*
 * Fourth step of account opening: the user signs, accepts a protocol by toggling a WatchView2, and
 * submits. A signature can come from saved step data or setSignatureUri as a URI, or from
 * setSignatureBitmap as a bitmap, and each path tags signatureImage with "signature". Tapping the
 * signature area starts SignatureActivity_, tapping the protocol text opens it through Navigator,
 * and submit calls presenter.postData. The presenter gets a Handler at init, and the getters
 * expose the agreement state and the image views.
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
import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountFourModule;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.mvp.model.AccountDataManager;
import com.garvifen.phoenix.mvp.presenter.account.IAccountFourPreseneter;
import com.garvifen.phoenix.mvp.view.account.AccountFourView;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.utils.SpanUtils;
import com.garvifen.phoenix.views.activities.SignatureActivity_;
import com.garvifen.phoenix.views.activities.account.AccountContainerActivity;
import com.garvifen.phoenix.views.fragments.BaseFragment;
import com.garvifen.phoenix.views.widgets.FrescoLoadingImage;
import com.garvifen.phoenix.views.widgets.WatchView2;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.stock_frag_account_four)
@ModuleName(AccountFourModule.class)
public class AccountFourFragment extends BaseFragment<IAccountFourPreseneter> implements AccountFourView {

    private Handler handler;

    @ViewById
    TextView nextButton;
    @ViewById
    FrescoLoadingImage signatureImageGroup;
    @ViewById
    SimpleDraweeView signatureImage;
    @ViewById
    WatchView2 watchView;
    @ViewById
    LinearLayout headerGroup;
    @ViewById
    LinearLayout reasonsGroup;
    @ViewById
    TextView headerText;
    @ViewById
    TextView protocolText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fresco has to be initialized before the layout inflates its SimpleDraweeView. onCreate
        // runs before onCreateView, so this order holds.
        Fresco.initialize(getActivity());
        super.onCreate(savedInstanceState);
        // new Handler() binds to the looper of the thread running onCreate. This is the handler
        // that onPresenterAttached passes to the presenter.
        handler = new Handler();
    }

    @Override
    protected void onPresenterAttached() {
        presenter.init(handler);
    }

    @Override
    protected void onViewBound() {
        AnalyticsTracker.trackPage(getActivity(), "page_open_account_4");
        // As in the other steps, the host must be an AccountContainerActivity. On the last step
        // the button shows the commit label.
        if (((AccountContainerActivity) getActivity()).isLastOne()) {
            nextButton.setText(getString(R.string.stock_commit_account));
        }
        String serverProtocol = getString(R.string.stock_account_signature_prompt2);
        String wholeProtocol = getString(R.string.stock_account_signature_prompt);
        // indexOf finds the protocol name inside the full prompt. Example: for a prompt "Read the
        // Protocol" and the name "Protocol", the index is 9 and the highlighted range is 9 to 17.
        int indexProtocol = wholeProtocol.indexOf(serverProtocol);
        // Highlight the protocol name inside the full prompt text
        protocolText.setText(SpanUtils.highlight(getActivity(),
                getString(R.string.stock_account_signature_prompt),
                indexProtocol, indexProtocol + serverProtocol.length(),
                R.color.stock_blue5));
        // Saved step data is shown first, then any rejection reasons stored under step key "4".
        showSignatureFromInfo(AccountDataManager.getInstance().getStepData());
        showReasons(AccountDataManager.getInstance().getReasons(String.valueOf(4)));
    }

    @Click(R.id.protocol)
    void onProtocolClick() {
        new Navigator().showSignatureProtocol(getActivity());
    }

    @Click(R.id.signature_image_group)
    void onSignatureClick() {
        SignatureActivity_.intent(this).start();
    }

    @Click(R.id.next)
    void onSubmit() {
        presenter.postData();
    }

    @Override
    public void setSignatureUri(String path) {
        signatureImage.setImageURI(Uri.parse(path));
        // Every path that shows a signature sets this same tag, so the tag alone records that a
        // signature was shown.
        signatureImage.setTag("signature");
    }

    @Override
    public void setSignatureBitmap(Bitmap bitmap) {
        // The bitmap goes to the loading wrapper rather than to signatureImage, but the tag is
        // still placed on signatureImage.
        signatureImageGroup.setImage(bitmap);
        signatureImage.setTag("signature");
    }

    @Override
    public void showSignatureFromInfo(AccountStepBean.DataBean data) {
        // Only a non-empty signaturePhoto is shown. Otherwise the image and its tag keep whatever
        // they held before.
        if (data != null && data.info != null && !TextUtils.isEmpty(data.info.signaturePhoto)) {
            signatureImage.setImageURI(Uri.parse(data.info.signaturePhoto));
            signatureImage.setTag("signature");
        }
    }

    @Override
    public void showReasons(AccountStepBean.DataBean.ReasonsBean reasons) {
        // With no reasons the header stays. Otherwise the header is hidden and numbered reason
        // views, starting at 1, are appended to whatever the group already contains.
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
    public boolean isAgreementChecked() {
        // Agreement counts as given only when the toggle is in the WATCH state; every other status
        // reads as unchecked.
        return watchView.getCurrentWatchStatus() == WatchView2.WatchStatus.WATCH;
    }

    @Override
    public ImageView getSignatureImage() {
        return signatureImage;
    }

    @Override
    public FrescoLoadingImage getSignatureGroup() {
        return signatureImageGroup;
    }


}
