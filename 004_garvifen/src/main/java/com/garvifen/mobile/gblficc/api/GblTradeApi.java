package com.garvifen.mobile.gblficc.api;

import c.c.f;
import c.c.n;
import c.c.r;
import c.c.s;

import com.a.a.e;
import com.garvifen.framework.net.ApiResponse;
import com.garvifen.mobile.gblficc.bean.AccountBean;
import com.garvifen.mobile.gblficc.bean.AgreementBean;
import com.garvifen.mobile.gblficc.bean.BalanceBean;
import com.garvifen.mobile.gblficc.bean.ManageDetailBean;
import com.garvifen.mobile.gblficc.bean.ManageListBean;
import com.garvifen.mobile.gblficc.bean.OrderBean;
import com.garvifen.mobile.gblficc.bean.OrderIdBean;
import com.garvifen.mobile.gblficc.bean.OrderInfoBean;
import com.garvifen.mobile.gblficc.bean.SignatureBean;
import com.garvifen.mobile.gblficc.bean.TradeDetailBean;
import com.garvifen.mobile.gblficc.bean.TradeFixedBean;
import com.garvifen.mobile.gblficc.bean.TradeRecordBean;

import java.util.List;

public interface GblTradeApi {



    /**
     * 上传签名
     * @param reqBody
     * @return
     */
    @n(a = "/gbltrade/api/v1/user/uploadSignature")
    rx.b_2<ApiResponse<SignatureBean>> uploadSignature(@c.c.a_2 e reqBody);

    /**
     * 理财列表
     * @return result
     */
    @f(a = "/gbltrade/api/v1/channel/info")
    rx.b_2<ApiResponse<List<ManageListBean>>> getChannelInfo();

    /**
     * 理财产品详情
     * @param sid sid
     * @return 详情
     */
    @f(a = "/gbltrade/api/v1/product/detail")
    rx.b_2<ApiResponse<List<ManageDetailBean>>> getProductDetail(@s(a = "sid") String sid);

    /**
     * 交易记录
     * @param sid
     * @param pageSize
     * @param pageNo
     * @return
     */
    @f(a = "/gbltrade/api/v1/subject/tradeList")
    rx.b_2<ApiResponse<List<TradeRecordBean>>> getSubjectTradeList(@s(a = "sid") String sid,@s(a = "pageSize") int pageSize,@s(a = "pageNo") int pageNo);

    @f(a = "/gbltrade/api/v1/subject/investInfo")
    rx.b_2<ApiResponse<OrderInfoBean>> getInvestInfo(@s(a = "sid") String sid,@s(a = "amount") String amount);



    /**
     * 获取用户余额
     */
    @f(a = "/gbltrade/api/v1/user/balance")
    rx.b_2<ApiResponse<BalanceBean>> getBalance();

    /**
     * 提交购买
     */
    @n(a = "/gbltrade/api/v1/user/trade")
    rx.b_2<ApiResponse<OrderBean>> submitTrade(@c.c.a_2 e reqBody);

    /**
     * 查询交易详情
     */
    @f(a = "/gbltrade/api/v1/user/tradeDetail")
    rx.b_2<ApiResponse<TradeDetailBean>> getTradeDetail(@s(a = "id") String id);

    /**
     * 获取注册文件
     */
    @f(a = "/gbltrade/api/v1/reg/{fileName}")
    rx.b_2<String> getRegFile(@r(a = "fileName") String fileName, @s(a = "v") String random);

    /**
     * 获取uid
     */
    @f(a = "/gbltrade/api/v1/user/acquireUid")
    rx.b_2<ApiResponse<OrderIdBean>> acquireUid();

    /**
     * 获取协议列表
     */
    @f(a = "/gbltrade/api/v1/subject/agreements")
    rx.b_2<ApiResponse<List<AgreementBean>>> getAgreements(@s(a = "sid") String sid);

    @f(a = "/gbluser/api/v1/account/status")
    rx.b_2<ApiResponse<AccountBean>> getAccountStatus();

    /**
     * 交易列表
     */
    @f(a = "/gbltrade/api/v1/user/tradeList")
    rx.b_2<ApiResponse<List<TradeFixedBean>>> getTradeList(@s(a = "type") int type, @s(a = "pageSize") int pageSize,
                                                            @s(a = "pageNo") int pageNo);



}
