/*
 * Gives touch feedback for the add-more control of an EntityModify screen and opens its options.
 * While the control is held, the add image and text switch to the pressed drawable and a lighter
 * grey. When it is released, both return to the normal drawable and a darker grey. The options
 * open from onTouchDown, and both views are looked up on every hold change.
 */
package com.quanorel.ingage.app.activity.entity;

import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class EntityModifyAddMoreListener implements OnTouchHoldListener
{
    EntityModifyAddMoreListener(final EntityModify entityModify)
    {
        this.entityModify = entityModify;
    }

    @Override
    public void onHoldChanged(boolean hold)
    {
        final ImageView imageView = (ImageView)entityModify.addMoreLayout.findViewById(R.id.add_image);
        final TextView textView = (TextView)entityModify.addMoreLayout.findViewById(R.id.add_more_text);
        if (hold)
        {
            imageView.setImageResource(R.drawable.add_more_pressed);
            textView.setTextColor(0xFF6A6A6A);
        }
        else
        {
            imageView.setImageResource(R.drawable.add_more_normal);
            textView.setTextColor(0xFF454545);
        }
    }

    @Override
    public void onTouchDown()
    {
        entityModify.showAddMoreOptions();
    }

    final EntityModify entityModify;
}
