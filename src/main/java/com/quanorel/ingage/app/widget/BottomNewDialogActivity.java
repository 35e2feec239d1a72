/*
 * Subclass of BottomDialog that fills the dialog with one text row per name/value pair of an
 * opportunity detail. populateButtons expects a JsonOpportunityDetail and adds the rows to the
 * container whose id show passed in. Each row's text gets a listener that carries that pair's
 * value.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElement;

public class BottomNewDialogActivity extends BottomDialog {

    /**
     * Separate from BottomDialog's private buttonPart. Rows go into the partID container, while
     * the base class caps and animates its own button_part view.
     */
    private LinearLayout buttonPart;
    TextSelectListener   listener;

    public interface TextSelectListener {
        public void onTextSelected(final String TextId);
    }

    public void setListener(TextSelectListener listener) {
        this.listener = listener;
    }

    public BottomNewDialogActivity(Context context) {
        super(context);
    }

    public BottomNewDialogActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNewDialogActivity(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void populateButtons(JsonElement feedElement, int partID) {

        // Any other JsonElement type throws ClassCastException here.
        JsonOpportunityDetail object = (JsonOpportunityDetail) feedElement;
        buttonPart = (LinearLayout) findViewById(partID);

        for (int i = 0; i < object.nameValues.size(); i++) {

            View button = inflate(getContext(), R.layout.bottom_newdialog_activity, null);
            TextView actionButton = (TextView) button.findViewById(R.id.type_text);

            final String id = object.nameValues.get(i).getValue();
            actionButton.setText(object.nameValues.get(i).getName());

            // Only the text view gets a listener, not the whole inflated row.
            actionButton.setOnClickListener(new BottomNewDialogClickListener(this, id));

            buttonPart.addView(button);
        }

    }
}
