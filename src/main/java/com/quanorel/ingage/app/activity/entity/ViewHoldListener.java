/*
 * Gives press feedback to a row layout and runs a click action on touch-down. The view must be a
 * LinearLayout whose first child is an ImageView and whose second child is a ViewGroup holding two
 * TextViews; any other structure fails with a ClassCastException. Holding swaps in the pressed
 * image and gives both texts the same highlight colour. Releasing restores the normal image with
 * two different text colours.
 */
package com.quanorel.ingage.app.activity.entity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class ViewHoldListener implements OnTouchHoldListener
{
    ViewHoldListener(final EntityShow show, final View view, final int pressedResId, final int normalResId, final View.OnClickListener clickListener)
    {
        this.show = show;
        this.view = view;
        this.pressedResId = pressedResId;
        this.normalResId = normalResId;
        this.clickListener = clickListener;
    }

    @Override
    public void onHoldChanged(final boolean hold)
    {
        final LinearLayout linearLayout = (LinearLayout)this.view;
        final ImageView imageView = (ImageView)linearLayout.getChildAt(0);
        final TextView textView = (TextView)((ViewGroup)linearLayout.getChildAt(1)).getChildAt(0);
        final TextView textView2 = (TextView)((ViewGroup)linearLayout.getChildAt(1)).getChildAt(1);
        if (hold)
        {
            imageView.setImageResource(this.pressedResId);
            textView.setTextColor(Color.parseColor("#FF2898e0"));
            textView2.setTextColor(Color.parseColor("#FF2898e0"));
        }
        else
        {
            imageView.setImageResource(this.normalResId);
            textView.setTextColor(Color.parseColor("#FF4F4F4F"));
            textView2.setTextColor(Color.parseColor("#FF939399"));
        }
    }

    @Override
    public void onTouchDown()
    {
        // The wrapped listener receives null instead of a view, so it must not depend on its
        // argument.
        this.clickListener.onClick(null);
    }

    final View.OnClickListener clickListener;
    final int normalResId;
    final int pressedResId;
    final EntityShow show;
    final View view;
}
