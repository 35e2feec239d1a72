/*
 * Builds a drop-down list of text rows from three parallel lists (texts, click listeners and icon
 * resource ids) and shows it as a focusable popup. A setup method stores the lists and type and
 * inflates a holder layout. setContentView then sizes the popup and, once a type is set, fills the
 * holder's pop_holder container with one row per text. Clicks on these rows go through
 * PopupItemClickListener, while rows added later by appendItems go through
 * PopupMoreItemClickListener. Every update overload drops any exception the base popup throws.
 */
package com.quanorel.ingage.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

import java.util.ArrayList;

/**
 * Popup that lists text items, each with its own click listener and an optional icon. popupType 1,
 * 2 or 5 puts the icon on the left, 4 on the right, and 3 shows no icon. Type 2 also picks the
 * right-margin holder layout.
 */
public class ItemPopupWindow extends PopupWindow {
    public static final int TYPE_ICON_RIGHT = 4;
    public static final int TYPE_ICON_LEFT = 1;
    public static final int TYPE_MARGIN_RIGHT = 2;

    public static final int TYPE_PLAIN = 3;

    public static final int TYPE_ICON_LEFT_ALT = 5;
    Context context;
    public boolean checkable;
    /**
     * -1 means no type has been chosen yet. applyPopupSettings adds rows only after a setup method
     * has replaced this value.
     */
    int popupType = -1;

    /**
     * Zero means wrap content; any other value is the width in pixels. It is read when
     * setContentView runs, so it must be set before that call to take effect.
     */
    int popupWidth = 0;

    public ArrayList<String> itemTexts = new ArrayList<String>();
    public ArrayList<View.OnClickListener> itemListeners = new ArrayList<View.OnClickListener>();
    public ArrayList<Integer> itemIcons = new ArrayList<Integer>();

    View holderView;
    ViewGroup holder;
    boolean keepOpen = false;
    /**
     * Read by PopupItemClickListener. When false, the popup stays open after a row's own listener
     * has run.
     */
    public boolean dismissOnItemClick = true;

    private LinearLayout itemsLayout;
    private ScrollView scrollView;
    private boolean scrollable = false;

    public ItemPopupWindow(Context paramContext) {
        this.context = paramContext;
    }

    public void setScrollable(boolean b) {
        this.scrollable = b;
    }
    /**
     * Stores the lists and type, then inflates a holder and passes it to setContentView, which
     * sizes and fills it immediately. Any width therefore has to be set beforehand. Type 2 picks
     * the right-margin holder; any other type uses the standard holder.
     */
    public void setupWithIcons(Context paramContext,
                               ArrayList<String> paramArrayList1, ArrayList<View.OnClickListener> paramArrayList2, ArrayList<Integer> paramArrayList3, int paramInt) {
        this.itemTexts = paramArrayList1;
        this.itemListeners = paramArrayList2;
        this.context = paramContext;
        this.itemIcons = paramArrayList3;
        this.popupType = paramInt;
        int i = R.layout.lyout_pop_holder;
        if (paramInt == 2)
            i = R.layout.layout_pop_right_margin;
        // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE name.
        setContentView(((LayoutInflater) paramContext.getSystemService("layout_inflater")).inflate(i, null));
    }

    /**
     * Same as setupWithIcons, except that it always inflates lyout_pop_holder_six_half, whatever
     * the type.
     */
    public void setupSixHalf(Context paramContext, ArrayList<String> paramArrayList1, ArrayList<View.OnClickListener> paramArrayList2, ArrayList<Integer> paramArrayList3, int paramInt) {
        this.itemTexts = paramArrayList1;
        this.itemListeners = paramArrayList2;
        this.context = paramContext;
        this.itemIcons = paramArrayList3;
        this.popupType = paramInt;
        setContentView(((LayoutInflater) paramContext.getSystemService("layout_inflater")).inflate(R.layout.lyout_pop_holder_six_half, null));
    }

    /**
     * Leaves itemIcons untouched, so on a fresh popup the empty default list means no row gets an
     * icon.
     */
    public void setupPlain(Context paramContext, ArrayList<String> paramArrayList1, ArrayList<View.OnClickListener> paramArrayList2, int paramInt) {
        this.itemTexts = paramArrayList1;
        this.itemListeners = paramArrayList2;
        this.context = paramContext;
        this.popupType = paramInt;
        int i = R.layout.lyout_pop_holder;
        if (paramInt == 2)
            i = R.layout.layout_pop_right_margin;
        setContentView(((LayoutInflater) paramContext.getSystemService("layout_inflater")).inflate(i, null));
    }

