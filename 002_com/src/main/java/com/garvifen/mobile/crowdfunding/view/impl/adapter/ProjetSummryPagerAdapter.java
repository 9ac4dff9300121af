/*
 * Pages through the project detail's banner image URLs with one inflated view per page, and uses
 * that view itself as the page key. When the project has a non-empty videoUrl, page 0 also shows a
 * play button and a network tip whose text ProjectSummary sets. mNetworktips points at that tip
 * until page 0 is destroyed. Tapping any image opens the photo viewer with the whole banner list.
 */
package com.garvifen.mobile.crowdfunding.view.impl.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.framework.lib.image.ImageLoader;
import com.garvifen.mobile.crowdfunding.R;
import com.garvifen.mobile.crowdfunding.intent.HostIntent;
import com.garvifen.mobile.crowdfunding.model.FundingProjectDetail;
import com.garvifen.mobile.crowdfunding.view.impl.activity.ProjectSummary;

import java.util.ArrayList;

public class ProjetSummryPagerAdapter extends PagerAdapter {

    ProjectSummary mContext;

    /**
     * Taken directly from data.ext.images.bannerImage and cast, so that list must be an ArrayList;
     * the page count follows its size.
     */
    ArrayList<String> bannerImages;

    /**
     * Starts as the view passed in and is replaced by page 0's tip view when that page is created
     * for a project with a video.
     */
    TextView mNetworktips;

    FundingProjectDetail mDeatailData;

    public ProjetSummryPagerAdapter(ProjectSummary context, FundingProjectDetail data, TextView networktips) {
        this.mContext = context;
        this.mDeatailData = data;
        this.bannerImages = (ArrayList<String>) data.ext.images.bannerImage;
        this.mNetworktips = networktips;
    }

    @Override
    public int getCount() {
        return bannerImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mContext.getLayoutInflater().inflate(R.layout.crowd_banner_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        View btnPlay = view.findViewById(R.id.btn_play);
        TextView networkTip = (TextView) view.findViewById(R.id.networkstate_tips);
        // Both overlays start hidden, so only the video page turns them on.
        networkTip.setVisibility(View.GONE);
        btnPlay.setVisibility(View.GONE);

        String iamgeUrl = bannerImages.get(position);

        boolean isDisVideoFlag = false;
        if(mDeatailData != null && mDeatailData.ext != null && mDeatailData.ext.project != null) {
            // Only position 0 of a project with a non-empty videoUrl counts as the video page.
            if(!TextUtils.isEmpty(mDeatailData.ext.project.videoUrl) && position == 0) {
                isDisVideoFlag = true;
            }
        }
        if(isDisVideoFlag) {

            mNetworktips = networkTip;

            btnPlay.setVisibility(View.VISIBLE);
            networkTip.setVisibility(View.VISIBLE);

            mContext.setNetworkTipsText(networkTip);
        } else {
            networkTip.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
        }

        // An empty URL leaves the image view without a loaded picture.
        if (!TextUtils.isEmpty(iamgeUrl)) {
            ImageLoader.loadWithDefaultImage(iamgeUrl, R.mipmap.ic_empty, imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full banner list, not just the tapped image.
                HostIntent.intentPhotos(mContext, bannerImages);
            }
        });
        ((ViewPager) container).addView(view);
        // Returning the view itself lets isViewFromObject match the page by identity.
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clears the reference to page 0's tip so the field no longer points at a removed view;
        // the page view is then taken out of the pager.
        if(position == 0) {
            mNetworktips = null;
        }
        container.removeView((View)object);
    }

}
