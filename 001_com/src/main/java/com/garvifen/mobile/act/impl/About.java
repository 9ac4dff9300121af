/*
 * Runs the about screen: it hides its seven text views, reveals them with a staged pop-in
 * animation, and then keeps six of them pulsing until the activity is destroyed. The version line
 * animates first over 1000 ms. Its end callback shows the update entry and plays the five menu
 * items one after another, 200 ms each, and the end of that sequence calls breath(). The destroyed
 * flag and the breathAnimations array are the state shared by breath() and onDestroy(), so pulses
 * never start after destruction and running ones are cancelled. Clicks open pages, place a call,
 * or post a version request whose reply arrives in onEventMainThread.
 */
package com.garvifen.mobile.act.impl;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.garvifen.event.request.VersionRequest;
import com.garvifen.event.response.VersionResponse;
import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.model.TitleBarConfig;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.AppUpdater;
import com.garvifen.model.Version;

import de.greenrobot.event.EventBus;

import java.util.Random;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.act_about)
public class About extends Base implements View.OnClickListener {

	@ViewById
	TextView about_garvifen;
	@ViewById
	TextView about_security;
	@ViewById
	TextView about_guide;
	@ViewById
	TextView about_garvifen_logo;
	@ViewById
	TextView about_feedback;
	@ViewById
	TextView about_agency;
    @ViewById
    TextView about_tv_update;

	@AfterViews
	void init() {
		TitleBarConfig __ = TitleBarConfig.create();
		__.setTitleRes(R.string.title_nav_about_us);// 设置bar的标题
		resetActionbar(__);

		// Every view starts invisible so nothing shows before its animation. Each is made visible
		// from its animator's start callback, except the update entry, which appears when the
		// version-line animation ends.
		about_garvifen.setVisibility(View.INVISIBLE);
		about_security.setVisibility(View.INVISIBLE);
		about_guide.setVisibility(View.INVISIBLE);
        about_garvifen_logo.setVisibility(View.INVISIBLE);
        about_feedback.setVisibility(View.INVISIBLE);
        about_agency.setVisibility(View.INVISIBLE);
        about_tv_update.setVisibility(View.INVISIBLE);

        // The version text is set before any animation starts, so it is final when the line
        // becomes visible.
        about_garvifen_logo.setText(getString(R.string.current_version,getVersionName()));
		startAnimation();
	}

