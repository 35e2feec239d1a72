/*
 * Base row holder for entity lists. The constructor looks up the row's text, icon and
 * action-layout views once and registers the holder as the row's click listener. bind then fills
 * those views for one item each time the row is reused. Subclasses supply the left and right
 * texts, the action listeners with their ids, whether the row is selectable, and the click
 * handling. The name, the extra texts and the action mode have defaults they may override.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.widget.EntityLayoutWithActions;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public abstract class EntityItemViewHolder implements View.OnClickListener {
    public JsonElementTitle item;
    public EntityLayoutWithActions entityLayout;
    public TextView extraLeftText;
    public TextView extraRightText;
    public TextView leftText;
    public TextView nameText;
    public View newIcon;
    public ImageView selectedIcon;
    public TextView rightText;

    /**
     * Display width in pixels, read once from the hosting Activity and passed to the action layout
     * on every bind; the view's context must be an Activity or the cast fails.
     */
    int screenWidth;

    public EntityItemViewHolder(View view) {
        this.nameText = (TextView) view.findViewById(R.id.name);
        this.leftText = (TextView) view.findViewById(R.id.text_left);
        this.rightText = (TextView) view.findViewById(R.id.text_right);
        this.extraLeftText = (TextView) view.findViewById(R.id.text_left_1);
        this.extraRightText = (TextView) view.findViewById(R.id.text_right_1);
        this.entityLayout = (EntityLayoutWithActions) view.findViewById(R.id.entity_layout);
        this.selectedIcon = (ImageView) view.findViewById(R.id.selected);
        view.setOnClickListener(this);
        this.screenWidth = ((Activity) view.getContext()).getWindowManager().getDefaultDisplay().getWidth();
        this.newIcon = view.findViewById(R.id.new_icon);
    }

    public void bind(ManualListView listView, ListStateAdapter adapter, JsonElementTitle item) {
        // Stored first because getName2 reads it when the name is filled in.
        this.item = item;
        this.nameText.setText(getName2());

        String left = getLeftText();
        String right = getRightText();
        String leftExt = getExtraLeftText();
        String rightExt = getExtraRightText();
        if (this.leftText == null || TextUtils.isEmpty(left)) {
            this.leftText.setText("");
        } else {
            this.leftText.setText(left);
        }
        if (this.rightText == null || TextUtils.isEmpty(right)) {
            this.rightText.setText("");
        } else {
            this.rightText.setText(right);
        }
        // The row holding both texts is hidden only when both are empty; e.g. left "" and right
        // "3" keeps it visible.
        if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right)) {
            ((View) this.leftText.getParent()).setVisibility(View.GONE);
        } else {
            ((View) this.leftText.getParent()).setVisibility(View.VISIBLE);
        }
        // The extra texts are optional in the layout; they are filled, and their row shown or
        // hidden, only when both views exist.
        if (!(this.extraLeftText == null || this.extraRightText == null)) {
            this.extraLeftText.setText(leftExt);
            this.extraRightText.setText(rightExt);
            if (TextUtils.isEmpty(leftExt) && TextUtils.isEmpty(rightExt)) {
                ((View) this.extraLeftText.getParent()).setVisibility(View.GONE);
            } else {
                ((View) this.extraLeftText.getParent()).setVisibility(View.VISIBLE);
            }
        }
        // Separately from the row check above, an empty left text hides the left view itself, so a
        // right-only row shows just the right text.
        if (TextUtils.isEmpty(left)) {
            this.leftText.setVisibility(View.GONE);
        } else {
            this.leftText.setVisibility(View.VISIBLE);
        }
        this.entityLayout.setDeleteMode(shouldShowActions());
        this.entityLayout.bind(listView, adapter, getActions(), getActionIds(), this.screenWidth, isSelectable(), item, this);
        // The selected marker is reset to hidden on every bind, so a reused row never keeps the
        // previous item's mark.
        this.selectedIcon.setVisibility(View.GONE);
        // The new-item badge is optional in the layout and follows item.isNew.
        if (this.newIcon != null) {
            if (this.item.isNew) {
                this.newIcon.setVisibility(View.VISIBLE);
            } else {
                this.newIcon.setVisibility(View.GONE);
            }
        }
    }

    public boolean shouldShowActions() {
        return false;
    }

    public abstract ArrayList<Integer> getActionIds();

    public abstract ArrayList<View.OnClickListener> getActions();

    public String getExtraLeftText() {
        return "";
    }

    public String getExtraRightText() {
        return "";
    }

    public String getName2() {
        return this.item.name;
    }

    public abstract String getLeftText();

    public abstract String getRightText();

    public abstract boolean isSelectable();

    @Override
    public abstract void onClick(View view);
}
