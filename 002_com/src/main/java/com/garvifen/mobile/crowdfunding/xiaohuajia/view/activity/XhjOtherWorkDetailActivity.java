/*
 * Shows the detail of one artwork: the project id from the launching intent goes to the presenter,
 * and its answer comes back through showOtherWorkDtail. That answer fills the bound views, the
 * status icon and the enabled state of the buy button. Views are bound and their click listeners
 * wired in setView, while each onResume reads the intent and requests the data again. The last
 * response is kept in a field so that sharing reuses it, and the first image URL is kept for the
 * photo viewer. Buying either opens the purchase page or sends the user to log in and back to this
 * screen for the same project.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.framework.mvp.BasePresenter2;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.common.WebViewType;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjUploadInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.SnsInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.PublishStatusEnum;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.ShareType;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.SnsMessageType;
import com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter.XhjOtherWorkDetailPressenter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjOtherWorkView;

import java.util.ArrayList;
import java.util.List;

public class XhjOtherWorkDetailActivity extends BaseScrollRefresh implements View.OnClickListener, IXhjOtherWorkView {
    private static final String TAG = XhjOtherWorkDetailActivity.class.getSimpleName();

    @BindView(R.id.xiaohj_actionbar)
    View xiaohj_actionbar;
    @BindView(R.id.xiaohj_title_back)
    ImageView xiaohjTitleBack;
    @BindView(R.id.xiaohj_title)
    TextView xiaohjTitle;
    @BindView(R.id.xiaohj_share)
    TextView xiaohjShare;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.work)
    ImageView work;
    @BindView(R.id.work_title)
    TextView workTitle;
    @BindView(R.id.work_des)
    TextView workDes;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.author_des)
    TextView authorDes;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.school_des)
    TextView schoolDes;
    @BindView(R.id.publish_status)
    ImageView publishStatus;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.code_dec)
    TextView codeDec;
    @BindView(R.id.note_dec)
    TextView noteDec;
    @BindView(R.id.work_detail)
    LinearLayout workDetail;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.failed_view)
    LinearLayout failedView;
    @BindView(R.id.txt_buy)
    TextView txtBuy;

    /**
     * Read from the "projectId" extra on each resume; also reused for the retry, the buy URL and
     * the intent that returns here after login.
     */
    private String projectId;
    private String paintId;
    /**
     * Same object that createPresenter returns, kept with its concrete type so requestWorkDetail
     * can be called on it.
     */
    private XhjOtherWorkDetailPressenter mPresenter;

    /**
     * Images handed to the photo viewer when the work image is tapped; updateUI refills it with at
     * most the first image URL of each response, and it stays empty until a response with images
     * arrives.
     */
    private List<String> bannerImages = new ArrayList<>();
    /**
     * Last response delivered to showOtherWorkDtail, possibly null; sharing does nothing while it
     * is null.
     */
    private DMRXiaohjUploadInfo dmrXiaohjUploadInfo;

    @Override
    protected int getCustomContentView() {
        return R.layout.act_xiaohj_check_self_sale;
    }

    @Override
    protected int getCustomFooterView() {
        return R.layout.include_xiaohj_detail_footer;
    }

    @Override
    protected VisibilityConfig configFrameVisibility() {
        // Enables the footer frame so the layout from getCustomFooterView is shown.
        return super.configFrameVisibility().setShowFooter(true).commit();
    }

    @Override
    protected void onPresenterCreated() {
        super.onPresenterCreated();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        mPresenter = new XhjOtherWorkDetailPressenter();
        return mPresenter;
    }

    /**
     * Called from setView after binding; initViews dereferences bound fields, so it cannot run
     * before ButterKnife.bind.
     */
    public void init() {
        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the activity comes back to the foreground, so the detail and its sale
        // status are requested anew after returning from another screen.
        obtainIntent();
    }

    private void obtainIntent() {
        Intent intent = this.getIntent();
        // Without the extra nothing is requested and the views keep their layout defaults.
        if (intent != null && intent.hasExtra("projectId")) {
            this.projectId = intent.getStringExtra("projectId");
            getOtherWorkDtail(projectId);
            noteDec.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        failedView.setOnClickListener(this);
        work.setOnClickListener(this);
        // Fake bold thickens the title through its paint without needing a bold typeface.
        workTitle.getPaint().setFakeBoldText(true);

        xiaohjShare.setVisibility(View.VISIBLE);
        xiaohjShare.setOnClickListener(this);
        xiaohjTitleBack.setOnClickListener(this);
        xiaohjTitle.setText("作品详情");
        txtBuy.setOnClickListener(this);
    }

    private void toShareActivity() {
        SnsInfo info = SnsInfo.getInstance(ShareType.XIAOHUAJIA);
        // Until a response has been stored the tap has no effect; the share link is built from the
        // loaded work's id and webPageUrl.
        if (dmrXiaohjUploadInfo != null) {
            String desc = getString(R.string.string_xiaohuajia_share_content);
            String url = WebViewType.getXiaoHuaJiaOtherWorkShareUrl(dmrXiaohjUploadInfo.getData().getId(), webPageUrl);
            info.setTitle(getString(R.string.string_xiaohuajia_share_title)).setDefaultThumbnailResId(R.mipmap.xiaohj_share_icon)
                    .setDescription(desc).setType(SnsMessageType.TEXT_IMAGE_URL)
                    .setWebPageUrl(url);
            HostIntent.toShareActivity(XhjOtherWorkDetailActivity.this, info);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work:
                // The cast holds because bannerImages is created as an ArrayList; before a load
                // the viewer receives an empty list.
                HostIntent.intentPhotos(this, ((ArrayList<String>) bannerImages));
                break;
            case R.id.failed_view:
                // Repeats the same request for the current projectId.
                getOtherWorkDtail(projectId);
                break;
            case R.id.txt_buy:
                // A logged-out user is sent to login with an intent that reopens this screen for
                // the same project, so the purchase can continue after signing in.
                if (isLogin()) {
                    gotoBuy();
                } else {
                    Intent selfIntent = new Intent(this, XhjOtherWorkDetailActivity.class);
                    selfIntent.putExtra("projectId", projectId);
                    HostIntent.toLoginWithNextIntent(this, selfIntent, XhjChanelActivity.FLAG_LOGIN_REQUEST_FROM_XIAOHUAJIA);
                }
                break;
            case R.id.xiaohj_title_back:
                finish();
                break;
            case R.id.xiaohj_share:
                toShareActivity();
                break;
        }
    }

    private void gotoBuy() {
        // The purchase URL combines webPageUrl with projectId and is opened with a fixed title
        // from resources.
        HostIntent.intentWebInfo(this, WebViewType.getXhjBuy(webPageUrl,projectId), getString(R.string.xiaohj_title_buy));

    }


    private void getOtherWorkDtail(String projectId) {
        mPresenter.requestWorkDetail(projectId);
    }

    @Override
    public void showOtherWorkDtail(DMRXiaohjUploadInfo response) {
        this.dmrXiaohjUploadInfo = response;
        updateUI(response);
    }

    private void updateUI(DMRXiaohjUploadInfo response) {
        // A null response, or one without data, leaves every view as it was.
        if (response != null && response.getData() != null) {
            paintId = response.getData().getPaintId();
            String[] imageUrl = response.getData().getListProjectImage();
            // Cleared first so repeated loads on each resume do not pile up old URLs; only the
            // first image is added back.
            if (bannerImages.size() > 0) {
                bannerImages.clear();
            }
            if (imageUrl != null && imageUrl.length > 0) {
                String url = imageUrl[0];
                ImageLoader.loadWithDefaultImage(url.replaceFirst("https","http"),R.mipmap.ic_empty,work);
                bannerImages.add(imageUrl[0]);
            }
            workTitle.setText(response.getData().getTitle());
            workDes.setText(response.getData().getPaintDescription());
            authorDes.setText(response.getData().getDrawerName());
            schoolDes.setText(response.getData().getDrawerSchool());
            codeDec.setText(response.getData().getPaintId());

            // PUBLISHED shows the selling icon, a status accepted by isSellSuccess the sold icon,
            // REFUSEREVIEW the unsubmitted icon and FAILED the thanks icon; any other value keeps
            // whatever icon was set before.
            if (response.getData().getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString())) {
                publishStatus.setImageResource(R.mipmap.icon_paint_selling);
            } else if (PublishStatusEnum.isSellSuccess(response.getData().getPaintStatus())) {
                publishStatus.setImageResource(R.mipmap.icon_paint_sell_success);
            } else if (response.getData().getPaintStatus().equals(PublishStatusEnum.REFUSEREVIEW.toString())) {
                publishStatus.setImageResource(R.mipmap.icon_paint_unsubmit);
            } else if (response.getData().getPaintStatus().equals(PublishStatusEnum.FAILED.toString())) {
                publishStatus.setImageResource(R.mipmap.icon_paint_thanks);
            }

            // The buy button is enabled only while the status equals PUBLISHED; a sold or refused
            // work disables it.
            txtBuy.setEnabled(response.getData().getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString()));
        }
    }

    private void showFailureView() {
        failedView.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    @Override
    public void showContentView() {
        failedView.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setView() {
        // Binding must follow setContentView because views are looked up in the inflated layout,
        // and init must follow binding because it uses those fields.
        setContentView(R.layout.base_scrollview_refresh);
        ButterKnife.bind(this);
        init();
    }
}
