/*
 * Model read by Gson, where the JSON "data" object fills AccountBean and its single complete flag.
 * The two accessors read and replace that one object.
 */
package com.garvifen.mobile.account.datamodel;

import com.garvifen.base.model.DataModel;
import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.google.gson.annotations.SerializedName;

public class DMGblAccountModel extends ObjectErrorDetectableModel {

	@SerializedName("data")
	private AccountBean data;

    public AccountBean getAccountBean() {
        return data;
    }

    public void setAccountBean(AccountBean accountBean) {
        this.data = accountBean;
    }

    public class AccountBean extends DataModel{
		@SerializedName("complete")
		public boolean complete;
	}
}
