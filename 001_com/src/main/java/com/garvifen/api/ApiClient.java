package com.garvifen.api;

import android.content.Context;
import android.text.TextUtils;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.crypto.CryptoUtil;
import com.garvifen.event.ApiRequest;
import com.garvifen.event.ApiResultEvent;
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
import com.garvifen.model.Agreement;
import com.garvifen.model.ApiError;
import com.garvifen.model.ApiResult;
import com.garvifen.model.Banner;
import com.garvifen.model.CreditAssignExpectedResult;
import com.garvifen.model.DMRepaymentDayData;
import com.garvifen.model.DictStCardListData;
import com.garvifen.model.FreeWithdrawInfo;
import com.garvifen.model.GlobleCountResult;
import com.garvifen.model.InvestRecoeds;
import com.garvifen.model.Loan;
import com.garvifen.model.Payment;
import com.garvifen.model.Promotion;
import com.garvifen.model.RepaymentPlan;
import com.garvifen.model.SplashMeta;
import com.garvifen.model.TransferBuyInfo;
import com.garvifen.model.TransferExpect;
import com.garvifen.model.TransferRepayInfo;
import com.garvifen.model.UserAddress;
import com.garvifen.model.UserBalanceInfo;
import com.garvifen.model.UserBank;
import com.garvifen.model.UserBankNew;
import com.garvifen.model.UserFund;
import com.garvifen.model.UserLoginExt;
import com.garvifen.model.Version;
import com.garvifen.model.WebNotifications;
import com.garvifen.model.WithdrawFeeInfo;
import com.garvifen.model.XiaohuajiaListResult;
import com.garvifen.model.XiaohuajiaResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Runs the requests that screens post on the EventBus (RestServer calls execute on its
 * background queues) and turns each reply into the named response the screens subscribe to.
 * <p>
 * A request with parameters (or a JSON body) is sent as a POST, one without as a GET; encrypted
 * requests send their parameters RSA-encrypted under "params" together with "public_key". The
 * reply envelope {success, data, error} fills the ApiResult: its errors (a list, one object or a
 * text) become ApiErrors and data is converted to the model the request expects (a model that is
 * itself an envelope gets the whole reply). Transport failures become an error entry
 * ("error_network"), a 401 the access-denied code -101, an untrusted certificate -106.
 */
public class ApiClient {

    public static final String TAG = "ApiClient";

    public static final int CODE_ACCESS_DENIED = -101;
    public static final int CODE_UNTRUSTED_CERTIFICATE = -106;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context context;

    /** Prefix for request urls that are not absolute; empty for the app's own hosts. */
    private final String rootUrl;

    private final String channel;

    private final Gson gson = new Gson();

    private final OkHttpClient client;

    private ApiInvokedListener onApiInvokedListener;

