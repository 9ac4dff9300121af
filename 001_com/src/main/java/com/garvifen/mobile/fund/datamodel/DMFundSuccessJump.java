package com.garvifen.mobile.fund.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvifen.base.model.DataModel;

/**
 * Where the account-opening flow was started from (from) and the fund it was for (code). It
 * travels in the flow's extras as a Parcelable.
 */
public class DMFundSuccessJump extends DataModel implements Parcelable {
	private int from;
	private String code;

	public DMFundSuccessJump() {
	}

	protected DMFundSuccessJump(Parcel in) {
		from = in.readInt();
		code = in.readString();
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(from);
		dest.writeString(code);
	}

	public static final Creator<DMFundSuccessJump> CREATOR = new Creator<DMFundSuccessJump>() {
		@Override
		public DMFundSuccessJump createFromParcel(Parcel in) {
			return new DMFundSuccessJump(in);
		}

		@Override
		public DMFundSuccessJump[] newArray(int size) {
			return new DMFundSuccessJump[size];
		}
	};
}
