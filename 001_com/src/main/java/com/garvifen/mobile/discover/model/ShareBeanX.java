package com.garvifen.mobile.discover.model;

import com.garvifen.base.model.DataModel;

/**
 * The share settings of a discover page (PageInfoBeanX.share); nothing reads its content.
 */
public class ShareBeanX extends DataModel {
}
