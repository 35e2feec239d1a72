/*
 * Handles a pick from an IosUperLayout list: a chosen id is turned into its label and written into
 * the owning listener's input field, while the value -1 hides that layout instead.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.view.View;

import com.quanorel.ingage.app.widget.IosUperLayout;

class AccountSelectListener implements IosUperLayout.OnItemSelectListener
{
    final TransformationRepeatReplaceListener owner;

    AccountSelectListener( TransformationRepeatReplaceListener owner )
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected( long value )
    {
        if ( value != -1)
        {
            String text = owner.owner.uperLayout.getLabel( value );
            owner.input.setText(text);
        }
        else
        {
            owner.owner.uperLayout.setVisibility(View.INVISIBLE);
        }
    }
}
