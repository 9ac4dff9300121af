/*
 * Declares an empty class that has no fields or methods.
 */
package com.garvifen.mobile.fund.order;

public class FundPlaceholder {
}
