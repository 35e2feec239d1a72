/*
 * Opens the colleague picker from the activity list so the user can choose activity owners. It
 * turns on select_sub_sale and set_care, uses list type 4 and a localized title, and expects the
 * picked colleagues back under request code 7.
 */
package com.quanorel.ingage.app.activity.activityRecord;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.util.LabelUtils;

class OwnerSelectClickListener implements View.OnClickListener
{
    final ActivityList list;

    OwnerSelectClickListener( ActivityList list )
    {
        this.list = list;
    }

    @Override
    public void onClick( View arg0 )
    {
        NBSEventTrace.onClickEvent( arg0 );
        Intent intent = new Intent( list, ColleagueSelect.class );
        intent.putExtra( "belongId", EntityHelper.EntityKeys.objectIdOneHundredEleven );
        intent.putExtra( "select_sub_sale", true );
        intent.putExtra( "set_care", true );
        intent.putExtra( "title", LabelUtils.getTemplateString( list, R.string.choose_owners ) );
        intent.putExtra( "list_type", 4 );
        // UserSelectClickListener uses the same request code 7 on the filter screen, but with list
        // type 2 and without set_care.
        list.startActivityForResult( intent, 7 );
    }
}
