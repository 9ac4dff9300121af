/*
 * Shows nothing: its view is a bare View made from the context. newInstance sets no arguments, and
 * the class keeps no state.
 */
package com.garvifen.mobile.fund.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.frag.BaseFrag;

public class UnknowFundTypeFundFrag extends BaseFrag {

    public static UnknowFundTypeFundFrag newInstance() {
        return new UnknowFundTypeFundFrag();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        return new View(getContext());
    }
}
