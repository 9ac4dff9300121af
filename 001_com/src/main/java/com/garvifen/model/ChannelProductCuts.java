/*
 * Bare holder for a public list of ChannelProductItem entries, with no behaviour of its own.
 */
package com.garvifen.model;

import java.util.List;

public class ChannelProductCuts {
    public List<ChannelProductItem> productCutsItems;
}
