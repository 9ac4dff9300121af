/*
 * Adds device, app and client headers to each outgoing OkHttp request, then adds token and
 * Authorization headers built from the stored user bean unless the request already has a non-empty
 * value for them. Device values come from DeviceInfo, SysInfo and AppInfo. Client and user values
 * come from GarvifenShareInfoReader using the ContextHolder context, so that context must be set
 * before the first request goes out. The debug and release branches handle null stored values at
 * different points, but for the same stored data they produce the same header values.
 */
package com.garvifen.framework.lib.network;

import android.text.TextUtils;

import com.garvifen.framework.BuildConfig;
import com.garvifen.framework.lib.host_interact.GarvifenShareInfoReader;
import com.garvifen.framework.lib.utils.AppInfo;
import com.garvifen.framework.lib.utils.ContextHolder;
import com.garvifen.framework.lib.utils.DeviceInfo;
import com.garvifen.framework.lib.utils.SysInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用 Header 拦截器
 */
public class CommonHeaderInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        /*
        * 1.)'pl'--->Platform,平台标识
            2.)'rl'--->Resolution,分辨率：'屏幕高度_屏幕宽度'
            3.)'vs'--->Version,版本号：例'1.0.0'
            4.)'wv'--->WebViewType,通道类型
            5.)'ml'--->MobileModel,手机型号（空格替换为下划线）
            6.)'id'--->DeviceId,设备ID：移动手机的设备ID
            7.)'os'--->SDK Version,sdk版本
            8.)'cr'--->Carrier,运营商：SIM 卡运营商代码
            9.)'ch'--->Channel,渠道
            10.)'le'--->Language,手机语言：例'zh_CN'
        * */
        Request.Builder builder = chain.request().newBuilder();
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays and this adds a second value. The client bean is read once for wv and
        // again for ch.
        builder.addHeader("pl", "02")
                .addHeader("rl", DeviceInfo.getScreenSize())
                .addHeader("vs", AppInfo.getVersionName())
                .addHeader("wv", GarvifenShareInfoReader.readGarvifenClientBean(ContextHolder.getContext()).getWebviewType())
                .addHeader("ml", SysInfo.getMobileModel())
                .addHeader("id", DeviceInfo.getDeviceId(ContextHolder.getContext()))
                .addHeader("os", SysInfo.getSDKVersion())
                .addHeader("cr", DeviceInfo.getMobileService(ContextHolder.getContext()))
                .addHeader("ch", GarvifenShareInfoReader.readGarvifenClientBean(ContextHolder.getContext()).getChanel())
                .addHeader("le", SysInfo.getLanguage())
                .build();
        // In debug builds each header is checked and filled on its own. A missing or empty token
        // header gets the stored access token, or an empty string when none is stored.
        if(BuildConfig.DEBUG) {
            if(TextUtils.isEmpty(chain.request().header("token"))) {
                String access_token = GarvifenShareInfoReader.readGarvifenUserBean(ContextHolder.getContext()).getAccess_token();
                if(access_token == null){
                    access_token = "";
                }
                builder.addHeader("token", access_token);
            }
            if(TextUtils.isEmpty(chain.request().header("Authorization"))) {
                String token_type = GarvifenShareInfoReader.readGarvifenUserBean(ContextHolder.getContext()).getToken_type();
                String token_value = GarvifenShareInfoReader.readGarvifenUserBean(ContextHolder.getContext()).getAccess_token();
                if(token_type == null){
                    token_type = "";
                }
                if(token_value == null){
                    token_value = "";
                }
                // Example: token type "Bearer" and access token "abc" give "Bearer abc". When both
                // are null the value is a single space.
                String authorization = token_type + " " + token_value;
                builder.addHeader("Authorization", authorization);
            }
        }else {
            // Release builds read both stored values up front. The Authorization value is formed
            // before token_value is defaulted, which is why it needs its own inline null check.
            String token_type = GarvifenShareInfoReader.readGarvifenUserBean(ContextHolder.getContext()).getToken_type();
            String token_value = GarvifenShareInfoReader.readGarvifenUserBean(ContextHolder.getContext()).getAccess_token();
            if(token_type == null) {
                token_type = "";
            }
            String authorization = token_type + " " + (token_value == null ? "" : token_value);
            if(token_value == null) {
                token_value = "";
            }
            if(TextUtils.isEmpty(chain.request().header("token"))) {
                builder.addHeader("token", token_value);
            }
            if(TextUtils.isEmpty(chain.request().header("Authorization"))) {
                builder.addHeader("Authorization", authorization);
            }
        }


        // Only this rebuilt request, carrying the added headers, is passed on down the chain.
        return chain.proceed(builder.build());
    }

}
