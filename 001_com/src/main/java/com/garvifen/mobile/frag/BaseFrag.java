/*
 * Gives app fragments a shared base for event-bus subscription, usage-analytics paging, API error
 * handling, toasts, a reusable loading dialog and access to the cached user. The bus subscription
 * follows the lifecycle: registered in onCreate and onResume, dropped in onPause and onDestroy,
 * and setOnResume can toggle it by hand. Analytics page calls go out only when a subclass turns
 * isEnableUms on. The isNextVisible flag links setUserVisibleHint to onResume and onPause, so a
 * pause is sent only after a visible period was opened. Subclasses call the handleError variants
 * from their result handlers, and a true return means the result can be used.
 */
package com.garvifen.mobile.frag;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.event.ApiResultEvent;
import com.garvifen.event.AppPreferences;
import com.garvifen.event.EventMarker;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.common.TransitionAnim;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClientInfo;
import com.garvifen.mobile.util.NetworkState;
import com.garvifen.mobile.util.StatisticsManager;
import com.garvifen.mobile.view.PopupTextView;
import com.garvifen.model.ApiResult;
import com.garvifen.model.UserLoginExt;
import com.garvifen.tracker.PageTrace;
import com.garvifen.tracker.TraceManager;
import com.wbtech.ums.UmsAgent;

