/*
 * Shows a menu of entry rows, each opening a product list, a web page, a routed page or another
 * screen, and logs a statistics event for each tap. The AndroidAnnotations-generated subclass
 * injects the @ViewById rows and calls init once the layout is set. init fills each row's icon and
 * title through setChild and registers the activity as click listener. It then starts an
 * asynchronous gift-insurance request, whose response sets the account-safety row's label and
 * click target, and picks the member-privilege label from the clock. onClick dispatches on view
 * id; several branches first check login and, when logged out, start Login_ with the real
 * destination intent in its targetIntent extra.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.center.request2.UserCenterManager;
import com.garvifen.mobile.center.datamodel.DMRGiftInsurance;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.WebPageType;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.frag.impl.LiLiCaiFrag;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.LabelView;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.act_all_function)
public class AllFunctionActivity extends Base {

    /**
     * Injected by the view id matching the field name unless an id is given; each is a row layout
     * holding func_icon, func_title and lv children that setChild fills.
     */
    @ViewById
    RelativeLayout regular;
    @ViewById
    RelativeLayout insurance;
    @ViewById
    RelativeLayout garvifen_shili;
    @ViewById
    RelativeLayout garvifen_baozhang;
    @ViewById
    RelativeLayout garvifen_media;
    @ViewById
    RelativeLayout zhongchou;
    @ViewById
    RelativeLayout mallhome;
    @ViewById
    RelativeLayout personCenter;
    @ViewById
    ScrollView scrollview;
    @ViewById
    RelativeLayout my_redpackage;
    @ViewById
    RelativeLayout invest_friend;
    @ViewById
    RelativeLayout new_guide;
    @ViewById
    RelativeLayout current;
    @ViewById
    RelativeLayout insurance_current;
    @ViewById
    RelativeLayout hotline;
    @ViewById
    RelativeLayout feedback;
    @ViewById
    RelativeLayout transfer;
    @ViewById
    RelativeLayout newer;
    @ViewById
    RelativeLayout doMeFavor;
    @ViewById
    RelativeLayout weekend_redpacket;
    @ViewById
    RelativeLayout help_center;
    @ViewById(R.id.member_privilege)
    RelativeLayout member_privilege;
    @ViewById(R.id.ly_account_safe)
    RelativeLayout mLyAccountSafe;
    @ViewById
    RelativeLayout fuwuhao;


    /**
     * Not injected: it is looked up by hand in initUI from R.id.left after resetActionbar has run.
     */
    ImageView back;

    /**
     * Created in initUI and used only by toInvestView to check the payment agreement before the
     * invite page opens.
     */
    private UserCenterManager manager;

    /**
     * The label steps run after initUI, so their setChild calls add labels to rows that initUI has
     * already filled.
     */
    @AfterViews
    void init() {
        initUI();
        requestSafeInsurance();
        handleMemberPrivilege();
    }

    void initUI() {
        manager = new UserCenterManager();
        resetActionbar(R.string.home_all_function_title);
        back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Slides this screen out to the right when it is closed through the back view.
                overridePendingTransition(0, R.anim.out_to_right);
            }
        });

        // These calls fill only the icon and title and pass no label, so each row's label stays as
        // the layout defines it until a later call sets one.
        setChild(garvifen_shili, R.drawable.func_shili, R.string.about_garvifen_power);
        setChild(garvifen_baozhang, R.drawable.func_baozhang, R.string.title_nav_securty);
        setChild(garvifen_media, R.drawable.func_media, R.string.news_media);
        setChild(regular, R.drawable.ic_all_function_regalur, R.string.user_center_click_regalur);
        setChild(current, R.drawable.ic_all_function_current, R.string.user_center_click_current);
        setChild(transfer, R.drawable.func_transfer, R.string.transfer);
        setChild(newer, R.drawable.func_newer, R.string.func_title_newer);
        setChild(insurance_current, R.drawable.func_ins_current, R.string.huoqi_licai);
        setChild(insurance, R.drawable.func_insurance, R.string.insurnce_licai);
        setChild(zhongchou, R.drawable.func_project, R.string.title_nav_funding);
        setChild(mallhome, R.drawable.mall_icon, R.string.mall_home);
        setChild(personCenter, R.drawable.func_center, R.string.my_account);
        setChild(my_redpackage, R.drawable.func_redpacket_intrest, R.string.user_center_intrest_redpacket);
        setChild(invest_friend, R.drawable.func_invite, R.string.label_invite_friends);
        setChild(help_center, R.drawable.func_help_center, R.string.func_help_center);
        setChild(member_privilege, R.drawable.func_member_icon, R.string.func_memeber_benifit);
        setChild(fuwuhao, R.drawable.function_fuwuhao, R.string.fuwuhao);
        setChild(mLyAccountSafe, R.drawable.ic_func_account_safe, R.string.func_account_safe);
        setChild(new_guide, R.drawable.func_new_guide, R.string.func_new_guide);
        setChild(hotline, R.drawable.func_kefu, R.string.more_call);
        setChild(feedback, R.drawable.func_feedback, R.string.feedback);
        setChild(weekend_redpacket, R.drawable.func_weekend_redpacket, R.string.func_weekend_redpacket);
        setChild(doMeFavor, R.drawable.func_guli, R.string.more_hurry);

        // The activity is the listener for every row except mLyAccountSafe, which gets its own
        // handler only when the gift-insurance response arrives.
        garvifen_shili.setOnClickListener(this);
        garvifen_baozhang.setOnClickListener(this);
        garvifen_media.setOnClickListener(this);
        garvifen_media.setOnClickListener(this);
        current.setOnClickListener(this);
        regular.setOnClickListener(this);
        insurance_current.setOnClickListener(this);
        insurance.setOnClickListener(this);
        zhongchou.setOnClickListener(this);
        mallhome.setOnClickListener(this);
        personCenter.setOnClickListener(this);
        my_redpackage.setOnClickListener(this);
        invest_friend.setOnClickListener(this);
        new_guide.setOnClickListener(this);
        hotline.setOnClickListener(this);
        feedback.setOnClickListener(this);
        doMeFavor.setOnClickListener(this);
        transfer.setOnClickListener(this);
        newer.setOnClickListener(this);
        help_center.setOnClickListener(this);
        member_privilege.setOnClickListener(this);
        weekend_redpacket.setOnClickListener(this);
        fuwuhao.setOnClickListener(this);
    }

    private void setChild(RelativeLayout relativeLayout, int iconId, int titleResId) {
        setChild(relativeLayout, iconId, titleResId, null);
    }

    /**
     * Looks up the three children inside the given row rather than in the activity, so the same
     * ids can repeat across rows. A non-empty labText shows the label; an empty or null one leaves
     * its visibility untouched, so a label shown earlier is never hidden here.
     */
    private void setChild(RelativeLayout relativeLayout, int iconId, int stringId, String labText) {
        ImageView icon = (ImageView) relativeLayout.findViewById(R.id.func_icon);
        TextView title = (TextView) relativeLayout.findViewById(R.id.func_title);
        LabelView labelView = (LabelView) relativeLayout.findViewById(R.id.lv);
        icon.setImageResource(iconId);
        title.setText(stringId);
        if (!TextUtils.isEmpty(labText)) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(labText);
        }
        icon.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each case opens its target and logs a statistics event; ids that are not listed fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.mallhome:
                PageRouter.routePage(this, "/mall", false);
                statisticsEvent(this, "homePage_allFunctions_integralMall");
                statisticsEvent(this, "homePage_allFunctions_mall_btn");
                break;

            case R.id.personCenter:
                statisticsEvent(this, "homePage_allFunctions_userCenter");
                // Logged out: the Main_ intent for the user-center page is built first and wrapped
                // as the targetIntent of the Login_ intent, and both carry the same from flag.
                if (!isLogin()) {
                    Intent userLogintent = new Intent(this, Main_.class);
                    userLogintent.putExtra("pageIndex", Main.PAGE_INDEX_CENTER);
                    userLogintent.putExtra("from", FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION);
                    Intent login2Intent = new Intent(this, Login_.class);
                    login2Intent.putExtra("from", FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION);
                    login2Intent.putExtra("targetIntent", userLogintent);
                    startActivity(login2Intent);
                } else {
                    Intent userIntent = new Intent(this, Main_.class);
                    userIntent.putExtra("from", FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION);
                    userIntent.putExtra("pageIndex", Main.PAGE_INDEX_CENTER);
                    startActivity(userIntent);
                }
                break;

            case R.id.my_redpackage:
                statisticsEvent(this, "homePage_allFunctions_red_packet");
                // The two states reach different targets: logged out stores
                // RedPackageListActivity_ as the post-login destination, while logged in routes to
                // the rebate coupons web URL.
                if (!isLogin()) {
                    Intent intent = new Intent(this, RedPackageListActivity_.class);
                    Intent login2Intent = new Intent(this, Login_.class);
                    login2Intent.putExtra("from", FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION);
                    login2Intent.putExtra("targetIntent", intent);
                    startActivity(login2Intent);
                } else {
                    PageRouter.routePage(this, H5Urls.getInstance().getRebateCouponsUrl(), false);
                }
                break;

            case R.id.invest_friend:
                statisticsEvent(this, "homePage_allFunctions_invite");
                // Logged out builds the invite web page as the target for Login_ and returns at
                // once; logged in goes through toInvestView instead.
                if (!isLogin()) {
                    Intent webInfoIntent = new Intent(this, WebInfo_.class);
                    webInfoIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_INVITE_FRIENDS.getCode());
                    webInfoIntent.putExtra("webview_inofo_url", H5Urls.getInstance().getInviteUrl());
                    webInfoIntent.putExtra("webview_inofo_title", getString(R.string.label_invite_friends));
                    Intent login2Intent = new Intent(this, Login_.class);
                    login2Intent.putExtra("from", FLAG_LOGIN_REQUEST_FROM_ALL_FUCTION);
                    login2Intent.putExtra("targetIntent", webInfoIntent);
                    startActivity(login2Intent);
                    return;
                }
                toInvestView();
                break;

            case R.id.hotline:
                startActivity(new Intent(this, ServiceHotLineActivity_.class));
                statisticsEvent(this, "homePage_moreList_customer_service");
                break;

            case R.id.feedback:
                AppNavigator.openFeedback(this);
                statisticsEvent(this, "homePage_moreList_feedback");
                break;

            case R.id.weekend_redpacket:
                // The weekend page opens in WebInfo_ as a normal web page whatever the login
                // state; only the statistics call depends on it.
                Intent weekendEarnIntent = new Intent(this, WebInfo_.class);
                weekendEarnIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                weekendEarnIntent.putExtra("webview_inofo_url", H5Urls.getInstance().getWeekendEarnUrl());
                weekendEarnIntent.putExtra("webview_inofo_title", getResources().getString(R.string.func_weekend_redpacket));
                startActivity(weekendEarnIntent);
                // The access token is sent as the event's last argument only when logged in;
                // otherwise the fixed value -1 is sent.
                if (isLogin()) {
                    statisticsEvent(this, "homePage_allFunctions_weekendWelfare", "", 0, user().access_token);
                } else {
                    statisticsEvent(this, "homePage_allFunctions_weekendWelfare", "", 0, "-1");
                }
                break;

            case R.id.help_center:
                AppNavigator.openNewGuide(this);
                statisticsEvent(this, "homePage_allFunctions_helpCenter");
                break;

            case R.id.member_privilege:
                AppNavigator.openWebPage(this, H5Urls.getInstance().getMemberBenefitsUrl(), getString(R.string.func_memeber_benifit));
                statisticsEvent(this, "homePage_allFunctions_memberBenifit");
                break;

            case R.id.fuwuhao:
                AppNavigator.openWebPage(this, H5Urls.getInstance().getLaxinSpecialUrl(), getString(R.string.fuwuhao));
                statisticsEvent(this, "homePage_allFunctions_fuwuhao");
                break;

            case R.id.garvifen_shili:
                // This entry, the security entry and the new-guide entry build WebInfo_ intents
                // with type, URL and title extras directly instead of going through AppNavigator.
                Intent garvifen_shiliIntent = new Intent(this, WebInfo_.class);
                garvifen_shiliIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                garvifen_shiliIntent.putExtra("webview_inofo_url", "https://m.lender.example/h5/static/about/strength");
                garvifen_shiliIntent.putExtra("webview_inofo_title", getResources().getString(R.string.about_garvifen_strength));
                startActivity(garvifen_shiliIntent);
                statisticsEvent(this, "homePage_allFunctions_Introduction");
                break;

            case R.id.garvifen_baozhang:
                Intent garvifen_baozhangIntent = new Intent(this, WebInfo_.class);
                garvifen_baozhangIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                garvifen_baozhangIntent.putExtra("webview_inofo_url", H5Urls.getInstance().getSecurityUrl());
                garvifen_baozhangIntent.putExtra("webview_inofo_title", getResources().getString(R.string.home_list_footer_garvifen_safty));
                startActivity(garvifen_baozhangIntent);
                statisticsEvent(this, "homePage_allFunctions_security");
                break;

            case R.id.garvifen_media:
                // Resets the stored channel tab index to 0 before routing to the media page.
                App.getInstance().prefs.putInt(LiLiCaiFrag.CHANNEL_TAB_INDEX, 0);
                PageRouter.routePage(this, H5Urls.getInstance().getCmsMediaUrl(), false);
                statisticsEvent(this, "homePage_allFunctions_mediaReports");
                break;

            case R.id.newer:
                // The loan-list branches differ only in the product code string passed to
                // openLoanList and in the event they log.
                AppNavigator.openLoanList(this, "FOR_NEW_USER");
                statisticsEvent(this, "homePage_allFunctions_novice");
                break;

            case R.id.insurance_current:
                AppNavigator.openInsuranceListAlt(this);
                statisticsEvent(this, "homepage_all_functions_hqlc_btn");
                break;

            case R.id.regular:
                AppNavigator.openLoanList(this, "FENG_CX");
                statisticsEvent(this, "homepage_all_functions_dqlc_btn");
                break;

            case R.id.current:
                AppNavigator.openLoanList(this, "FENG_INS");
                statisticsEvent(this, "homepage_all_functions_hqlc_btn");
                break;

            case R.id.transfer:
                AppNavigator.openLoanList(this, "FENG_ZQ");
                statisticsEvent(this, "homePage_allFunctions_tranfer");
                break;

            case R.id.insurance:
                AppNavigator.openInsuranceList(this);
                statisticsEvent(this, "homepage_bxlc_products_btn");
                break;

            case R.id.zhongchou:
                PageRouter.routePage(this, H5Urls.getInstance().getZcListUrl(), false);
                statisticsEvent(this, "homePage_allFunctions_crowdfunding");
                break;

            case R.id.new_guide:
                Intent newGuideIntent = new Intent(this, WebInfo_.class);
                newGuideIntent.putExtra(WebInfo.KEY_WEBINFO_TYPE, WebPageType.TYPE_NORMAL_WEBPAGE.getCode());
                newGuideIntent.putExtra("webview_inofo_url", H5Urls.getInstance().getNewDirectIntroAltUrl());
                newGuideIntent.putExtra("webview_inofo_title", getResources().getString(R.string.func_new_guide));
                startActivity(newGuideIntent);
                if (isLogin()) {
                    statisticsEvent(this, "homePage_allFunctions_guide", "", 0, user().access_token);
                } else {
                    statisticsEvent(this, "homePage_allFunctions_guide", "", 0, "-1");
                }
                break;

            default:
                break;
        }
    }

    private void requestSafeInsurance() {

        // The callback runs when the request completes; it replaces the account-safety row's label
        // with one of two texts and only then gives the row a click handler.
        FundManager.getInstance().getGiftInsurance(new AopResponseListener<DMRGiftInsurance>() {
            @Override
            public void onResponse(DMRGiftInsurance response) {
                super.onResponse(response);
                AppLog.debug(TAG, response.toString());
                // Only a non-null presentStatus equal to "2" picks the account-safe text; null
                // data, a null status or any other value picks the other label string.
                if (response.getData() != null && response.getData().getPresentStatus() != null && response.getData().getPresentStatus().equals("2")) {
                    setChild(mLyAccountSafe, R.drawable.ic_func_account_safe, R.string.func_account_safe, getString(R.string.string_all_func_account_safe));
                } else {
                    setChild(mLyAccountSafe, R.drawable.ic_func_account_safe, R.string.func_account_safe, getString(R.string.string_all_func_account_go_to_rise));
                }
                mLyAccountSafe.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without data there is no page to open
                        if (response.getData() != null) {
                            PageRouter.routePage(AllFunctionActivity.this, response.getData().getPresentUrl(), false);
                        }
                    }
                });
            }
        });
    }

    private void toInvestView() {
        // Builds the invite intent and hands it, with the current user, to checkUpaymentAgreement
        // rather than starting it directly; the click is logged either way.
        Intent intent = buildInviteFriendsIntent();
        manager.checkUpaymentAgreement(this, user(), intent);
        statisticsEvent(this, "myaccount_click_invite");
    }


    private void handleMemberPrivilege() {
        // Compares a fixed calendar moment with the current time: before it, the member row gets a
        // label text; from then on, the three-argument setChild runs and passes no label.
        Calendar c = Calendar.getInstance();

        c.set(2017, 3, 1, 0, 0, 0);

        if (c.getTimeInMillis() > System.currentTimeMillis()) {
            setChild(member_privilege, R.drawable.func_member_icon, R.string.func_memeber_benifit, "新");
        } else {
            setChild(member_privilege, R.drawable.func_member_icon, R.string.func_memeber_benifit);
        }
    }


    private Intent buildInviteFriendsIntent() {
        // Every intent built here carries the same fixed extras: INVITE_INTENT_KEY set to 1 and
        // is_upay_opend set to true.
        Intent invIntent = new Intent(this, InviteFriendWebActivity_.class);
        invIntent.putExtra("INVITE_INTENT_KEY", 1);
        invIntent.putExtra("is_upay_opend", true);
        return invIntent;
    }

}
