/*
 * Carries a folder name and its pictures through a Parcel: writeToParcel writes the folder and
 * then the list, and readFromParcel reads them back in that same order.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.PictureContent;

import java.util.ArrayList;

public class FileTraversal implements Parcelable {
    public String folder;
    public ArrayList<PictureContent> pictures = new ArrayList<PictureContent>();
    public static final Creator<FileTraversal> CREATOR = new FileTraversalCreator();
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(folder);
        dest.writeList(pictures);

    }

    public void readFromParcel(Parcel src) {
        folder = src.readString();


        // The PictureContent class loader lets the list's elements be rebuilt, and the field is
        // replaced by a new list rather than appended to.
        pictures = src.readArrayList(PictureContent.class.getClassLoader());
    }

}
