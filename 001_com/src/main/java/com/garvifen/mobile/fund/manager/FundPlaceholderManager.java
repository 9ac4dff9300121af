/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.garvifen.mobile.fund.manager;

public class FundPlaceholderManager {

}
