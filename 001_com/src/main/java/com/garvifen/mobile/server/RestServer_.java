package com.garvifen.mobile.server;

import android.content.Context;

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
import com.garvifen.event.request.TaggedRequest;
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
import com.garvifen.model.UIMessage;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * The service that starts as RestServer: each @Background handler runs on the background executor
 * in its serial queue, the @UiThread one on the main thread.
 */
public final class RestServer_ extends RestServer {

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onEvent(final RegisterRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LoginRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final SmsCaptchaRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LoansSummaryRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final SplashMetaRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final XiaohuajiaRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final XiaohuajiaListRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TransferLoanRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final PackageCountRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LoanDetailNewRequestFengYY request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectsSummaryRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, THREAD_PROJECT) {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LoansRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TransferLoanDetailRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final FundAccountRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final FundRecordsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final FundRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final AuthenticatesRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final PackageListRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TransferRepayRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TransferExceptRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TransferBuyRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectInvestsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectFavoritesRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectListRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectListWithOrdinalRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, THREAD_PROJECT) {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UpaymentRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LoanInvestsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectRewardsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final BannerListRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LoanRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UserNewLoanListRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MarkFavoriteRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UnmarkFavoriteRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final FavoriteCountRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final IsFavoriteProjectRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectUpaymentRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final BindCardRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CorporationRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final RewardRelateRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final OrderDetailRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectInvestInfosRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final VersionRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ShippingAddressRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final FeedbackRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MarkLikeRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UnmarkLikeRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final LikeCountRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final IsLikeProjectRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TenderNoPwdRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ProjectTenderNoPwdRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UpaymentBindAgreementRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UpaymentAgreementRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, THREAD_CORE) {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UpaymentRegisterRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final PaymentInfoRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CheckLoginNameRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final PublicKeyRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ViewLoanTemplateRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ChannelProductCutRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final RepaymentPlanRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final PublicationRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request2") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ReturnMoneyQueryRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MediaNewsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ApplyExperienceRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final RewardConfirmRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ReadRewardContractRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CreditAssignExpectedRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CreditAssignSendMobileCaptchaRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CreateCreditAssignRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MyInvestRecordHoldRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MyInvestRecordAssignedAlreadyRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final RepaymentPlanCreditAssignRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final WebNotificationsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final WebNewNotificationsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MarkAllRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final PromotiomsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final WelcomeStatisticsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final GlobleCountRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final BindJPushIDRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CrowdfundingBannerRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request1") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ShareSettingRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ChangePasswdRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ForgotPasswdRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MobileCaptchaRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UpayForgotPasswdRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final FreeWithdrawRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UserBalanceRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final BindAgreementRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UnBindAgreementRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final BindQuestCardRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ReplaceCardRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UserBankCardInfoRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, THREAD_CORE) {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final BankCardlimitRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final RechargeRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final WithdrawRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final TaggedRequest<UIMessage> request) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                RestServer_.super.onEvent(request);
            }
        }, 0L);
    }

    @Override
    public void onEvent(final UnBindJPushIDRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ViewTransferTemplateRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final ChannelListRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UserAccountPandectRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final InvestRecordDetailRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final InvestRecordDetailAssignRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UserFundRecordRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UserBankCardRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final DictStCardRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final DeleteUserAddressRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final UpdataUserAddressRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final CreateUserAddressRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final MallAttontionCancelRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final IncFinanceTenderNoPwdRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final IncFinanceInvestsRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onEvent(final WithdrawFeeRequest request) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "request") {

            @Override
            public void execute() {
                try {
                    RestServer_.super.onEvent(request);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class IntentBuilder_ extends ServiceIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, RestServer_.class);
        }
    }
}
