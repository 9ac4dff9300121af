/*
 * Declares an empty subclass of Manager that adds no fields or methods.
 */
package com.garvifen.mobile.fund.manager;

import com.garvifen.mobile.manager.Manager;

public class FundManager extends Manager {
}
