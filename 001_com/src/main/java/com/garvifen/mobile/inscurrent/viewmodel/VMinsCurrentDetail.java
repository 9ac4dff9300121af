package com.garvifen.mobile.inscurrent.viewmodel;

import com.garvifen.base.viewmodel.ViewModel;

/**
 * Detail of an insurance current-account product for the detail screen.
 */
public class VMinsCurrentDetail extends ViewModel {
}
