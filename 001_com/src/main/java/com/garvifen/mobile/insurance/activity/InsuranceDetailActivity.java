/*
 * Shows one insurance product's details, fetched by the id passed in the launching intent. init
 * sets up the title bar, reads the id, wires pull-to-refresh and the section click listeners, and
 * shows a loading dialog. onResume and a pull both call loadDetail, whose response is stored in
 * insuranceDetail and drawn by showDetail. showDetail fills the name title, return rate, key/value
 * rows, banner list and buy-button state. The stored detail is read again later by the contract
 * and share clicks, and GalleryAdapter reads the shared banners list for the cover flow.
 */
package com.garvifen.mobile.insurance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.act.impl.Login_;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceDetailData;
import com.garvifen.mobile.insurance.datamodel.DMInsuranceItem;
import com.garvifen.mobile.insurance.datamodel.DMRInsuranceDetail;
import com.garvifen.mobile.manager.DownloadManager;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.sns.model.ShareType;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.sns.model.SnsMessageType;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.ToastUtils;
import com.garvifen.mobile.util.UrlUtil;
import com.garvifen.mobile.view.GarvifenCoverFlowView;
import com.garvifen.mobile.view.adapter.PagerItemAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_insurance_detail)
public class InsuranceDetailActivity extends Base implements PullToRefreshBase.OnRefreshListener {

    /**
     * Intent extra holding the product id; loadInsuranceId reads it, and the value is reused for
     * the detail request, web URLs, the PDF name and the purchase intent.
     */
    public static final String KEY_INSURANCE_ID = "key_insurance_id";

    @ViewById
    TextView buyButton;
    @ViewById
    GarvifenCoverFlowView coverFlow;
    /**
     * Created on the first showDetail that has data, then reused on later refreshes.
     */
    GalleryAdapter adapter;
    @ViewById
    PullToRefreshScrollView scrollView;
    @ViewById
    TextView earningsText;
    @ViewById
    RelativeLayout productDesLayout;
    @ViewById
    RelativeLayout faqLayout;
    @ViewById
    RelativeLayout agreementLayout;
    @ViewById
    RelativeLayout detailParent;

    @ViewById(R.id.ly_insurance_detail_item_content)
    LinearLayout itemContainer;

    private String insuranceId;

    /**
     * Latest detail from the server; null until the first successful response, so the contract and
     * share handlers check it before use.
     */
    private DMInsuranceDetailData insuranceDetail;

    /**
     * Kept as a field so showDetail can re-apply the same bar style with the product name as
     * title.
     */
    private TitleBarConfig actionBarConfig;

    private boolean loading = false;

    /**
     * Shared with GalleryAdapter; showDetail clears and refills this same list, so the adapter
     * always reads the latest banners without being rebuilt.
     */
    private List<String> banners = new ArrayList<>();

    @AfterViews
    public void init() {
        statisticsEvent(this, "page_bxlc_detail");
        actionBarConfig = TitleBarConfig.create();
        actionBarConfig.setTitleResId(R.string.insurance_detail_title).setShowLeftText(false).setTitleTextColor(R.color.common_bg_white).setShowLeftImage(true).setShowRightImage(true).setRightImageRes(R.drawable.ic_white_share).setLeftImageRes
                (R.drawable.ic_white_back);
        resetActionbar(actionBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);

        // The id must be read here, before onResume calls loadDetail; otherwise the first request
        // would be sent with a null id.
        loadInsuranceId();
        setupRefresh();
        bindClickListeners();

        showLoadingDialog(0);
    }

    /**
     * If the intent or the extra is missing, insuranceId stays null and is passed on as is.
     */
    private void loadInsuranceId() {
        Intent intent = getIntent();
        if (intent != null) {
            insuranceId = intent.getStringExtra(KEY_INSURANCE_ID);
        }
    }

    private void bindClickListeners() {
        productDesLayout.setOnClickListener(this);
        faqLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
    }

    private void setupRefresh() {
        scrollView.setOnRefreshListener(this);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the buy button visible again each time the page returns to the foreground.
        buyButton.setVisibility(View.VISIBLE);
        // Refetches on every resume, so the buy-button state is current after coming back from
        // login or purchase.
        loadDetail();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadDetail();
    }

