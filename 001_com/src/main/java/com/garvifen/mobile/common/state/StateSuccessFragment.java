/*
 * Returns contentView as the fragment's view; the field is package-private and is not assigned in
 * this class, so code in the same package has to set it before the view is created.
 */
package com.garvifen.mobile.common.state;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.mobile.frag.BaseFrag;

public class StateSuccessFragment extends BaseFrag {

    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return contentView;
    }
}