	void startAnimation() {
        // The same three holders are shared by all six animators. Scale uses keyframes 0, 0, 1 at
        // fractions 0, 0.5 and 1, so a view stays at zero size for the first half of the
        // interpolated progress and then grows. With OvershootInterpolator it passes slightly
        // beyond 1 before settling, while alpha fades from 0 to 1 over the whole run.
        final PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        final PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f,0f,1f);
        final PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f,0f,1f);

        final ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(about_garvifen,pvhAlpha,pvhScaleX,pvhScaleY);
		anim1.setDuration(200);
        anim1.setInterpolator(new OvershootInterpolator());
        // The view becomes visible only when its own animator starts; because the five are played
        // in sequence, each item appears at its turn.
        anim1.addListener(new AboutViewListener(about_garvifen));

		final ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(about_security,pvhAlpha,pvhScaleX,pvhScaleY);
		anim2.setDuration(200);
        anim2.setInterpolator(new OvershootInterpolator());
        anim2.addListener(new AboutViewListener(about_security));

		final ObjectAnimator anim3 = ObjectAnimator.ofPropertyValuesHolder(about_guide,pvhAlpha,pvhScaleX,pvhScaleY);
		anim3.setDuration(200);
        anim3.setInterpolator(new OvershootInterpolator());
        anim3.addListener(new AboutViewListener(about_guide));

		final ObjectAnimator anim4 = ObjectAnimator.ofPropertyValuesHolder(about_feedback,pvhAlpha,pvhScaleX,pvhScaleY);
		anim4.setDuration(200);
        anim4.setInterpolator(new OvershootInterpolator());
        anim4.addListener(new AboutViewListener(about_feedback));

		final ObjectAnimator anim5 = ObjectAnimator.ofPropertyValuesHolder(about_agency,pvhAlpha,pvhScaleX,pvhScaleY);
		anim5.setDuration(200);
        anim5.setInterpolator(new OvershootInterpolator());
        anim5.addListener(new AboutViewListener(about_agency));

        ObjectAnimator animator10 = ObjectAnimator.ofPropertyValuesHolder(about_garvifen_logo ,pvhAlpha,pvhScaleX,pvhScaleY);
        animator10.setDuration(1000);
        animator10.setInterpolator(new OvershootInterpolator());
        animator10.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                about_garvifen_logo.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                about_tv_update.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                // Timeline: 1000 ms for the version line plus 5 × 200 ms for the items, so
                // breath() is reached about 2000 ms after the reveal begins.
                animatorSet.playSequentially(anim1, anim2, anim3, anim4, anim5);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        breath();
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator10.start();

    }

	/**
	 * Starts the breathing pulse on six views, one after another. Each start waits 100 to 600 ms
	 * (nextInt(6) gives 0..5, plus 1, times 100) after the previous one, so all six starts span
	 * 600 to 3600 ms, applied as start delays.
	 */
	void breath(){
		// This method is reached from an animation callback. Without this check, endless pulses
		// could start after onDestroy, with nothing left to cancel them.
		if (destroyed) {
			return;
		}
		BreathAnimation[]  breathAnimationArray = {
                new BreathAnimation(about_garvifen),
                new BreathAnimation(about_security),
                new BreathAnimation(about_guide),
                new BreathAnimation(about_feedback),
                new BreathAnimation(about_agency),
                new BreathAnimation(about_garvifen_logo)
        };

        // The array is stored before any set starts so that onDestroy can cancel each one. The
        // update entry is not in the list and never pulses.
        breathAnimations = breathAnimationArray;
        final Random rand = new Random();
        long startDelay = 0;
        for (BreathAnimation breathAnimation : breathAnimationArray) {
            long delay = (1+rand.nextInt(6)) * 100;
            startDelay += delay;
            breathAnimation.animSet.setStartDelay(startDelay);
            breathAnimation.start();
        }
    }

    /**
     * Only breath() writes this field. It stays null until the reveal sequence has finished, and
     * in that case onDestroy has nothing to cancel.
     */
    private BreathAnimation[] breathAnimations;
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        // The flag is set before cancelling so a later breath() call returns at once. Cancelling
        // is needed because the pulse animators repeat forever and would never end on their own.
        destroyed = true;
        if (breathAnimations != null) {
            for (BreathAnimation breathAnimation : breathAnimations) {
                breathAnimation.animSet.cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Wraps one endless pulse: scale goes from 1 to 1.05 over 2000 ms and then reverses, so a full
     * swell-and-shrink cycle takes 4000 ms. The set is exposed so callers can give it a start
     * delay and cancel it.
     */
    class BreathAnimation {

        AnimatorSet animSet = new AnimatorSet();

        @SuppressWarnings("unchecked")
        public BreathAnimation(Object target) {
            ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(target,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f)
                    );
            oa.setDuration(2000);
            oa.setRepeatCount(ObjectAnimator.INFINITE);
            oa.setRepeatMode(ObjectAnimator.REVERSE);
            animSet.play(oa);
        }

        public void start() {
            animSet.start();
        }

    }

    /**
     * Shows its view when the attached animator starts; the other callbacks do nothing.
     */
    class AboutViewListener implements Animator.AnimatorListener{
        View container;

        public AboutViewListener(View container) {
            this.container = container;
        }
        @Override
        public void onAnimationStart(Animator animation) {
            container.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }


	@Click
	void about_garvifen() {
		AppNavigator.openAboutWebInfo(this);
		statisticsEvent(this,"page_from_settings_to_introduction");
	}

	@Click
	void about_security() {
		AppNavigator.openSecurityWebInfo(this);
		statisticsEvent(this,"page_from_settings_to_security");
	}

	@Click
	void about_guide() {
        AppNavigator.openNewGuide(this);
        statisticsEvent(this,"account_settings_aboutUs_helpCenter");

    }

	@Click
	void about_feedback() {
		startActivity(new Intent(this, Feedback_.class));
		statisticsEvent(this,"account_settings_feedback");
	}

	@Click
	void about_agency() {
		try {
			// ACTION_CALL dials directly instead of opening the dialer; without the call permission
			// the dialer opens with the number. Any exception is caught, and in that case the
			// statistics event is not recorded.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.hotline_value)));
			startActivity(intent);
			statisticsEvent(this,"account_settings_customer_service");
		} catch (SecurityException e) {
			e.printStackTrace();
			AppNavigator.dialPhoneIfPossible(this, getString(R.string.hotline_value));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Click
	void about_tv_update() {

        // A request is posted, and the loading dialog shown, unless the channel is embedded with
        // neither prompt nor force update set. For example, embedded with both flags false sends
        // nothing. The statistics event is recorded in either case.
        if (!app.metaData.channelType.equals("embedded") || app.metaData.promptUpdate || app.metaData.forceUpdate) {
            EventBus.getDefault().post(new VersionRequest(this, app.metaData.channelName, app.appInfo.appId, app.appInfo.appVersion, app.appInfo.deviceId));
            showLoadingDialog(R.string.get_latest_version);
        }

		statisticsEvent(this,"account_settings_check_update");

	}

    /**
     * greenrobot EventBus delivers VersionResponse posts to a method of this name on the main
     * thread. When AppUpdater reports nothing to show, the user gets a no-new-version toast.
     * Nothing happens if handleError returns false or the result has no data.
     */
    public void onEventMainThread(VersionResponse event){
        if(handleError(event) && event.result.data != null){
            if(!AppUpdater.showUpdateIfNeeded(this, (Version) event.result.data,true)){
                toast(R.string.nonew_version);
            }
        }
    }

}
