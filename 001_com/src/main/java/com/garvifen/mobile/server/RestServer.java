/*
 * Runs as an Android service that turns request objects posted on the default EventBus into server
 * calls and posts each result back on the same bus. onCreate registers the service as a subscriber
 * and builds one ApiClient. Most onEvent handlers then make sure the client exists, call execute
 * with the request on a background thread, and post the typed response. Handlers are grouped into
 * named serial queues: calls in one queue run one after another, while separate queues proceed
 * side by side. Each start command publishes the running instance through getInstance and
 * broadcasts a startup action.
 */
package com.garvifen.mobile.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garvifen.api.ApiClient;
import com.garvifen.api.OnApiInvokedListenerImpl;
import com.garvifen.event.request.ApplyExperienceRequest;
import com.garvifen.event.request.AuthenticatesRequest;
import com.garvifen.event.request.BankCardlimitRequest;
import com.garvifen.event.request.BannerListRequest;
import com.garvifen.event.request.BindAgreementRequest;
import com.garvifen.event.request.BindCardRequest;
import com.garvifen.event.request.BindJPushIDRequest;
import com.garvifen.event.request.BindQuestCardRequest;
import com.garvifen.event.request.ChangePasswdRequest;
import com.garvifen.event.request.ChannelListRequest;
import com.garvifen.event.request.ChannelProductCutRequest;
import com.garvifen.event.request.CheckLoginNameRequest;
import com.garvifen.event.request.CorporationRequest;
import com.garvifen.event.request.CreateCreditAssignRequest;
import com.garvifen.event.request.CreateUserAddressRequest;
import com.garvifen.event.request.CreditAssignExpectedRequest;
import com.garvifen.event.request.CreditAssignSendMobileCaptchaRequest;
import com.garvifen.event.request.CrowdfundingBannerRequest;
import com.garvifen.event.request.DeleteUserAddressRequest;
import com.garvifen.event.request.DictStCardRequest;
import com.garvifen.event.request.FavoriteCountRequest;
import com.garvifen.event.request.FeedbackRequest;
import com.garvifen.event.request.ForgotPasswdRequest;
import com.garvifen.event.request.FreeWithdrawRequest;
import com.garvifen.event.request.FundAccountRequest;
import com.garvifen.event.request.FundRecordsRequest;
import com.garvifen.event.request.FundRequest;
import com.garvifen.event.request.GlobleCountRequest;
import com.garvifen.event.request.IncFinanceInvestsRequest;
import com.garvifen.event.request.IncFinanceTenderNoPwdRequest;
import com.garvifen.event.request.InvestRecordDetailAssignRequest;
import com.garvifen.event.request.InvestRecordDetailRequest;
import com.garvifen.event.request.IsFavoriteProjectRequest;
import com.garvifen.event.request.IsLikeProjectRequest;
import com.garvifen.event.request.LikeCountRequest;
import com.garvifen.event.request.LoanDetailNewRequestFengYY;
import com.garvifen.event.request.LoanInvestsRequest;
import com.garvifen.event.request.LoanRequest;
import com.garvifen.event.request.LoansRequest;
import com.garvifen.event.request.LoansSummaryRequest;
import com.garvifen.event.request.LoginRequest;
import com.garvifen.event.request.MallAttontionCancelRequest;
import com.garvifen.event.request.MarkAllRequest;
import com.garvifen.event.request.MarkFavoriteRequest;
import com.garvifen.event.request.MarkLikeRequest;
import com.garvifen.event.request.MediaNewsRequest;
import com.garvifen.event.request.MobileCaptchaRequest;
import com.garvifen.event.request.MyInvestRecordAssignedAlreadyRequest;
import com.garvifen.event.request.MyInvestRecordHoldRequest;
import com.garvifen.event.request.OrderDetailRequest;
import com.garvifen.event.request.PackageCountRequest;
import com.garvifen.event.request.PackageListRequest;
import com.garvifen.event.request.PaymentInfoRequest;
import com.garvifen.event.request.ProjectFavoritesRequest;
import com.garvifen.event.request.ProjectInvestInfosRequest;
import com.garvifen.event.request.ProjectInvestsRequest;
import com.garvifen.event.request.ProjectListRequest;
import com.garvifen.event.request.ProjectListWithOrdinalRequest;
import com.garvifen.event.request.ProjectRequest;
import com.garvifen.event.request.ProjectRewardsRequest;
import com.garvifen.event.request.ProjectTenderNoPwdRequest;
import com.garvifen.event.request.ProjectUpaymentRequest;
import com.garvifen.event.request.ProjectsRequest;
import com.garvifen.event.request.ProjectsSummaryRequest;
import com.garvifen.event.request.PromotiomsRequest;
import com.garvifen.event.request.PublicKeyRequest;
import com.garvifen.event.request.PublicationRequest;
import com.garvifen.event.request.ReadRewardContractRequest;
import com.garvifen.event.request.RechargeRequest;
import com.garvifen.event.request.RegisterRequest;
import com.garvifen.event.request.RepaymentPlanCreditAssignRequest;
import com.garvifen.event.request.RepaymentPlanRequest;
import com.garvifen.event.request.ReplaceCardRequest;
import com.garvifen.event.request.ReturnMoneyQueryRequest;
import com.garvifen.event.request.RewardConfirmRequest;
import com.garvifen.event.request.RewardRelateRequest;
import com.garvifen.event.request.ShareSettingRequest;
import com.garvifen.event.request.ShippingAddressRequest;
import com.garvifen.event.request.SmsCaptchaRequest;
import com.garvifen.event.request.SplashMetaRequest;
import com.garvifen.event.request.TenderNoPwdRequest;
import com.garvifen.event.request.TransferBuyRequest;
import com.garvifen.event.request.TransferExceptRequest;
import com.garvifen.event.request.TransferLoanDetailRequest;
import com.garvifen.event.request.TransferLoanRequest;
import com.garvifen.event.request.TransferRepayRequest;
import com.garvifen.event.request.UnBindAgreementRequest;
import com.garvifen.event.request.UnBindJPushIDRequest;
import com.garvifen.event.request.UnmarkFavoriteRequest;
import com.garvifen.event.request.UnmarkLikeRequest;
import com.garvifen.event.request.UpayForgotPasswdRequest;
import com.garvifen.event.request.UpaymentAgreementRequest;
import com.garvifen.event.request.UpaymentBindAgreementRequest;
import com.garvifen.event.request.UpaymentRegisterRequest;
import com.garvifen.event.request.UpaymentRequest;
import com.garvifen.event.request.UpdataUserAddressRequest;
import com.garvifen.event.request.UserAccountPandectRequest;
import com.garvifen.event.request.UserBalanceRequest;
import com.garvifen.event.request.UserBankCardInfoRequest;
import com.garvifen.event.request.UserBankCardRequest;
import com.garvifen.event.request.UserFundRecordRequest;
import com.garvifen.event.request.UserNewLoanListRequest;
import com.garvifen.event.request.VersionRequest;
import com.garvifen.event.request.ViewLoanTemplateRequest;
import com.garvifen.event.request.ViewTransferTemplateRequest;
import com.garvifen.event.request.WebNewNotificationsRequest;
import com.garvifen.event.request.WebNotificationsRequest;
import com.garvifen.event.request.WelcomeStatisticsRequest;
import com.garvifen.event.request.WithdrawFeeRequest;
import com.garvifen.event.request.WithdrawRequest;
import com.garvifen.event.request.XiaohuajiaListRequest;
import com.garvifen.event.request.XiaohuajiaRequest;
import com.garvifen.event.request.TaggedRequest;
import com.garvifen.event.response.ApplyExperienceResponse;
import com.garvifen.event.response.AuthenticatesResponse;
import com.garvifen.event.response.BankCardLimitResponse;
import com.garvifen.event.response.BannerListResponse;
import com.garvifen.event.response.BindAgreementResponse;
import com.garvifen.event.response.BindCardResponse;
import com.garvifen.event.response.BindJPushIDResponse;
import com.garvifen.event.response.BindQuestCardResponse;
import com.garvifen.event.response.ChangePasswdResponse;
import com.garvifen.event.response.ChannelListResponse;
import com.garvifen.event.response.ChannelProductCutResponse;
import com.garvifen.event.response.CheckLoginNameResponse;
import com.garvifen.event.response.CorporationResponse;
import com.garvifen.event.response.CreateCreditAssignResponse;
import com.garvifen.event.response.CreateUserAddressResponse;
import com.garvifen.event.response.CreditAssignExpectedResponse;
import com.garvifen.event.response.CreditAssignSendMobileCaptchaResponse;
import com.garvifen.event.response.CrowdfundingBannerResponse;
import com.garvifen.event.response.DeleteUserAddressResponse;
import com.garvifen.event.response.DictStCardResponse;
import com.garvifen.event.response.FavoriteCountResponse;
import com.garvifen.event.response.FeedbackResponse;
import com.garvifen.event.response.ForgotPasswdResponse;
import com.garvifen.event.response.FreeWithdrawResponse;
import com.garvifen.event.response.FundAccountResponse;
import com.garvifen.event.response.FundRecordsResponse;
import com.garvifen.event.response.FundResponse;
import com.garvifen.event.response.GlobalCountResponse;
import com.garvifen.event.response.IncFinanceInvestsResponse;
import com.garvifen.event.response.IncFinanceTenderNoPwdResponse;
import com.garvifen.event.response.InvestRecordDetailAssignResponse;
import com.garvifen.event.response.InvestRecordDetailResponse;
import com.garvifen.event.response.IsFavoriteProjectResponse;
import com.garvifen.event.response.IsLikeProjectResponse;
import com.garvifen.event.response.LikeCountResponse;
import com.garvifen.event.response.LoanDetailNewResponse;
import com.garvifen.event.response.LoanInvestsResponse;
import com.garvifen.event.response.LoanResponse;
import com.garvifen.event.response.LoansResponse;
import com.garvifen.event.response.LoansSummaryResponse;
import com.garvifen.event.response.LoginResponse;
import com.garvifen.event.response.MallAttentionCancelResponse;
import com.garvifen.event.response.MarkAllResponse;
import com.garvifen.event.response.MarkFavoriteResponse;
import com.garvifen.event.response.MarkLikeResponse;
import com.garvifen.event.response.MediaNewsResponse;
import com.garvifen.event.response.MobileCaptchaResponse;
import com.garvifen.event.response.MyInvestRecordAssignedAlreadyResponse;
import com.garvifen.event.response.MyInvestRecordHoldResponse;
import com.garvifen.event.response.OrderDetailResponse;
import com.garvifen.event.response.PackageCountResponse;
import com.garvifen.event.response.PackageListResponse;
import com.garvifen.event.response.PaymentInfoResponse;
import com.garvifen.event.response.ProjectFavoritesResponse;
import com.garvifen.event.response.ProjectInvestInfosResponse;
import com.garvifen.event.response.ProjectInvestsResponse;
import com.garvifen.event.response.ProjectListResponse;
import com.garvifen.event.response.ProjectListWithOrdinalResponse;
import com.garvifen.event.response.ProjectResponse;
import com.garvifen.event.response.ProjectRewardsResponse;
import com.garvifen.event.response.ProjectTenderNoPwdResponse;
import com.garvifen.event.response.ProjectUpaymentResponse;
import com.garvifen.event.response.ProjectsResponse;
import com.garvifen.event.response.ProjectsSummaryResponse;
import com.garvifen.event.response.PromotionsResponse;
import com.garvifen.event.response.PublicKeyResponse;
import com.garvifen.event.response.PublicationResponse;
import com.garvifen.event.response.ReadRewardContractResponse;
import com.garvifen.event.response.RechargeResponse;
import com.garvifen.event.response.RegisterResponse;
import com.garvifen.event.response.RepaymentPlanCreditAssignResponse;
import com.garvifen.event.response.RepaymentPlanResponse;
import com.garvifen.event.response.ReplaceCardResponse;
import com.garvifen.event.response.ReturnMoneyQueryResponse;
import com.garvifen.event.response.RewardConfirmResponse;
import com.garvifen.event.response.RewardRelateResponse;
import com.garvifen.event.response.ShareSettingResponse;
import com.garvifen.event.response.ShippingAddressResponse;
import com.garvifen.event.response.SmsCaptchaResponse;
import com.garvifen.event.response.SplashMetaResponse;
import com.garvifen.event.response.TaggedResponse;
import com.garvifen.event.response.TenderNoPwdResponse;
import com.garvifen.event.response.TransferBuyResponse;
import com.garvifen.event.response.TransferExceptResponse;
import com.garvifen.event.response.TransferLoanDetailResponse;
import com.garvifen.event.response.TransferLoanResponse;
import com.garvifen.event.response.TransferRepayResponse;
import com.garvifen.event.response.UnBindAgreementResponse;
import com.garvifen.event.response.UnBindJPushIDResponse;
import com.garvifen.event.response.UnmarkFavoriteResponse;
import com.garvifen.event.response.UnmarkLikeResponse;
import com.garvifen.event.response.UpayForgotPasswdResponse;
import com.garvifen.event.response.UpaymentAgreementResponse;
import com.garvifen.event.response.UpaymentBindAgreementResponse;
import com.garvifen.event.response.UpaymentRegisterResponse;
import com.garvifen.event.response.UpaymentResponse;
import com.garvifen.event.response.UpdateUserAddressResponse;
import com.garvifen.event.response.UserAccountPandectResponse;
import com.garvifen.event.response.UserBalanceResponse;
import com.garvifen.event.response.UserBankCardInfoResponse;
import com.garvifen.event.response.UserBankCardResponse;
import com.garvifen.event.response.UserFundRecordResponse;
import com.garvifen.event.response.UserNewLoanListResponse;
import com.garvifen.event.response.VersionResponse;
import com.garvifen.event.response.ViewLoanTemplateResponse;
import com.garvifen.event.response.ViewTransferTemplateResponse;
import com.garvifen.event.response.WebNewNotificationsResponse;
import com.garvifen.event.response.WebNotificationsResponse;
import com.garvifen.event.response.WelcomeStatisticsResponse;
import com.garvifen.event.response.WithdrawFeeResponse;
import com.garvifen.event.response.WithdrawResponse;
import com.garvifen.event.response.XiaohuajiaListResponse;
import com.garvifen.event.response.XiaohuajiaResponse;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.model.UIMessage;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.UiThread;

