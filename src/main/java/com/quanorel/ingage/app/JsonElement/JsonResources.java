/*
 * Holds one directory listing. setJsonBody turns the "files" array into JsonResource entries and
 * the "directories" array into JsonFolder entries, and the Parcel methods carry both lists after
 * the superclass state.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResources extends JsonBase{
	
	/**
	 * Declared with the element type JsonElementTitle, but setJsonBody fills it only with
	 * JsonResource objects, and readParcel uses JsonResource's class loader.
	 */
	public ArrayList<JsonElementTitle> files = new ArrayList<JsonElementTitle>();
	public ArrayList<JsonFolder> folders = new ArrayList<JsonFolder>();	
	Context context;
	public JsonResources(){}
	public JsonResources(Parcel in) {   
		readParcel(in);
     }
	
	public void setContext(Context con)
	{
		context = con;
	}
	
	public static final Parcelable.Creator<JsonResources> CREATOR = new Parcelable.Creator<JsonResources>() {   
         public JsonResources createFromParcel(Parcel source) {   
             return new JsonResources(source);   
         }   
         
         public JsonResources[] newArray(int size) {   
             return new JsonResources[size];   
         }   
     };	
	
	
	@Override
	protected void setJsonBody(JSONObject json) throws JSONException {		
		// Entries are appended, not replaced, so parsing a second response into the same object
		// adds to the lists. getJSONArray and getJSONObject throw JSONException when a value has
		// the wrong type.
		if(json.has("files")){
				final JSONArray array = json.getJSONArray("files");
				for (int jsonIndex = 0; jsonIndex < array.length(); jsonIndex++) {
						final JsonResource object = new JsonResource();
						object.setJson(array.getJSONObject(jsonIndex));
						files.add(object);
					}
				
			}
		if(json.has("directories")){
				final JSONArray array = json.getJSONArray("directories");
				for (int jsonIndex = 0; jsonIndex < array.length(); jsonIndex++) {
						final JsonFolder object = new JsonFolder();	
						object.setJson(array.getJSONObject(jsonIndex));
						folders.add(object);
					}
				
			}	
		
		
	}	
	
	 @Override  
    public void readParcel(Parcel in) {   
		 super.readParcel(in);    
		 // readList adds to the lists created by the field initializers, in the order
		 // writeToParcel wrote them: files first, then folders.
		 in.readList(files, JsonResource.class.getClassLoader());
		 in.readList(folders, JsonFolder.class.getClassLoader());
     }  

	 @Override  
	 public void writeToParcel(Parcel out, int flags) {   
		 super.writeToParcel(out,flags);  
		 out.writeList(files);
		 out.writeList(folders);
     }  


}
