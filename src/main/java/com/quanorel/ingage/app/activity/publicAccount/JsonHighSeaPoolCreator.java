/*
 * Parcelable creator that rebuilds JsonHighSeaPool objects from a Parcel and makes arrays of them.
 * The two interface methods forward to the typed helpers.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonHighSeaPoolCreator implements Parcelable.Creator
{
  public JsonHighSeaPool createPool(Parcel in)
  {
    return new JsonHighSeaPool(in);
  }

  public JsonHighSeaPool[] newPoolArray(int size)
  {
    return new JsonHighSeaPool[size];
  }
  @Override
  public Object[] newArray(int size) {
    return newPoolArray(size);
  }
  @Override
  public Object createFromParcel(Parcel in) {
    return createPool(in);
  }
}
