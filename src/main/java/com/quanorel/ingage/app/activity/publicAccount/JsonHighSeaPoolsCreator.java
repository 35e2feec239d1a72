/*
 * Parcelable creator that rebuilds JsonHighSeaPools objects from a Parcel and makes arrays of
 * them. The two interface methods forward to the typed helpers.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonHighSeaPoolsCreator implements Parcelable.Creator
{
  public JsonHighSeaPools createPools(Parcel in)
  {
    return new JsonHighSeaPools(in);
  }

  public JsonHighSeaPools[] newPoolsArray(int size)
  {
    return new JsonHighSeaPools[size];
  }
  @Override
  public Object[] newArray(int size) {
    return newPoolsArray(size);
  }
  @Override
  public Object createFromParcel(Parcel in) {
    return createPools(in);
  }
}