@EService
public class RestServer extends Service {
    /**
     * Action of the broadcast sent from each onStartCommand. A receiver listening for it can rely
     * on getInstance returning this service, because instance is assigned before the broadcast
     * goes out.
     */
    public static final String ACTION_RESTSERVER_STARTUP = "action_restserver_startup";
    /**
     * Serial queue name shared by the UpaymentAgreementRequest and UserBankCardInfoRequest
     * handlers. Those two run one at a time relative to each other, but never wait behind the
     * general "request" queue.
     */
    public static final String THREAD_CORE = "thread_core";
    /**
     * Serial queue name shared by ProjectsRequest and ProjectListWithOrdinalRequest, so project
     * list loads run apart from the general "request" queue. For example, a slow LoginRequest on
     * "request" does not delay a ProjectsRequest.
     */
    public static final String THREAD_PROJECT = "thread_project";
    /**
     * One client shared by all handlers. onCreate creates it, and checkRest recreates it when it
     * is null. Handlers on different serial queues can reach it at the same time from different
     * background threads.
     */
    public ApiClient rest;
    /**
     * Assigned only when a start command arrives, not in onCreate. It therefore stays null while
     * the service exists but has not yet handled onStartCommand.
     */
    private static RestServer instance;

    /**
     * Returns the service captured at the most recent start command, or null if no start command
     * has run yet in this process.
     */
    public static RestServer getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered. Returning null means no client can bind, so the service is
        // driven only by start commands and by events posted on the bus.
        return null;
    }

    @Override
    public void onCreate() {
        // Registration comes first so this service can receive requests. EventBus delivers a plain
        // post only to subscribers registered when it is posted, so a request posted before this
        // point reaches no handler here.
        super.onCreate();
        EventBus.getDefault().register(this);
        // The client is built right after registration. Handlers still call checkRest before using
        // it, so a handler always sees a non-null rest at the moment it checks.
        initRest();
    }

    private void initRest() {
        // Passes the application context, which outlives this service. The channel name is read
        // from the ClientInfo singleton once, when the client is created, so a later change there
        // does not reach an existing client. The second argument is passed empty.
        rest = new ApiClient(getApplicationContext(), "", ClientInfo.getInstance().getChannelName());
        // The listener is set every time initRest runs, so a client rebuilt by checkRest gets its
        // own listener just as the first one did.
        rest.setOnApiInvokedListener(new OnApiInvokedListenerImpl(getApplicationContext()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the base Service result unchanged, so restart behaviour after the process is
        // killed follows the platform default for this app.
        int result = super.onStartCommand(intent, flags, startId);
        // Runs on every start command. Repeated startService calls send repeated broadcasts, while
        // instance keeps pointing at the same service object.
        sendRestServerStartBroadCast();
        // Rebuilds the client only if rest has become null; onCreate normally has already set it.
        checkRest();
        return result;
    }

    private void checkRest() {
        // Lazily creates the client when rest is null. Handlers call this first so execute is
        // called on an existing client.
        if (rest == null) {
            initRest();
        }
    }

    private void sendRestServerStartBroadCast() {
        // The assignment comes before sendBroadcast so that any receiver reacting to the broadcast
        // already gets this service from getInstance.
        instance = this;
        // The intent carries only the action string, so any receiver registered for that action
        // receives it.
        Intent intent = new Intent(ACTION_RESTSERVER_STARTUP);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further bus deliveries to this service. Tasks already queued on a background
        // serial queue still run, and they can post responses after this point.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handlers follow the same three steps: ensure a client, call execute synchronously on this
     * background thread, then post the typed response. All "request"-queue handlers share one
     * serial queue, so their responses are posted in the order the requests arrived. For example,
     * a RegisterRequest followed by a LoginRequest yields RegisterResponse before LoginResponse.
     */
    @Background(serial = "request")
    public void onEvent(RegisterRequest request) {
        checkRest();
        // execute blocks this background thread until the call finishes. The declared type of the
        // local variable, here RegisterResponse, is the type subscribers must listen for.
        RegisterResponse response = rest.execute(request);
        // Posted from the background thread. Each subscriber receives it on the thread its own
        // EventBus method asks for; for example, onEventMainThread runs on the UI thread.
        EventBus.getDefault().post(response);
    }

    /**
     * Login shares the "request" queue, so it waits for any earlier registration, captcha or other
     * "request" work to finish first.
     */
    @Background(serial = "request")
    public void onEvent(LoginRequest request) {
        checkRest();
        // If execute throws, this handler posts no LoginResponse, and a subscriber waiting for one
        // gets nothing from this call.
        LoginResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Two rapid captcha taps post two requests. They run one after the other and produce two
     * SmsCaptchaResponse events, one for each call.
     */
    @Background(serial = "request")
    public void onEvent(SmsCaptchaRequest request) {
        checkRest();
        SmsCaptchaResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The loan summary result is posted as LoansSummaryResponse. Subscribers match results to
     * requests only by response type.
     */
    @Background(serial = "request")
    public void onEvent(LoansSummaryRequest request) {
        checkRest();
        LoansSummaryResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Splash metadata goes through the shared "request" queue. At startup it can therefore wait
     * behind other requests queued earlier.
     */
    @Background(serial = "request")
    public void onEvent(SplashMetaRequest request) {
        checkRest();
        SplashMetaResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * XiaohuajiaRequest and XiaohuajiaListRequest map to different response types, so subscribers
     * can tell the single result from the list result by class alone.
     */
    @Background(serial = "request")
    public void onEvent(XiaohuajiaRequest request) {
        checkRest();
        XiaohuajiaResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(XiaohuajiaListRequest request) {
        checkRest();
        XiaohuajiaListResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Transfer loan list. It sits on the same queue as TransferLoanDetailRequest, so a detail
     * request posted after it runs after it.
     */
    @Background(serial = "request")
    public void onEvent(TransferLoanRequest request) {
        checkRest();
        TransferLoanResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The package count and package list handlers both use "request", so a count posted before a
     * list returns first.
     */
    @Background(serial = "request")
    public void onEvent(PackageCountRequest request) {
        checkRest();
        PackageCountResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The request and response names differ here: LoanDetailNewRequestFengYY yields
     * LoanDetailNewResponse, which is the type subscribers must listen for.
     */
    @Background(serial = "request")
    public void onEvent(LoanDetailNewRequestFengYY request) {
        checkRest();
        LoanDetailNewResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * This summary stays on "request" while ProjectsRequest uses THREAD_PROJECT, so the summary
     * and the project list can be in flight at the same time.
     */
    @Background(serial = "request")
    public void onEvent(ProjectsSummaryRequest request) {
        checkRest();
        ProjectsSummaryResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Queued only behind ProjectListWithOrdinalRequest and earlier ProjectsRequest work, not
     * behind the general queue.
     */
    @Background(serial = THREAD_PROJECT)
    public void onEvent(ProjectsRequest request) {
        checkRest();
        ProjectsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The loans list is on "request", unlike the projects list, so it is ordered with login and
     * the account calls rather than with project loads.
     */
    @Background(serial = "request")
    public void onEvent(LoansRequest request) {
        checkRest();
        LoansResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Detail for a single transfer loan, posted as TransferLoanDetailResponse.
     */
    @Background(serial = "request")
    public void onEvent(TransferLoanDetailRequest request) {
        checkRest();
        TransferLoanDetailResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The three fund handlers run back to back on "request". Posting FundAccountRequest and then
     * FundRecordsRequest yields their responses in that same order.
     */
    @Background(serial = "request")
    public void onEvent(FundAccountRequest request) {
        checkRest();
        FundAccountResponse result = rest.execute(request);
        EventBus.getDefault().post(result);
    }

    @Background(serial = "request")
    public void onEvent(FundRecordsRequest request) {
        checkRest();
        FundRecordsResponse result = rest.execute(request);
        EventBus.getDefault().post(result);
    }

    @Background(serial = "request")
    public void onEvent(FundRequest request) {
        checkRest();
        FundResponse result = rest.execute(request);
        EventBus.getDefault().post(result);
    }

    /**
     * The authentication result is posted as AuthenticatesResponse on the shared queue.
     */
    @Background(serial = "request")
    public void onEvent(AuthenticatesRequest request) {
        checkRest();
        AuthenticatesResponse result = rest.execute(request);
        EventBus.getDefault().post(result);
    }

    @Background(serial = "request")
    public void onEvent(PackageListRequest request) {
        checkRest();
        PackageListResponse packageListResponse = rest.execute(request);
        EventBus.getDefault().post(packageListResponse);
    }

    /**
     * The transfer repay, except and buy handlers all share "request", so no two of them ever
     * execute at the same time.
     */
    @Background(serial = "request")
    public void onEvent(TransferRepayRequest request) {
        checkRest();
        TransferRepayResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(TransferExceptRequest request) {
        checkRest();
        TransferExceptResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * A purchase of a transfer executes only after every request posted before it on "request" has
     * finished.
     */
    @Background(serial = "request")
    public void onEvent(TransferBuyRequest request) {
        checkRest();
        TransferBuyResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Project invest records; posted as ProjectInvestsResponse.
     */
    @Background(serial = "request")
    public void onEvent(ProjectInvestsRequest request) {
        checkRest();
        ProjectInvestsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Favorite projects list; it runs on the general queue alongside the favorite mark and unmark
     * handlers below.
     */
    @Background(serial = "request")
    public void onEvent(ProjectFavoritesRequest request) {
        checkRest();
        ProjectFavoritesResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * ProjectListRequest uses "request", unlike ProjectListWithOrdinalRequest. The two list
     * variants are therefore not ordered relative to each other.
     */
    @Background(serial = "request")
    public void onEvent(ProjectListRequest request) {
        checkRest();
        ProjectListResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Shares THREAD_PROJECT with ProjectsRequest. Posting ProjectsRequest and then this request
     * runs them in that order and posts their responses in that order.
     */
    @Background(serial = THREAD_PROJECT)
    public void onEvent(ProjectListWithOrdinalRequest request) {
        checkRest();
        ProjectListWithOrdinalResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * UpaymentRequest runs on the general queue, while UpaymentAgreementRequest runs on
     * THREAD_CORE.
     */
    @Background(serial = "request")
    public void onEvent(UpaymentRequest request) {
        checkRest();
        UpaymentResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Invest records for a loan, posted as LoanInvestsResponse.
     */
    @Background(serial = "request")
    public void onEvent(LoanInvestsRequest request) {
        checkRest();
        LoanInvestsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Project rewards and the single ProjectRequest below share "request", so their results arrive
     * in posting order.
     */
    @Background(serial = "request")
    public void onEvent(ProjectRewardsRequest request) {
        checkRest();
        ProjectRewardsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(ProjectRequest request) {
        checkRest();
        ProjectResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Banner list on the general queue. Crowdfunding banners further down use their own "request1"
     * queue instead.
     */
    @Background(serial = "request")
    public void onEvent(BannerListRequest request) {
        checkRest();
        BannerListResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * A single loan, posted as LoanResponse; the list form is LoansRequest above.
     */
    @Background(serial = "request")
    public void onEvent(LoanRequest request) {
        checkRest();
        LoanResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The user's new loan list, posted as UserNewLoanListResponse.
     */
    @Background(serial = "request")
    public void onEvent(UserNewLoanListRequest request) {
        checkRest();
        UserNewLoanListResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * One MarkFavoriteResponse is posted per request, so toggling quickly posts one response per
     * toggle, in queue order.
     */
    @Background(serial = "request")
    public void onEvent(MarkFavoriteRequest request) {
        checkRest();
        MarkFavoriteResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(UnmarkFavoriteRequest request) {
        UnmarkFavoriteResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The favorite count and the is-favorite check both run after any mark or unmark queued before
     * them, so they reflect those earlier calls once they complete.
     */
    @Background(serial = "request")
    public void onEvent(FavoriteCountRequest request) {
        checkRest();
        FavoriteCountResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(IsFavoriteProjectRequest request) {
        checkRest();
        IsFavoriteProjectResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Project payment call on the general queue; its result is ProjectUpaymentResponse.
     */
    @Background(serial = "request")
    public void onEvent(ProjectUpaymentRequest request) {
        checkRest();
        ProjectUpaymentResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Card binding shares the queue with ReplaceCardRequest and BindQuestCardRequest below, so
     * card changes never overlap each other.
     */
    @Background(serial = "request")
    public void onEvent(BindCardRequest request) {
        checkRest();
        BindCardResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Corporation info, posted as CorporationResponse.
     */
    @Background(serial = "request")
    public void onEvent(CorporationRequest request) {
        checkRest();
        CorporationResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Reward relation and order detail both run on "request" and post their own response types.
     */
    @Background(serial = "request")
    public void onEvent(RewardRelateRequest request) {
        checkRest();
        RewardRelateResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(OrderDetailRequest request) {
        checkRest();
        OrderDetailResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Invest infos for a project, separate from ProjectInvestsRequest above and posted as a
     * different type.
     */
    @Background(serial = "request")
    public void onEvent(ProjectInvestInfosRequest request) {
        checkRest();
        ProjectInvestInfosResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The version check shares the "request" queue, so an update prompt waits for earlier queued
     * work.
     */
    @Background(serial = "request")
    public void onEvent(VersionRequest request) {
        checkRest();
        VersionResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Shipping address lookup; the address create, update and delete handlers further down share
     * this same queue.
     */
    @Background(serial = "request")
    public void onEvent(ShippingAddressRequest request) {
        checkRest();
        ShippingAddressResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Feedback submission, posted as FeedbackResponse.
     */
    @Background(serial = "request")
    public void onEvent(FeedbackRequest request) {
        checkRest();
        FeedbackResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The like, unlike, count and is-like handlers share "request". An UnmarkLikeRequest posted
     * right after a MarkLikeRequest runs only after it finishes.
     */
    @Background(serial = "request")
    public void onEvent(MarkLikeRequest request) {
        checkRest();
        MarkLikeResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(UnmarkLikeRequest request) {
        checkRest();
        UnmarkLikeResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(LikeCountRequest request) {
        checkRest();
        LikeCountResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(IsLikeProjectRequest request) {
        checkRest();
        IsLikeProjectResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * TenderNoPwdRequest and ProjectTenderNoPwdRequest post distinct response types;
     * IncFinanceTenderNoPwdRequest at the end is a third variant.
     */
    @Background(serial = "request")
    public void onEvent(TenderNoPwdRequest request) {
        checkRest();
        TenderNoPwdResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(ProjectTenderNoPwdRequest request) {
        checkRest();
        ProjectTenderNoPwdResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * UpaymentBindAgreementRequest stays on "request", apart from UpaymentAgreementRequest, which
     * runs on THREAD_CORE.
     */
    @Background(serial = "request")
    public void onEvent(UpaymentBindAgreementRequest request) {
        checkRest();
        UpaymentBindAgreementResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Runs on THREAD_CORE rather than "request", so it proceeds while the general queue is busy.
     * Its only companion on that queue is UserBankCardInfoRequest.
     */
    @Background(serial = THREAD_CORE)
    public void onEvent(UpaymentAgreementRequest request) {
        checkRest();
        UpaymentAgreementResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Payment registration; posted as UpaymentRegisterResponse.
     */
    @Background(serial = "request")
    public void onEvent(UpaymentRegisterRequest request) {
        checkRest();
        UpaymentRegisterResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Payment info, posted as PaymentInfoResponse.
     */
    @Background(serial = "request")
    public void onEvent(PaymentInfoRequest request) {
        checkRest();
        PaymentInfoResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * A login name check queued on "request" runs before any RegisterRequest posted after it.
     */
    @Background(serial = "request")
    public void onEvent(CheckLoginNameRequest request) {
        checkRest();
        CheckLoginNameResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Public key fetch; a subscriber gets PublicKeyResponse only after earlier "request" work has
     * finished.
     */
    @Background(serial = "request")
    public void onEvent(PublicKeyRequest request) {
        checkRest();
        PublicKeyResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Loan template view; the transfer template has its own handler near the end.
     */
    @Background(serial = "request")
    public void onEvent(ViewLoanTemplateRequest request) {
        checkRest();
        ViewLoanTemplateResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Channel product cut, posted as ChannelProductCutResponse.
     */
    @Background(serial = "request")
    public void onEvent(ChannelProductCutRequest request) {
        checkRest();
        ChannelProductCutResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Repayment plan; the credit assignment variant has its own request and response types below.
     */
    @Background(serial = "request")
    public void onEvent(RepaymentPlanRequest request) {
        checkRest();
        RepaymentPlanResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The only handler on the "request2" queue, so publications load in parallel with every other
     * queue.
     */
    @Background(serial = "request2")
    public void onEvent(PublicationRequest request) {
        checkRest();
        PublicationResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Return money query, posted as ReturnMoneyQueryResponse.
     */
    @Background(serial = "request")
    public void onEvent(ReturnMoneyQueryRequest request) {
        checkRest();
        ReturnMoneyQueryResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Media news, queued with the rest of the general work.
     */
    @Background(serial = "request")
    public void onEvent(MediaNewsRequest request) {
        checkRest();
        MediaNewsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Apply experience; result is ApplyExperienceResponse.
     */
    @Background(serial = "request")
    public void onEvent(ApplyExperienceRequest request) {
        checkRest();
        ApplyExperienceResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Reward confirm and read reward contract run in posting order on "request".
     */
    @Background(serial = "request")
    public void onEvent(RewardConfirmRequest request) {
        checkRest();
        RewardConfirmResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(ReadRewardContractRequest request) {
        checkRest();
        ReadRewardContractResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The credit assignment handlers (expected, captcha, create) run in posting order. A
     * CreateCreditAssignRequest posted after its captcha request executes after it.
     */
    @Background(serial = "request")
    public void onEvent(CreditAssignExpectedRequest request) {
        checkRest();
        CreditAssignExpectedResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(CreditAssignSendMobileCaptchaRequest request) {
        checkRest();
        CreditAssignSendMobileCaptchaResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(CreateCreditAssignRequest request) {
        checkRest();
        CreateCreditAssignResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Held invest records and already assigned records post different response types, so one
     * subscriber can tell the two tabs apart.
     */
    @Background(serial = "request")
    public void onEvent(MyInvestRecordHoldRequest request) {
        checkRest();
        MyInvestRecordHoldResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(MyInvestRecordAssignedAlreadyRequest request) {
        checkRest();
        MyInvestRecordAssignedAlreadyResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Repayment plan for a credit assignment, posted as RepaymentPlanCreditAssignResponse.
     */
    @Background(serial = "request")
    public void onEvent(RepaymentPlanCreditAssignRequest request) {
        checkRest();
        RepaymentPlanCreditAssignResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The notification list, new notifications and mark-all handlers share "request", so a
     * MarkAllRequest posted after a fetch runs after it.
     */
    @Background(serial = "request")
    public void onEvent(WebNotificationsRequest request) {
        checkRest();
        WebNotificationsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(WebNewNotificationsRequest request) {
        checkRest();
        WebNewNotificationsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(MarkAllRequest request) {
        checkRest();
        MarkAllResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The request class is PromotiomsRequest, while the posted type is PromotionsResponse.
     * Subscribers must use the response spelling.
     */
    @Background(serial = "request")
    public void onEvent(PromotiomsRequest request) {
        checkRest();
        PromotionsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Welcome statistics, posted as WelcomeStatisticsResponse.
     */
    @Background(serial = "request")
    public void onEvent(WelcomeStatisticsRequest request) {
        checkRest();
        WelcomeStatisticsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * GlobleCountRequest produces GlobalCountResponse; the two spellings differ.
     */
    @Background(serial = "request")
    public void onEvent(GlobleCountRequest request) {
        checkRest();
        GlobalCountResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Both bind and unbind of the push ID go on "request", so an unbind posted after a bind
     * executes after it.
     */
    @Background(serial = "request")
    public void onEvent(BindJPushIDRequest request) {
        checkRest();
        BindJPushIDResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The only handler on "request1", so crowdfunding banners load without waiting for any other
     * queue.
     */
    @Background(serial = "request1")
    public void onEvent(CrowdfundingBannerRequest request) {
        checkRest();
        CrowdfundingBannerResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Share settings, posted as ShareSettingResponse.
     */
    @Background(serial = "request")
    public void onEvent(ShareSettingRequest request) {
        checkRest();
        ShareSettingResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The change, forgot and payment-forgot password handlers and the mobile captcha handler share
     * "request". A captcha request posted before a ForgotPasswdRequest completes first.
     */
    @Background(serial = "request")
    public void onEvent(ChangePasswdRequest request) {
        checkRest();
        ChangePasswdResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(ForgotPasswdRequest request) {
        checkRest();
        ForgotPasswdResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(MobileCaptchaRequest request) {
        checkRest();
        MobileCaptchaResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(UpayForgotPasswdRequest request) {
        checkRest();
        UpayForgotPasswdResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * FreeWithdrawRequest and WithdrawFeeRequest each post their own response type, and both run
     * before a WithdrawRequest posted after them.
     */
    @Background(serial = "request")
    public void onEvent(FreeWithdrawRequest request) {
        checkRest();
        FreeWithdrawResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(final WithdrawFeeRequest request) {
        checkRest();
        WithdrawFeeResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Balance query, posted as UserBalanceResponse.
     */
    @Background(serial = "request")
    public void onEvent(UserBalanceRequest request) {
        checkRest();
        UserBalanceResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Agreement bind and unbind share "request", so their order follows posting order.
     */
    @Background(serial = "request")
    public void onEvent(BindAgreementRequest request) {
        checkRest();
        BindAgreementResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(UnBindAgreementRequest request) {
        checkRest();
        UnBindAgreementResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(BindQuestCardRequest request) {
        checkRest();
        BindQuestCardResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(ReplaceCardRequest request) {
        checkRest();
        ReplaceCardResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * The second THREAD_CORE handler. A UserBankCardInfoRequest waits only for a pending
     * UpaymentAgreementRequest or an earlier bank card info request.
     */
    @Background(serial = THREAD_CORE)
    public void onEvent(UserBankCardInfoRequest request) {
        checkRest();
        UserBankCardInfoResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * BankCardlimitRequest yields BankCardLimitResponse, with a capital L.
     */
    @Background(serial = "request")
    public void onEvent(BankCardlimitRequest request) {
        checkRest();
        BankCardLimitResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Recharge and withdraw share "request", so neither executes at the same time as the other or
     * as the balance query above.
     */
    @Background(serial = "request")
    public void onEvent(RechargeRequest request) {
        checkRest();
        RechargeResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(WithdrawRequest request) {
        checkRest();
        WithdrawResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Runs on the main thread instead of a background queue and makes no server call. It wraps the
     * request in a TaggedResponse and posts it straight back, so subscribers get the response from
     * the main thread.
     */
    @UiThread
    public void onEvent(TaggedRequest<UIMessage> request) {
        checkRest();
        // The response is built from the original request object, so subscribers receive whatever
        // the request carried.
        TaggedResponse event = new TaggedResponse<>(request);
        EventBus.getDefault().post(event);
    }

    @Background(serial = "request")
    public void onEvent(UnBindJPushIDRequest request) {
        checkRest();
        UnBindJPushIDResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Transfer template view, counterpart of ViewLoanTemplateRequest above.
     */
    @Background(serial = "request")
    public void onEvent(ViewTransferTemplateRequest request) {
        checkRest();
        ViewTransferTemplateResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Channel list, posted as ChannelListResponse.
     */
    @Background(serial = "request")
    public void onEvent(ChannelListRequest request) {
        checkRest();
        ChannelListResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Account overview, posted as UserAccountPandectResponse.
     */
    @Background(serial = "request")
    public void onEvent(UserAccountPandectRequest request) {
        checkRest();
        UserAccountPandectResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * InvestRecordDetailRequest and InvestRecordDetailAssignRequest post separate response types
     * for the plain and assigned records.
     */
    @Background(serial = "request")
    public void onEvent(InvestRecordDetailRequest request) {
        checkRest();
        InvestRecordDetailResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(InvestRecordDetailAssignRequest request) {
        checkRest();
        InvestRecordDetailAssignResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * User fund records, distinct from FundRecordsRequest above, which posts FundRecordsResponse.
     */
    @Background(serial = "request")
    public void onEvent(UserFundRecordRequest request) {
        checkRest();
        UserFundRecordResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Bank card list, on "request", whereas UserBankCardInfoRequest uses THREAD_CORE.
     */
    @Background(serial = "request")
    public void onEvent(UserBankCardRequest request) {
        checkRest();
        UserBankCardResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Posted as DictStCardResponse.
     */
    @Background(serial = "request")
    public void onEvent(DictStCardRequest request) {
        checkRest();
        DictStCardResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Address delete, update and create share "request", so edits run in posting order.
     * UpdataUserAddressRequest yields UpdateUserAddressResponse.
     */
    @Background(serial = "request")
    public void onEvent(DeleteUserAddressRequest request) {
        checkRest();
        DeleteUserAddressResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(UpdataUserAddressRequest request) {
        checkRest();
        UpdateUserAddressResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    @Background(serial = "request")
    public void onEvent(CreateUserAddressRequest request) {
        checkRest();
        CreateUserAddressResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * MallAttontionCancelRequest yields MallAttentionCancelResponse; the spellings differ.
     */
    @Background(serial = "request")
    public void onEvent(MallAttontionCancelRequest request) {
        checkRest();
        MallAttentionCancelResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * Tender for the IncFinance variant, posted as IncFinanceTenderNoPwdResponse, on the same
     * queue as the other tender handlers.
     */
    @Background(serial = "request")
    public void onEvent(IncFinanceTenderNoPwdRequest request) {
        checkRest();
        IncFinanceTenderNoPwdResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }

    /**
     * IncFinance invest list; it runs after any tender request posted before it on "request".
     */
    @Background(serial = "request")
    public void onEvent(IncFinanceInvestsRequest request) {
        checkRest();
        IncFinanceInvestsResponse response = rest.execute(request);
        EventBus.getDefault().post(response);
    }
}
