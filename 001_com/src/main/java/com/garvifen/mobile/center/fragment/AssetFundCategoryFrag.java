/*
 * Hosts two child pages in a swipeable pager with a sliding tab strip. Page 0 is a
 * FundFlowItemFrag, and page 1 is a FundFlowOtherFrag that receives the image view given to
 * setImageView. The caller can choose which page opens first through an argument, which is applied
 * after the strip is bound.
 */
package com.garvifen.mobile.center.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.garvifen.mobile.frag.BaseFrag;
import com.garvifen.mobile.view.PagerSlidingTabStrip;

public class AssetFundCategoryFrag extends BaseFrag {

    private static final String TAG = AssetFundCategoryFrag.class.getSimpleName();
    private final static int PAGE_COUNT = 2;
    private final static int INDEX_FLOW = 0;
    private final static int INDEX_OTHER = 1;
    private FragmentPagerAdapter pagerAdapter;
    private AutoScrollViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ImageView imageView;
    private int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_asset_category, container, false);
        // The child fragment manager makes this fragment, not its activity, own the pages.
        pagerAdapter = new FundCategoryPagerAdapter(getChildFragmentManager());
        viewPager = (AutoScrollViewPager) view.findViewById(R.id.viewPager);
        viewPager.setSlideBorderMode(2);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.slideTitle);
        // The strip must be bound before restoreSelectedPage runs, because that method moves both
        // the pager and the strip.
        tabStrip.setViewPager(viewPager);
        restoreSelectedPage();
        return view;
    }

    private void restoreSelectedPage() {
        Bundle b = getArguments();
        if (b != null) {
            // Bundle.getInt yields 0 when the key is absent, so a missing entry opens page 0. A
            // value of -1 leaves the pager where it is.
            selectedIndex = b.getInt("select_page_child_index");
            if (selectedIndex != -1) {
                viewPager.setCurrentItem(selectedIndex);
                tabStrip.setIndex(selectedIndex);
            }
        }
    }

    /**
     * Must be called before page 1 is created, because getItem hands over whatever this field
     * holds at that moment, which is null if it was never set.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    class FundCategoryPagerAdapter extends FragmentPagerAdapter {

        public FundCategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFrag frag = null;
            if (position == INDEX_FLOW) {
                frag = new FundFlowItemFrag();
            } else if (INDEX_OTHER == position) {
                // The second page receives the stored image view right after it is created.
                // Positions other than 0 and 1 yield null, and getCount keeps the pager within
                // those two.
                frag = new FundFlowOtherFrag();
                ((FundFlowOtherFrag) frag).setBackButton(imageView);
            }
            return frag;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than the two known ones get an empty title.
            String title = "";
            if (position == INDEX_FLOW) {
                title = getString(R.string.fund_cash);
            } else if (INDEX_OTHER == position) {
                title = getString(R.string.fund_ordinary);
            }
            return title;
        }
    }

}
