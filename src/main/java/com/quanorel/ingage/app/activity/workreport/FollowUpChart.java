/*
 * Parcelable chart entry holding a display name and a URL. FollowingUpLayout looks up names in a
 * map of these entries, and RelatedBusinessList receives one through its intent and requests its
 * url.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

public class FollowUpChart extends JsonElementTitle {
    public String name;
    public String url;

    public static final Parcelable.Creator<FollowUpChart> CREATOR = new FollowUpChartCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public FollowUpChart() {

    }

    public FollowUpChart(Parcel parcel) {
        readParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // url is written before name, and readParcel reads them in the same order; changing either
        // order alone would swap the two fields.
        dest.writeString(url);
        dest.writeString(name);
    }

    @Override
    public void readParcel(Parcel parcel) {
        url = parcel.readString();
        name = parcel.readString();
    }
}
