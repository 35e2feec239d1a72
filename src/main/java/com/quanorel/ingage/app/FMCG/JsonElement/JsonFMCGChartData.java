/*
 * Holds one chart entry, with its id, entity type, account, creator, timestamps, period and name,
 * parsed from JSON and carried through a Parcel.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFMCGChartData extends JsonElementTitle
{
	public String								entityTypeName;
	public String								accountId;
	public String								createdBy;
	public long									createdAt;
	public long									updated;
	/**
	 * Read with optInt, so a non-numeric "period" gives 0.
	 */
	public int									period;
	public String								name;
	public static final Parcelable.Creator<JsonFMCGChartData>	CREATOR	= new JsonFMCGChartDataCreator( );

	public JsonFMCGChartData( Parcel in )
	{
		readParcel( in );
	}

	public JsonFMCGChartData( )
	{

	}

	/**
	 * Lets JsonElementTitle parse its part first. It then always sets id from "id", which gives 0
	 * when absent, and fills the other fields only for keys that are present, so absent keys keep
	 * their earlier values.
	 */
	@Override
	public void setJson( JSONObject json ) throws JSONException
	{
		super.setJson( json );
		id = json.optLong( "id" );
		if ( json.has( "entityTypeName" ) )
		{
			entityTypeName = json.optString( "entityTypeName" );
		}

		if ( json.has( "accountId" ) )
		{
			accountId = json.optString( "accountId" );
		}

		if ( json.has( "createdBy" ) )
		{
			createdBy = json.optString( "createdBy" );
		}

		if ( json.has( "createdAt" ) )
		{
			createdAt = json.optLong( "createdAt" );
		}

		if ( json.has( "updated" ) )
		{
			updated = json.optLong( "updated" );
		}

		if ( json.has( "period" ) )
		{
			period = json.optInt( "period" );
		}

		if ( json.has( "name" ) )
		{
			name = json.optString( "name" );
		}

	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		super.writeToParcel( dest, flags );
		// The write order here is the read order in readParcel, after the superclass's fields; id
		// is also written here, after the superclass's own data.
		dest.writeLong( id );
		dest.writeString( entityTypeName );
		dest.writeString( accountId );
		dest.writeString( createdBy );
		dest.writeLong( createdAt );
		dest.writeLong( updated );
		dest.writeInt( period );
		dest.writeString( name );

	}

	@Override
	public void readParcel( Parcel in )
	{
		super.readParcel( in );
		id = in.readLong( );
		entityTypeName = in.readString( );
		accountId = in.readString( );
		createdBy = in.readString( );
		createdAt = in.readLong( );
		updated = in.readLong( );
		period = in.readInt( );
		name = in.readString( );
	}

}
