/*
 * Turns a response whose body is a JSON object keyed by slash-separated dates into a list of
 * CalendarDate items, which callers read through getItems. setJson reads scode and the header
 * itself. It parses the body only when that body is a string StringUtils reports as valid JSON.
 * setJsonBody then splits each key into year, month and day.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.widget.calendar.CalendarDate;
import com.quanorel.ingage.core.jsonElement.Header;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCountByDay extends JsonBase
{
	public static final Parcelable.Creator<JsonCountByDay>	CREATOR	= new JsonCountByDayCreator( );

	ArrayList<CalendarDate>									items;

	public JsonCountByDay( )
	{
		items = new ArrayList<CalendarDate>( );
	}

	public ArrayList<CalendarDate> getItems( )
	{
		return items;
	}

	JsonCountByDay( Parcel in )
	{
		readParcel( in );
	}

	@Override
	public int describeContents( )
	{
		return 0;
	}

	@Override
	public void setJson( JSONObject jsonobj ) throws JSONException
	{
		scode = jsonobj.optString( "scode" );
		if ( jsonobj.has( "head" ) )
		{
			header = new Header( );
			header.setJson( jsonobj.optJSONObject( "head" ) );
		}

		// The body arrives as a string and is parsed again into an object before setJsonBody runs;
		// an empty or invalid body leaves items empty.
		if ( jsonobj.has( "body" ) )
			if ( StringUtils.isValidJson( jsonobj.optString( "body" ) ) )
			{
				String content = jsonobj.optString( "body" );
				if ( !TextUtils.isEmpty( content ) )
				{
					setJsonBody(NBSJSONObjectInstrumentation.init( content ) );
				}
			}
	}

	@Override
	protected void setJsonBody( JSONObject json ) throws JSONException
	{
		if ( json != null )
		{
			Iterator<String> keys = json.keys( );
			while ( keys.hasNext( ) )
			{
				String key = keys.next( );
				String[] tmp = key.split( "/" );
				// Keys that do not split into exactly three parts are skipped; a non-numeric part
				// makes parseInt throw NumberFormatException.
				if ( tmp.length == 3 )
				{
					CalendarDate cd = new CalendarDate( );
					cd.year = Integer.parseInt( tmp[0] );
					cd.month = Integer.parseInt( tmp[1] );
					// The day is stored one lower than in the key, so a key ending in "/15" gives
					// day 14, while year and month are kept as written.
					cd.day = Integer.parseInt( tmp[2] ) - 1;
					this.items.add( cd );
				}
			}
		}
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeList( items );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public void readParcel( Parcel in )
	{
		items = in.readArrayList( CalendarDate.class.getClassLoader( ) );
	}

}
