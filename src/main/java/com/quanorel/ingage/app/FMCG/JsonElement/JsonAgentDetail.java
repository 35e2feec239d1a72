/*
 * Holds an agent record's details parsed from a JSON body and carries them across Parcel
 * boundaries. setJsonBody fills the agent id, the icon URLs, the per-module counts under "sum",
 * the recycle rules, the parent account, the entity type, the follow flags, the transfer options
 * and the relation belongs. It then lets JsonDetail parse the rest and sets canUpdateMember to
 * true. writeToParcel and readParcel must keep exactly the same field order after the superclass's
 * fields, because Parcel data is read by position.
 */
package com.quanorel.ingage.app.FMCG.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonCustomizesItem;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonAgentDetail extends JsonDetail
{

	/**
	 * Transfer flags are read from "transfRelBusiness" and stay 0 when that object is absent.
	 */
	public int									transferContact;
	public int									transferOpportunity;
	public int									transferContract;
	public int									transferOrder;
	public int									transferCase;
	/**
	 * Starts as an empty list so setJsonBody can append without a null check; readParcel replaces
	 * the list.
	 */
	public ArrayList<JsonIdName>				relationBelongs	= new ArrayList<JsonIdName>( );
	// 資料數
	public String								fileCount		= "0";
	public String								extraCount		= "0";
	public String								contactCount	= "0";
	public String								taskCount		= "0";
	public String								feedCount		= "0";
	public String								approvalCount	= "0";
	public String								productCategory	= "0";
	public String								agentChild		= "0";
	public String								parentChildTree	= "0";
	public String								orderSum		= "0";
	public ArrayList<JsonCustomizesItem>		customizes		= new ArrayList<JsonCustomizesItem>( );

	/**
	 * Both ids come from the same "agentId" key: agentIdOptional uses optLong, while agentId uses
	 * getLong, which throws JSONException if the value cannot be read as a long.
	 */
	public long									agentIdOptional;
	public long									agentId;
	public boolean								isFollowing;
	public boolean								canFollow;
	public JsonIdName							parentAccount;

	public String								entityTypeName;
	public String								entityTypeId;

	/**
	 * The creator that Android looks up to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<JsonAgentDetail>	CREATOR			= new JsonAgentDetailCreator( );
	public String									iconUrl;
	public String									smallIconUrl;
	public String									largeIconUrl;
	/**
	 * Rebuilds the object from a Parcel by delegating to readParcel, which reads the fields in the
	 * order writeToParcel wrote them.
	 */
	JsonAgentDetail( Parcel in )
	{
		readParcel( in );

	}

	public JsonAgentDetail( )
	{

	}

	@Override
	public int describeContents( )
	{
		return 0;
	}

	@Override
	public void setJson( JSONObject json ) throws JSONException
	{

		super.setJson( json );
	}

	/**
	 * Fields are filled only for keys that are present, so missing keys keep their defaults.
	 * getString and getJSONObject throw JSONException when a required inner key, such as "s_url"
	 * or "file", is absent.
	 */
	protected void setJsonBody( JSONObject json ) throws JSONException
	{
		if ( json.has( "agentId" ) )
		{
			this.agentIdOptional = json.optLong( "agentId" );
			this.agentId = json.getLong( "agentId" );
		}

		if ( json.has( "accountIcon" ) )
		{
			JSONObject iconObj = json.getJSONObject( "accountIcon" );
			smallIconUrl = iconObj.getString( "s_url" );
			largeIconUrl = iconObj.getString( "l_url" );
			iconUrl = iconObj.getString( "url" );
		}

		if ( json.has( "sum" ) )
		{
			JSONObject sumObj = json.getJSONObject( "sum" );

			this.fileCount = sumObj.getString( "file" );
			// An empty "file" value becomes "0"; the same fallback follows each count below.
			if ( TextUtils.isEmpty( fileCount ) )
			{
				fileCount = "0";
			}
			this.contactCount = sumObj.getString( "contact" );
			if ( TextUtils.isEmpty( contactCount ) )
			{
				contactCount = "0";
			}
			this.taskCount = sumObj.getString( "task" );
			if ( TextUtils.isEmpty( taskCount ) )
			{
				taskCount = "0";
			}

			this.feedCount = String.valueOf( sumObj.getString( "feed" ) );
			if ( TextUtils.isEmpty( feedCount ) )
			{
				feedCount = "0";
			}

			// From here on the counts use optString, which returns an empty string for a missing
			// key, so the fallback also covers absent keys. For example, a "sum" without
			// "approval" leaves approvalCount as "0".
			this.approvalCount = sumObj.optString( "approval" );
			if ( TextUtils.isEmpty( approvalCount ) )
			{
				approvalCount = "0";
			}
			this.productCategory = sumObj.optString( "productCategory" );
			if ( TextUtils.isEmpty( productCategory ) )
			{
				productCategory = "0";
			}
			this.parentChildTree = sumObj.optString( "parentChildTree" );
			if ( TextUtils.isEmpty( parentChildTree ) )
			{
				parentChildTree = "0";
			}
			this.orderSum = sumObj.optString( "orderSum" );
			if ( TextUtils.isEmpty( orderSum ) )
			{
				orderSum = "0";
			}

			this.agentChild = sumObj.optString( "agentChild" );
			if ( TextUtils.isEmpty( agentChild ) )
			{
				agentChild = "0";
			}

			// Each entry of "customizes" becomes a JsonCustomizesItem, appended in array order.
			if ( sumObj.has( "customizes" ) )
			{
				JSONArray array = sumObj.getJSONArray( "customizes" );
				for ( int y = 0; y < array.length( ); y++ )
				{
					JsonCustomizesItem item = new JsonCustomizesItem( );
					item.setJson( array.optJSONObject( y ) );
					customizes.add( item );
				}
			}
		}
		// noOpps and noActivities are inherited fields filled from the "recycleRules" object.
		if ( json.has( "recycleRules" ) )
		{
			this.noOpps = json.getJSONObject( "recycleRules" ).optString( "noOpps" );
			this.noActivities = json.getJSONObject( "recycleRules" ).optString( "noActivities" );
		}

		if ( json.has( "duplicateItems" ) )
			this.duplicateItems = json.getString( "duplicateItems" );

		// The parent account reuses JsonIdName but replaces its name with "accountName" and stores
		// "canView" in selected, which defaults to false.
		if( json.optJSONObject( "accountParent" ) != null )
		{
			JSONObject accountParentJson = json.optJSONObject( "accountParent" );
			parentAccount = new JsonIdName();
			parentAccount.setJson( accountParentJson );
			parentAccount.name = accountParentJson.optString( "accountName" );
			parentAccount.selected = accountParentJson.optBoolean( "canView", false );
		}

		if( json.has( "entityTypeName" ) )
		{
			entityTypeName = json.optString( "entityTypeName" );
		}

		if( json.has( "entityTypeId" ) )
		{
			entityTypeId = json.optString( "entityTypeId" );
		}

		// Both flags are read whether or not their keys exist, so a missing key sets false.
		canFollow = json.optBoolean( "canFollow" );
		isFollowing = json.optBoolean( "isFollow" );

		JSONObject transData = json.optJSONObject( "transfRelBusiness" );
		if ( transData != null )
		{
			transferContact = transData.optInt( "transferContact" );
			transferOpportunity = transData.optInt( "transferOpportunity" );
			transferContract = transData.optInt( "transferContract" );
			transferOrder = transData.optInt( "transferOrder" );
			transferCase = transData.optInt( "transferCase" );
		}

		// Appends relation belongs in array order; a missing or non-array value adds nothing.
		JSONArray jsonArray = json.optJSONArray( "relationBelongs" );
		if ( jsonArray != null )
			for ( int i = 0; i < jsonArray.length( ); i++ )
			{
				JsonIdName relationBelong = new JsonIdName( );
				relationBelong.setJson( jsonArray.optJSONObject( i ) );
				relationBelongs.add( relationBelong );
			}
		if ( json.has( "employeeNumber" ) )
		{
			employeeNumber = json.optInt( "employeeNumber" );
		}

		// The superclass body is parsed after this class's own fields, and canUpdateMember is then
		// forced to true, replacing whatever the superclass set.
		super.setJsonBody( json );
		canUpdateMember = true;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// Superclass fields are written first. readParcel reads in the same order, so a new field
		// must be added at the same position in both methods.
		super.writeToParcel( dest, flags );
		dest.writeInt( transferContact );
		dest.writeInt( transferOpportunity );
		dest.writeInt( transferContract );
		dest.writeInt( transferOrder );
		dest.writeInt( transferCase );
		dest.writeList( relationBelongs );
		dest.writeString( fileCount );
		dest.writeString( extraCount );
		dest.writeString( contactCount );
		dest.writeString( taskCount );
		dest.writeString( approvalCount );
		dest.writeString( orderSum );
		dest.writeLong( agentIdOptional );
		dest.writeLong( agentId );
		dest.writeString( feedCount );
		// Booleans are written as the ints 1 or 0, and readParcel treats only 1 as true.
		dest.writeInt( isFollowing ? 1 : 0 );
		dest.writeInt( canFollow ? 1 : 0 );
		dest.writeParcelable( parentAccount, flags );
		dest.writeString( entityTypeName );
		dest.writeString( entityTypeId );
		dest.writeString( parentChildTree );
		dest.writeInt( employeeNumber );
		dest.writeString( productCategory );
		dest.writeString( largeIconUrl );
		dest.writeString( smallIconUrl );
		dest.writeString( iconUrl );
		dest.writeString( agentChild );
		dest.writeList( customizes );

	}

	@Override
	public void readParcel( Parcel in )
	{
		super.readParcel( in );
		transferContact = in.readInt( );
		transferOpportunity = in.readInt( );
		transferContract = in.readInt( );
		transferOrder = in.readInt( );
		transferCase = in.readInt( );
		relationBelongs = in.readArrayList( JsonIdName.class.getClassLoader( ) );
		fileCount = in.readString( );
		extraCount = in.readString( );
		contactCount = in.readString( );
		taskCount = in.readString( );
		approvalCount = in.readString( );
		orderSum = in.readString( );
		agentIdOptional = in.readLong( );
		agentId = in.readLong( );
		feedCount = in.readString( );
		isFollowing = in.readInt( ) == 1 ? true : false;
		canFollow = in.readInt( ) == 1 ? true : false;
		parentAccount = in.readParcelable( JsonIdName.class.getClassLoader( ) );
		entityTypeName = in.readString( );
		entityTypeId = in.readString( );
		parentChildTree = in.readString( );
		employeeNumber = in.readInt( );
		productCategory = in.readString( );
		largeIconUrl = in.readString( );
		smallIconUrl = in.readString( );
		iconUrl = in.readString( );
		agentChild = in.readString( );
		customizes = in.readArrayList( JsonCustomizesItem.class.getClassLoader( ) );
	}
}
