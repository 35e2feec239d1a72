/*
 * A list item with a title, id and name plus UI flags, built from JSON or from a Parcel. setJson
 * parses no fields: it only marks the item deletable and keeps the whole object's text in
 * jsonString. writeToParcel and readParcel handle twelve fields in one fixed order, booleans as 1
 * or 0, and JsonElementTitleHref appends its own after them; isNew, schedule_deleted, first,
 * pinyin, short_pinyin, has and errorType aren't parceled. toString returns title, which is what
 * compareTo orders by.
 */
package com.quanorel.ingage.core.jsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonElementTitle extends JsonElement
{

    public static final Parcelable.Creator<JsonElementTitle> CREATOR = new JsonElementTitleCreator();

    public String title;
    public long id = 0;
    public String name;

    public boolean isNew;
    
    public boolean deleted = false;
    
    public boolean schedule_deleted = false;
    
    public ArrayList<JsonElement> commonMember = new ArrayList<JsonElement>();

    public boolean first = true;   
    
    public boolean deleting;
    
    public boolean canDelete;

    public String jsonString;

    public boolean showActions;
    
    public String pinyin;
    
    public String short_pinyin;

    public boolean showMore;
    
	public boolean isSelect;

	public boolean showDelete;

	private boolean has;


    public JsonElementTitle()
    {
    }

    public JsonElementTitle(Parcel in)
    {
        readParcel(in);
    }

    @Override
    public void setJson(JSONObject jsonObject) throws JSONException
    {
        canDelete = true;
        
        // The JSON text is produced by the instrumentation helper's toString rather than by
        // calling jsonObject.toString directly.
        jsonString = jsonObject instanceof JSONObject?
                NBSJSONObjectInstrumentation.toString(jsonObject):jsonObject.toString();
        
    }
    
    public String[] getElementToLoad() {
		return null;
    	
    }

    @Override
    public String toString()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(title);
        out.writeLong(id);
        out.writeString(name);
        out.writeInt(deleting ? 1 : 0);
        out.writeInt(canDelete ? 1 : 0);
        out.writeString(jsonString);
        out.writeInt(deleted ? 1 : 0);
        // writeList writes each member together with its type so that readArrayList can rebuild it
        // with JsonElement's class loader.
        out.writeList(commonMember);
        out.writeInt(showActions ? 1 : 0);
        out.writeInt(showMore ? 1 : 0);
        out.writeInt(isSelect ? 1 : 0);
        out.writeInt(showDelete ? 1 : 0);
    }

    @Override
    public void readParcel(Parcel in)
    {
        title = in.readString();
        id = in.readLong();
        name = in.readString();
        deleting = in.readInt() == 1;
        canDelete = in.readInt() == 1;
        jsonString = in.readString();
        deleted = in.readInt() == 1;
        // Replaces the list made by the field initializer with the one read from the parcel.
        commonMember = in.readArrayList(JsonElement.class.getClassLoader());
        showActions = in.readInt() == 1;
        showMore = in.readInt() == 1;
        isSelect = in.readInt() == 1;
        showDelete = in.readInt() == 1;
    }

    
}