    /**
     * Both callbacks hide the loading dialog and end the pull animation; without that, a failed
     * request would leave the spinner running.
     */
    private void loadDetail() {
        FundManager.getInstance().getInsuranceDetail(new AopResponseListener<DMRInsuranceDetail>() {

            @Override
            public void onResponse(DMRInsuranceDetail idm) {
                super.onResponse(idm);
                hideLoadingDialog();
                // Stored before drawing so click handlers see the same data that is on screen.
                insuranceDetail = idm.getData();
                showDetail(idm.getData());
                scrollView.onRefreshComplete();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel errorDetectable) {
                hideLoadingDialog();
                scrollView.onRefreshComplete();
                return super.onFailure(errorDetectable);
            }
        }, insuranceId);
    }

    /**
     * With null data nothing changes, so the previous content, or the hidden parent on first load,
     * stays as it was.
     */
    private void showDetail(DMInsuranceDetailData data) {

        if (data != null) {
            detailParent.setVisibility(View.VISIBLE);

            // The title changes only for a non-empty name; otherwise the resource title set in
            // init remains.
            if (!TextUtils.isEmpty(data.getFengInsName())) {
                actionBarConfig.setTitleResId(R.string.insurance_detail_title).setTitle(data.getFengInsName()).setShowLeftText(false).setTitleTextColor(R.color.common_bg_white).setShowLeftImage(true).setShowRightImage(true)
                        .setRightImageRes(R.drawable.ic_white_share).setLeftImageRes(R.drawable.ic_white_back);
                resetActionbar(actionBarConfig).configActionBar(R.color.common_dark_orange).setShowActionbarShadow(false);
            }

            //收益率
            earningsText.setText(String.valueOf(data.getInsHistoryROI()) + "%");

            //其他数据
            itemContainer.removeAllViews();
            // The container was emptied just above, so a refresh replaces the rows instead of
            // appending. Each item becomes one inflated row: its key goes in the title and its
            // value's content in the value text.
            for (DMInsuranceItem item : data.getInfos()) {
                View contentView = LayoutInflater.from(this).inflate(R.layout.act_insurance_detail_item, null);
                ((TextView) contentView.findViewById(R.id.title)).setText(item.getKey());
                ((TextView) contentView.findViewById(R.id.value)).setText(item.getValue().getContent());
                itemContainer.addView(contentView);
            }

            //banner
            if (null != banners) {
                // Cleared in place rather than replaced, because GalleryAdapter reads this list
                // object.
                banners.clear();
            }

            // Copies the banner URLs in array order; for example, two URLs give a cover-flow count
            // of 2.
            for (int i = 0; i < data.getBanners().length; i++) {
                banners.add(data.getBanners()[i]);
            }

            // 根据产品状态设置购买按钮
            if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("0")) {
                // Only status "0" enables the button ("buy now") and routes its taps to the renGou
                // case of onClick. "1" (sold out) and "2" (discontinued) disable it with a label.
                // Any other or empty status only disables it and keeps the previous text.
                buyButton.setText("立即购买");
                buyButton.setEnabled(true);
                buyButton.setOnClickListener(this);
            } else if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("1")) {
                buyButton.setText("已售罄");
                buyButton.setEnabled(false);
            } else if (!TextUtils.isEmpty(data.getStatus()) && data.getStatus().equals("2")) {
                buyButton.setText("已停售");
                buyButton.setEnabled(false);
            } else {
                buyButton.setEnabled(false);
            }

            if (adapter == null) {
                adapter = new GalleryAdapter();
            }

