/*
 * Builds and sends a one-off conversion report. reportActivation gathers a seconds timestamp from
 * getTimestamp, a hashed device id from getHashedDeviceId and a local IPv4 address from
 * getLocalIpAddress. It takes an MD5 digest of a key=value string made from those values and posts
 * them, with the digest, as form-encoded fields through FundManager. The response is parsed into
 * DMActive and passed to the base listener's default handling.
 */
package com.garvifen.mobile.util;

import android.content.Context;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.framework.lib.util.DeviceInfo2;
import com.garvifen.framework.lib.util.Md5Util;
import com.garvifen.mobile.callback2.AopResponseListener;
import com.garvifen.mobile.manager.FundManager;
import com.garvifen.mobile.p2p.model.DMActive;
import com.garvifen.mobile.p2p.request.GarvifenActiveRequest;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 广点通转化请求上报
 */
public class ActivationTracker {

    public static void reportActivation(final Context context) {
        // Pairs are joined with '&' in alphabetical key order; encstr is the MD5 of this exact
        // text, so any change of order, separator or value gives a different digest.
        StringBuilder sb = new StringBuilder("");
        sb.append("app_type").append("=").append("ANDROID").append("&");
        sb.append("click_id").append("=").append("").append("&");
        sb.append("client_ip").append("=").append(getLocalIpAddress()).append("&");
        // Read once and reused for both the digest text and the conv_time field, so the two can
        // never fall on different seconds.
        String convTime = getTimestamp();
        sb.append("conv_time").append("=").append(convTime).append("&");
        sb.append("muid").append("=").append(getHashedDeviceId(context)).append("&");
        sb.append("sign_key").append("=").append("YOUR_SIGN_KEY");
        GarvifenActiveRequest request = new GarvifenActiveRequest(context);
        request.setBodyContentType(VolleyRequestParam.PROTOCOL_CONTENT_TYPE_X_WWW_FORM_URLENCODED);
        // client_ip and muid are computed again here. If no IPv4 address was found, the digest
        // text holds the word null while this map holds a null value.
        HashMap param = new HashMap();
        param.put("appid", "YOUR_APP_ID");
        param.put("muid", getHashedDeviceId(context));
        param.put("conv_time", convTime);
        param.put("client_ip", getLocalIpAddress());
        param.put("encstr", Md5Util.md5(sb.toString()));
        param.put("encver", "1.0");
        param.put("app_type", "ANDROID");
        param.put("conv_type", "40");
        param.put("advertiser_id", "YOUR_ADVERTISER_ID");
        param.put("v", "gdt");
        request.addRequestBodyParam(param);
        request.setDataModelClass(DMActive.class);
        // 1 = POST
        request.setMethod(1);
        FundManager.getInstance().sendRequest(request, new AopResponseListener<DMActive>() {
            @Override
            public void onSuccess(DMActive data, boolean errorDetected) {
                handleActivationSuccess(data, errorDetected);
            }

            // super here is AopResponseListener, so the parsed DMActive goes only to the base
            // listener's handling and is not kept anywhere.
            public void handleActivationSuccess(DMActive data, boolean errorDetected) {
                super.onSuccess(data, errorDetected);
            }

            @Override
            public ObjectErrorDetectableModel onFailure(ObjectErrorDetectableModel objectErrorDetectableModel) {
                return super.onFailure(objectErrorDetectableModel);
            }
        });
    }

    public static String getTimestamp() {
        // Whole seconds since the epoch, truncated, e.g. 12345678 ms gives "12345".
        long timestamp = System.currentTimeMillis() / 1000L;
        return String.valueOf(timestamp);
    }

    public static String getHashedDeviceId(Context context) {
        // Lower-casing first makes ids that differ only in letter case hash to the same digest.
        String imei = DeviceInfo2.getDeviceId(context).toLowerCase();
        return Md5Util.md5(imei);
    }

    /**
     * 取非回环IPv4地址；多个网络接口时以最后一个有此类地址的接口为准。
     */
    public static String getLocalIpAddress() {
        // Stays null when no interface has a qualifying address or when enumeration throws
        // SocketException.
        String ipAddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Skip IPv6 and loopback addresses
                    if (inetAddress instanceof Inet6Address) continue;
                    if (!"127.0.0.1".equals(inetAddress.getHostAddress())) {
                        ipAddress = inetAddress.getHostAddress();
                        // This leaves only the address loop of the current interface; the outer
                        // loop goes on, and each later interface with a match overwrites
                        // ipAddress.
                        break;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return ipAddress;
    }
}
