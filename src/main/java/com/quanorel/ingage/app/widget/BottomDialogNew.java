/*
 * General-purpose bottom sheet. Callers call configure to set the title and the expected row
 * count, add rows of several kinds into the button_part container, and then show it with
 * setVisibility(VISIBLE). Plain rows added with addItem carry a tag and route taps through
 * onClick, which starts the slide-out and passes the tag to the ItemClickListener; other rows use
 * separate listener objects. itemCount and hasTitle from configure feed both the scroll height and
 * the slide-in distance used before layout, and neither is derived from the rows actually added.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class BottomDialogNew extends RelativeLayout implements View.OnClickListener {

    /**
     * Resolved lazily by configure, addItem, addItemWithListener and clearItems. addContactItem,
     * addPhoneItem and addLine use it directly and need one of those to run first.
     */
    ViewGroup                   buttonPart;
    public TextView             titleView;
    public View                 contentView;
    /**
     * Every added row, divider lines included, is appended here; clearItems empties it together
     * with the container.
     */
    private ArrayList<View>     itemViews          = new ArrayList<View>();
    private ArrayList<OnClickListener> itemClickListeners = new ArrayList<OnClickListener>();
    /**
     * Count declared by the caller in configure, not the number of rows added. It sets the scroll
     * height and the pre-layout slide distance.
     */
    int                         itemCount;
    DismissListener             dismissListener;
    boolean                     hasTitle           = true;
    private ItemClickListener   itemClickListener;
    public static final int     TYPE_FIRST         = 1;
    public static final int     TYPE_SECOND        = 2;

    public interface ItemClickListener {
        public void onItemClick(Object tag);
    }

    public interface DismissListener {
        public void onDismiss(Object tag);
    }

    public BottomDialogNew(Context context) {
        super(context);
    }

    public BottomDialogNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomDialogNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void configure(boolean hasTitle, String titleText, int titleStyle, int itemCount) {
        // Starts from an empty container so a reused dialog does not keep rows from its last use.
        clearItems();
        this.hasTitle = hasTitle;
        this.itemCount = itemCount;

        if (buttonPart == null) {
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        }

        if (hasTitle) {
            findViewById(R.id.title_area).setVisibility(View.VISIBLE);
            TextView titleText0 = (TextView) findViewById(R.id.title);
            // Every titleStyle value takes the default branch, so the style argument does not
            // change the result.
            switch (titleStyle) {
                default:
                    titleText0.setText(titleText);
                    findViewById(R.id.title_area).setOnClickListener(new BottomDialogNewNoOpClickListener(this));
                    break;
            }
        } else {
            findViewById(R.id.title_area).setVisibility(View.GONE);
        }

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // Example: 4 items give a scroll area of 4 × dp_50, while 6 or more give the fixed dp_275
        // so extra rows scroll.
        if (itemCount > 5) {
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_275);
        } else {
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_50) * itemCount;
        }
        scrollView.setLayoutParams(params);

        setOnClickListener(new BottomDialogNewHideClickListener(this));
        findViewById(R.id.cancel).setOnClickListener(new BottomDialogNewDismissClickListener(this));
    }

    public void addItem(String itemName, Object tag) {
        View button = inflate(getContext(), R.layout.ios_up_text, null);
        TextView title = (TextView) button.findViewById(R.id.item_name);
        title.setText(itemName);
        if (buttonPart == null) {
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        }
        buttonPart.addView(button);
        // The tag is what onClick later passes to the ItemClickListener; a null tag is passed
        // through as null.
        button.setTag(tag);
        itemViews.add(button);
        // Routes taps to this view's onClick, which hides the dialog before notifying the
        // listener.
        button.setOnClickListener(this);
    }

    /**
     * Unlike addItem, this sets no tag and uses the caller's listener, so this dialog's onClick
     * never runs for the row.
     */
    public void addItemWithListener(String itemName, OnClickListener listener) {
        View button = inflate(getContext(), R.layout.ios_up_text, null);
        TextView title = (TextView) button.findViewById(R.id.item_name);
        title.setText(itemName);
        if (buttonPart == null) {
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        }
        buttonPart.addView(button);
        itemViews.add(button);
        button.setOnClickListener(listener);
    }

    /**
     * Requires buttonPart to be resolved already. Only the phone button goes through onClick; the
     * message button and the row body get their own listener objects, and both buttons carry the
     * same tag.
     */
    public void addContactItem(JsonContact contact, Object tag) {
        View itemView = inflate(getContext(), R.layout.today_contact_item, null);
        // A null name or mobile leaves the inflated text as it is.
        if (contact.name != null) {
            TextView name = (TextView) itemView.findViewById(R.id.name);
            name.setText(contact.name);
        }
        if (contact.mobile != null) {
            TextView phone = (TextView) itemView.findViewById(R.id.phone_number);
            phone.setText(contact.mobile);
        }

        itemView.findViewById(R.id.phone).setOnClickListener(this);
        itemView.findViewById(R.id.phone).setTag(tag);
        itemView.findViewById(R.id.message).setTag(tag);
        itemView.findViewById(R.id.message).setOnClickListener(new BottomDialogNewTagClickListener(this));

        itemView.setOnClickListener(new BottomDialogNewBlankClickListener(this));

        buttonPart.addView(itemView);
        itemViews.add(itemView);
    }

    public void addPhoneItem(String phoneNumber, boolean hasMessage) {
        // Inflating against buttonPart with attachToRoot false gives the row layout params from
        // that container without adding it; addView below adds it.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.today_contact_item, buttonPart, false);
        itemView.findViewById(R.id.name).setVisibility(View.GONE);
        ((TextView) itemView.findViewById(R.id.phone_number)).setTextColor(Color.parseColor("#FFb2bdc5"));
        ((TextView) itemView.findViewById(R.id.phone_number)).setText(phoneNumber);

        // The phone number itself is the tag, so onClick passes the number string to the
        // ItemClickListener.
        itemView.findViewById(R.id.phone).setOnClickListener(this);
        itemView.findViewById(R.id.phone).setTag(phoneNumber);
        if (hasMessage) {
            itemView.findViewById(R.id.message).setTag(phoneNumber);
            itemView.findViewById(R.id.message).setOnClickListener(new BottomDialogNewTagHideClickListener(this));
        } else {
            // Without messaging the button is removed from layout entirely, not just hidden.
            itemView.findViewById(R.id.message).setVisibility(GONE);
        }

        itemView.setOnClickListener(new BottomDialogNewEmptyClickListener(this));

        buttonPart.addView(itemView);
        itemViews.add(itemView);
    }

    /**
     * Divider rows count as items, so clearItems removes them and one can be the last child that
     * setVisibility inspects.
     */
    public void addLine(Context ctx) {
        LinearLayout lineArea = (LinearLayout) inflate(ctx, R.layout.dialog_line_new, null);
        buttonPart.addView(lineArea);
        itemViews.add(lineArea);
    }

    public void clearItems() {
        if (buttonPart == null) {
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        }
        buttonPart.removeAllViews();
        itemViews.clear();
        itemClickListeners.clear();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag is read first. setVisibility(INVISIBLE) only starts the slide-out, and then the
        // listener is told which row was tapped.
        Object tag = v.getTag();
        setVisibility(INVISIBLE);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(tag);
        }
    }

    /** 隐藏动画结束后才真正改变可见性 */
    void applyVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            // Hide the divider line of the last item
            if (buttonPart != null && buttonPart.getChildCount() > 0) {
                // Looks inside the last child for item_line; a child without that id is left
                // unchanged.
                View last = buttonPart.getChildAt(buttonPart.getChildCount() - 1);
                if (last != null && last.findViewById(R.id.item_line) != null) {
                    last.findViewById(R.id.item_line).setVisibility(View.GONE);
                }
            }
            super.setVisibility(visibility);
            slideIn();
        } else {
            slideOut();
        }
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void slideOut() {
        // Animates the content view, not the whole dialog, by its current height. The listener is
        // attached right after start, before any frame runs, and receives the end of the 300 ms
        // run.
        View content = findViewById(R.id.content);
        int cHeight = content.getHeight();
        Animation animation = new TranslateAnimation(0, 0, 0, cHeight);
        animation.setDuration(300);
        content.startAnimation(animation);
        animation.setAnimationListener(new BottomDialogNewAnimationListener(this));
        // The instanceof check lets this dialog live in any context; the keyboard is hidden only
        // when the context is a BaseActivity.
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            activity.hideSoftInput(activity);
        }
    }

    public void slideIn() {
        View content = findViewById(R.id.content);
        int cHeight = content.getHeight();
        // Not laid out yet: estimate the height from the title and item count
        if (cHeight == 0) {
            // Example: with a title and 3 items the distance is dp_100 + 3 × dp_50; with no title
            // and 8 items it is dp_50 + dp_275.
            if (itemCount > 5) {
                cHeight = (hasTitle ? getResources().getDimensionPixelSize(R.dimen.dp_100) : getResources().getDimensionPixelSize(R.dimen.dp_50))
                        + getResources().getDimensionPixelSize(R.dimen.dp_275);
            } else {
                cHeight = (hasTitle ? getResources().getDimensionPixelSize(R.dimen.dp_100) : getResources().getDimensionPixelSize(R.dimen.dp_50)) + itemCount
                        * getResources().getDimensionPixelSize(R.dimen.dp_50);
            }
        }

        Animation animation = new TranslateAnimation(0, 0, cHeight, 0);
        animation.setDuration(300);
        content.startAnimation(animation);
        if (getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            activity.hideSoftInput(activity);
        }
    }
}
