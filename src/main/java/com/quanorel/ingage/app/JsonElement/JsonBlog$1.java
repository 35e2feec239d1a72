package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for JsonBlog; builds through the Parcel constructor.
 */
final class JsonBlog$1 implements Parcelable.Creator<JsonBlog> {
    @Override
    public JsonBlog createFromParcel(Parcel source) {
        return new JsonBlog(source);
    }

    @Override
    public JsonBlog[] newArray(int size) {
        return new JsonBlog[size];
    }
}
