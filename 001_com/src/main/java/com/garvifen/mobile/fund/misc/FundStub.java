/*
 * Declares FundStub, an empty class with no members or behavior.
 */
package com.garvifen.mobile.fund.misc;

public class FundStub {
}
