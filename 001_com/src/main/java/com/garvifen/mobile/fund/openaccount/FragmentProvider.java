/*
 * Declares a single method for anything that can supply a fragment.
 */
package com.garvifen.mobile.fund.openaccount;

import android.support.v4.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
}
