/*
 * Shows the signed-in user's account summary: total asset, total and yesterday earnings, balance,
 * points, coupons, invite profit and three two-column product grids. When no one is signed in, it
 * shows a login/register panel instead. Each resume goes through refreshLoginView. For a signed-in
 * user it fetches through UserCenterManager, and a successful response is stored in userCenterData
 * and drawn by bindUserCenter, which then schedules loadRecommendImage to possibly pop a guide
 * popup. The grid click listeners, the eye toggle and the tip popups share userCenterData, the
 * show-money preference and the tipsShowing/bxGuideShowing flags. onAttach must set context before
 * initViews runs, and initViews must run before any binding because the view fields are
 * dereferenced without checks.
 */
package com.garvifen.mobile.center.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvifen.base.model.IDataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.impl.AmountCalendar_;
import com.garvifen.mobile.act.impl.AssetsCalendarActivity_;
import com.garvifen.mobile.act.impl.InviteFriendWebActivity_;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.Settings_;
import com.garvifen.mobile.bank.CardFlowManager;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.center.activity.AvailableBalanceActivity;
import com.garvifen.mobile.center.adapter.UserCenterRvAdapter;
import com.garvifen.mobile.center.datamodel.DMGiftInsurance;
import com.garvifen.mobile.center.datamodel.DMRUserCenter;
import com.garvifen.mobile.center.datamodel.DMUserCenter;
import com.garvifen.mobile.center.request2.UserCenterManager;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.common.H5Urls;
import com.garvifen.mobile.common.TransitionAnim;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.guar_insu.SafeHandler;
import com.garvifen.mobile.home_optization.adapter.BaseRecyclerAdapter;
import com.garvifen.mobile.home_optization.adapter.GridSpacingItemDecoration;
import com.garvifen.mobile.act.view.MsgCenterActivity;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.util.common.PreferenceUtils;
import com.garvifen.mobile.util.common.ViewUtils;
import com.garvifen.mobile.view.AmountFormatter;
import com.garvifen.mobile.view.AutoRunTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wbtech.ums.common.CommonUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as the single click handler for every static view, dispatching on view id in onClick. It is
 * also the pull-to-refresh listener, so a pull reloads the data.
 */
public class UserCenterFragment extends BaseFrag implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView> {

    private View tipLayout;
    private ImageView settingsImage;
    private ImageView cardImage;
    private TextView tipText;
    private ImageView closeImage;
    private ImageView redPointImage;

    /**
     * Holds the last recommendation image delivered by the image loader; showBxGuideView puts it
     * into the popup.
     */
    private Bitmap bannerBitmap;

    private TextView totalEarningText;
    private TextView yesterdayEarningText;
    private TextView interestContentText;
    private TextView pointsContentText;
    private TextView inviteContentText;
    private TextView userExContentText;
    private View interestLayout;
    private View pointsLayout;
    private View inviteLayout;
    private View userExperienceLayout;
    private View assetCalendarLayout;
    private View transactionDetailLayout;

    private UserCenterRvAdapter domesticAdapter;
    private UserCenterRvAdapter balanceAdapter;
    private UserCenterRvAdapter foreignAdapter;

    private RecyclerView productRecyclerView;
    private RecyclerView balanceRecyclerView;
    private RecyclerView overseasRecyclerView;
    /**
     * Preference key in the "user_info" file. It is written true when the tip banner is closed,
     * and bindGiftInsurance then stops showing the banner.
     */
    private static final String keyHasCloseSafe = "key_has_close_safe";
    /**
     * Target of a tap on the tip banner. bindGiftInsurance sets it only for present status "0",
     * "1" or "2", so it stays null until such a status arrives.
     */
    private String presentUrl;

    private PullToRefreshScrollView refreshScrollView;
    private UserCenterManager userCenterRequest;
    /**
     * Last successful response body, or null before the first success. The grid listeners and the
     * eye toggle read list items and amounts from it.
     */
    private DMUserCenter userCenterData;

    /**
     * Becomes non-null only once a response carried both the domestic and the foreign list.
     * onFailure uses that to show the no-data layout only if nothing was ever loaded.
     */
    private List<DMUserCenter.DMUserCenterListBean> domesticPlateList;

    private View noDataLayout;
    private View dataLayout;
    private View topView;
    private View leftView;
    private View rightView;

    private View overseasAssetLayout;
    private TextView assetText;
    private TextView noDataText;
    private ImageView eyeImage;

    private TextView versionText;

    private AutoRunTextView assetValueText;
    /**
     * Copy of the response's total asset, used as the target value of the count-up animation in
     * setUserVisibleHint.
     */
    private double totalAsset;
    /**
     * Set after the first count-up animation and never reset, so the animation plays at most once
     * per fragment instance.
     */
    private boolean hasAnimated;
    private TextView balanceText;

    private View balanceLayout;

    private boolean hasInviteFriend;
    private TextView titleText;

