/*
 * Contract for one social platform: its Sns, registering its app id, sending an SnsInfo, exposing
 * the raw SDK object and an install check.
 */
package com.garvifen.mobile.sns;

import android.content.Context;

import com.garvifen.mobile.sns.model.SnsInfo;

public interface ISnsService {

	public Sns getSns();
	
	public void registAppidToSns(Context context);
	
	public void sendMessage(Context context,SnsInfo mSnsInfo);

	public Object getSnsSdkApi(Context context);

	public boolean isSnsInstalled(Context context);

}
