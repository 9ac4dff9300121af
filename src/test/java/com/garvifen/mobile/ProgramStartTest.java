package com.garvifen.mobile;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.garvifen.mobile.act.impl.GarvifenSplash;
import com.garvifen.mobile.act.impl.Main_;
import com.garvifen.mobile.center.fragment.UserCenterFragment;
import com.garvifen.mobile.container.ReactContainerFragment;
import com.garvifen.mobile.licai.fragment.LiCaiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The program starts: App, then the launcher GarvifenSplash, which leads to Main showing its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

    @Test
    public void splashLeadsToMainShowingItsFourTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        GarvifenSplash splash = Robolectric.buildActivity(GarvifenSplash.class).setup().get();
        Intent next = Start.follow(splash, 10);
        assertNotNull("the splash opened no screen", next);
        assertEquals(Main_.class.getName(), next.getComponent().getClassName());

        Main_ main = Robolectric.buildActivity(Main_.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = {ReactContainerFragment.class, LiCaiFragment.class, ReactContainerFragment.class, UserCenterFragment.class};
        int[] labels = {R.id.tvIndex, R.id.tvMoney, R.id.tvDiscover, R.id.tvCenter};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            Start.idle(1);
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertNotNull("tab " + i, shown);
            assertEquals(tabs[i], shown.getClass());
            assertTrue(((TextView) main.findViewById(labels[i])).isShown());
        }
    }
}
