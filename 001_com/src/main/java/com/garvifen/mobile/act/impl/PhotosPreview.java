/*
 * Shows a swipeable gallery of images whose URLs come in the intent, opening at a given position.
 * init reads the URL list and start index from the extras and closes the screen when there is
 * nothing to show. It then wires the ViewPager to PhotoPreviewAdapter and the CirclePageIndicator
 * to the pager. Each page inflates its own item view, loads its URL with the shared ImageLoader
 * and shows a spinner until loading ends. A click on the page container closes the screen.
 */
package com.garvifen.mobile.act.impl;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.util.AppLog;
import com.garvifen.mobile.util.ClientInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览页面
 */
@EActivity(R.layout.photo_preview)
public class PhotosPreview extends Base {

    /**
     * Intent extra keys. Callers put the URL list under KEY_IMAGE_URLS as a String ArrayList and
     * the start index as an int under KEY_CURRENT_POS.
     */
    public static String KEY_IMAGE_URLS = "key_iamge_urls";
    public static String KEY_CURRENT_POS = "key_currrent_position";

    @ViewById
    ViewPager viewPager;

    @ViewById
    CirclePageIndicator indicator;

    private int currentPos = 0;

    private List<String> imageUrls = new ArrayList<String>();

    @AfterViews
    void init() {

        //得到intent传递过来的数据
        Bundle bundle = getIntent().getExtras();

        if(bundle != null) {
            // getStringArrayList returns null when the key is absent, and the check below treats
            // that like an empty list.
            imageUrls = bundle.getStringArrayList(KEY_IMAGE_URLS);
            currentPos = bundle.getInt(KEY_CURRENT_POS,0);
        }

        // With no URLs there is no page to show, so the activity finishes before the adapter is
        // set.
        if(imageUrls == null || imageUrls.size() == 0) {
            finish();
            return;
        }

        //初始化ViewPager
        viewPager.setAdapter(new PhotoPreviewAdapter());
        indicator.setViewPager(viewPager);

        // An out-of-range start index falls back to the first page; for example, with 3 URLs an
        // index of 5 or -1 becomes 0.
        if(currentPos < 0 || currentPos > imageUrls.size() -1) {
            currentPos = 0;
        }

        viewPager.setCurrentItem(currentPos);

        // A single image hides the dots but keeps their space, because INVISIBLE is used rather
        // than GONE.
        if(imageUrls.size() == 1) {
            indicator.setVisibility(View.INVISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

    }


    /**
     * 预览图片的Adapter
     **/
    private class PhotoPreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so a page matches its key
            // only by identity.
            return view == o;
        }

        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with no parent and then added to the container by hand below, as the pager
            // expects from instantiateItem.
            final View view = getLayoutInflater().inflate(R.layout.photo_preview_view_item,null);

            view.findViewById(R.id.photoViewContainer).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                   PhotosPreview.this.finish();
                }

            });

            final PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);

            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                    // Only logs the photo's displayed size next to the screen size; the tap
                    // changes nothing on screen.
                    RectF rectF = photoView.getDisplayRect();

                    AppLog.debug(TAG,"width = "+rectF.width() +" height ="+rectF.height());

                    AppLog.debug(TAG, "screenwidth = " + ClientInfo.getInstance().getScreenWidth() + " screenheight =" +ClientInfo.getInstance().getScreenHeight());

                }
            });

            final View loading = view.findViewById(R.id.progress_loading);

            // Each page starts its own load. The listener hides the spinner on completion, failure
            // and cancel alike, and a failure also shows a short toast.
            ImageLoader.getInstance().displayImage(imageUrls.get(position), photoView,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            loading.setVisibility(View.VISIBLE);
                            calculateImageHeight(null);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            Toast.makeText(getBaseContext(), "图片加载失败!", Toast.LENGTH_SHORT)
                                    .show();
                            loading.setVisibility(View.GONE);
                            calculateImageHeight(null);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, final View view,
                                                      Bitmap loadedImage) {

                            loading.setVisibility(View.GONE);

                            calculateImageHeight(loadedImage);

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                            loading.setVisibility(View.GONE);
                            calculateImageHeight(null);
                        }

                        private void calculateImageHeight(Bitmap bitmap) {

                        }
                    });

            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page view returned from instantiateItem, so it can be removed from
            // the container directly.
            container.removeView((View) object);
        }
    }
}
