/*
 * Parses a chart response into a list of JsonFMCGChartData entries plus lookup maps of users and
 * accounts, each keyed by its JSON object key. All three are carried through a Parcel after the
 * superclass's fields. The public constructor creates empty containers so setJsonBody can append
 * to them, while the Parcel constructor gets them from readParcel.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonAccount;
import com.quanorel.ingage.app.JsonElement.JsonChartEntities;
import com.quanorel.ingage.app.JsonElement.JsonChartEntity;
import com.quanorel.ingage.app.JsonElement.JsonUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonChartFMCGEntity extends JsonChartEntities
{
	public List<JsonFMCGChartData>				entities;
	public HashMap<String, JsonUser>			users;
	public HashMap<String, JsonAccount>			accounts;
	public static final Parcelable.Creator<JsonChartFMCGEntity>	CREATOR	= new JsonChartFMCGEntityCreator( );

	public JsonChartFMCGEntity( )
	{
		entities = new ArrayList<JsonFMCGChartData>( );
		users = new HashMap<String, JsonUser>( );
		accounts = new HashMap<String, JsonAccount>( );

	}

	JsonChartFMCGEntity( Parcel in )
	{
		readParcel( in );
	}

	@Override
	public int describeContents( )
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		super.writeToParcel( dest, flags );

		// The list and the two maps are written in this order, and readParcel reads them back in
		// the same order.
		dest.writeList( entities );
		dest.writeMap( users );
		dest.writeMap( accounts );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	public void readParcel( Parcel in )
	{
		super.readParcel( in );
		entities = in.readArrayList( JsonChartEntity.class.getClassLoader( ) );
		users = in.readHashMap( JsonUser.class.getClassLoader( ) );
		accounts = in.readHashMap( JsonUser.class.getClassLoader( ) );
	}

	@Override
	protected void setJsonBody( JSONObject json ) throws JSONException
	{

		// A present but non-array "entities" value gives null from optJSONArray and is skipped; an
		// element that is not an object makes getJSONObject throw.
		if ( json.has( "entities" ) )
		{
			JSONArray arrays = json.optJSONArray( "entities" );
			if ( arrays != null )
				for ( int i = 0; i < arrays.length( ); i++ )
				{
					JSONObject obj = arrays.getJSONObject( i );
					JsonFMCGChartData mList = new JsonFMCGChartData( );
					mList.setJson( obj );
					entities.add( mList );
				}
		}

		if ( json.has( "users" ) )
		{
			JSONObject obj = json.optJSONObject( "users" );
			// Each key of the "users" object becomes a map key holding that user's parsed
			// JsonUser; a non-object "users" value gives no iterator and is skipped.
			Iterator<String> it = obj != null ? obj.keys( ) : null;
			if ( it != null )
			{
				while ( it.hasNext( ) )
				{
					String key = it.next( );
					JSONObject objUser = obj.optJSONObject( key );
					JsonUser ju = new JsonUser( );
					ju.setJson( objUser );
					users.put( key, ju );
				}
			}
		}

		if ( json.has( "accounts" ) )
		{
			JSONObject obj = json.optJSONObject( "accounts" );
			Iterator<String> it = obj != null ? obj.keys( ) : null;
			if ( it != null )
			{
				while ( it.hasNext( ) )
				{
					String key = it.next( );
					// Unlike users, account values are read with getJSONObject, so a non-object
					// value under any account key throws JSONException and stops parsing.
					JSONObject objUser = obj.getJSONObject( key );
					JsonAccount ju = new JsonAccount( );
					ju.setJson( objUser );
					accounts.put( key, ju );
				}
			}
		}
	}
}
