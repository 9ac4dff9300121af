/*
 * Adapts tab-strip clicks to AssetAbroadManageFrag: each click that PagerSlidingTabStrip reports
 * is passed to the fragment's trackTabClick along with the clicked tab's name.
 */
package com.garvifen.mobile.center.fragment;

import com.garvifen.mobile.view.PagerSlidingTabStrip;

 final class AbroadManageTabListener implements PagerSlidingTabStrip.OnTabItemClickListener {
    /**
     * The fragment that receives every tab click; it is set once at construction and never
     * replaced.
     */
    private final AssetAbroadManageFrag target;

    private AbroadManageTabListener(AssetAbroadManageFrag target) {
        this.target = target;
    }

    public static PagerSlidingTabStrip.OnTabItemClickListener create(AssetAbroadManageFrag target) {
        return new AbroadManageTabListener(target);
    }

    private static PagerSlidingTabStrip.OnTabItemClickListener createDeferred(AssetAbroadManageFrag target) {
        return new AbroadManageTabListener(target);
    }

    @Override // com.garvifen.mobile.view.PagerSlidingTabStrip.OnTabItemClickListener
    public void onTabItemClick(String tabName) {
        // The tab name is forwarded unchanged, and this listener keeps no state of its own.
        this.target.trackTabClick(tabName);
    }
}
