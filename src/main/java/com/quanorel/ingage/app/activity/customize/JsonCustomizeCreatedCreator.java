/*
 * Parcelable creator that rebuilds JsonCustomizeCreated objects from a Parcel through their Parcel
 * constructor. newArray returns an empty, all-null array of the requested size.
 */
package com.quanorel.ingage.app.activity.customize;

import android.os.Parcel;
import android.os.Parcelable;

final class JsonCustomizeCreatedCreator implements Parcelable.Creator<JsonCustomizeCreated> {
   @Override
   public JsonCustomizeCreated createFromParcel(Parcel source) {
      return this.parseParcel(source);
   }

   @Override
   public JsonCustomizeCreated[] newArray(int size) {
      return this.createArray(size);
   }

   public JsonCustomizeCreated parseParcel(Parcel source) {
      return new JsonCustomizeCreated(source);
   }

   public JsonCustomizeCreated[] createArray(int size) {
      return new JsonCustomizeCreated[size];
   }
}
