/*
 * Wraps a single agent, parsed as a JsonTerminal from the "agent" key of a JSON body, and passes
 * it through a Parcel after the base fields. setJsonBody leaves agent null when the key is absent.
 * The parcel methods write and read the agent as one parcelable in the same position.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAgentOne extends JsonBase
{

	public JsonTerminal								agent;
	
	public static final Parcelable.Creator<JsonAgentOne>	CREATOR	= new JsonAgentOneCreator( );

	public JsonAgentOne( )
	{
		
	}
	
	public JsonAgentOne ( Parcel in ) { 		
		readParcel( in ); 		
	} 	
	
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		super.writeToParcel( dest, flags );
		dest.writeParcelable( agent, flags );
		
	} 
	
	@Override
	public void readParcel( Parcel in )
	{
		super.readParcel( in );
		agent = in.readParcelable( JsonTerminal.class.getClassLoader( ) );
	}

	@Override
	protected void setJsonBody( JSONObject json ) throws JSONException
	{
		if ( json.has( "agent" ) )
		{
			agent = new JsonTerminal( );
			agent.setJson( json.getJSONObject( "agent" ) );
		}
	}
}
