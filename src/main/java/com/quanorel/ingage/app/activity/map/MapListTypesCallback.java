package com.quanorel.ingage.app.activity.map;

import android.content.Context;
import android.content.Intent;

import com.quanorel.ingage.app.JsonElement.JsonActivityTypes;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account_all.RecordEditorActivity;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class MapListTypesCallback extends ResultHandler
{
	final MapList activity;

	MapListTypesCallback(MapList activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonElement jsonResult)
	{
		JsonActivityTypes activityTypes = (JsonActivityTypes)jsonResult;
		if( activityTypes.typeCategories != null )
		{
			// The three type arrays are read in parallel, so typeKeys and typeStrings must be at
			// least as long as typeCategories.
			for( int i = 0; i < activityTypes.typeCategories.length; i++ )
			{
				String type = activityTypes.typeCategories[i];
				String key = activityTypes.typeKeys[i];
				String value = activityTypes.typeStrings[i];
				if( RecordEditorActivity.isSignInCategory( type ) )
				{
					Intent intent = new Intent( activity, RecordEditorActivity.class );
					// The title joins the add label and the type's display string; for example,
					// label "Add " and value "Visit" give "Add Visit".
					intent.putExtra(
						"title",
						LabelUtils.getTemplateString( activity, R.string.add ) + value );
					intent.putExtra( "activityTypeId", key + "" );
					intent.putExtra( "categoryId", type + "" );
					intent.putExtra( "location", activity.selectedLocation );
					intent.putExtra( "values", activity.locations );
					intent.putExtra( "location_got", activity.gotLocation );
					activity.startActivityForResult(
						intent, 12 );
					// Only the first matching category opens an editor; if no category matches,
					// nothing happens.
					break;
				}
			}
		}
	}

	@Override
	protected void onErrorHandled()
	{
	}
}
