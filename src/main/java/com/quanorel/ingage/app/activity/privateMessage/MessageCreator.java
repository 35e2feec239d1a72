/*
 * Parcelable creator that rebuilds a JsonMessage through its Parcel constructor and allocates
 * JsonMessage arrays of the given size.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator implements Parcelable.Creator<JsonMessage> {
    @Override
    public JsonMessage createFromParcel(Parcel parcel)
    {
        return new JsonMessage(parcel);
    }

    @Override
    public JsonMessage[] newArray(int count)
    {
        return new JsonMessage[count];
    }
}
