/*
 * An empty public class with no fields, methods or superclass.
 */
package com.garvifen.mobile.fund.viewmodel;

public class FundViewModelPlaceholder {
}