    public ApiClient(Context context, String rootUrl, String channel) {
        this.context = context;
        this.rootUrl = rootUrl == null ? "" : rootUrl;
        this.channel = channel;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public void setOnApiInvokedListener(ApiInvokedListener onApiInvokedListener) {
        this.onApiInvokedListener = onApiInvokedListener;
    }

    /**
     * Sends the request and parses the reply; never throws and never returns null.
     */
    public ApiResult invoke(ApiRequest request, Type dataType) {
        ApiResult result = new ApiResult();
        result.setRequestApiPath(request.getApiPath());
        String url = request.api;
        if (url != null && !url.startsWith("http") && !TextUtils.isEmpty(rootUrl)) {
            url = rootUrl + url;
        }
        String method = "GET";
        Integer statusCode = null;
        String errorMessage = null;
        try {
            Request.Builder builder = new Request.Builder();
            RequestBody body = buildBody(request);
            if (body == null) {
                builder.url(url).get();
            } else {
                method = "POST";
                builder.url(url).post(body);
            }
            addHeaders(builder, request);
            Response response = client.newCall(builder.build()).execute();
            try {
                statusCode = response.code();
                String text = response.body() == null ? "" : response.body().string();
                Logger2.debug(TAG, method + " " + url + " -> " + statusCode);
                parseReply(result, statusCode, text, dataType);
            } finally {
                response.close();
            }
        } catch (SSLException e) {
            errorMessage = e.getMessage();
            result.error_code = CODE_UNTRUSTED_CERTIFICATE;
            addError(result, ApiResultEvent.CODE_NO_NETWORK, "error_network");
        } catch (SocketTimeoutException e) {
            errorMessage = e.getMessage();
            addError(result, ApiResultEvent.CODE_TIMEOUT, "error_network");
        } catch (UnknownHostException e) {
            errorMessage = e.getMessage();
            addError(result, ApiResultEvent.CODE_NO_NETWORK, "error_network");
        } catch (Exception e) {
            errorMessage = e.getMessage();
            Logger2.error(TAG, "request failed: " + url + " " + e);
            addError(result, ApiResultEvent.CODE_FAILED, "error_network");
        }
        report(request, method, statusCode, result, errorMessage);
        return result;
    }

    private RequestBody buildBody(ApiRequest request) throws Exception {
        Map<String, String> params = new HashMap<>();
        FormBody.Builder form = new FormBody.Builder();
        boolean hasParams = false;
        if (request.request != null) {
            for (Map.Entry<String, List<String>> entry : request.request.entrySet()) {
                for (String value : entry.getValue()) {
                    params.put(entry.getKey(), value == null ? "" : value);
                    form.add(entry.getKey(), value == null ? "" : value);
                    hasParams = true;
                }
            }
        }
        Map<String, Object> bodyMap = request.requestBodyMap;
        if (bodyMap != null && !bodyMap.isEmpty()) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Object> entry : bodyMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
            return RequestBody.create(JSON, json.toString());
        }
        if (!hasParams) {
            return null;
        }
        if (request.isEncryptionEnabled()) {
            FormBody.Builder encrypted = new FormBody.Builder();
            encrypted.add(ApiRequest.PARAM_KEY_PUBLIC_KEY, request.getOriginalPublicKey());
            if (Boolean.FALSE.equals(request.isGenJsonToEncode())) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    encrypted.add(entry.getKey(), CryptoUtil.encrypt(request.getRealPublicKey(), entry.getValue()));
                }
            } else {
                encrypted.add(ApiRequest.PARAM_KEY_ENCODED,
                        CryptoUtil.encrypt(request.getRealPublicKey(), new JSONObject(params).toString()));
            }
            return encrypted.build();
        }
        return form.build();
    }

    /**
     * The headers every request of this client carries for that user: platform, channel and,
     * when logged in, the authorization.
     */
    public Map<String, String> getHeaders(UserLoginExt ext) {
        Map<String, String> headers = new HashMap<>();
        headers.put("pl", "02");
        if (!TextUtils.isEmpty(channel)) {
            headers.put("ch", channel);
        }
        if (ext != null && !TextUtils.isEmpty(ext.access_token)) {
            headers.put("Authorization", ext.token_type + " " + ext.access_token);
        }
        return headers;
    }

    private void addHeaders(Request.Builder builder, ApiRequest request) {
        for (Map.Entry<String, String> header : getHeaders(request.ext).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (request.ext != null && !TextUtils.isEmpty(request.ext.access_token)
                && (ApiRequest.HostType.h5.equals(request.getHostType()) || ApiRequest.HostType.gbl.equals(request.getHostType()))) {
            builder.header("token", request.ext.access_token);
        }
    }

    private void parseReply(ApiResult result, int statusCode, String text, Type dataType) {
        if (statusCode == 401) {
            result.error_code = CODE_ACCESS_DENIED;
            result.needToLogin = true;
        }
        JsonElement reply = null;
        if (!TextUtils.isEmpty(text)) {
            try {
                reply = new JsonParser().parse(text);
            } catch (RuntimeException e) {
                Logger2.error(TAG, "reply is not JSON: " + e.getMessage());
            }
        }
        JsonObject envelope = reply != null && reply.isJsonObject() ? reply.getAsJsonObject() : null;
        if (envelope != null && envelope.has("success") && envelope.get("success").isJsonPrimitive()) {
            result.success = envelope.get("success").getAsBoolean();
        } else {
            result.success = statusCode >= 200 && statusCode < 300;
        }
        if (envelope != null && envelope.has("error")) {
            readErrors(result, envelope.get("error"), statusCode);
        }
        if (!result.success && !result.hasError()) {
            addError(result, statusCode, statusCode == 401 ? "access_denied" : "error_network");
        }
        if (reply == null || reply.isJsonNull()) {
            return;
        }
        JsonElement data = reply;
        if (envelope != null && envelope.has("data") && !isEnvelope(dataType)) {
            data = envelope.get("data");
        }
        try {
            result.data = data == null || data.isJsonNull() ? null : gson.fromJson(data, dataType);
        } catch (RuntimeException e) {
            Logger2.error(TAG, "data does not fit " + dataType + ": " + e.getMessage());
            addError(result, ApiResultEvent.CODE_PARSE_ERROR, "error_network");
        }
    }

    /** A model with its own success or data field is the whole reply, not its data part. */
    private static boolean isEnvelope(Type type) {
        if (!(type instanceof Class) || type == Object.class || type == JsonObject.class) {
            return false;
        }
        for (Class<?> c = (Class<?>) type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ("success".equals(field.getName()) || "data".equals(field.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void readErrors(ApiResult result, JsonElement error, int statusCode) {
        if (error == null || error.isJsonNull()) {
            return;
        }
        if (error.isJsonArray()) {
            JsonArray array = error.getAsJsonArray();
            for (JsonElement item : array) {
                readErrors(result, item, statusCode);
            }
        } else if (error.isJsonObject()) {
            ApiError apiError = gson.fromJson(error, ApiError.class);
            if (result.error == null) {
                result.error = new ArrayList<>();
            }
            result.error.add(apiError);
        } else if (error.isJsonPrimitive() && !TextUtils.isEmpty(error.getAsString())) {
            addError(result, statusCode, error.getAsString());
        }
    }

    private static void addError(ApiResult result, int code, String message) {
        if (result.error == null) {
            result.error = new ArrayList<>();
        }
        result.error.add(new ApiError(code, message));
    }

    private void report(ApiRequest request, String method, Integer statusCode, ApiResult result, String errorMessage) {
        if (onApiInvokedListener == null) {
            return;
        }
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String errorDetail = result.hasError() ? result.error.get(0).message : null;
        try {
            onApiInvokedListener.onApiInvoked(new ApiRecord(request.getApiPath(), method, statusCode, dateTime, null, errorMessage, errorDetail));
        } catch (RuntimeException e) {
            Logger2.error(TAG, "api record not reported: " + e.getMessage());
        }
    }

    public RegisterResponse execute(RegisterRequest request) {
        return new RegisterResponse(invoke(request, Object.class), request);
    }

    public LoginResponse execute(LoginRequest request) {
        return new LoginResponse(invoke(request, UserLoginExt.class), request);
    }

    public SmsCaptchaResponse execute(SmsCaptchaRequest request) {
        return new SmsCaptchaResponse(invoke(request, Object.class), request);
    }

    public LoansSummaryResponse execute(LoansSummaryRequest request) {
        return new LoansSummaryResponse(invoke(request, Object.class), request);
    }

    public SplashMetaResponse execute(SplashMetaRequest request) {
        return new SplashMetaResponse(invoke(request, SplashMeta.class));
    }

    public XiaohuajiaResponse execute(XiaohuajiaRequest request) {
        return new XiaohuajiaResponse(invoke(request, XiaohuajiaResult.class), request);
    }

    public XiaohuajiaListResponse execute(XiaohuajiaListRequest request) {
        return new XiaohuajiaListResponse(invoke(request, XiaohuajiaListResult.class), request);
    }

    public TransferLoanResponse execute(TransferLoanRequest request) {
        return new TransferLoanResponse(invoke(request, Object.class), request);
    }

    public PackageCountResponse execute(PackageCountRequest request) {
        return new PackageCountResponse(invoke(request, Object.class), request);
    }

    public LoanDetailNewResponse execute(LoanDetailNewRequestFengYY request) {
        return new LoanDetailNewResponse(invoke(request, Object.class), request);
    }

    public ProjectsSummaryResponse execute(ProjectsSummaryRequest request) {
        return new ProjectsSummaryResponse(invoke(request, Object.class), request);
    }

    public ProjectsResponse execute(ProjectsRequest request) {
        return new ProjectsResponse(invoke(request, Object.class), request);
    }

    public LoansResponse execute(LoansRequest request) {
        return new LoansResponse(invoke(request, Object.class), request);
    }

    public TransferLoanDetailResponse execute(TransferLoanDetailRequest request) {
        return new TransferLoanDetailResponse(invoke(request, Object.class), request);
    }

    public FundAccountResponse execute(FundAccountRequest request) {
        return new FundAccountResponse(invoke(request, Object.class), request);
    }

    public FundRecordsResponse execute(FundRecordsRequest request) {
        return new FundRecordsResponse(invoke(request, Object.class), request);
    }

    public FundResponse execute(FundRequest request) {
        return new FundResponse(invoke(request, UserFund.class), request);
    }

    public AuthenticatesResponse execute(AuthenticatesRequest request) {
        return new AuthenticatesResponse(invoke(request, Object.class), request);
    }

    public PackageListResponse execute(PackageListRequest request) {
        return new PackageListResponse(invoke(request, Object.class), request);
    }

    public TransferRepayResponse execute(TransferRepayRequest request) {
        return new TransferRepayResponse(invoke(request, TransferRepayInfo.class), request);
    }

    public TransferExceptResponse execute(TransferExceptRequest request) {
        return new TransferExceptResponse(invoke(request, TransferExpect.class), request);
    }

    public TransferBuyResponse execute(TransferBuyRequest request) {
        return new TransferBuyResponse(invoke(request, TransferBuyInfo.class), request);
    }

    public ProjectInvestsResponse execute(ProjectInvestsRequest request) {
        return new ProjectInvestsResponse(invoke(request, Object.class), request);
    }

    public ProjectFavoritesResponse execute(ProjectFavoritesRequest request) {
        return new ProjectFavoritesResponse(invoke(request, Object.class), request);
    }

    public ProjectListResponse execute(ProjectListRequest request) {
        return new ProjectListResponse(invoke(request, Object.class), request);
    }

    public ProjectListWithOrdinalResponse execute(ProjectListWithOrdinalRequest request) {
        return new ProjectListWithOrdinalResponse(invoke(request, Object.class), request);
    }

    public UpaymentResponse execute(UpaymentRequest request) {
        return new UpaymentResponse(invoke(request, Object.class), request);
    }

    public LoanInvestsResponse execute(LoanInvestsRequest request) {
        return new LoanInvestsResponse(invoke(request, InvestRecoeds.class), request);
    }

    public ProjectRewardsResponse execute(ProjectRewardsRequest request) {
        return new ProjectRewardsResponse(invoke(request, Object.class), request);
    }

    public ProjectResponse execute(ProjectRequest request) {
        return new ProjectResponse(invoke(request, Object.class), request);
    }

    public BannerListResponse execute(BannerListRequest request) {
        return new BannerListResponse(invoke(request, Object.class), request);
    }

    public LoanResponse execute(LoanRequest request) {
        return new LoanResponse(invoke(request, Loan.class), request);
    }

    public UserNewLoanListResponse execute(UserNewLoanListRequest request) {
        return new UserNewLoanListResponse(invoke(request, Object.class), request);
    }

    public MarkFavoriteResponse execute(MarkFavoriteRequest request) {
        return new MarkFavoriteResponse(invoke(request, Object.class), request);
    }

    public UnmarkFavoriteResponse execute(UnmarkFavoriteRequest request) {
        return new UnmarkFavoriteResponse(invoke(request, Object.class), request);
    }

    public FavoriteCountResponse execute(FavoriteCountRequest request) {
        return new FavoriteCountResponse(invoke(request, Object.class), request);
    }

    public IsFavoriteProjectResponse execute(IsFavoriteProjectRequest request) {
        return new IsFavoriteProjectResponse(invoke(request, Object.class), request);
    }

    public ProjectUpaymentResponse execute(ProjectUpaymentRequest request) {
        return new ProjectUpaymentResponse(invoke(request, Object.class), request);
    }

    public BindCardResponse execute(BindCardRequest request) {
        return new BindCardResponse(invoke(request, Object.class), request);
    }

    public CorporationResponse execute(CorporationRequest request) {
        return new CorporationResponse(invoke(request, Object.class), request);
    }

    public RewardRelateResponse execute(RewardRelateRequest request) {
        return new RewardRelateResponse(invoke(request, Object.class), request);
    }

    public OrderDetailResponse execute(OrderDetailRequest request) {
        return new OrderDetailResponse(invoke(request, Object.class), request);
    }

    public ProjectInvestInfosResponse execute(ProjectInvestInfosRequest request) {
        return new ProjectInvestInfosResponse(invoke(request, Object.class), request);
    }

    public VersionResponse execute(VersionRequest request) {
        return new VersionResponse(invoke(request, Version.class));
    }

    public ShippingAddressResponse execute(ShippingAddressRequest request) {
        return new ShippingAddressResponse(invoke(request, Object.class), request);
    }

    public FeedbackResponse execute(FeedbackRequest request) {
        return new FeedbackResponse(invoke(request, Object.class));
    }

    public MarkLikeResponse execute(MarkLikeRequest request) {
        return new MarkLikeResponse(invoke(request, Object.class), request);
    }

    public UnmarkLikeResponse execute(UnmarkLikeRequest request) {
        return new UnmarkLikeResponse(invoke(request, Object.class), request);
    }

    public LikeCountResponse execute(LikeCountRequest request) {
        return new LikeCountResponse(invoke(request, Object.class), request);
    }

    public IsLikeProjectResponse execute(IsLikeProjectRequest request) {
        return new IsLikeProjectResponse(invoke(request, Object.class), request);
    }

    public TenderNoPwdResponse execute(TenderNoPwdRequest request) {
        return new TenderNoPwdResponse(invoke(request, JsonObject.class));
    }

    public ProjectTenderNoPwdResponse execute(ProjectTenderNoPwdRequest request) {
        return new ProjectTenderNoPwdResponse(invoke(request, Object.class), request);
    }

    public UpaymentBindAgreementResponse execute(UpaymentBindAgreementRequest request) {
        return new UpaymentBindAgreementResponse(invoke(request, Object.class));
    }

    public UpaymentAgreementResponse execute(UpaymentAgreementRequest request) {
        return new UpaymentAgreementResponse(invoke(request, Agreement.class));
    }

    public UpaymentRegisterResponse execute(UpaymentRegisterRequest request) {
        return new UpaymentRegisterResponse(invoke(request, Payment.class));
    }

    public PaymentInfoResponse execute(PaymentInfoRequest request) {
        return new PaymentInfoResponse(invoke(request, Payment.class));
    }

    public CheckLoginNameResponse execute(CheckLoginNameRequest request) {
        return new CheckLoginNameResponse(invoke(request, Object.class), request);
    }

    public PublicKeyResponse execute(PublicKeyRequest request) {
        return new PublicKeyResponse(invoke(request, JsonObject.class), request);
    }

    public ViewLoanTemplateResponse execute(ViewLoanTemplateRequest request) {
        return new ViewLoanTemplateResponse(invoke(request, Object.class), request);
    }

    public ChannelProductCutResponse execute(ChannelProductCutRequest request) {
        return new ChannelProductCutResponse(invoke(request, Object.class), request);
    }

    public RepaymentPlanResponse execute(RepaymentPlanRequest request) {
        return new RepaymentPlanResponse(invoke(request, RepaymentPlan.class), request);
    }

    public PublicationResponse execute(PublicationRequest request) {
        return new PublicationResponse(invoke(request, new TypeToken<List<Banner>>() {
        }.getType()), request);
    }

    public ReturnMoneyQueryResponse execute(ReturnMoneyQueryRequest request) {
        return new ReturnMoneyQueryResponse(invoke(request, new TypeToken<ArrayList<DMRepaymentDayData>>() {
        }.getType()));
    }

    public MediaNewsResponse execute(MediaNewsRequest request) {
        return new MediaNewsResponse(invoke(request, new TypeToken<List<Banner>>() {
        }.getType()), request);
    }

    public ApplyExperienceResponse execute(ApplyExperienceRequest request) {
        return new ApplyExperienceResponse(invoke(request, Object.class), request);
    }

    public RewardConfirmResponse execute(RewardConfirmRequest request) {
        return new RewardConfirmResponse(invoke(request, Object.class), request);
    }

    public ReadRewardContractResponse execute(ReadRewardContractRequest request) {
        return new ReadRewardContractResponse(invoke(request, Object.class), request);
    }

    public CreditAssignExpectedResponse execute(CreditAssignExpectedRequest request) {
        return new CreditAssignExpectedResponse(invoke(request, CreditAssignExpectedResult.class), request);
    }

    public CreditAssignSendMobileCaptchaResponse execute(CreditAssignSendMobileCaptchaRequest request) {
        return new CreditAssignSendMobileCaptchaResponse(invoke(request, Object.class), request);
    }

    public CreateCreditAssignResponse execute(CreateCreditAssignRequest request) {
        return new CreateCreditAssignResponse(invoke(request, Object.class), request);
    }

    public MyInvestRecordHoldResponse execute(MyInvestRecordHoldRequest request) {
        return new MyInvestRecordHoldResponse(invoke(request, Object.class), request);
    }

    public MyInvestRecordAssignedAlreadyResponse execute(MyInvestRecordAssignedAlreadyRequest request) {
        return new MyInvestRecordAssignedAlreadyResponse(invoke(request, Object.class), request);
    }

    public RepaymentPlanCreditAssignResponse execute(RepaymentPlanCreditAssignRequest request) {
        return new RepaymentPlanCreditAssignResponse(invoke(request, RepaymentPlan.class), request);
    }

    public WebNotificationsResponse execute(WebNotificationsRequest request) {
        return new WebNotificationsResponse(invoke(request, WebNotifications.class), request);
    }

    public WebNewNotificationsResponse execute(WebNewNotificationsRequest request) {
        return new WebNewNotificationsResponse(invoke(request, Object.class), request);
    }

    public MarkAllResponse execute(MarkAllRequest request) {
        return new MarkAllResponse(invoke(request, Object.class), request);
    }

    public PromotionsResponse execute(PromotiomsRequest request) {
        return new PromotionsResponse(invoke(request, new TypeToken<List<Promotion>>() {
        }.getType()));
    }

    public WelcomeStatisticsResponse execute(WelcomeStatisticsRequest request) {
        return new WelcomeStatisticsResponse(invoke(request, Object.class), request);
    }

    public GlobalCountResponse execute(GlobleCountRequest request) {
        return new GlobalCountResponse(invoke(request, GlobleCountResult.class));
    }

    public BindJPushIDResponse execute(BindJPushIDRequest request) {
        return new BindJPushIDResponse(invoke(request, Object.class), request);
    }

    public CrowdfundingBannerResponse execute(CrowdfundingBannerRequest request) {
        return new CrowdfundingBannerResponse(invoke(request, Object.class), request);
    }

    public ShareSettingResponse execute(ShareSettingRequest request) {
        return new ShareSettingResponse(invoke(request, Object.class), request);
    }

    public ChangePasswdResponse execute(ChangePasswdRequest request) {
        return new ChangePasswdResponse(invoke(request, Object.class));
    }

    public ForgotPasswdResponse execute(ForgotPasswdRequest request) {
        return new ForgotPasswdResponse(invoke(request, Object.class));
    }

    public MobileCaptchaResponse execute(MobileCaptchaRequest request) {
        return new MobileCaptchaResponse(invoke(request, Object.class), request);
    }

    public UpayForgotPasswdResponse execute(UpayForgotPasswdRequest request) {
        return new UpayForgotPasswdResponse(invoke(request, Object.class), request);
    }

    public FreeWithdrawResponse execute(FreeWithdrawRequest request) {
        return new FreeWithdrawResponse(invoke(request, FreeWithdrawInfo.class));
    }

    public WithdrawFeeResponse execute(WithdrawFeeRequest request) {
        return new WithdrawFeeResponse(invoke(request, WithdrawFeeInfo.class));
    }

    public UserBalanceResponse execute(UserBalanceRequest request) {
        return new UserBalanceResponse(invoke(request, UserBalanceInfo.class), request);
    }

    public BindAgreementResponse execute(BindAgreementRequest request) {
        return new BindAgreementResponse(invoke(request, ApiResult.class), request);
    }

    public UnBindAgreementResponse execute(UnBindAgreementRequest request) {
        return new UnBindAgreementResponse(invoke(request, ApiResult.class), request);
    }

    public BindQuestCardResponse execute(BindQuestCardRequest request) {
        return new BindQuestCardResponse(invoke(request, ApiResult.class), request);
    }

    public ReplaceCardResponse execute(ReplaceCardRequest request) {
        return new ReplaceCardResponse(invoke(request, ApiResult.class), request);
    }

    public UserBankCardInfoResponse execute(UserBankCardInfoRequest request) {
        return new UserBankCardInfoResponse(invoke(request, UserBank.class));
    }

    public BankCardLimitResponse execute(BankCardlimitRequest request) {
        return new BankCardLimitResponse(invoke(request, Object.class), request);
    }

    public RechargeResponse execute(RechargeRequest request) {
        return new RechargeResponse(invoke(request, ApiResult.class), request);
    }

    public WithdrawResponse execute(WithdrawRequest request) {
        return new WithdrawResponse(invoke(request, ApiResult.class));
    }

    public UnBindJPushIDResponse execute(UnBindJPushIDRequest request) {
        return new UnBindJPushIDResponse(invoke(request, Object.class), request);
    }

    public ViewTransferTemplateResponse execute(ViewTransferTemplateRequest request) {
        return new ViewTransferTemplateResponse(invoke(request, Object.class), request);
    }

    public ChannelListResponse execute(ChannelListRequest request) {
        return new ChannelListResponse(invoke(request, Object.class), request);
    }

    public UserAccountPandectResponse execute(UserAccountPandectRequest request) {
        return new UserAccountPandectResponse(invoke(request, Object.class), request);
    }

    public InvestRecordDetailResponse execute(InvestRecordDetailRequest request) {
        return new InvestRecordDetailResponse(invoke(request, Object.class), request);
    }

    public InvestRecordDetailAssignResponse execute(InvestRecordDetailAssignRequest request) {
        return new InvestRecordDetailAssignResponse(invoke(request, Object.class), request);
    }

    public UserFundRecordResponse execute(UserFundRecordRequest request) {
        return new UserFundRecordResponse(invoke(request, Object.class), request);
    }

    public UserBankCardResponse execute(UserBankCardRequest request) {
        return new UserBankCardResponse(invoke(request, UserBankNew.class), request);
    }

    public DictStCardResponse execute(DictStCardRequest request) {
        return new DictStCardResponse(invoke(request, DictStCardListData.class));
    }

    public DeleteUserAddressResponse execute(DeleteUserAddressRequest request) {
        return new DeleteUserAddressResponse(invoke(request, UserAddress.class));
    }

    public UpdateUserAddressResponse execute(UpdataUserAddressRequest request) {
        return new UpdateUserAddressResponse(invoke(request, UserAddress.class), request);
    }

    public CreateUserAddressResponse execute(CreateUserAddressRequest request) {
        return new CreateUserAddressResponse(invoke(request, UserAddress.class));
    }

    public MallAttentionCancelResponse execute(MallAttontionCancelRequest request) {
        return new MallAttentionCancelResponse(invoke(request, Object.class), request);
    }

    public IncFinanceTenderNoPwdResponse execute(IncFinanceTenderNoPwdRequest request) {
        return new IncFinanceTenderNoPwdResponse(invoke(request, JsonObject.class));
    }

    public IncFinanceInvestsResponse execute(IncFinanceInvestsRequest request) {
        return new IncFinanceInvestsResponse(invoke(request, Object.class), request);
    }
}