import de.greenrobot.event.EventBus;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public class BaseFrag extends Fragment implements View.OnClickListener, CanScrollVerticallyDelegate {
    
    public static final String TAG = "BaseFrag";
    
    /**
     * Set only through setOnResume; the Android lifecycle callbacks leave it unchanged.
     */
    protected boolean isResume = false;
    protected App app;
    
    public interface FragmentListener {
        public void onClick(View v);
    }
    
    private Dialog loadingDialog;
    protected FragmentListener fragmentListener;
    public TransitionAnim mAnimationStyle = TransitionAnim.FADE_IN_FADE_OUT;
    protected LayoutInflater inflater;
    
    /**
     * Key under which the page's trace and API timing statistics are recorded; stays null unless
     * setUmsPageKey is called before onAttach.
     */
    private String mUmsPageKey = null;

    /**
     * True after a visible hint has sent a UMS resume, so the next hide or pause sends the
     * matching UMS pause once.
     */
    protected boolean isNextVisible;

    /**
     * Runs from onAttach, so a page key set with setUmsPageKey after attach is not tracked. The
     * debug line is written only when the trace lookup finds a trace.
     */
    protected void initUmsAopParam() {
        TraceManager.getInstance().track(getUmsPageKey());
        PageTrace pt = TraceManager.getInstance().lookupTrace(getUmsPageKey());
        if (pt != null) {
            AppLog.debug(TAG, "initUmsAopParam " + (mUmsPageKey == null ? " null " : " not null, traceId = " + pt.getSessionId()));
        }
    }

    protected String getUmsPageKey() {
        return mUmsPageKey;
    }

    public BaseFrag setUmsPageKey(String umsPageKey) {
        this.mUmsPageKey = umsPageKey;
        return this;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.debug(TAG, "onAttach()");
        initUmsAopParam();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.debug(TAG, "onDetach()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for subclasses; it needs an attached activity, which onCreate has.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The check avoids registering twice, because onResume and setOnResume may already have
        // registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Lets a host drive the bus subscription by hand, as with pager pages, independently of
     * onResume and onPause.
     */
    public void setOnResume(boolean isOnResume) {
        this.isResume = isOnResume;
        if (isResume) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        
        // Example: visible=true sends onResume and sets the flag; a later visible=false sends
        // onPause and clears it; a second visible=false finds the flag clear and sends nothing.
        if (isEnableUms() && isVisibleToUser) {
            isNextVisible = true;
            UmsAgent.onResume(getActivity());
            UmsAgent.setActivityName(getFragmentName());
        } else if (isEnableUms() && !isVisibleToUser && isNextVisible) {
            isNextVisible = false;
            UmsAgent.onPause(getActivity());
        }
    }

    /**
     * Off by default; subclasses return true to report page visits.
     */
    protected boolean isEnableUms() {
        return false;
    }

    protected String getFragmentName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isEnableUms()) {
            if (isNextVisible) {
                UmsAgent.setActivityName(getFragmentName());
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        if (isEnableUms()) {
            if (isNextVisible) {
                UmsAgent.setActivityName(getFragmentName());
                UmsAgent.onPause(getActivity());
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isOnResume() {
        return isResume;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public FragmentListener getFragmentListener() {
        return fragmentListener;
    }

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Subclasses override this to handle EventMarker events on the main thread while the fragment
     * is registered.
     */
    public void onEventMainThread(EventMarker eventMarker) {
        
    }
    
    @Override
    public void startActivity(Intent i) {
        super.startActivity(i);
    }
    
    /**
     * A null ta starts the activity with no override; BASE_DEFAULT uses this fragment's
     * mAnimationStyle (fade by default); any other value uses its own enter and exit animations.
     */
    public void startActivity(Intent i, TransitionAnim ta) {
        super.startActivity(i);
        if (ta != null) {
            if (ta.equals(TransitionAnim.BASE_DEFAULT)) {
                if (this.mAnimationStyle != null) {
                    getActivity().overridePendingTransition(mAnimationStyle.getEnterAnim(), mAnimationStyle.getExitAnim());
                }
            } else {
                getActivity().overridePendingTransition(ta.getEnterAnim(), ta.getExitAnim());
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    protected boolean handleError(ApiResultEvent event) {
        // API timing is closed first, so it is recorded on every outcome, including the early
        // network return.
        StatisticsManager.endApiEvent(getUmsPageKey(), event.getApiPath());
        ApiResult ar = event.result;
        
        // Checked before the error codes, so when offline the network toast is shown whatever the
        // result holds.
        if (!NetworkState.isNetworkAvailable(getActivity())) {
            toast("当前网络不可用，请检查网络设置。");
            return false;
        }
        
        // Clears the stored token, saves the user, and after 1000 ms posts message 2 to the host
        // activity's handler; the host must be a Base.
        if (ar.error_code == -101) {
            UserLoginExt ul = user();
            ul.access_token = "";
            saveUser(ul);
            toast(getString(R.string.access_denied));
            ((Base) getActivity()).handler.sendEmptyMessageDelayed(2, 1000);
            return false;
        }
        
        if (ar.error_code == -105) {
            toast(getString(R.string.error_certificate));
            return false;
        }
        
        if (ar.error_code == -106) { // 检测到未受信任的安全证书
        
            final Base main = ((Base) this.getActivity());
            // 检查对话框是否已经显示
            if ((main.untrustedNetDlg == null) || ((main.untrustedNetDlg != null) && !main.untrustedNetDlg.isShowing())) {
                
                main.showUntrustedDlg(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        // OK stores the current time under "untrusted_popup_time"; the other
                        // button opens the system settings; either one then closes the dialog.
                        if (v.getId() == R.id.ok) {
                            new AppPreferences(BaseFrag.this.getActivity()).putLong("untrusted_popup_time", System.currentTimeMillis());
                            
                        } else if (v.getId() == R.id.other) {
                            Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(settingsIntent);
                        }
                        main.hideUntrustedNetDialog();
                    }
                }, getString(R.string.unstruted_popup_title));
            }
        
            return false;
        }
        
        if (ar.hasError()) {
            toast(getErrorHint(ar));
            return false;
        }
        
        // Reached only when the network is up and the result has none of the listed codes and no
        // error.
        return true;
    }
    
    /**
     * Makes no network check; an error is logged rather than shown, and the return value keeps the
     * same meaning as handleError.
     */
    protected boolean handleErrorWithoutToast(ApiResultEvent event) {
        StatisticsManager.endApiEvent(getUmsPageKey(), event.getApiPath());
        ApiResult ar = event.result;
        if (ar.hasError()) {
            AppLog.error(TAG, getErrorHint(ar));
            return false;
        }
        return true;
    }
    
    protected boolean handleError(ApiResultEvent event, View v) {
        StatisticsManager.endApiEvent(getUmsPageKey(), event.getApiPath());
        // Re-enables the view before any check, so a button disabled for the request becomes
        // usable again on every outcome.
        v.setEnabled(true);
        if (!NetworkState.isNetworkAvailable(getActivity())) {
            toast("当前网络不可用，请检查网络设置。");
            return false;
        }

        ApiResult ar = event.result;
        if (ar.hasError()) {
            toast(getErrorHint(ar));
            return false;
        }
        
        return true;
    }
    
    public String getErrorHint(ApiResult ar) {
        // The first error's message is looked up as a string resource name in the app package.
        // Example: message "foo" with no R.string.foo gives 0 and falls back to error_network. The
        // error list must hold at least one entry.
        int res = getResources().getIdentifier(ar.error.get(0).message, "string", getActivity().getPackageName());
        String resStr = "";
        if (res == 0) {
            resStr = getResources().getString(R.string.error_network);
        } else {
            resStr = getString(res);
        }
        
        return resStr;
    }
    
    public void toast(String msg) {
        // Uses the application context, so the toast still appears after the fragment has
        // detached.
        Toast.makeText(App.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
    
    public void toast(int msgID) {
        Toast.makeText(App.getInstance().getApplicationContext(), msgID, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {  
          
    }
    
    public void updateUI() {
        
    }
    
    /**
     * Fetches the App singleton lazily and caches it in the field.
     */
    protected App app() {
        if (app == null) {
            app = App.getInstance();
        }
        return app;
    }
    
    protected UserLoginExt user() {
        return this.app().diskCache.getUser2();
    }
    
    protected void saveUser(UserLoginExt ul) {
        ClientInfo.getInstance().saveUserLoginExt(ul);
    }

    /** Clears and saves the access token of a stored user; no stored user is left as it is. */
    protected void clearToken(UserLoginExt user) {
        if (user == null)
            return;
        user.access_token = "";
        saveUser(user);
    }
    
    public void statisticsEvent(Context cxt, String event) {
        StatisticsManager.recordEvent(cxt, event);
    }
    
    public void statisticsEvent(Context cxt, String event, String eventName, int result, String region) {
        StatisticsManager.recordEventWithParam(cxt, event, eventName, result, region);
    }
    
    public void statisticsEvent(Context cxt, String event, String eventName) {
        StatisticsManager.recordEventWithCount(cxt, event, eventName, 0);
    }

    /**
     * True only when a user is stored and its access token is non-empty.
     */
    public boolean loginAlready() {
        UserLoginExt user = this.app().diskCache.getUser2();
        if (user == null || TextUtils.isEmpty(user.access_token)) {
            return false;
        }
        return true;
    }
    
    /**
     * Returns 0 when the package lookup fails.
     */
    public int getVersionCode() {
        int version = 0;
        try {
            PackageInfo packageInfo = this.app().getPackageManager().getPackageInfo(AppUtil.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public String getVersionName() {
        String version = "";
        try {
            PackageInfo packageInfo = this.app().getPackageManager().getPackageInfo(AppUtil.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void requestSilent() {
        
    }
    
    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    @SuppressWarnings("unchecked")
    protected <V> V findView(View v, int resourceId) {
        return (V) v.findViewById(resourceId);
    }

    public String getSelfTag() {
        return null;
    }

    public boolean isActivityAlive() {
        return ((getActivity() != null) && !getActivity().isFinishing());
    }
    
    /**
     * The dialog is built once and reused until hideLoadingDialog clears it, so message applies
     * only on the first build. Example: showLoadingDlg(A) then showLoadingDlg(B) still shows A's
     * text. A message of 0 hides the tip.
     */
    public void showLoadingDlg(int message) {
        if(!isActivityAlive()){
            return;
        }
        if (loadingDialog == null) {
            LayoutInflater loadingInflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View dialogView = loadingInflater.inflate(R.layout.new_dlg_loading_view, null, false);
            TextView tip = (TextView) dialogView.findViewById(R.id.tip);
            if (message != 0) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(message);
            } else {
                tip.setVisibility(View.GONE);
            }
            loadingDialog = new Dialog(getActivity(), R.style.Dialog_Transparent);
            loadingDialog.setCancelable(true);
            loadingDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingDialog.show();
    }
    
    /**
     * Same as the one-argument form, but cancelable is also applied only when the dialog is first
     * built.
     */
    public void showLoadingDlg(int message, boolean cancelable) {
        if(!isActivityAlive()){
            return;
        }
        if (loadingDialog == null) {
            LayoutInflater loadingInflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View dialogView = loadingInflater.inflate(R.layout.new_dlg_loading_view, null, false);
            TextView tip = (TextView) dialogView.findViewById(R.id.tip);
            if (message != 0) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(message);
            } else {
                tip.setVisibility(View.GONE);
            }
            loadingDialog = new Dialog(getActivity(), R.style.Dialog_Transparent);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Returns early when the activity is gone or the fragment is not added.
        if(getActivity()==null || getActivity().isFinishing() || !isAdded()){
            return;
        }
        // A dialog that is not showing is kept for reuse; only a showing dialog is dismissed and
        // dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows a 700 px wide popup tip whose anchor sits 20 px right of x, with y used for both the
     * upper and lower anchor.
     */
    public void showContetTipView(int x,int y,String tipContent){
        PopupTextView textView = new PopupTextView(getActivity());
        textView.setShowDown(false);
        textView.setPadding(50, 50, 50, 30);
        textView.setWidth(700);
        textView.setAnchorX(x+20);
        textView.setAnchorYDown(y);
        textView.setAnchorYUp(y);
        textView.setmBorderColor(Color.parseColor("#dddddd"));
        textView.setMBgColor(Color.parseColor("#fffbe4"));
        textView.setText(tipContent);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.show();
    }
}
