/*
 * Parcelable creator that rebuilds a JsonExpenses through its Parcel constructor and allocates
 * typed arrays.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonExpensesCreator implements Parcelable.Creator<JsonExpenses> {

	public JsonExpenses createFromParcel(Parcel parcel) {
		return new JsonExpenses(parcel);
	}

	public JsonExpenses[] newArray(int size) {
		return new JsonExpenses[size];
	}
}
