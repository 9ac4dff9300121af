/*
 * Carries a public list of ChannelProductItem entries under the field data.
 */
package com.garvifen.model;

import java.util.List;

public class ChannelProductItemData {
    public List<ChannelProductItem> data;
}
