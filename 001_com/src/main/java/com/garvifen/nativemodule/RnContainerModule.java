/*
 * Bridges React Native JS calls to Android navigation, toasts, badge refresh, sharing, dialing and
 * a camera flow. Most methods act on getCurrentActivity() and do nothing when no activity is
 * attached. openURL picks one of three targets: a trade screen, a new ReactContainerActivity
 * carrying the URL's query parameters, or PageRouter. The camera flow has two steps: openAppCamera
 * stores the JS callback and registers a CameraReceiver, and that receiver later answers the
 * callback once with the image path and Base64 data, then unregisters itself. onAppear and
 * onDisappear pass lifecycle changes to JS as events of the same names.
 */
package com.garvifen.nativemodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import javax.annotation.Nullable;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.garvifen.mobile.R;
import com.garvifen.mobile.helper.TradeEntryHelper;
import com.garvifen.mobile.act.impl.Main;
import com.garvifen.mobile.act.impl.ShareActivity_;
import com.garvifen.mobile.camera.CameraActivity;
import com.garvifen.mobile.container.ReactContainerActivity;
import com.garvifen.mobile.sns.model.SnsInfo;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 内嵌容器模块，提供跳转本地容器页面路由能力
 */
public class RnContainerModule extends BaseModule {
    /**
     * Held from openAppCamera until the camera broadcast arrives, then cleared after one invoke so
     * the same React Native callback is never called twice.
     */
    private Callback mCameraCallback;//相机的回调
    private static final String BROADCAST_CAMERA_ACTION = "camera_aciton";//相机广播的actionKey
    /**
     * At most one receiver stays registered, because a new openAppCamera call unregisters the
     * previous one first.
     */
    private CameraReceiver mReceiver;//相机的广播
    public RnContainerModule(ReactApplicationContext reactContext, boolean isCoexist, String moduleName) {
        super(reactContext, isCoexist, moduleName);
    }

    @Override
    public String getName() {
        return "RNContainer";
    }

    /**
     * Exported as the canExit constant, which is true only when the module was built with
     * isCoexist false.
     */
    private boolean canExit() {
        return !isCoexist;
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("canExit", canExit());
        return constants;
    }


    @ReactMethod
    public void setStatusBarStyle(String style) {

    }

