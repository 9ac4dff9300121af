/*
 * Sends a request to one fixed absolute URL, which is the only argument passed to the base
 * constructor, and parses the reply into DMActive; this class overrides no version or service
 * hooks.
 */
package com.garvifen.mobile.p2p.request;

import android.content.Context;

import com.garvifen.base.request.VolleyRequestParam;
import com.garvifen.mobile.p2p.model.DMActive;

public class GarvifenActiveRequest extends VolleyRequestParam<DMActive> {

    public GarvifenActiveRequest(Context context) {

        super("https://t.gdt.qq.com/conv/app/YOUR_APP_ID/conv");
    }

    @Override
    public Class<? extends DMActive> getDataModelClass() {
        return DMActive.class;
    }
}