    public void setPopupWidth(int paramInt) {
        this.popupWidth = paramInt;
    }

    /**
     * Overridden so that every content view passed in, including the ones from the setup methods,
     * is sized and filled before the base popup takes it.
     */
    public void setContentView(View paramView) {
        applyPopupSettings(paramView);
        super.setContentView(paramView);
    }

    /**
     * Does nothing while context is null. The view is kept as holderView so that appendItems can
     * reach its rows later.
     */
    public void applyPopupSettings(View paramView) {
        if (this.context != null) {
            this.holderView = paramView;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            if (this.popupWidth == 0) {
                setWidth(-2);
            } else {
                setWidth(this.popupWidth);
            }
            // Example: six texts give a fixed height of dp_250, while five or fewer wrap their
            // content.
            if (this.itemTexts.size() > 5)
                setHeight(this.context.getResources().getDimensionPixelSize(R.dimen.dp_250));
            else {
                setHeight(-2);
            }
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            // Rows are added only once a type is set. With popupType still -1, the holder stays
            // empty.
            if (this.itemTexts != null && this.popupType != -1)
                populateItems(paramView);
        }
    }

    public void setDismissOnItemClick(boolean paramBoolean) {
        this.dismissOnItemClick = paramBoolean;
    }

    /**
     * Appends one row per text to pop_holder in order, so calling it twice on the same view
     * duplicates the rows. Row i uses text i, listener i and, if present, icon i, so itemListeners
     * needs at least as many entries as itemTexts.
     */
    public void populateItems(View paramView) {
        boolean bool = true;
        if (this.popupType == 3)
            bool = false;
        for (int i = 0; i < this.itemTexts.size(); i++) {
            View localView = View.inflate(this.context, R.layout.layout_pop_item, null);
            ImageView localImageView = null;
            if (bool) {
                // Types 1, 2 and 5 use the left image view; type 4 uses the right one.
                if (this.popupType == 5 || this.popupType == 1 || this.popupType == 2)
                    localImageView = (ImageView) localView.findViewById(R.id.pop_item_image);
                else if (this.popupType == 4) {
                    localImageView = (ImageView) localView.findViewById(R.id.pop_item_image_right);
                }
                // Icons are optional per row. With three texts and two icons, the third row keeps
                // its image hidden.
                if ((this.itemIcons.size() != 0) && (this.itemIcons.size() > i)) {
                    localImageView.setImageResource(this.itemIcons.get(i).intValue());
                    localImageView.setVisibility(View.VISIBLE);
                }
            }
            // The last row hides its divider so the list ends without a trailing separator line.
            if (i == -1 + this.itemTexts.size())
                localView.findViewById(R.id.item_line).setVisibility(View.GONE);
            ((TextView) localView.findViewById(R.id.pop_item_text)).setText((CharSequence) this.itemTexts.get(i));
            ((LinearLayout) paramView.findViewById(R.id.pop_holder)).addView(localView);
            View.OnClickListener localOnClickListener = this.itemListeners.get(i);
            // The wrapper runs the row's listener first and then decides whether to dismiss the
            // popup.
            localView.setOnClickListener(new PopupItemClickListener(this, localOnClickListener, i));
        }
    }

    public View getHolderView() {
        return this.holderView;
    }

