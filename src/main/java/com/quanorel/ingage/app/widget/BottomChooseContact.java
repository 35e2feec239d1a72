/*
 * Bottom sheet that lists contacts and slides its detail panel up from, or down to, the bottom of
 * the screen. showContacts must run first: it stores the list, looks up the child views and builds
 * one inflated row per contact. Only after that can setVisibility drive slideIn or slideOut, which
 * read detailContent and contactArea. Each row, the title, the cancel label and the overlay itself
 * get their own listener objects that hold a reference back to this view.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class BottomChooseContact extends RelativeLayout {
    LinearLayout              contactArea;
    RelativeLayout            chooseContactPanel;
    /**
     * Records the last value passed through setVisibility: true after VISIBLE, false after any
     * other value.
     */
    boolean                   visible      = false;
    LinearLayout              detailContent;
    ContactSelectListener     contactListener;
    ArrayList<JsonContact>    contacts     = new ArrayList<JsonContact>();

    public interface ContactSelectListener {
        public void onContactSelected(JsonContact contact);
    }

    public BottomChooseContact(Context context) {
        super(context);
    }

    public BottomChooseContact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomChooseContact(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showContacts(ArrayList<JsonContact> contacts, Context context) {
        this.contacts = contacts;
        this.setOnClickListener(new ContactHideClickListener(this));
        chooseContactPanel = (RelativeLayout) findViewById(R.id.bottom_choose_contact);

        ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
        ViewGroup.LayoutParams params = scroll.getLayoutParams();
        // Caps the scroll area so long lists scroll. With 3 contacts the height is 3 × dp_50; 6 or
        // more contacts all get the fixed dp_275 height.
        if (contacts.size() > 5) {
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_275);
        } else {
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_50) * contacts.size();
        }
        scroll.setLayoutParams(params);

        contactArea = (LinearLayout) findViewById(R.id.contact_area);
        // Clears rows from an earlier call so that calling showContacts again does not stack
        // duplicate rows.
        contactArea.removeAllViews();

        detailContent = (LinearLayout) findViewById(R.id.detail_content);

        TextView title = (TextView) findViewById(R.id.title);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        title.setOnClickListener(new ContactNoOpClickListener(this));
        cancel.setOnClickListener(new ContactHideOnClickListener(this));

        for (JsonContact contact : contacts) {
            View button = inflate(context, R.layout.choose_contact_item, null);
            TextView nameText = (TextView) button.findViewById(R.id.content);
            nameText.setText(contact.name);
            contactArea.addView(button);
            // Each listener captures its own contact, so a tap reports the row that was tapped.
            button.setOnClickListener(new ContactSelectClickListener(this, contact));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The visibility changes at once and the slide runs only on detailContent. Both slide
        // methods need showContacts to have run first, or detailContent is null.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            slideIn();
            visible = true;
        } else {
            slideOut();
            visible = false;
        }
    }

    public void setContactListener(ContactSelectListener listener) {
        contactListener = listener;
    }

    public void slideOut() {
        int actualHeight = detailContent.getHeight();
        // Not laid out yet: estimate the height from the number of contacts
        if (contactArea.getHeight() == 0) {
            // Example: 2 contacts give 2 × dp_50 + dp_100. Here the cutoff is 5 or more, one lower
            // than the > 5 test in showContacts, so exactly 5 contacts are estimated at dp_250 +
            // dp_100.
            if (contacts.size() >= 5) {
                actualHeight = getResources().getDimensionPixelSize(R.dimen.dp_250)
                        + getResources().getDimensionPixelSize(R.dimen.dp_100);
            } else {
                actualHeight = getResources().getDimensionPixelSize(R.dimen.dp_50) * contacts.size()
                        + getResources().getDimensionPixelSize(R.dimen.dp_100);
            }
        }
        // Moves the panel from its place down by actualHeight over 300 ms. No fill-after is set,
        // so the offset ends when the animation ends.
        Animation animation = new TranslateAnimation(0, 0, 0, actualHeight);
        animation.setDuration(300);
        detailContent.startAnimation(animation);
        // The cast requires the hosting context to be a BaseActivity; any other context throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) getContext();
        activity.hideSoftInput(activity);
    }

    public void slideIn() {
        int actualHeight = detailContent.getHeight();
        // Not laid out yet: estimate the height from the number of contacts
        if (contactArea.getHeight() == 0) {
            if (contacts.size() >= 5) {
                actualHeight = getResources().getDimensionPixelSize(R.dimen.dp_250)
                        + getResources().getDimensionPixelSize(R.dimen.dp_100);
            } else {
                actualHeight = getResources().getDimensionPixelSize(R.dimen.dp_50) * contacts.size()
                        + getResources().getDimensionPixelSize(R.dimen.dp_100);
            }
        }
        // Mirror of slideOut: the panel starts actualHeight pixels below and ends at its laid-out
        // position.
        Animation animation = new TranslateAnimation(0, 0, actualHeight, 0);
        animation.setDuration(300);
        detailContent.startAnimation(animation);
        BaseActivity activity = (BaseActivity) getContext();
        activity.hideSoftInput(activity);
    }
}
