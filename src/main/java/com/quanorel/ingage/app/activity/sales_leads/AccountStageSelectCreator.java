/*
 * Rebuilds AccountStageSelect objects from a Parcel when Android unparcels them. The untyped
 * Creator methods hand off to the typed helpers below, which build an object from the parcel or
 * allocate an array.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

final class AccountStageSelectCreator implements Parcelable.Creator{
	
	AccountStageSelectCreator(){
		
	}
	
	@Override
	public Object createFromParcel(Parcel source) {
		return createAccountStage(source);
		
	}

	@Override
	public Object[] newArray(int size) {
		return newAccountStageArray(size);
	}
	
	public AccountStageSelect createAccountStage(Parcel in){
		return new AccountStageSelect(in);
	}
	
	public AccountStageSelect[] newAccountStageArray(int size){
		return new AccountStageSelect[size];
	}
}
