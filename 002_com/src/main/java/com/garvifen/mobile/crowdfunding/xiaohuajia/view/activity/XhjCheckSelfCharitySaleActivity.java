/*
 * Shows the signed-in user's own uploaded painting, with its image, texts, a status badge, a buy
 * button and sharing, inside a scroll-refresh screen that has a footer. Once the presenter exists,
 * onPresenterCreated asks it for the detail. The presenter answers through showCharitySaleDetai,
 * which fills the views, or through showEmpty, which swaps in a failure view. The stored upload
 * info is what toShareActivity reads, so sharing does nothing until one load has succeeded. Every
 * click goes through onClick, which routes by view id to the photo viewer, retry, buy page, back
 * or share.
 */
package com.garvifen.mobile.crowdfunding.xiaohuajia.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvifen.framework.lib.host_interact.GarvifenShareInfoReader;
import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.common.WebViewType;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.DMRXiaohjPublishInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.SnsInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.VMRXiaohjUploadInfo;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.PublishStatusEnum;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.ShareType;
import com.garvifen.mobile.crowdfunding.xiaohuajia.model.enums.SnsMessageType;
import com.garvifen.mobile.crowdfunding.xiaohuajia.pressenter.XhjCheckSelfCharitySalePressenter;
import com.garvifen.mobile.crowdfunding.xiaohuajia.view.IXhjCheckSelfCharityView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 查看个人画作详情
 */
public class XhjCheckSelfCharitySaleActivity extends BaseScrollRefresh implements View.OnClickListener, IXhjCheckSelfCharityView {

