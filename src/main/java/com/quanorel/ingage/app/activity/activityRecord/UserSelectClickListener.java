/*
 * Opens the colleague picker from the record filter screen so owners can be chosen. It turns on
 * select_sub_sale, uses list type 2 and a localized title, and expects the picked colleagues back
 * under request code 7.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;

class UserSelectClickListener implements View.OnClickListener
{
    final ActivityRecordFilter filter;

    UserSelectClickListener( ActivityRecordFilter filter )
    {
        this.filter = filter;
    }

    @Override
    public void onClick( View v )
    {
        NBSEventTrace.onClickEvent( v );
        Intent intent = new Intent( filter, ColleagueSelect.class );
        intent.putExtra( "belongId", EntityHelper.EntityKeys.objectIdOneHundredEleven );
        intent.putExtra( "select_sub_sale", true );
        intent.putExtra( "list_type", 2 );
        intent.putExtra( "title", LabelUtils.getTemplateString( filter, R.string.choose_owners ) );
        // The picker is started on the filter activity, so its result returns there and not to the
        // activity list.
        filter.startActivityForResult( intent, 7 );
    }
}