    /**
     * Finishes whichever activity is current; with no activity attached nothing happens.
     */
    @ReactMethod
    public void exit(boolean animated) {
        if (getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void setNativeSwipeBackEnabled(boolean enabled) {

    }

    /**
     * JS calls come off the main thread; the text is shown there, as the app's other toasts.
     */
    @ReactMethod
    public void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(text);
            }
        });
    }

    /**
     * 本地容器页面跳转协议
     *
     * @param url 跳转链接
     */
    @ReactMethod
    public void openURL(String url) {
        // Routing is by URI path. The payment prefix opens the trade entry with its sid, the exact
        // path /native opens a React container, and anything else goes to PageRouter with the full
        // URL. Example: path /native with query m=a&r=b&x=1 starts ReactContainerActivity with
        // module a, route b and props {m:a, r:b, x:1}.
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        // This is a prefix match, so longer paths under it also take this branch; a missing sid
        // query is passed on as null.
        if (path != null && path.startsWith("/appfsk/paymentAbroadFinances")) {
            String sid = uri.getQueryParameter("sid");
            new TradeEntryHelper().openTrade(getCurrentActivity(), sid);
        } else if ("/native".equals(path)) {
            Intent intent = new Intent(getCurrentActivity(), ReactContainerActivity.class);
            Bundle props = new Bundle();
            // Every query parameter, m and r included, is copied into props; for a repeated key
            // getQueryParameter keeps only the first value.
            for (String key : uri.getQueryParameterNames()) {
                props.putString(key, uri.getQueryParameter(key));
            }
            intent.putExtra("module", uri.getQueryParameter("m"));
            intent.putExtra("route", uri.getQueryParameter("r"));
            intent.putExtra("props", props);
            // The intent is built even with no activity, but it is started only when one is
            // attached.
            if (getCurrentActivity() != null) {
                getCurrentActivity().startActivity(intent);
            }
        } else {
            PageRouter.routePage(getCurrentActivity(), url, false);
        }
    }

    /**
     * 角标更新逻辑，hash变化时通知首页刷新并保存新的hash
     *
     * @param hashStr 服务端返回的角标hash
     */
    @ReactMethod
    public void updateBadgeHashStrWithServerStr(String hashStr) {
        // The last seen hash is kept in default SharedPreferences under the key badge.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getReactApplicationContext());
        String preHash = sp.getString("badge", null);
        // The first call, with no stored hash, or any different hash counts as a change, while an
        // equal hash does nothing. Example: with abc stored, incoming abc causes no refresh and no
        // write; incoming abd triggers a refresh and stores abd.
        if (TextUtils.isEmpty(preHash) || !preHash.equals(hashStr)) {
            // The refresh runs only when the current activity is Main. The check repeats inside
            // the runnable because the current activity may change before it runs on the UI
            // thread.
            if (getCurrentActivity() instanceof Main) {
                getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getCurrentActivity() instanceof Main) {
                            ((Main) getCurrentActivity()).onDiscover();
                        }
                    }
                });
            }
            // The hash is saved even when no Main activity was refreshed, so this change will not
            // trigger a refresh later; commit writes synchronously on the calling thread.
            sp.edit().putString("badge", hashStr).commit();
        }
    }


    /**
     * 打开拍照
     *
     * @param type 拍照的类型
     * @param cb   拍照后的回调，返回图片地址和图片的Base64内容
     */
    @ReactMethod
    public void openAppCamera(int type, Callback cb) {
        // Without an activity the callback is never invoked.
        if (getCurrentActivity() == null) {
            return;
        }
        mCameraCallback = cb;//拍照的回调
        // Unregistering the old receiver first keeps one registration per pending capture; an
        // earlier callback has just been replaced above and will not be invoked.
        if (mReceiver != null) {
            getReactApplicationContext().unregisterReceiver(mReceiver);
        }
        mReceiver = new CameraReceiver();//相机的广播
        // From Android 13 a context-registered receiver must declare its exported state, and
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getReactApplicationContext().registerReceiver(mReceiver, new IntentFilter(BROADCAST_CAMERA_ACTION),
                    Context.RECEIVER_NOT_EXPORTED);//注册广播
        } else {
            getReactApplicationContext().registerReceiver(mReceiver, new IntentFilter(BROADCAST_CAMERA_ACTION));//注册广播
        }
        Intent intent = new Intent(getCurrentActivity(), CameraActivity.class);
        intent.putExtra("type", type);
        // Type 1 selects the back prompt string and any other value the front prompt; the type
        // itself is also passed to CameraActivity.
        if (type == 1) {
            intent.putExtra("prompt",
                    getReactApplicationContext().getResources().getString(R.string.stock_take_photo_back_prompt));//提示
        } else {
            intent.putExtra("prompt",
                    getReactApplicationContext().getResources().getString(R.string.stock_take_photo_front_prompt));
        }
        intent.putExtra("source", 1);//区分拍照来源
        getCurrentActivity().startActivity(intent);
    }

    @ReactMethod
    public void showHudTitle(String text) {

    }

    @ReactMethod
    public void hideHudAnimated() {
    }

    /**
     * Reads sid from the intent that started the current activity and, when present, opens
     * ManageTradeActivity by class name with that sid.
     */
    @ReactMethod
    public void openAcountSuccess() {
        if (getCurrentActivity() != null) {
            Intent intent = getCurrentActivity().getIntent();
            if (intent != null) {
                String sid = intent.getStringExtra("sid");
                if (!TextUtils.isEmpty(sid)) {
                    Intent i = new Intent();
                    i.setClassName(getCurrentActivity(), "com.garvifen.mobile.gblficc.trade.ManageTradeActivity");
                    i.putExtra("sid", sid);
                    getCurrentActivity().startActivity(i);
                }
            }
            // Runs even when no intent or sid was found, so the current page closes in every case
            // where an activity is attached.
            getCurrentActivity().finish();
        }
    }

    @ReactMethod
    public void requireLogin() {
        if (getCurrentActivity() != null) {
            AppNavigator.openLoginSimple(getCurrentActivity());
        }
    }

    /**
     * SNS分享
     *
     * @param title         分享的标题
     * @param description   分享的朋友圈的描述
     * @param thumbnailPath 分享icon的本地路径地址
     * @param targetUrl     分享的目标链接
     */
    @ReactMethod
    public void share(String title, String description, String thumbnailPath, String targetUrl, Promise promise) {
        // The promise resolves true once the share screen is started, not when sharing completes;
        // with no activity it is neither resolved nor rejected.
        if (getCurrentActivity() != null) {
            SnsInfo info = SnsInfo.getInstance();
            info.setTitle(title)
                    .setWebPageUrl(targetUrl)
                    .setThumbnailUrl(thumbnailPath)
                    .setDescription(description);
            Intent intent = new Intent(getCurrentActivity(), ShareActivity_.class);
            intent.putExtra("key_sns_info", info);
            getCurrentActivity().startActivity(intent);
            promise.resolve(true);
        }
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNumber 拨号的URI
     */
    @ReactMethod
    public void callDial(String phoneNumber) {
        // phoneNumber must already be a dial URI such as tel:123, and ACTION_DIAL opens the dialer
        // without placing the call. Any exception, including one from a null current activity, is
        // caught and only logged.
        try {
            Uri mUri = Uri.parse(phoneNumber);
            Intent mIntent = new Intent(Intent.ACTION_DIAL, mUri);
            getCurrentActivity().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppear() {
        // Forwards the host becoming visible to JS as the onAppear event with no payload.
        emit("onAppear", null);
    }

    @Override
    public void onDisappear() {
        // Forwards the host being hidden to JS as the onDisappear event with no payload.
        emit("onDisappear", null);
    }

    public class CameraReceiver extends BroadcastReceiver {//拍照的广播返回拍照图片地址

        @Override
        public void onReceive(Context context, Intent intent) {
            // The success path builds the result, answers the callback once, then unregisters.
            // mReceiver is cleared only if it still points at this receiver, so a newer
            // registration is left intact.
            if (intent.getAction().equalsIgnoreCase(BROADCAST_CAMERA_ACTION)) {
                try {
                    String imagePath = intent.getStringExtra("imagePath");
                    WritableNativeMap result = new WritableNativeMap();
                    result.putString("imageUrl", "file://" + imagePath);
                    result.putString("imageBase64", "data:image/jpg;base64," + encode(imagePath));//发送给RN端
                    if (mCameraCallback != null) {
                        mCameraCallback.invoke(result);
                        mCameraCallback = null;
                    }
                    if (getReactApplicationContext() != null) {
                        if (mReceiver == this) {
                            mReceiver = null;
                        }
                        getReactApplicationContext().unregisterReceiver(this);
                    }
                } catch (Exception e) {
                    // Any failure, such as a file that cannot be decoded, answers the callback
                    // once with an empty map.
                    e.printStackTrace();
                    if (mCameraCallback != null) {
                        mCameraCallback.invoke(new WritableNativeMap());
                        mCameraCallback = null;
                    }
                    // On this path the receiver unregisters only while it is still the current
                    // one.
                    if (mReceiver == this) {
                        mReceiver = null;
                        getReactApplicationContext().unregisterReceiver(this);
                    }
                }
            }
        }
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 100 and returns Base64 with DEFAULT
     * flags, which insert line breaks every 76 characters. If the file cannot be decoded,
     * decodeFile returns null and compress throws, and the receiver's catch handles that.
     */
    private String encode(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapBytes = baos.toByteArray();
        byte[] encode = Base64.encode(bitmapBytes, Base64.DEFAULT);
        return new String(encode);
    }
}
