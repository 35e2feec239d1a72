/*
 * A name and value pair usable both as an Apache HTTP NameValuePair and as a Parcelable, with an
 * enabled flag that starts false and changes only by direct assignment or by reading a Parcel.
 * writeToParcel and readParcel use the order name, value, enabled, with enabled stored as 1 or 0.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.http.NameValuePair;

public class NameValue implements Parcelable, NameValuePair
{
    public static final Parcelable.Creator<NameValue> CREATOR = new NameValueCreator();
    
    public String name;
    
    public String value;
    
    public boolean enabled;
    
    public NameValue(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
    
    @Override
    public String getName()
    {
        return name;
    }
    
    @Override
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    @Override
    public int describeContents()
    {
       return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(name);
        out.writeString(value);
        out.writeInt(enabled ? 1 : 0);
    }
    
    public NameValue(Parcel in)
    {
        readParcel(in);
    }
    
    public void readParcel(Parcel in)
    {
        name = in.readString();
        value = in.readString();
        enabled = in.readInt() == 1;
     }

}
