/*
 * Asks the logged-in user to confirm applying for an experience reward. The layout shows the
 * user's mobile and an optional tip from KEY_MSG_TIPS. Ok posts an ApplyExperienceRequest with the
 * project and reward ids taken from the launching Intent, and cancel returns RESULT_CANCELED. The
 * activity stays registered on the EventBus from onCreate to onDestroy, and onEventMainThread
 * shows the outcome as a toast and closes.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.event.request.ApplyExperienceRequest;
import com.garvifen.event.response.ApplyExperienceResponse;
import com.garvifen.mobile.App;
import com.garvifen.mobile.R;

import de.greenrobot.event.EventBus;

public class ApplyExperienceConfirm extends Activity implements View.OnClickListener {

    /**
     * Intent extra keys that callers use to pass the project id, reward id and tip text.
     */
    public static final String KEY_PROJECT_ID = "key_project_id";
    public static final String KEY_REWARD_ID = "key_rewardId_id";
    public static final String KEY_MSG_TIPS = "key_msg_tips";
    private View mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which would otherwise throw.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touching outside the window does not dismiss it.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.apply_exprience_confirm_view);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Without an app instance or a logged-in user, the screen finishes before any click listener
        // is attached.
        if (App.getInstance() != null && App.getInstance().user() != null) {
            TextView textView = (TextView) findViewById(R.id.information);
            textView.setText(String.format(getString(R.string.msg_user_inof), App.getInstance().user().user.mobile));
            findViewById(R.id.cancel).setOnClickListener(this);
            findViewById(R.id.ok).setOnClickListener(this);
            // The title keeps its layout text unless a non-empty tip was passed.
            String msgTips = getIntent().getStringExtra(KEY_MSG_TIPS);
            if(!TextUtils.isEmpty(msgTips)){
                TextView msg = (TextView) findViewById(R.id.title);
                msg.setText(msgTips);
            }
            mLoadingView = findViewById(R.id.loading);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ok:
                requestApplyExprience();
                break;
        }
    }

    private void requestApplyExprience() {
        // The loading view stays visible until onEventMainThread hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        String projectId = getIntent().getStringExtra(KEY_PROJECT_ID);
        String rewardId = getIntent().getStringExtra(KEY_REWARD_ID);
        EventBus.getDefault().post(new ApplyExperienceRequest(getBaseContext())
                .ext(App.getInstance().user())
                .add("projectId", projectId)
                .add("rewardId", rewardId)
        );
    }

    public void onEventMainThread(ApplyExperienceResponse ev) {
        mLoadingView.setVisibility(View.GONE);
        // A null result counts as failure. On success or failure the screen finishes, and neither
        // path sets a result code.
        if(ev.result!= null && ev.result.success){
            Toast.makeText(getBaseContext(),R.string.msg_apply_exprience_sucess_tips,Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(getBaseContext(),R.string.msg_apply_exrerience_failed_tips,Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
