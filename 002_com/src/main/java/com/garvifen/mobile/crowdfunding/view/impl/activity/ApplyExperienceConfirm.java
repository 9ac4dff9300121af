/*
 * Confirmation screen for applying to an experience. It fills an information line and an optional
 * title from the intent. On OK it shows a loading view and passes the project and reward ids from
 * the intent extras to ApplyExperienceConfirmPresenter. Cancel sets RESULT_CANCELED and closes the
 * screen. The success and error callbacks each hide the loading view, show a toast and finish, so
 * the screen closes on either outcome.
 */
package com.garvifen.mobile.crowdfunding.view.impl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.framework.base.BaseActivity;
import com.garvifen.framework.lib.util.AppContext;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.presenter.ApplyExperienceConfirmPresenter;
import com.garvifen.mobile.crowdfunding.view.IApplyExperienceConfirm;

public class ApplyExperienceConfirm extends BaseActivity<ApplyExperienceConfirmPresenter>
		implements
			View.OnClickListener,
			IApplyExperienceConfirm {
	/**
	 * Intent extra keys: the tips string replaces the title text, and the project and reward ids
	 * are read only when OK is pressed.
	 */
	public static final String KEY_MSG_TIPS = "key_msg_tips";
	public static final String KEY_PROJECT_ID = "key_project_id";
	public static final String KEY_REWARD_ID = "key_rewardId_id";
	private View mLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView; Android rejects window features once
		// content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Touches outside the window do not close it, so the user leaves only through cancel, OK
		// or a callback.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.apply_exprience_confirm_view);
		initView();
	}

	@Override
	protected ApplyExperienceConfirmPresenter createPresenter() {
		return new ApplyExperienceConfirmPresenter();
	}

	@Override
	protected void onPresenterCreated() {
		super.onPresenterCreated();
	}

	private void initView() {
		// Without an application context the views are never set up and the screen closes at once.
		if (AppContext.getInstance().getContext() != null) {
			TextView infomation = (TextView) findViewById(R.id.information);
			infomation.setText(String.format(
					getString(R.string.msg_user_inof), "111"));
			findViewById(R.id.cancel).setOnClickListener(this);
			findViewById(R.id.ok).setOnClickListener(this);
			// An empty or missing tips extra keeps the layout's own title.
			String tips = getIntent().getStringExtra(KEY_MSG_TIPS);
			if (!TextUtils.isEmpty(tips)) {
				TextView textView = (TextView) findViewById(R.id.title);
				textView.setText(tips);
			}
			mLoadingView = findViewById(R.id.loading);
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel :
				setResult(Activity.RESULT_CANCELED);
				finish();
				break;
			case R.id.ok :
				requestApplyExprience();
				break;
			default :
				break;
		}
	}

	/**
	 * The ids are read from the intent at click time and may be null if the caller left them out;
	 * the loading view stays visible until one of the two callbacks hides it.
	 */
	private void requestApplyExprience() {
		mLoadingView.setVisibility(View.VISIBLE);
		String projectID = getIntent().getStringExtra(KEY_PROJECT_ID);
		String rewardId = getIntent().getStringExtra(KEY_REWARD_ID);
		mPresenter.getData(projectID, rewardId);
	}

	/**
	 * Success path: hides the loading view, shows the success toast and closes without setting a
	 * result.
	 */
	@Override
	public void shwoExperience() {
		mLoadingView.setVisibility(View.GONE);
		Toast.makeText(getBaseContext(), R.string.msg_apply_exprience_sucess_tips, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void shwoError() {
		mLoadingView.setVisibility(View.GONE);
		Toast.makeText(getBaseContext(), R.string.msg_apply_exrerience_failed_tips, Toast.LENGTH_SHORT).show();
		finish();
	}
}
