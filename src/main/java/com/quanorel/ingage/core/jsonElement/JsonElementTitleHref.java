/*
 * Adds href, target and a clickable flag to JsonElementTitle. The parcel methods handle the title
 * fields first through super, then href, target and clickable, so read and write orders stay
 * aligned. setJson only delegates to the parent, so the three link fields keep their defaults
 * until assigned directly, and onClick does nothing.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonElementTitleHref extends JsonElementTitle
{

    public static final Parcelable.Creator<JsonElementTitleHref> CREATOR = new JsonElementTitleHrefCreator();

    public String href;

    public String target;
    
    public boolean clickable = false;

    public JsonElementTitleHref()
    {
    }

    public JsonElementTitleHref(Parcel in)
    {
        // The implicit JsonElementTitle() call runs first, then this class's readParcel reads the
        // title fields and the link fields.
        readParcel(in);
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException
    {
        super.setJson(jsonObject);
    }
    
    @Override
    public String[] getElementToLoad() {
    	return null;
    }

    public void onClick(View v) {}

    @Override
    public String toString()
    {
        return title;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        out.writeString(href);
        out.writeString(target);
        out.writeInt(clickable ? 1 : 0);
    }

    @Override
    public void readParcel(Parcel in)
    {
    	super.readParcel(in);
        href = in.readString();
        target = in.readString();
        clickable = in.readInt() == 1;
    }

}