    private static final String TAG = XhjCheckSelfCharitySaleActivity.class.getSimpleName();
    private ImageView work;
    private ImageView mImgPublishStatus;
    private TextView work_title;
    private TextView work_des;
    private TextView author_des;
    private TextView school_des;
    private TextView code_dec;
    private TextView note_dec;
    private TextView mTxtBuy;
    private TextView xiaohj_share;
    private ImageView xiaohj_title_back;
    private TextView prize_count_bottom;
    private TextView xiaohj_title;
    private LinearLayout purchase_zone;
    private LinearLayout failed_view;
    /**
     * Filled by the generated binding when ButterKnife.bind runs, which is why this field is
     * package-visible and not private like the fields found by hand.
     */
    @BindView(R.id.xiaohj_actionbar)
    View xiaohj_actionbar;
    private String paintId;
    private String projectId;
    /**
     * Holds at most the first project image URL; updateUI clears and refills it on every load, and
     * the photo viewer gets this list.
     */
    private List<String> bannerImages = new ArrayList<>();
    private XhjCheckSelfCharitySalePressenter mPresenter;
    /**
     * Null until the first successful load; toShareActivity checks it before building the share
     * info.
     */
    private VMRXiaohjUploadInfo vmrXiaohjUploadInfo;
    private RelativeLayout content_view;
    private final String PUBLISHED = "PUBLISHED";
    private final String APPROVE = "APPROVE";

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
        // Turns the footer on so that the layout from getCustomFooterView is shown.
        return super.configFrameVisibility()
                .setShowFooter(true)
                .commit();
    }

    @Override
    protected void setView() {
        // ButterKnife.bind and initViews both run after setContentView because both look up views
        // in the hierarchy it inflates.
        setContentView(R.layout.base_scrollview_refresh);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected XhjCheckSelfCharitySalePressenter createPresenter() {
        // Keeps a typed reference so that onPresenterCreated and the retry click can call
        // requestCharitySaleDetail directly.
        mPresenter = new XhjCheckSelfCharitySalePressenter();
        return mPresenter;
    }

    @Override
    protected void onPresenterCreated() {
        // Starts the first load; the result arrives through showCharitySaleDetai or showEmpty.
        mPresenter.requestCharitySaleDetail();
    }

    private void initViews() {
        content_view = (RelativeLayout) findViewById(R.id.content);
        failed_view = (LinearLayout) findViewById(R.id.failed_view);
        failed_view.setOnClickListener(this);

        work = (ImageView) findViewById(R.id.work);
        work.setOnClickListener(this);
        mImgPublishStatus = (ImageView) findViewById(R.id.publish_status);
        work_title = (TextView) findViewById(R.id.work_title);
        work_title.getPaint().setFakeBoldText(true);
        work_des = (TextView) findViewById(R.id.work_des);
        author_des = (TextView) findViewById(R.id.author_des);
        school_des = (TextView) findViewById(R.id.school_des);
        code_dec = (TextView) findViewById(R.id.code_dec);
        note_dec = (TextView) findViewById(R.id.note_dec);
        xiaohj_share = (TextView) findViewById(R.id.xiaohj_share);
        // Made visible here so the share button shows on this screen.
        xiaohj_share.setVisibility(View.VISIBLE);
        xiaohj_share.setOnClickListener(this);
        xiaohj_title_back = (ImageView) findViewById(R.id.xiaohj_title_back);
        xiaohj_title_back.setOnClickListener(this);
        xiaohj_title = (TextView) findViewById(R.id.xiaohj_title);
        xiaohj_title.setText("我的作品");
        mTxtBuy = (TextView) findViewById(R.id.txt_buy);
        mTxtBuy.setOnClickListener(this);
    }

    /*分享*/
    private void toShareActivity() {//准备开启分享页面
        AtomicBoolean isOverrideParentStartActivityAnim = new AtomicBoolean(false);
        SnsInfo info = SnsInfo.getInstance(ShareType.XIAOHUAJIA);

        // Without loaded work info the share URL can't be built, so the tap is ignored.
        if(null != vmrXiaohjUploadInfo){
            String desc = getString(R.string.string_xiaohuajia_share_content);
            // The shared link is built from the work's id.
            String url = WebViewType.getXiaoHuaJiaOtherWorkShareUrl(vmrXiaohjUploadInfo.getId(), webPageUrl);

            info.setTitle(getString(R.string.string_xiaohuajia_share_title))
                    .setDefaultThumbnailResId(R.mipmap.xiaohj_share_icon)//分享的图片icon
                    .setDescription(desc)
                    .setType(SnsMessageType.TEXT_IMAGE_URL)
                    .setWebPageUrl(url);

            isOverrideParentStartActivityAnim.set(true);
            HostIntent.toShareActivity(this, info);
            isOverrideParentStartActivityAnim.set(false);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.work://jump to picture view detail active
                // The cast holds because the field is created as an ArrayList and never
                // reassigned.
                HostIntent.intentPhotos(this, (ArrayList<String>) bannerImages);
                break;
            case R.id.failed_view://重试请求
                // The same request as the first load, so a success hides this view again through
                // showCharitySaleDetai.
                mPresenter.requestCharitySaleDetail();
                break;
            case R.id.txt_buy://to purchase
                // Reads the web host on each tap; the buy page URL is that host, a fixed path and
                // projectId joined in that order.
                String webPageUrl = GarvifenShareInfoReader.readHostBean(AppContext.getInstance().getContext()).getH5Host();
                HostIntent.intentWebInfo(this, webPageUrl + "re/special/2016/08/littlePainterOrder/" + projectId, getString(R.string.xiaohj_title_buy));
                break;
            case R.id.xiaohj_title_back:
                finish();
                break;
            case R.id.xiaohj_share://分享
                toShareActivity();
                break;

        }
    }

    private void updateUI(VMRXiaohjUploadInfo response) {
        if (response != null) {
            paintId = response.getPaintId();
            String[] imageUrl = response.getListProjectImage();
            // Clearing before the refill keeps a reload from adding a second copy of the same URL.
            if (bannerImages.size() > 0) {
                bannerImages.clear();
            }
            if (imageUrl != null && imageUrl.length > 0) {
                // Only the first image is shown, with ic_empty as the placeholder; the list keeps
                // the URL as it came in.
                ImageLoader.loadWithDefaultImage(imageUrl[0].replaceFirst("https", "http"), R.mipmap.ic_empty, work);
                bannerImages.add(imageUrl[0]);
            }

            work_title.setText(response.getTitle());
            work_des.setText(response.getPaintDescription());

            author_des.setText(response.getDrawerName());
            school_des.setText(response.getDrawerSchool());

            code_dec.setText(response.getPaintId());

            // First pass: any status other than APPROVE or PUBLISHED gets the in-review icon, and
            // those two get the approved icon. The chain below can then replace it, and a status
            // that none of those branches match keeps the icon set here.
            if (!APPROVE.equals(response.getPaintStatus()) && !PUBLISHED.equals(response.getPaintStatus())) {
                mImgPublishStatus.setImageResource(R.mipmap.paint_icon_shz);
            } else {
                mImgPublishStatus.setImageResource(R.mipmap.paint_icon_shtg);
            }

            // Example: "PUBLISHED" first gets the approved icon above and then the selling icon
            // here.
            if (response.getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString())) {
                mImgPublishStatus.setImageResource(R.mipmap.icon_paint_selling);
            } else if (PublishStatusEnum.isSellSuccess(response.getPaintStatus())) {
                mImgPublishStatus.setImageResource(R.mipmap.icon_paint_sell_success);
            } else if (response.getPaintStatus().equals(PublishStatusEnum.REFUSEREVIEW.toString())) {
                mImgPublishStatus.setImageResource(R.mipmap.icon_paint_unsubmit);
            } else if (response.getPaintStatus().equals(PublishStatusEnum.FAILED.toString())) {
                mImgPublishStatus.setImageResource(R.mipmap.icon_paint_thanks);
            }

            // Buying is possible only while the painting is PUBLISHED; every other status disables
            // the button.
            if (response.getPaintStatus().equals(PublishStatusEnum.PUBLISHED.toString())) {
                mTxtBuy.setEnabled(true);
            } else {
                mTxtBuy.setEnabled(false);
            }

        }
    }

    @Override
    public void showCharitySaleDetai(DMRXiaohjPublishInfo response) {
        // Stored before updateUI so that a later share uses the most recently loaded work.
        vmrXiaohjUploadInfo = response.data;
        failed_view.setVisibility(View.GONE);
        content_view.setVisibility(View.VISIBLE);
        updateUI(response.data);
    }

    @Override
    public void showEmpty() {
        // The failure view has a click listener, so tapping it repeats the request.
        failed_view.setVisibility(View.VISIBLE);
        content_view.setVisibility(View.GONE);
    }

    @Override
    public void hideRefreshingView() {
        //不显示刷新视图
    }
}
