/*
 * Runs a red-packet promotion inside one ImageView in two phases. The constructor picks a case
 * type with RedpacketConstants.getFullType, copies the matching list entry into model, saves its
 * update time in SecurePrefs and starts loading its pictures; onAllLoaded then calls openPacket.
 * openPacket shows pic1. If pic2Action is "timer", it starts a four-second countdown that ends by
 * playing the pic2 GIF; "flip" waits for startFlip. When that GIF completes, pic3 is shown and
 * bigPacket turns false. After that, openPacketDetail plays the pic4 GIF, and its completion
 * restarts openPacket. reset clears the images, GIFs and timer, and returns to the first phase.
 */
package com.garvifen.mobile.common.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvifen.mobile.App;
import com.garvifen.mobile.common.SecurePrefs;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.DensityUtil;
import com.garvifen.mobile.util.DeviceUtils;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.util.RedpacketConstants;
import com.garvifen.mobile.util.RedpacketCountDownTimer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class WeekendRedpacketView implements ImageLoadManager.OnAllLoadedListener, RedpacketCountDownTimer.CountDownFinishListener, AnimationListener {

    private static final String TAG = "WeekendRedpacket";

    private ImageView imageView;
    private RedPacketViewModel model;
    private List<RedPacketViewModel> models;

    /**
     * Compared as a string with each entry's caseType in selectByCaseType.
     */
    private int randomIndex = 1;

    /**
     * True in the first phase, from pic1 until the flip GIF completes. showStaticImage and
     * onAnimationCompleted set it false; reset sets it back to true.
     */
    private boolean bigPacket = true;//是否为大红包阶段
    private RedpacketCountDownTimer timer;

    private GifDrawable flipDrawable;
    private GifDrawable smallDrawable;

    public WeekendRedpacketView(List<RedPacketViewModel> models, ImageView imageView) {
        this.models = models;
        this.imageView = imageView;
        randomIndex = RedpacketConstants.getFullType();
        AppLog.debug(TAG, "------------------------ " + randomIndex + " -------------------------------");
        init();
    }

    /**
     * The SecurePrefs write comes after selectByCaseType, so it stores the matched entry's
     * updatedAt. If nothing matches, it stores whatever a freshly constructed model holds.
     */
    private void init() {
        if (model == null) {
            model = new RedPacketViewModel();
        }
        selectByCaseType(String.valueOf(randomIndex));

        //设置lastupdatetime
        SecurePrefs.getInstance(App.getInstance().getApplicationContext()).put("redpacket_last_update_time", model.getUpdatedAt());

        //加载图片
        ImageLoadManager manager = new ImageLoadManager(this);
        manager.loadRedPacketPics(model);
    }

    /**
     * Copies the fields rather than keeping a reference. The loop does not break, so if several
     * entries share the case type, the last one wins. An entry with a null caseType throws
     * NullPointerException here.
     */
    private void selectByCaseType(String caseType) {
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getCaseType().equals(caseType)) {
                model.setOpenurl(models.get(i).getOpenurl());
                model.setPic2Action(models.get(i).getPic2Action());

                model.setCaseType(models.get(i).getCaseType());
                model.setPic1(models.get(i).getPic1());
                model.setPic2(models.get(i).getPic2());
                model.setPic3(models.get(i).getPic3());
                model.setPic4(models.get(i).getPic4());

                model.setName(models.get(i).getName());
                model.setUpdatedAt(models.get(i).getUpdatedAt());
            }
        }
    }

    /**
     * openPacket runs here with whatever is cached, and runs again from onAllLoaded once
     * ImageLoadManager finishes.
     */
    public void start() {
        show();
        openPacket();
    }

    public void show() {
        imageView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        imageView.setVisibility(View.GONE);
    }

    public void dismiss() {
        hide();
        reset();
    }

    /**
     * Goes straight to the second phase showing pic3, with no timer and no flip GIF.
     */
    public void showStaticImage() {
        reset();
        show();
        if (!TextUtils.isEmpty(model.getPic3())) {
            ImageLoadManager.loadAndSetBitmap(model.getPic3(), imageView);
        }
        bigPacket = false;
    }

    @Override
    public void onAllLoaded() {
        AppLog.debug(TAG, "-------------------downFinish------------------");
        openPacket();
    }

    /**
     * reset runs first, so a timer or GIF left from an earlier round cannot fire into this one. If
     * pic1 or pic2Action is empty, the method returns with the view cleared.
     */
    public void openPacket() {
        reset();
        if (TextUtils.isEmpty(model.getPic1()) || TextUtils.isEmpty(model.getPic2Action()))
            return;

        Bitmap bitmap = ImageLoadManager.loadBitmapSync(model.getPic1());
        if (bitmap != null) {
            //屏幕宽度小于800时缩小为3/5
            if (DeviceUtils.getScreenWidth(App.getInstance().getApplicationContext()) < 800) {
                // Integer division happens before the multiply: a 500x300 bitmap becomes 300x180,
                // and a width of 7 becomes 3.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(bitmap.getWidth() / 5 * 3, bitmap.getHeight() / 5 * 3);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.setMargins(0, 0, 0, DensityUtil.dpToPx(94.0F));
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setImageBitmap(bitmap);
        }

        //计时结束后播放翻牌动画
        if (model.getPic2Action().equals("timer")) {
            // Four seconds with one-second ticks; onCountDownFinished then starts the flip.
            timer = new RedpacketCountDownTimer(4 * 1000, 1000, this);
            timer.start();
        }
    }

    /**
     * Synchronized with openPacketDetail. Recycling frees the GIFs' decoded frames, and cancelling
     * the timer stops onCountDownFinished from firing after a reset.
     */
    private synchronized void reset() {
        imageView.setImageBitmap(null);
        imageView.setBackgroundDrawable(null);
        if (flipDrawable != null) {
            flipDrawable.recycle();
            flipDrawable = null;
        }
        if (smallDrawable != null) {
            smallDrawable.recycle();
            smallDrawable = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        bigPacket = true;
    }

    /**
     * Applies only to the "flip" action and only in the first phase. The null check keeps repeated
     * calls from restarting a flip that is already playing.
     */
    public void startFlip() {
        if (!TextUtils.isEmpty(model.getPic2Action()) && model.getPic2Action().equals("flip") && bigPacket) {
            if (flipDrawable == null) {
                showFlip();
            }
        }
    }

    /**
     * 回调函数
     * 倒计时完成 开始显示翻牌动画
     */
    @Override
    public void onCountDownFinished() {
        showFlip();
    }

    /**
     * The GIF is decoded from the image loader's disk-cache file for the pic2 URL. On IOException
     * the error is logged, and the background becomes flipDrawable, which may be null.
     */
    private void showFlip() {
        if (!TextUtils.isEmpty(model.getPic2())) {
            try {
                if (flipDrawable == null) {
                    flipDrawable = new GifDrawable(ImageLoader.getInstance().getDiskCache().get(model.getPic2()));
                }

                flipDrawable.addAnimationListener(this);
            } catch (IOException e) {
                AppLog.error(TAG, e.getMessage());
            }
            imageView.setImageBitmap(null);
            imageView.setBackgroundDrawable(flipDrawable);
        }
    }

    /**
     * 回调函数
     * 翻牌动画播放完成 进入第二阶段显示第一阶段最后一张
     */
    @Override
    public void onAnimationCompleted(int i) {
        // The flip and small GIFs both report here. bigPacket tells them apart: true means the
        // flip just ended, and false means the small GIF ended and the cycle starts again.
        if (bigPacket) {//第一阶段时，显示第一阶段最后一张
            if (flipDrawable != null) {
                flipDrawable.setVisible(false, false);
            }
            if (!TextUtils.isEmpty(model.getPic3())) {
                ImageLoadManager.loadAndSetBitmap(model.getPic3(), imageView);
            }
            bigPacket = false;
        } else {//第二阶段时，重新开始
            openPacket();
        }
    }

    /**
     * In the first phase, or when there is no pic4, this opens openurl through PageRouter.
     * Otherwise it plays the pic4 GIF, whose completion calls openPacket.
     */
    public synchronized void openPacketDetail() {
        if (TextUtils.isEmpty(model.getPic4()) || bigPacket) {
            if (bigPacket) {
                AppLog.debug(TAG, "------------------大红包----------------");
            } else {
                AppLog.debug(TAG, "------------------小红包----------------");
            }
            PageRouter.routePage(App.getInstance().getApplicationContext(), model.getOpenurl(), false);
            return;
        }

        imageView.setImageBitmap(null);
        try {
            if (smallDrawable == null) {
                smallDrawable = new GifDrawable(ImageLoader.getInstance().getDiskCache().get(model.getPic4()));
            }
            smallDrawable.addAnimationListener(this);
            imageView.setBackgroundDrawable(smallDrawable);
        } catch (IOException e) {
            AppLog.error(TAG, e.getMessage());
        }
        AppLog.debug(TAG, "------------------小红包----------------");
    }
}
