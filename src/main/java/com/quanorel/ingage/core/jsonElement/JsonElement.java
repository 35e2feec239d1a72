/*
 * Base type for parsed JSON items: it carries an errorType holding one of its integer error
 * constants, parcels only that field, and orders elements by their toString text. setJson does
 * nothing here, so subclasses override it; Header and JsonElementTitle also override both parcel
 * methods without calling super, so errorType doesn't travel with them.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonElement implements Parcelable, JsonSettable, Comparable<JsonElement>
{
    public static final int NO_ERROR = 0;
    public static final int ERROR_SERVER = 1;
    public static final int ERROR_NETWORK = 2;
    public static final int ERROR_NETWORK_LOCAL  = 3;

    public static final int NO_ERROR_LOCAL = 4;

    public static final int NO_ERROR_TEMP = 5;
    
    public int errorType = NO_ERROR;

    
    /**
     * A String field unrelated to the toString method, which is what compareTo calls.
     */
    public String toString = "";
    
    public JsonElement()
    {
    }

    public JsonElement(Parcel in)
    {
    	readParcel(in);
    }
    
    @Override
    public void setJson(JSONObject jsonObject) throws JSONException
    {

    }

    @Override
    public int compareTo(JsonElement another)
    {

        return toString().compareTo(another.toString());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(errorType);
    }
    
    public void readParcel(Parcel in)
    {
    	errorType = in.readInt();
    }
}
