/*
 * Parcelable creator callbacks for ViewPager.SavedState: createFromParcel builds a state from the
 * parcel with the supplied class loader. newArray allocates a typed array of the requested size.
 * Both callbacks delegate to public helpers that can also be called directly.
 */
package com.quanorel.ingage.core.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ViewPager.SavedState> {
  @Override
  public ViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
    return createSavedState(in, loader);
  }

  @Override
  public ViewPager.SavedState [] newArray(int size) {
    return newSavedStateArray(size);
  }
  
  public ViewPager.SavedState createSavedState (Parcel in, ClassLoader loader) {
    return new ViewPager.SavedState(in, loader);
  }
  
  public ViewPager.SavedState [] newSavedStateArray (int size) {
    return new ViewPager.SavedState[size];
  }
}
