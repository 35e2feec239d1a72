/*
 * Holds one chart point, a count and a short date label parsed from JSON, and writes it to and
 * reads it from a Parcel after the base fields.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonChartItem extends JsonBase
{
	public static final Parcelable.Creator<JsonChartItem>	CREATOR	= new JsonChartItemCreator( );

	public String									date;
	public int										count;
	public float ratio;

	public JsonChartItem( )
	{

	}

	JsonChartItem( Parcel in )
	{
		readParcel( in );
	}

	@Override
	public int describeContents( )
	{
		return 0;
	}

	@Override
	protected void setJsonBody( JSONObject json ) throws JSONException
	{
		// optInt gives 0 when "count" is missing or not numeric.
		count = json.optInt( "count");

		// keep only the "MM-dd" part of a "yyyy-MM-dd" date
		date = json.optString( "date" );
		// Only a value of exactly 10 characters is cut, keeping the characters at indexes 5 to 9;
		// a value of any other length is kept whole.
		if ( !TextUtils.isEmpty( date ) && date.length( ) == 10 )
		{
			date = date.substring( 5, 10 );
		}
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		super.writeToParcel( dest, flags );
		dest.writeString( date );
		dest.writeInt( count );
	}

	@Override
	public void readParcel( Parcel in )
	{
		super.readParcel( in );

		date = in.readString( );
		count = in.readInt( );
	}

}
