package com.garvifen.phoenix.views.fragments;

import android.widget.Button;

/**
 * Holds the open-account button and a click handler that does nothing.
 */
public class BusinessFragment extends BaseFragment{

    Button openAccountButton;

    void onOpenAccountClick(){
    }

}
