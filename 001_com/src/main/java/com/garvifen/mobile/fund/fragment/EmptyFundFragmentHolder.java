/*
 * An empty class with no fields, methods or constructors.
 */
package com.garvifen.mobile.fund.fragment;

public class EmptyFundFragmentHolder {
}