    /**
     * Returns without change until a content view has been set. The holder's last child is removed
     * first, so pop_holder must have at least one child.
     */
    public void appendItems(ArrayList<String> paramArrayList, ArrayList<View.OnClickListener> paramArrayList1) {
        if ((this.holderView == null) || (this.context == null))
            return;
        LinearLayout localLinearLayout = (LinearLayout) this.holderView.findViewById(R.id.pop_holder);
        localLinearLayout.removeViewAt(-1 + localLinearLayout.getChildCount());
        // If rows remain, the new last row loses its divider, and a separator from
        // layout_more_view_style is added ahead of the appended rows.
        if (localLinearLayout.getChildCount() != 0) {
            localLinearLayout.getChildAt(-1 + localLinearLayout.getChildCount()).findViewById(R.id.item_line).setVisibility(View.GONE);
            localLinearLayout.addView(View.inflate(this.context, R.layout.layout_more_view_style, null));
        }
        for (int i = 0; i < paramArrayList.size(); i++) {
            View localView = View.inflate(this.context, R.layout.layout_pop_item, null);
            // Appended rows never show an icon. Each row is tagged with its index in
            // paramArrayList.
            localView.findViewById(R.id.pop_item_image).setVisibility(View.GONE);
            ((TextView) localView.findViewById(R.id.pop_item_text)).setText((CharSequence) paramArrayList.get(i));
            View.OnClickListener localOnClickListener = paramArrayList1.get(i);
            localView.setOnClickListener(localOnClickListener);
            localView.setTag(Integer.valueOf(i));
            // This wrapper replaces the listener set two lines above. It always dismisses the
            // popup after the listener runs.
            localView.setOnClickListener(new PopupMoreItemClickListener(this, localOnClickListener));
            localLinearLayout.addView(localView);
        }
        int j = this.context.getResources().getDimensionPixelSize(R.dimen.dp_250);
        // measure(0, 0) measures with unspecified specs, which gives the content's full natural
        // height.
        getContentView().measure(0, 0);
        int k = getContentView().getMeasuredHeight();
        ScrollView localScrollView = (ScrollView) this.holderView.findViewById(R.id.pop_window_scroll);
        // Example: if the content measures taller than dp_250, the scroll view is capped at dp_250
        // and scrolls; otherwise its height is left alone.
        if (k > j)
            ((LinearLayout.LayoutParams) localScrollView.getLayoutParams()).height = j;
        // Posting delays the scroll until the new rows and height have been laid out. The Handler
        // binds to the calling thread's looper, so this must run on a looper thread.
        new Handler().post(new ScrollToBottomTask(this, localScrollView));
    }

    /**
     * Shows a fixed-width popup below paramView with offsets of dp_295 to the right and dp_7_5
     * upward. Type 3 is fixed, so rows show no icons even when paramArrayList3 is given. The later
     * setContentView replaces the holder that setupWithIcons filled, so the displayed rows are
     * built with paramInt as the width.
     */
    public static void showItemsBelow(Activity paramActivity, ArrayList<String> paramArrayList1, ArrayList<View.OnClickListener> paramArrayList2, View paramView, ArrayList<Integer> paramArrayList3, int paramInt, boolean paramBoolean) {
        View localView = ((LayoutInflater) paramActivity.getSystemService("layout_inflater")).inflate(R.layout.lyout_pop_holder, null);
        ItemPopupWindow localItemPopupWindow = new ItemPopupWindow(paramActivity);
        localItemPopupWindow.setupWithIcons(paramActivity, paramArrayList1, paramArrayList2, paramArrayList3, 3);
        localItemPopupWindow.setPopupWidth(paramInt);
        localItemPopupWindow.setContentView(localView);
        localItemPopupWindow.setOutsideTouchable(true);
        localItemPopupWindow.showAsDropDown(paramView, paramActivity.getResources().getDimensionPixelSize(R.dimen.dp_295), -paramActivity.getResources().getDimensionPixelSize(R.dimen.dp_7_5));
        localItemPopupWindow.keepOpen = paramBoolean;
    }

    public void showAsDropDown(View paramView, int paramInt1, int paramInt2) {
        super.showAsDropDown(paramView, paramInt1, paramInt2);
    }

    /**
     * This overload and every other update overload swallow any exception from the base class, so
     * a failed update never reaches the caller.
     */
    public void update() {
        try {
            super.update();
        } catch (Exception localException) {
        }
    }

    public void update(int paramInt1, int paramInt2) {
        try {
            super.update(paramInt1, paramInt2);
        } catch (Exception localException) {
        }
    }

    public void update(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        try {
            super.update(paramInt1, paramInt2, paramInt3, paramInt4);
        } catch (Exception localException) {
        }
    }

    public void update(int paramInt1, int paramInt2, int paramInt3, int paramInt4, boolean paramBoolean) {
        try {
            super.update(paramInt1, paramInt2, paramInt3, paramInt4, paramBoolean);
        } catch (Exception localException) {
        }
    }

    public void update(View paramView, int paramInt1, int paramInt2) {
        try {
            super.update(paramView, paramInt1, paramInt2);
        } catch (Exception localException) {
        }
    }

    public void update(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        try {
            super.update(paramView, paramInt1, paramInt2, paramInt3, paramInt4);
        } catch (Exception localException) {
        }
    }
}
