/*
 * Sends an update for one shipping address. The address id is placed in the endpoint through
 * String.valueOf, and realName, contact, email, detail and alias are sent as parameters.
 */
package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.ApiResources;
import com.garvifen.event.ApiRequest;
import com.garvifen.model.ShippingAddress;

public class ShippingAddressRequest extends ApiRequest {
    public ShippingAddressRequest(Context context, ShippingAddress s) {
        // s must not be null, because its id is read before any parameter is added.
        super(context, context.getString(ApiResources.apiStringKeys.api_v2_shipping_address, String.valueOf(s.id)));
        add("realName", s.realName);
        add("contact", s.contact);
        add("email", s.email);
        add("detail", s.detail);
        add("alias", s.alias);
    }
}