    private Context context;

    private TextView calendarDayText;
    private ImageView memberLevelImage;
    /**
     * Both first-open keys get AppUtil.getKeySuffix() appended in initViews. Because initViews
     * runs only while rootView is null, the suffix is added once per instance.
     */
    private String firstOpenUserCenterKey = "is_first_open_user_center_v3";
    private String firstOpenUserCenterBxKey = "is_first_open_user_center_v3_bx";

    /**
     * Set to the same object as userCenterData on each bind; the guide popup reads its recommend
     * info when its image is tapped.
     */
    private DMUserCenter cachedUserCenter;
    private LinearLayout serviceLayout;
    private SafeHandler delayedRunner = new SafeHandler();
    /**
     * Preference key for whether amounts are shown. Every read defaults to true, so amounts are
     * visible until the eye toggle stores false.
     */
    private String showMoneyKey = "USERCENTER_SHOW_MONEY";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and reused across view recreation. onDestroyView detaches it
        // from its parent so it can be returned again here.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_user_center, null, false);
            initViews();
        }
        // A new request manager and fresh listener bindings are made on every view creation, even
        // when the views themselves are reused.
        userCenterRequest = new UserCenterManager();
        bindClickListeners();
        return rootView;
    }

    @Override
    public void setOnResume(boolean isDestory) {
        super.setOnResume(isDestory);
        refreshLoginView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Placeholders are written before refreshLoginView so a signed-out user never sees amounts
        // left from an earlier session.
        clearDataIfLoggedOut();
        CardFlowManager.getInstance(getActivity()).releaseAll();
        refreshLoginView();
    }

    /**
     * Only when not signed in, replaces every amount with "--" and empties the items of all three
     * grid adapters, notifying each so the grids redraw empty.
     */
    private void clearDataIfLoggedOut() {
        if (!loginAlready()) {
            assetValueText.setText("--");
            totalEarningText.setText("--");
            yesterdayEarningText.setText("--");
            balanceText.setText(String.format(context.getString(R.string.string_user_center_balance_info2), "--"));
            assetText.setText("--");

            interestContentText.setText("--");
            pointsContentText.setText("--");

            domesticAdapter.items.clear();
            domesticAdapter.notifyDataSetChanged();

            balanceAdapter.items.clear();
            balanceAdapter.notifyDataSetChanged();

            foreignAdapter.items.clear();
            foreignAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes today's day of month into the calendar label (on the 7th it shows "7"), then requests
     * the data asynchronously. The result arrives in one of the two callbacks below.
     */
    private void loadUserCenterData() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        final int day = c.get(Calendar.DAY_OF_MONTH);
        calendarDayText.setText(day + "");
        userCenterRequest.getUserCenter(new AopResponseListener() {

            @Override
            public void onSuccess(IDataModel iDataModel, boolean errorDetected) {
                handleCenterResponse((DMRUserCenter) iDataModel, errorDetected);
            }

            // Calls the listener's own base onSuccess first. It then binds the data only when the
            // response reports success and the host activity is still alive, since binding touches
            // views and resources.
            public void handleCenterResponse(DMRUserCenter data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
                refreshScrollView.onRefreshComplete();
                if (data.isSuccess()) {
                    // The pull-to-refresh indicator and the loading dialog are completed on every
                    // path, including failure, so the retry tap on the no-data text never leaves
                    // it showing.
                    if (CommonUtil.isActivityAlive((Activity) context)) {
                        UserCenterFragment.this.userCenterData = data.getData();
                        bindUserCenter(userCenterData);
                    }
                }
                hideLoadingDialog();
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel detectableModel) {
                refreshScrollView.onRefreshComplete();
                // Only business errors are toasted. The no-data layout replaces the content only
                // when domesticPlateList is still null, so a screen that loaded before keeps its
                // old data on a later failure. Every failure is then passed to the base listener.
                if (detectableModel.isBusinessError()) {
                    toast(detectableModel.getError().getMessage());
                    if (domesticPlateList == null) {
                        dataLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
                hideLoadingDialog();
                return super.onFailure(detectableModel);
            }
        });
    }

    /**
     * Fills every summary view from one response and decides between the data and no-data layouts.
     * It rebinds the balance click so that it uses this response, then shows or hides the gift tip
     * and schedules the recommendation image load.
     */
    private void bindUserCenter(final DMUserCenter userCenter) {
        cachedUserCenter = userCenter;
        totalAsset = userCenter.getTotalAsset();
        String totalAssetStr = userCenter.getTotalAsset() + "";
        // With the show-money preference off, the amounts are masked with "****". A non-null tag
        // on assetValueText marks that masked state for toggleAssetVisibility.
        if (App.getInstance().prefs.getBoolean(showMoneyKey, true)) {
            if (!TextUtils.isEmpty(totalAssetStr)) {
                assetValueText.setText(Formatter.getAmountFormat().format(userCenter.getTotalAsset()));
            } else {
                assetValueText.setText("0.00");
            }

            if (!TextUtils.isEmpty(userCenter.getTotalEarning())) {
                totalEarningText.setText(userCenter.getTotalEarning());
            } else {
                totalEarningText.setText("0.00");
            }

            if (!TextUtils.isEmpty(userCenter.getYesterdayEarning())) {
                yesterdayEarningText.setText(userCenter.getYesterdayEarning());
            } else {
                yesterdayEarningText.setText("0.00");
            }
        } else {
            eyeImage.setImageResource(R.drawable.ic_eye_close_white);
            assetValueText.setText("****");
            totalEarningText.setText("****");
            yesterdayEarningText.setText("****");
            assetValueText.setTag(new Object());
        }
        // Enlarges the eye icon's touch area by 20 on every side so the small icon is easier to
        // tap.
        ViewUtils.expandTouchArea(eyeImage, 20, 20, 20, 20);

        if (!TextUtils.isEmpty(userCenter.getUserExperienceDesc())) {
            userExContentText.setText(userCenter.getUserExperienceDesc());
        } else {
            userExContentText.setText("");
        }

        // A point value whose string is "0" counts as none and shows the default prompt. For
        // example, 0 points shows the prompt, while 15 fills 15 into the points content string.
        if (!TextUtils.isEmpty(userCenter.getPoint() + "")
                && !(userCenter.getPoint() + "").equals("0")) {
            pointsContentText.setText(context.getString(R.string.user_center_my_integral_content, userCenter.getPoint()));
        } else {
            pointsContentText.setText(getString(R.string.user_center_click_jifen_default));
        }

        if (userCenter.getCouponAmount() > 0) {
            interestContentText.setText(context.getString(R.string.user_center_intrest_redpacket_content, userCenter.getCouponAmount()));
        } else {
            interestContentText.setText(context.getString(R.string.user_center_intrest_redpacket_default));
        }

        balanceText.setText(String.format(context.getString(R.string.string_user_center_balance_info), userCenter.getBalanceAmount()));
        // The listener captures this response. If it has a balanceUrl, the tap routes to it;
        // otherwise the tap opens AvailableBalanceActivity.
        this.balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(userCenter.getBalanceUrl())) {
                    PageRouter.routePage(UserCenterFragment.this.getActivity(), userCenter.getBalanceUrl(), false);
                } else {
                    UserCenterFragment.this.startActivity(new Intent(UserCenterFragment.this.getActivity(), AvailableBalanceActivity.class));
                }
            }
        });

        hasInviteFriend = userCenter.isHasInviteFriend();
        if (hasInviteFriend) {
            inviteContentText.setText(context.getString(R.string.user_center_invest_friend_content, Formatter.getAmountFormat().format(userCenter.getInvitedFriendsProfit())));
        } else {
            inviteContentText.setText(context.getString(R.string.user_center_click_invest_friend_default));
        }

        // Any positive count of site messages turns on the red dot on the title bar.
        if (userCenter.getWebSiteMsg() > 0) {
            redPointImage.setVisibility(View.VISIBLE);
        } else {
            redPointImage.setVisibility(View.GONE);
        }

        // The data layout is shown only when both the domestic and the foreign lists are present.
        // The balance list is not checked here and is passed to its adapter as returned.
        if (userCenter.getDomesticPlateList() != null && userCenter.getForeignPlateList() != null) {

            domesticPlateList = userCenter.getDomesticPlateList();

            dataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            // An empty dollar amount is shown as "--" rather than left blank.
            if (TextUtils.isEmpty(userCenter.getDollarAmount())) {
                assetText.setText("--");
            } else {
                assetText.setText(userCenter.getDollarAmount());
            }

            domesticAdapter.setData(userCenter.getDomesticPlateList());
            balanceAdapter.setData(userCenter.getBalanceList());
            foreignAdapter.setData(userCenter.getForeignPlateList());

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }

        bindGiftInsurance(userCenter.getTopTips());
        // 加载宝险生产的banner
        delayedRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadRecommendImage(userCenter);
            }
        }, 500);

    }

    /**
     * Does nothing unless the response has recommend info with an image URL. The image only
     * reaches the popup through onLoadingComplete, and failures and cancellations are ignored.
     */
    private void loadRecommendImage(DMUserCenter userCenter) {
        if (userCenter.getRecommendInfo() != null && userCenter.getRecommendInfo().getProductImgUrl() != null) {
            ImageLoadManager.loadWithListener(userCenter.getRecommendInfo().getProductImgUrl(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(final String s, View view, Bitmap bitmap) {
                    // Kept in the field because the popup is built later, in showBxGuideView,
                    // after a further 100 ms delay.
                    bannerBitmap = bitmap;
                    Log.d("bxg", "onLoadingComplete()");

                    // This assumes the hosting activity is Main. The guide pops up only when tab
                    // index 3 is selected, it has not been shown before, and neither the guide nor
                    // the tips popup is already on screen, so two overlays never stack.
                    final Main activity = (Main) getActivity();
                    // The popup is considered only when the activity exists and its banner view
                    // pager is present.
                    if (activity != null && activity.getBannerViewPager() != null) {
                        int currentIdx = activity.getCurrentSelectTab();
                        if (currentIdx == 3
                                && !bxGuideShowing && !tipsShowing
                                && App.getInstance().prefs.getBoolean(firstOpenUserCenterBxKey, true)) {
                            // The 100 ms delay lets the tab state settle before the guide popup is
                            // created and shown.
                            delayedRunner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showBxGuideView();
                                    Log.d("bxg", "onLoadingComplete(),in usercenter ,so show bxGuideView");
                                }
                            }, 100);
                        }
                    }

                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }


    /**
     * Shows the settings, card and member-level icons and attaches this fragment as their click
     * handler. The listeners are reattached on every refresh.
     */
    private void showLoggedInControls() {
        settingsImage.setVisibility(View.VISIBLE);
        cardImage.setVisibility(View.VISIBLE);
        memberLevelImage.setVisibility(View.VISIBLE);
        cardImage.setOnClickListener(this);
        settingsImage.setOnClickListener(this);
        ViewUtils.expandTouchArea(settingsImage, 20, 20, 20, 20);

        memberLevelImage.setOnClickListener(this);
    }

    /**
     * Also hides the message red dot and resets the title, so nothing from a previous account
     * stays visible after logout.
     */
    private void showLoggedOutControls() {
        settingsImage.setVisibility(View.GONE);
        cardImage.setVisibility(View.GONE);
        memberLevelImage.setVisibility(View.GONE);
        redPointImage.setVisibility(View.GONE);
        titleText.setText("我的");
    }

    /**
     * These views are looked up again on each refreshLoginView call instead of in initViews. The
     * login and register texts get their click handler only on the signed-out path.
     */
    View loginLayout;
    TextView loginText, registerText, switchServerText;

    /**
     * Switches between the scrolling account content and the login panel. Only the signed-in
     * branch fetches data, so every resume by a signed-in user triggers one request per call.
     */
    private void refreshLoginView() {
        loginLayout = rootView.findViewById(R.id.wtCenterLogin);
        if (loginAlready()) {
            showLoggedInControls();
            refreshScrollView.setVisibility(View.VISIBLE);
            loadUserCenterData();
            loginLayout.setVisibility(View.GONE);
        } else {
            showLoggedOutControls();
            refreshScrollView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            switchServerText = (TextView) rootView.findViewById(R.id.switchserver);
            loginText = (TextView) rootView.findViewById(R.id.login);
            registerText = (TextView) rootView.findViewById(R.id.register);
            loginText.setOnClickListener(this);
            registerText.setOnClickListener(this);
            // The server-switch entry is always hidden on this path.
            switchServerText.setVisibility(View.GONE);

        }
    }

    /**
     * Dims the host window behind a popup. A value of exactly 1f clears the dim flag and restores
     * full opacity; any other value, such as 0.7f from the guide, sets the dim flag and that
     * alpha. Nothing happens when context is not an Activity.
     */
    private void setWindowAlpha(float alpha) {
        Window window = null;
        if (context instanceof Activity) {
            window = ((Activity) context).getWindow();
        }
        if (window != null) {
            if (alpha == 1f) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;

            window.setAttributes(lp);
        }

    }

    /**
     * True from the moment showTipsPopup starts until that popup is dismissed. The image-load
     * callback checks it so the guide popup does not open over the tips.
     */
    boolean tipsShowing = false;

    /**
     * True while the guide popup is on screen; its dismiss listener clears it.
     */
    boolean bxGuideShowing = false;

    /**
     * Dims the window to 0.7 and shows a focusable, centered popup holding bannerBitmap. Tapping
     * the close icon dismisses it; tapping the image routes to the recommend action URL and then
     * dismisses it. Any dismissal restores full opacity and clears bxGuideShowing.
     */
    private void showBxGuideView() {
        setWindowAlpha(0.7f);
        View view = LayoutInflater.from(context).inflate(R.layout.popu_user_center_baoxian, null);
        final ImageView img = (ImageView) view.findViewById(R.id.imgClose);
        final ImageView bx = (ImageView) view.findViewById(R.id.imgBaoxian);


        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                bxGuideShowing = false;
            }
        });

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();

                }
            }
        });


        bx.setImageBitmap(bannerBitmap);

        bx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (cachedUserCenter != null && cachedUserCenter.getRecommendInfo() != null) {
                    PageRouter.routePage(context, cachedUserCenter.getRecommendInfo().getActionUrl(), false);
                }
                popup.dismiss();
            }
        });


        // Clipping is disabled so the popup may extend past the screen edges instead of being
        // pushed inside them.
        popup.setClippingEnabled(false);

        // The popup is shown, marked as showing and recorded in preferences as already seen only
        // when the fragment still has a view. Storing false under the first-open key stops the
        // image callback from offering it again.
        if (getView() != null) {
            popup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            bxGuideShowing = true;
            App.getInstance().prefs.putBoolean(firstOpenUserCenterBxKey, false);
        }


    }

    /**
     * Index of the tip image on screen; each tap on the tips popup moves it forward by one.
     */
    int tipIndex = 0;

    /**
     * Shows full-screen tip images one at a time; a tap moves to the next image, and a tap on the
     * last one dismisses. With the single image here, tipIndex 0 is not less than length 1 minus
     * 1, which is 0, so the first tap dismisses.
     */
    private void showTipsPopup() {

        tipsShowing = true;

        final int images[] = {R.drawable.ic_user_center_small_change};

        View view = LayoutInflater.from(context).inflate(R.layout.popu_user_center_tips, null);
        final ImageView tipImage = (ImageView) view.findViewById(R.id.user_center_tips_iv);
        ImageLoadManager.loadAndSetBitmap("drawable://" + images[0], tipImage);

        tipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsPopup != null && tipsPopup.isShowing()) {
                    if (tipIndex < images.length - 1) {
                        ImageLoadManager.loadAndSetBitmap("drawable://" + images[tipIndex + 1], tipImage);
                        tipIndex += 1;
                    } else {
                        tipsPopup.dismiss();
                    }
                }
            }
        });

        // The popup fills the screen and is focusable, so it takes input until dismissed.
        tipsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tipsShowing = false;
            }
        });

        tipsPopup.setClippingEnabled(false);
        // Anchored to the window of yesterdayEarningText, with the status bar height as the
        // vertical offset so the tips start just below the status bar.
        tipsPopup.showAtLocation(yesterdayEarningText, 0, 0, getStatusBarHeight((Activity) context));
    }


    PopupWindow tipsPopup;

    /**
     * Returns the top of the decor view's visible display frame in pixels, which is the space the
     * status bar takes. For example, a 72 px status bar gives 72.
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        Log.d("BaseFrag", "statusBarHeight:" + frame.top + "px");
        return frame.top;
    }

    /**
     * Inflated once per fragment instance and reused each time the fragment's view is recreated.
     */
    private View rootView;

    /**
     * Looks up all long-lived views and sets the version label. The label reads context, so
     * onAttach must have run first.
     */
    private void initViews() {
        tipLayout = (View) rootView.findViewById(R.id.ly_tip);
        memberLevelImage = (ImageView) rootView.findViewById(R.id.memberLevel);

        tipText = (TextView) tipLayout.findViewById(R.id.txt_tip);
        tipText.setText(R.string.string_center_get_safe_tip);

        closeImage = (ImageView) tipLayout.findViewById(R.id.img_close);

        settingsImage = (ImageView) rootView.findViewById(R.id.title_user_center_settings);
        cardImage = (ImageView) rootView.findViewById(R.id.title_user_center_card);
        titleText = (TextView) rootView.findViewById(R.id.title_user_center_title_name);
        redPointImage = (ImageView) rootView.findViewById(R.id.red_point);

        refreshScrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.base_pull_to_refresh_scrollview);
        totalEarningText = (TextView) rootView.findViewById(R.id.value2);
        yesterdayEarningText = (TextView) rootView.findViewById(R.id.value3);

        interestLayout = rootView.findViewById(R.id.user_center_intrest_ly);
        inviteLayout = rootView.findViewById(R.id.user_center_invite_ly);
        userExperienceLayout = rootView.findViewById(R.id.user_center_user_ex_ly);
        pointsLayout = rootView.findViewById(R.id.user_center_jifen_ly);
        transactionDetailLayout = rootView.findViewById(R.id.user_center_tranction_detail_ly);
        assetCalendarLayout = rootView.findViewById(R.id.user_center_asset_calendar_ly);

        interestContentText = (TextView) rootView.findViewById(R.id.user_center_intrest_content_tv);
        inviteContentText = (TextView) rootView.findViewById(R.id.user_center_invite_content_tv);
        userExContentText = (TextView) rootView.findViewById(R.id.user_center_user_ex_content_tv);
        pointsContentText = (TextView) rootView.findViewById(R.id.user_center_jifen_content_tv);

        serviceLayout = (LinearLayout) rootView.findViewById(R.id.llService);

        productRecyclerView = (RecyclerView) rootView.findViewById(R.id.user_center_rv);
        balanceRecyclerView = (RecyclerView) rootView.findViewById(R.id.user_center_balance_rv);
        overseasRecyclerView = (RecyclerView) rootView.findViewById(R.id.user_center_overseas_rv);

        assetText = (TextView) rootView.findViewById(R.id.user_center_asset_tv);
        balanceText = (TextView) rootView.findViewById(R.id.txt_balance);

        overseasAssetLayout = rootView.findViewById(R.id.user_center_overseas_asset_lv);
        dataLayout = rootView.findViewById(R.id.user_center_data_lv);
        noDataLayout = rootView.findViewById(R.id.user_center_nodata_lv);
        noDataText = (TextView) rootView.findViewById(R.id.user_center_nodata_tv);
        assetValueText = (AutoRunTextView) rootView.findViewById(R.id.value);
        eyeImage = (ImageView) rootView.findViewById(R.id.user_center_eye_iv);
        calendarDayText = (TextView) rootView.findViewById(R.id.user_center_asset_calendar_tv);

        versionText = (TextView) rootView.findViewById(R.id.user_center_version);
        versionText.setText(context.getString(R.string.current_version, getVersionName()));

        balanceLayout = rootView.findViewById(R.id.user_center_balance_asset_lv);
        topView = rootView.findViewById(R.id.top_view);
        leftView = rootView.findViewById(R.id.left_view);
        rightView = rootView.findViewById(R.id.right_view);

        // The adapters must exist before any bind or logout clearing, because both reach their
        // items without null checks.
        initRecyclerViews();

        // Appending the suffix gives each key its own preference entry, so the first-open flags
        // are kept apart for each value AppUtil.getKeySuffix returns.
        firstOpenUserCenterBxKey = firstOpenUserCenterBxKey + AppUtil.getKeySuffix();

        firstOpenUserCenterKey = firstOpenUserCenterKey + AppUtil.getKeySuffix();
        Log.d("guide", "KEY_IS_FIRST_OPEN_USER_CENTER_BX: " + firstOpenUserCenterBxKey + ",KEY_IS_FIRST_OPEN_USER_CENTER: " + firstOpenUserCenterKey);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * A reused root still attached to the old container would throw IllegalStateException when the
     * next onCreateView returns it, so it is removed from its parent here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    /**
     * Builds three two-column grids. Auto-measure lets each RecyclerView take its full content
     * height inside the scroll view. The adapters start with no data and are filled in
     * bindUserCenter.
     */
    private void initRecyclerViews() {
        GridLayoutManager labels = new GridLayoutManager(context, 2);
        labels.setAutoMeasureEnabled(true);

        GridLayoutManager foreignLabels = new GridLayoutManager(context, 2);
        foreignLabels.setAutoMeasureEnabled(true);

        GridLayoutManager balanceLabels = new GridLayoutManager(context, 2);
        balanceLabels.setAutoMeasureEnabled(true);

        domesticAdapter = new UserCenterRvAdapter(context, null);
        domesticAdapter.setOnItemClickListener(domesticItemListener);
        productRecyclerView.setLayoutManager(labels);
        productRecyclerView.setAdapter(domesticAdapter);
        productRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));

        balanceAdapter = new UserCenterRvAdapter(context, null);
        balanceAdapter.setOnItemClickListener(balanceItemListener);
        balanceRecyclerView.setLayoutManager(balanceLabels);
        balanceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        balanceRecyclerView.setAdapter(balanceAdapter);

        foreignAdapter = new UserCenterRvAdapter(context, null);
        foreignAdapter.setOnItemClickListener(foreignItemListener);
        overseasRecyclerView.setLayoutManager(foreignLabels);
        overseasRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 2, false));
        overseasRecyclerView.setAdapter(foreignAdapter);
    }

    /**
     * position indexes the foreign list of userCenterData, the same list given to foreignAdapter.
     * Only items with a URL are tracked and routed, and two events are logged: one tagged like
     * "name:Fund&loc:1&open_url:/x" and one keyed by the URL.
     */
    private BaseRecyclerAdapter.OnItemClickListener foreignItemListener = new BaseRecyclerAdapter
            .OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (userCenterData != null) {
                String name = userCenterData.getForeignPlateList().get(position).getTitle();
                String url = userCenterData.getForeignPlateList().get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    String statisticsTag = "name:" + name + "&loc:" + position + "&open_url:" + url;
                    statisticsEvent(context, "app_navigationBar_mine_product_click", statisticsTag);
                    PageRouter.routePage(context, url, false);
                    statisticsEvent(getContext(), url);

                }
            }
        }
    };

    /**
     * Reads the balance list of userCenterData by position. Besides the shared tracking and
     * routing for items with a URL, a title containing the small_change string records one more
     * event, with or without a URL.
     */
    private BaseRecyclerAdapter.OnItemClickListener balanceItemListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            String name = userCenterData.getBalanceList().get(position).getTitle();
            String url = userCenterData.getBalanceList().get(position).getUrl();
            if (!TextUtils.isEmpty(url)) {

                String statisticsTag = "name:" + name + "&loc:" + position + "&open_url:" + url;
                statisticsEvent(context, "app_navigationBar_mine_product_click", statisticsTag);
                PageRouter.routePage(context, url, false);
                statisticsEvent(getContext(), url);

            }

            if (!TextUtils.isEmpty(name) && name.contains(getString(R.string.small_change))) {
                StatisticsManager.recordEvent(context, "my_homepage_current_btn");
            }
        }
    };

    /**
     * Does the same as the foreign listener but against the domestic list, and does nothing before
     * the first successful load.
     */
    private BaseRecyclerAdapter.OnItemClickListener domesticItemListener = new BaseRecyclerAdapter
            .OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (userCenterData != null) {
                String name = userCenterData.getDomesticPlateList().get(position).getTitle();
                String url = userCenterData.getDomesticPlateList().get(position).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    String statisticsTag = "name:" + name + "loc:" + position + "&open_url:" + url;
                    statisticsEvent(context, "app_navigationBar_mine_product_click", statisticsTag);
                    PageRouter.routePage(context, url, false);
                    statisticsEvent(getContext(), url);
                }
            }
        }
    };

    /**
     * Attaches listeners to the views from initViews. The balance layout gets its own listener in
     * bindUserCenter, and the login and register texts in refreshLoginView.
     */
    private void bindClickListeners() {
        refreshScrollView.setOnRefreshListener(this);
        pointsLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        userExperienceLayout.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        assetCalendarLayout.setOnClickListener(this);
        transactionDetailLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        noDataText.setOnClickListener(this);
        eyeImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        rightView.setOnClickListener(this);
        topView.setOnClickListener(this);
        leftView.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        overseasAssetLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseFrag's handler runs first, before the id-specific handling below.
        super.onClick(v);
        switch (v.getId()) {

            // The three header areas open the account total detail screen on tabs 0, 1 and 2.
            case R.id.top_view:
                statisticsEvent(context, "app_NavigationBar_mine_RMBTotalAssets_click");
                openAccountTab(0);
                break;

            case R.id.user_center_eye_iv:
                toggleAssetVisibility();
                statisticsEvent(App.getInstance(), "app_NavigationBar_mine_Eye_click");
                break;

            case R.id.left_view:
                openAccountTab(1);
                break;

            case R.id.right_view:
                openAccountTab(2);
                break;

            case R.id.ly_tip:
                // presentUrl is null until bindGiftInsurance has shown the banner for status "0",
                // "1" or "2".
                PageRouter.routePage(context, presentUrl, false);
                break;

            case R.id.login:
                AppNavigator.openLogin((Activity) context, 11, false);
                statisticsEvent(context, "page_from_userCenter_to_logIn");
                break;
            case R.id.switchserver:
                openSwitchServer();
                break;
            case R.id.register:
                AppNavigator.openRegister(getActivity(), 0x800);
                break;

            case R.id.llService:
                try {
                    // Missing call permission opens the dialer with the number instead. Any other
                    // failure to start the call, such as no app that handles the tel: URI, is only
                    // logged. The statistics event is skipped whenever the call fails.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.hotline_value))));
                    statisticsEvent(App.getInstance(), "app_NavigationBar_mine_CustomerService_click");
                } catch (SecurityException e) {
                    e.printStackTrace();
                    AppNavigator.dialPhoneIfPossible(getActivity(), getString(R.string.hotline_value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.img_close:
                tipLayout.setVisibility(View.GONE);
                // The closed state is persisted, so bindGiftInsurance skips the banner from then
                // on even when the status qualifies.
                PreferenceUtils.putBooleanPref(context, "user_info", keyHasCloseSafe, true);
                break;

            case R.id.title_user_center_settings:
                startActivity(new Intent(getContext(), Settings_.class));
                statisticsEvent(getContext(), "app_NavigationBar_mine_Head_click");
                break;
            case R.id.title_user_center_card:
                statisticsEvent(getContext(), "app_NavigationBar_mine_Envelope_click");
                startActivity(new Intent(getContext(), MsgCenterActivity.class));
                break;

            case R.id.memberLevel:
                AppNavigator.openWebPage(getContext(), H5Urls.getInstance().getMemberBenefitsUrl(), getString(R.string.func_memeber_benifit));
                break;

            case R.id.user_center_tranction_detail_ly:
                statisticsEvent(context, "app_NavigationBar_mine_TradeDetails_click");
                startActivity(new Intent(context, AmountCalendar_.class));
                break;

            case R.id.user_center_asset_calendar_ly:
                startActivity(new Intent(context, AssetsCalendarActivity_.class));
                statisticsEvent(context, "app_NavigationBar_mine_AssetsCalendar_click");
                break;

            case R.id.user_center_intrest_ly:
                // The event is recorded before the URL check, so it is logged even when no coupon
                // URL has loaded yet.
                StatisticsManager.recordEvent(getContext(), "app_NavigationBar_mine_insurance_click");
                if (userCenterData != null && !TextUtils.isEmpty(userCenterData.getCouponCenterUrl())) {
                    PageRouter.routePage(context, userCenterData.getCouponCenterUrl(), false);
                }
                break;

            case R.id.user_center_nodata_tv:
                // The loading dialog shown here is hidden by either callback of
                // loadUserCenterData.
                showLoadingDlg(0, true);
                loadUserCenterData();
                break;
            case R.id.user_center_jifen_ly:
                statisticsEvent(context, "app_NavigationBar_mine_Points_click");
                openPersonalMall();
                break;
            case R.id.user_center_invite_ly:
                openInviteFriend();
                break;

            case R.id.user_center_user_ex_ly:
                statisticsEvent(context, "app_NavigationBar_mine_UEPlan_click");
                if (userCenterData != null && !TextUtils.isEmpty(userCenterData.getUserExperienceUrl())) {
                    PageRouter.routePage(context, userCenterData.getUserExperienceUrl(), false);
                }
                break;

            default:
                break;
        }

    }

    void openSwitchServer() {
        AppNavigator.openHostSettings(context);
    }

    private void openAccountTab(int tab) {
        AppNavigator.openAccountTotalDetail(getActivity(), tab);
    }

    /**
     * Does nothing while the count-up animation runs. Otherwise it flips between masked and shown
     * using the tag on assetValueText: null means shown, non-null means masked. It stores the new
     * state under showMoneyKey, and bindUserCenter and setUserVisibleHint follow that on later
     * calls.
     */
    private void toggleAssetVisibility() {
        if (!assetValueText.isRunning()) {

            if (assetValueText.getTag() == null) {
                eyeImage.setImageResource(R.drawable.ic_eye_close_white);
                assetValueText.setText("****");
                totalEarningText.setText("****");
                yesterdayEarningText.setText("****");
                assetValueText.setTag(new Object());
                App.getInstance().prefs.putBoolean(showMoneyKey, false);
            } else {
                eyeImage.setImageResource(R.drawable.ic_eye_open_white);
                // When unmasking before any data has loaded, the values become "--" rather than
                // "0.00".
                if (userCenterData != null && !TextUtils.isEmpty(String.valueOf(userCenterData.getTotalAsset()))) {
                    assetValueText.setText(Formatter.getAmountFormat().format(userCenterData.getTotalAsset()));
                    totalEarningText.setText(userCenterData.getTotalEarning());
                    yesterdayEarningText.setText(userCenterData.getYesterdayEarning());
                } else {
                    assetValueText.setText("--");
                    totalEarningText.setText("--");
                    yesterdayEarningText.setText("--");
                }

                assetValueText.setTag(null);
                App.getInstance().prefs.putBoolean(showMoneyKey, true);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent, TransitionAnim.IN_FROM_RIGHT_OUT_TO_LEFT);
    }

    private void openInviteFriend() {
        // The invite screen intent is built up front and handed to the manager together with the
        // current user.
        userCenterRequest.checkUpaymentAgreement(context, user(), buildInviteIntent());
        statisticsEvent(context, "app_NavigationBar_mine_Invitation_click");

    }

    private Intent buildInviteIntent() {
        Intent intent = new Intent(context, InviteFriendWebActivity_.class);
        intent.putExtra("INVITE_INTENT_KEY", 1);
        intent.putExtra("is_upay_opend", true);
        return intent;
    }

    private void openPersonalMall() {
        PageRouter.routePage(context, "/mall/personal", false);
    }

    @Override
    protected boolean isEnableUms() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time the page becomes visible with data loaded and amounts shown, the asset
        // counts up to totalAsset once. If the views or data are not ready yet, a later visibility
        // change tries again.
        if (!hasAnimated && isVisibleToUser) {
            if (App.getInstance().prefs.getBoolean(showMoneyKey, true)) {
                if (assetValueText != null && userCenterData != null) {
                    assetValueText.setIformateStrategy(new AmountFormatter());
                    assetValueText.startRun2(totalAsset);
                    hasAnimated = true;
                }
            }
        }
    }


    /**
     * Present status "0", "1" or "2" shows the tip banner with its text and URL, unless the user
     * closed it before. Any other non-empty status, such as "3", hides it. A null model or empty
     * status leaves the banner as it was.
     */
    private void bindGiftInsurance(DMGiftInsurance dmGiftInsurance) {
        if (dmGiftInsurance != null) {

            String presentStatus = dmGiftInsurance.getPresentStatus();

            if (!TextUtils.isEmpty(presentStatus)) {
                if (presentStatus.equals("0") || presentStatus.equals("2") || presentStatus.equals("1")) {
                    if (!PreferenceUtils.getBooleanPref(context, "user_info", keyHasCloseSafe)) {
                        tipLayout.setVisibility(View.VISIBLE);
                        presentUrl = dmGiftInsurance.getPresentUrl();
                        tipText.setText(dmGiftInsurance.getDesc());
                    }
                } else {
                    tipLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadUserCenterData();
    }

}
