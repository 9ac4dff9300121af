/*
 * Wraps the Universal Image Loader singleton in static helpers. Most helpers pair a target
 * ImageView with one fixed DisplayImageOptions preset or with options the caller supplies. Some
 * call loadImage with a listener instead of displayImage: when the bitmap arrives, they set it
 * themselves and resize the view's layout params from the screen width, or show a fallback
 * drawable on failure. The only instance state is the completion listener used by
 * loadRedPacketPics, which loads four URLs one after another and reports once the last one
 * finishes.
 */
package com.garvifen.mobile.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.AdSlot;
import com.garvifen.mobile.home.viewmodel.RedPacketViewModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadManager {
    /**
     * Presets are built once, when the class loads, and every call shares them. Each comes from an
     * ImageLoadConfig factory, and some are given a placeholder drawable. Two fields can hold
     * equivalent settings and still be separate objects.
     */
    private static final DisplayImageOptions HOME_GALLERY_OPTIONS = ImageLoadConfig.defaultOptions(R.drawable.ic_default_image_home_gallery);
    private static final DisplayImageOptions PLACEHOLDER_OPTIONS = ImageLoadConfig.optionsWithReset(R.drawable.ic_default_image_placeholder);
    private static final DisplayImageOptions PLACEHOLDER_ALT_OPTIONS = ImageLoadConfig.diskOnlyOptions(R.drawable.ic_default_image_placeholder);
    private static final DisplayImageOptions NO_PLACEHOLDER_OPTIONS = ImageLoadConfig.simpleResetOptions();
    private static final DisplayImageOptions PLACEHOLDER_LONG_OPTIONS = ImageLoadConfig.pictureOptions(R.drawable.ic_garvifen_default_placeholder_long);
    private static final DisplayImageOptions PLACEHOLDER_LONG_ALT_OPTIONS = ImageLoadConfig.noMemoryOptions(R.drawable.ic_garvifen_default_placeholder_long);
    private static final DisplayImageOptions EMPTY_OPTIONS = ImageLoadConfig.optionsWithReset(R.drawable.ic_empty);
    private static final DisplayImageOptions EMPTY_SQUARE_OPTIONS = ImageLoadConfig.optionsWithReset(R.drawable.ic_empty_square_120);
    private static final DisplayImageOptions CHANNEL_ITEM_OPTIONS = ImageLoadConfig.defaultOptionsCopy(R.drawable.ic_channel_item_default);
    private static final DisplayImageOptions CHANNEL_ITEM_ALT_OPTIONS = ImageLoadConfig.diskOnlyOptions(R.drawable.ic_channel_item_default);
    private static final DisplayImageOptions DEFAULT_OPTIONS = ImageLoadConfig.stretchedOptions();
    private static final DisplayImageOptions PLAIN_OPTIONS = ImageLoadConfig.plainOptions();
    private static final DisplayImageOptions ROUNDED_OPTIONS = ImageLoadConfig.noMemoryPlainOptions();
    /**
     * Built by the same factory as ROUNDED_OPTIONS but held as a separate instance, so
     * displayRounded and displayRoundedAlt currently behave alike.
     */
    private static final DisplayImageOptions ROUNDED_ALT_OPTIONS = ImageLoadConfig.noMemoryPlainOptions();
    private static final DisplayImageOptions BANNER_OPTIONS = ImageLoadConfig.memoryOptions();
    private static final DisplayImageOptions FUND_HOTSPOT_OPTIONS = ImageLoadConfig.diskOnlyOptions(R.drawable.fund_hotspot_default_logo);
    private static final DisplayImageOptions BANK_LOGO_OPTIONS = ImageLoadConfig.pictureOptions(R.drawable.ic_default_bank_logo);

    /**
     * Set only through the constructor. Read only by loadPicsInSequence, after the last URL in the
     * chain completes.
     */
    private OnAllLoadedListener listener;

    /**
     * Log tag used by loadViewPagerBanner's debug output.
     */
    private static final String TAG = "GarvifenImageLoadManager";

    /**
     * Helpers from here through displayRoundedAlt differ only in which preset they pass to
     * displayImage. That call ties the load to the view, and the library shows the bitmap itself.
     */
    public static void displayWithSquareOptions(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, HOME_GALLERY_OPTIONS);
    }

    public static void displayWithEmptySquare(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, EMPTY_SQUARE_OPTIONS);
    }

    public static void displayWithDefault(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, DEFAULT_OPTIONS);
    }

    public static void displayWithEmpty(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, EMPTY_OPTIONS);
    }

    /**
     * Uses loadImage rather than displayImage, so the callback assigns the bitmap itself. Failures
     * and cancellations leave the view as it was.
     */
    public static void loadScaledToScreenWidth(String imageUrl, final ImageView imageView) {
        ImageLoader.getInstance().loadImage(imageUrl, CHANNEL_ITEM_OPTIONS,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The view is stretched to the full screen width, and its height keeps the
                        // picture's aspect ratio. For example, a 750×300 bitmap on a 1080-pixel
                        // screen gives 300 / 750 × 1080 = 432.
                        if (loadedImage != null) {
                            double picWidth = loadedImage.getWidth();
                            double picHeigth = loadedImage.getHeight();
                            double screenWidth = ClientInfo.getInstance().getScreenWidth();
                            imageView.setImageBitmap(loadedImage);
                            imageView.getLayoutParams().width = (int) screenWidth;
                            // The layout params are changed in place, without a call to
                            // setLayoutParams.
                            imageView.getLayoutParams().height = (int) (picHeigth / picWidth
                                    * screenWidth);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * The four URLs go into a list in the fixed order pic1 to pic4, and loading starts at index 0.
     * The bitmaps are not assigned to any view; only the completion of the whole set is reported.
     */
    public void loadRedPacketPics(RedPacketViewModel model) {
        final List<String> picList = new ArrayList<String>();
        picList.add(0, model.getPic1());
        picList.add(1, model.getPic2());
        picList.add(2, model.getPic3());
        picList.add(3, model.getPic4());
        loadPicsInSequence(0, picList);
    }

    /**
     * Each next load starts only inside the previous onLoadingComplete, so the loads run strictly
     * one at a time and in order. A failure or cancellation reaches the empty callbacks, which
     * ends the chain, and the listener is not called.
     */
    private void loadPicsInSequence(final int index, final List<String> picUrls) {

        ImageLoader.getInstance().loadImage(picUrls.get(index), PLAIN_OPTIONS,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                            FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                            Bitmap loadedImage) {
                        // With four URLs, indexes 0, 1 and 2 start the next load. Index 3 equals
                        // size − 1, so it calls onAllLoaded instead.
                        if (index < picUrls.size() - 1) {
                            loadPicsInSequence(index + 1, picUrls);
                        } else {
                            listener.onAllLoaded();
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * No options are passed, so the loader's default options apply. When loading completes, the
     * view is switched to CENTER_CROP and the bitmap is set again explicitly.
     */
    public static void displayWithCenterCropPlaceholder(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The view passed back here is the ImageView given to displayImage, which is why
                // the cast holds.
                ImageView target = (ImageView) view;
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                target.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * This load is not bound to the view, so the bitmap is set only here and only when it is
     * non-null. A failure leaves the view unchanged.
     */
    public static void loadAndSetBitmap(String imageUrl, final ImageView target) {
        ImageLoader.getInstance().loadImage(imageUrl, PLAIN_OPTIONS, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    target.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Blocks the calling thread until loading ends and returns the decoded bitmap to the caller.
     */
    public static Bitmap loadBitmapSync(String imageUrl) {
        return ImageLoader.getInstance().loadImageSync(imageUrl, PLAIN_OPTIONS);
    }

    public static void displayWithPlainOptions(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, PLAIN_OPTIONS);
    }

    public static void displayWithLongPlaceholder(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, PLACEHOLDER_LONG_ALT_OPTIONS);
    }

    public static void displayWithPlaceholder(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, PLACEHOLDER_OPTIONS);
    }

    public static void displayWithNoPlaceholder(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, NO_PLACEHOLDER_OPTIONS);
    }

    public static void displayBankLogo(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, BANK_LOGO_OPTIONS);
    }

    public static void displayWithChannelItem(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, CHANNEL_ITEM_ALT_OPTIONS);
    }

    public static void displayWithAltPlaceholder(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target, PLACEHOLDER_ALT_OPTIONS);
    }

    public static void displayRounded(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, ROUNDED_OPTIONS);
    }

    /**
     * Bound display using the banner preset. On failure, or when a null bitmap arrives, the fixed
     * default banner drawable replaces whatever the options showed.
     */
    public static void displayBannerWithFallback(String imageUrl, final ImageView imageView) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, BANNER_OPTIONS,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Runs on load failure and overrides any failure image the preset may have
                        // shown.
                        imageView.setImageResource(R.drawable.loanlist_banner_default);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage == null) {
                            imageView.setImageResource(R.drawable.loanlist_banner_default);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * Works like displayBannerWithFallback, but the caller chooses the fallback drawable resource.
     */
    public static void displayBannerWithResFallback(String imageUrl,
            final ImageView imageView, final int fallbackRes) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView, BANNER_OPTIONS,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        imageView.setImageResource(fallbackRes);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage == null) {
                            imageView.setImageResource(fallbackRes);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    public static void displayRoundedAlt(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, ROUNDED_ALT_OPTIONS);
    }

    /**
     * displayImage with options, loadImage and this method all lead to the same bound displayImage
     * call. Despite its name, loadImage here displays into the view.
     */
    public static void displayWithOptions(String imageUrl, ImageView target, DisplayImageOptions opt) {
        ImageLoader.getInstance().displayImage(imageUrl, target, opt);
    }

    public static void displayImage(String imageUrl, ImageView target, DisplayImageOptions opt) {
        displayWithOptions(imageUrl, target, opt);
    }

    /**
     * The two-argument form uses DEFAULT_OPTIONS through displayWithDefault.
     */
    public static void displayImage(String imageUrl, ImageView target) {
        displayWithDefault(imageUrl, target);
    }

    public static void loadImage(String imageUrl, ImageView target, DisplayImageOptions opt) {
        displayWithOptions(imageUrl, target, opt);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
     * bare name it does not know. A new options object is built on every call.
     */
    public static void displayWithColorBackground(String imageUrl, ImageView imageView, String colorRes) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                ImageLoadConfig.circleOptions(R.drawable.ic_garvifen_default_placeholder_long,
                        Color.parseColor(colorRes), 8));
    }

    /**
     * The colour resource is resolved against the application context, and new options are built
     * on every call.
     */
    public static void displayWithColorResBackground(String imageUrl, ImageView imageView, int colorRes) {
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                ImageLoadConfig.circleOptions(R.drawable.ic_garvifen_default_placeholder_long,
                        ContextCompat.getColor(App.getInstance(), colorRes), 8));
    }

    /**
     * 加载到imageView并按照屏幕宽度等比例自适应高度
     */
    public static void loadAndFitLinearHeight(String logoUrl, final ImageView imageView) {
        // Requires the view's parent to be a LinearLayout, because the layout params are cast to
        // that type.
        ImageLoader.getInstance().loadImage(logoUrl, PLACEHOLDER_LONG_ALT_OPTIONS,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (null != imageView && null != loadedImage) {
                            imageView.setImageBitmap(loadedImage);
                            int widthOrigin = loadedImage.getWidth();
                            if (widthOrigin == 0) {
                                // AVOID 0 divisor
                                return;
                            }

                            int height = loadedImage.getHeight();
                            int screenWidth = ClientInfo.getInstance().getScreenWidth();
                            LinearLayout.LayoutParams linearLayoutParams =
                                    (LinearLayout.LayoutParams) imageView.getLayoutParams();
                            // Height is ceil(bitmapHeight × screenWidth / bitmapWidth). For
                            // example, a 640×200 bitmap on a 1080-pixel screen gives 200 × 1080 /
                            // 640 = 337.5, which rounds up to 338. The product is computed in int
                            // before conversion to double.
                            linearLayoutParams.height = (int) Math
                                    .ceil((double) (height * screenWidth)
                                            / (double) widthOrigin);
                            // The weight is set to the screen width in pixels, and setLayoutParams
                            // then applies both values and triggers a new layout.
                            linearLayoutParams.weight = screenWidth;
                            imageView.setLayoutParams(linearLayoutParams);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * Sizes both the image and its ViewPager from the screen width. The height comes from the
     * AdSlot.FUND_BANNER_IMAGE ratio, not from the bitmap's own size.
     */
    public static void loadViewPagerBanner(final ViewPager viewPager,
                                           String bannerUrl, final ImageView imageView) {
        // Read right away, before loading starts, which requires the pager's parent to be a
        // RelativeLayout. The callback later changes this same object.
        final RelativeLayout.LayoutParams viewPagerLayoutParams =
                (RelativeLayout.LayoutParams) viewPager.getLayoutParams();

        // Logs the pager height before loading, so it can be compared with the value logged after
        // resizing.
        AppLog.debug(TAG, "viewPagerHeight = " + viewPagerLayoutParams.height);

        ImageLoader.getInstance().loadImage(bannerUrl, PLACEHOLDER_LONG_ALT_OPTIONS,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (null != imageView && null != loadedImage) {
                            imageView.setImageBitmap(loadedImage);


                            int screenWidth = ClientInfo.getInstance().getScreenWidth();
                            double imageHeight = AdSlot.FUND_BANNER_IMAGE.heightForWidth(screenWidth);
                            LinearLayout.LayoutParams linearLayoutParams =
                                    (LinearLayout.LayoutParams) imageView.getLayoutParams();

                            // The image height is rounded up, but the pager height on the line
                            // below is truncated. If heightForWidth returned 337.5, the image
                            // would get 338 and the pager 337.
                            linearLayoutParams.height = (int) Math.ceil(imageHeight);
                            linearLayoutParams.weight = screenWidth;

                            imageView.setLayoutParams(linearLayoutParams);

                            viewPagerLayoutParams.width = screenWidth;
                            viewPagerLayoutParams.height = (int) imageHeight;

                            AppLog.debug(TAG, "viewPagerHeight = " + viewPagerLayoutParams.height);
                            viewPager.setLayoutParams(viewPagerLayoutParams);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * With null options, the loader's default options are used. The bitmap is assigned only when
     * both the view and the bitmap are non-null, and failures leave the view unchanged.
     */
    public static void loadIntoViewWithOptions(final ImageView imageView, String url,
            DisplayImageOptions options) {

        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (null != imageView && null != loadedImage) {
                    imageView.setImageBitmap(loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        };

        if (options == null) {
            ImageLoader.getInstance().loadImage(url, imageLoadingListener);
        } else {
            ImageLoader.getInstance().loadImage(url, options, imageLoadingListener);
        }
    }

    /**
     * Uses default options and leaves every event to the caller's listener. Nothing is displayed
     * by this class.
     */
    public static void loadWithListener(String url, ImageLoadingListener imageLoadingListener){
        ImageLoader.getInstance().loadImage(url, imageLoadingListener);
    }

    /**
     * Builds new options with the same factory and drawable as EMPTY_OPTIONS, but goes through
     * loadIntoViewWithOptions rather than a bound displayImage.
     */
    public static void displayWithEmptyFallback(ImageView imageView, String imageUrl) {
        loadIntoViewWithOptions(imageView, imageUrl,
                ImageLoadConfig.optionsWithReset(R.drawable.ic_empty));
    }

    /**
     * Both home helpers build fresh argbOptions with their placeholder drawable on every call.
     */
    public static void displayHomeFunction(String str, ImageView target) {
        ImageLoader.getInstance().displayImage(str, target,
                ImageLoadConfig.argbOptions(R.drawable.home_function));
    }

    public static void displayHomeGalleryAlt(String imageUrl, ImageView target) {
        ImageLoader.getInstance().displayImage(imageUrl, target,
                ImageLoadConfig.argbOptions(R.drawable.ic_default_image_home_gallery));

    }

    /**
     * Called at most once per loadRedPacketPics call, after the fourth load completes.
     */
    public interface OnAllLoadedListener {
        void onAllLoaded();
    }

    /**
     * The only place the listener is set. An instance is needed only for loadRedPacketPics; every
     * other helper is static.
     */
    public ImageLoadManager(OnAllLoadedListener listener) {
        this.listener = listener;
    }
}