            // Set on every successful load so the cover flow picks up the refilled banner list.
            coverFlow.setAdapter(adapter);
        }
    }


    @Override
    public void onClick(View v) {
        // One handler for all the page's clickable views, dispatched by view id.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                statisticsEvent(this, "bxlc_detail_share_btn");
                // 点击右上角的分享按钮，页面跳转到设置的分享页面去
                shareInsurance();
                break;
            case R.id.agreement:
                statisticsEvent(this, "bxlc_detail_contract_btn");
                // The contract URL comes from the loaded detail, so a tap before the first
                // response does nothing.
                if (insuranceDetail == null) {
                    break;
                }
                // The file name is built from the product id; for example, id "42" gives
                // "42-detail". Both download callbacks hide the loading dialog; on success the
                // local file is opened.
                viewPdfOnLineOrDownload(insuranceDetail.getContractUrl(), PDF_INS_CURRENT_TYPE, true, insuranceId + "-detail", new
                        DownloadManager.DownloadCallback() {

                            @Override
                            public void downloadSuccess(String filePath) {
                                hideLoadingDialog();
                                viewLocalPdfFile(filePath);
                            }

                            @Override
                            public void downloadFailed() {
                                ToastUtils.showToast(getString(R.string.download_faied));
                                hideLoadingDialog();
                            }
                        });

                break;

            case R.id.renGou:
                statisticsEvent(this, "bxlc_detail_buy_btn");
                // Passes buyButton itself so the handler can disable it during the tap.
                renGouBtnClicked(this, buyButton, insuranceId);
                break;

            case R.id.productDes:
                statisticsEvent(this, "bxlc_detail_intro_btn");
                // The description page URL is built from the product id; the FAQ page below needs
                // no id.
                H5Urls.openWebPage(this, H5Urls.getInstance().getInsuranceProductDescUrl(insuranceId), getString(R.string.product_des));
                break;

            case R.id.faq:
                statisticsEvent(this, "bxlc_detail_QA_btn");
                H5Urls.openWebPage(this, H5Urls.getInstance().getInsuranceFaqUrl(), getString(R.string.insurance_faq));
                break;
        }
    }

    /***认购：未登录先跳转登录，否则进入购买页面*/
    public void renGouBtnClicked(Base activity, View v, String productId) {
        // The button is disabled while the target page is started and re-enabled in both branches.
        // Without a token the user goes to login with a "from" code of 19. Otherwise the purchase
        // page gets the product id under "INSURANCE_PRODUCT_ID".
        v.setEnabled(false);
        if (!ClientInfo.getInstance().hasToken()) {
            Intent intent = new Intent(activity, Login_.class);
            intent.putExtra("from", 19);
            activity.startActivity(intent);
            v.setEnabled(true);
        } else {
            Intent intent = new Intent(activity, InsuranceBuyActivity_.class);
            intent.putExtra("INSURANCE_PRODUCT_ID", productId);
            activity.startActivity(intent);
            v.setEnabled(true);
        }
    }

    /***设置分享的内容*/
    private void shareInsurance() {
        // The share page receives the filled SnsInfo as the "key_sns_info" extra.
        Intent intent = new Intent(this, ShareActivity_.class);

        SnsInfo share = SnsInfo.getInstance(ShareType.INSURANCE);

        // Sharing needs the loaded detail; before the first response the tap starts nothing.
        if (insuranceDetail != null) {
            String content = this.getString(R.string.label_share_text_default_2);
            // The default text is used unless both name and hold period are present; then the text
            // joins a fixed prefix, the name and the period in months, e.g. period "12" reads as
            // 12 months.
            if (!TextUtils.isEmpty(insuranceDetail.getFengInsName()) && !TextUtils.isEmpty(insuranceDetail.getInsHoldPeriod())) {
                content = "云帆理财  " + insuranceDetail.getFengInsName() + "  " + insuranceDetail.getInsHoldPeriod() + "个月后任意时间领取无手续费";
            }
            String targetUrl = UrlUtil.getInsuranceShareUrl(insuranceId);
            share.setTitle("云帆理财  " + insuranceDetail.getFengInsName()).setThumbnailUrl("http://static.example/public/dist/mobile-web/img/insurance/share-logo.jpg")
                    .setDescription(content).setType(SnsMessageType.TEXT_IMAGE_URL).setWebPageUrl(targetUrl);

            intent.putExtra("key_sns_info", share);

            // The start is bracketed by Base's open and close override-animation calls.
            this.openOverrideAnimationTranscation();
            this.startActivity(intent);
            this.closeOverrideAnimationTransaction();
        }
    }

    // 滚动图G-Adapter
    class GalleryAdapter implements PagerItemAdapter {

        /**
         * Count follows the shared banners list, which is 0 until the first response fills it.
         */
        @Override
        public int getCount() {
            return banners == null ? 0 : banners.size();
        }

        @Override
        public Object getItem(int position) {
            return banners.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // On a fresh view the holder is created and its image view looked up once. Recycled
            // views reuse the holder from their tag.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(InsuranceDetailActivity.this, R.layout.act_insurance_detail_gallery_item, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.bg);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // bindView reads this tag, so getView must have run on a view before it is bound.
            convertView.setTag(holder);

            return convertView;
        }

        @Override
        public void bindView(View convertView, int position) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            // Loads the banner URL at this position into the holder's image view.
            ImageLoadManager.displayWithSquareOptions(banners.get(position), viewHolder.imageView);
        }

        class ViewHolder {
            public ImageView imageView;
        }
    }
}
