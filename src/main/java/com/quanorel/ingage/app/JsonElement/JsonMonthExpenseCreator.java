package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for JsonMonthExpense: it rebuilds instances through the package-private
 * Parcel constructor and allocates typed arrays.
 */
final class JsonMonthExpenseCreator implements Parcelable.Creator<JsonMonthExpense> {
    
    public JsonMonthExpense createFromParcel(Parcel in) {
        return new JsonMonthExpense(in);
    }
    
    public JsonMonthExpense[] newArray(int size) {
        return new JsonMonthExpense[size];
    }
}
