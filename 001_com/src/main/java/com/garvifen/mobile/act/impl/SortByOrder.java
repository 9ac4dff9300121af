/*
 * Orders ChannelProductItem objects by ascending sort value; for example, sorts 3, 0 and 1 become
 * 0, 1 and 3. Any other element type fails the cast.
 */
package com.garvifen.mobile.act.impl;

import com.garvifen.model.ChannelProductItem;

import java.util.Comparator;

class SortByOrder implements Comparator {

  final LoanListActivity activity;

  SortByOrder(LoanListActivity act) {
    activity = act;
  }

  @Override
  public int compare(Object lhs, Object rhs) {

    ChannelProductItem item1 = (ChannelProductItem) lhs;
    ChannelProductItem item2 = (ChannelProductItem) rhs;

    return Integer.compare(item1.sort, item2.sort);
  }

}
