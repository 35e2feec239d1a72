/*
 * Lists the select items of a parcelled JsonItemValue as tappable rows and marks the row whose id
 * equals the parsed current itemValue. onCreate inflates a row per item into the steps container.
 * For the opportunity.saleStageId property, the final item fills the fixed last_step row instead,
 * and items with stage status 2 are hidden from non-admin users. Row clicks go to
 * ModifyStepSelectItemClickListener, confirm goes to StepItemClickListener with the incoming
 * itemValue, and cancel goes to FinishStepClickListener. showWinReasonDialog and showNewDialog
 * open follow-up dialogs whose listeners are also bound to this activity.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomNewDialogActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ModifyStep extends BaseActivity
{
    private RelativeLayout rootLayout;

    JsonItemValue stepValue;

    private Dialog dialog;

    private PopupWindow popupWindow;

    private BottomNewDialogActivity bottomDialog;


    String title;

    RelativeLayout container;

    private JsonDetail detail;

    /**
     * Marker views in display order; skipped items add nothing, so an index here can differ from
     * the item's index in the select item list.
     */
    ArrayList<View> selectionViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_step);

        String name = getIntent().getStringExtra("title");

        detail = getIntent().getParcelableExtra("detail");

        stepValue = getIntent().getParcelableExtra("steps");

        final String stepName = stepValue.itemValue;

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(name);

        findViewById(R.id.cancel).setOnClickListener(new FinishStepClickListener(this));
        findViewById(R.id.confirm).setOnClickListener(new StepItemClickListener(this, stepName));
        findViewById(R.id.confirm).setVisibility(View.VISIBLE);

        List<JsonSelectItem> selectItems = stepValue.getSelectItems();

        LinearLayout steps = (LinearLayout) findViewById(R.id.steps);

        // If itemValue does not parse as a long, no item is marked as selected.
        long currentStepId = 0;
        boolean hasCurrentStep = false;
        try
        {
            currentStepId = Long.parseLong(stepValue.getItemValue());
            hasCurrentStep = true;
        }
        catch (NumberFormatException e)
        {
            hasCurrentStep = false;
        }

        // Returns before any row is built when there are no items, leaving the fixed last_step row
        // as the layout defines it.
        if (selectItems == null || selectItems.isEmpty())
        {
            return;
        }
        for (int i = 0; i < selectItems.size(); i++)
        {

            JsonSelectItem item = selectItems.get(i);

            // True only when the value edits opportunity.saleStageId; otherwise the fixed
            // last-step row and its two lines are hidden and every item becomes an inflated row.
            boolean finishStepSetting = "opportunity.saleStageId".equals(stepValue.getEntryPropertyName());

            if (!finishStepSetting)
            {

                findViewById(R.id.last_bottom_line).setVisibility(View.GONE);
                findViewById(R.id.last_step).setVisibility(View.GONE);
                findViewById(R.id.last_top_line).setVisibility(View.GONE);

            }
            else
            {
                // When isSalesAdmin is not 1, items with stage status 2 are skipped; if the
                // skipped item is the last one, the fixed last-step row and its lines are hidden
                // as well.
                if (detail.isSalesAdmin != 1)
                {

                    if (item.getStageStatus() == 2)
                    {
                        if (i == selectItems.size() - 1)
                        {
                            findViewById(R.id.last_bottom_line).setVisibility(View.GONE);
                            findViewById(R.id.last_step).setVisibility(View.GONE);
                            findViewById(R.id.last_top_line).setVisibility(View.GONE);
                        }
                        continue;
                    }
                }

            }
            View stepItemView;
            // In the sale stage case, the last item fills the fixed last_step row and the item
            // before it loses its bottom line. With 4 items, rows 0 and 1 show the line, row 2
            // hides it and item 3 goes to last_step; in the other case rows 0 to 2 show it and row
            // 3 hides it.
            if (i < (finishStepSetting ? selectItems.size() - 1 : selectItems.size()))
            {
                stepItemView = View.inflate(this, R.layout.modify_step_item, null);
                steps.addView(stepItemView);

                if (i < (finishStepSetting ? selectItems.size() - 2 : selectItems.size() - 1))
                {
                    stepItemView.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                }
                else
                {
                    stepItemView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                }
            }
            else
            {
                stepItemView = findViewById(R.id.last_step);

            }
            stepItemView.setOnClickListener(new ModifyStepSelectItemClickListener(this, item));
            TextView textView = (TextView) stepItemView.findViewById(R.id.text);
            View selected = stepItemView.findViewById(R.id.selected);

            selectionViews.add(selected);

            // With a win rate the text reads name, "(", the win rate label, the rate and "%)", so
            // a name "Proposal" with rate "60" becomes "Proposal(" + label + "60%)".
            if (TextUtils.isEmpty(item.getStageWinRate()))
            {
                textView.setText(item.getSelectItemName());
            }

            else
            {
                textView.setText(item.getSelectItemName() + "(" + LabelUtils.getTemplateString(this, R.string.win_rate) + item.getStageWinRate()
                        + "%)");
            }

            // Only the row whose id equals currentStepId makes its marker visible; other markers
            // keep the visibility set in their layout.
            if (hasCurrentStep && item.getSelectItemId() == currentStepId)
            {

                selected.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Opens an edit dialog titled with hint_title, with the select_win_reason prompt, empty
     * starting text and confirm and cancel labels. It passes the NoOpStepClickListener and then
     * the ReturnStepsClickListener, and sets a StepTextCallback on a new UiHelper instance.
     */
    private void showWinReasonDialog()
    {
        NoOpStepClickListener noAgainClickListener = new NoOpStepClickListener(this);
        ReturnStepsClickListener confirmAfterSubmitListener = new ReturnStepsClickListener(this);
        UiHelper helper = new UiHelper();
        UiHelper.showEditDialog(ModifyStep.this, LabelUtils.getTemplateString(this, R.string.hint_title), LabelUtils.getTemplateString(this,
                R.string.select_win_reason), "", LabelUtils.getTemplateString(this, R.string.confirm), LabelUtils.getTemplateString(this,
                R.string.cancel), noAgainClickListener, confirmAfterSubmitListener);
        helper.setCallback(new StepTextCallback(this));
    }

    /**
     * Inflates bottom_new_dialog as a BottomNewDialogActivity view and adds it to the whole
     * container. It shows the view for detail with the action_buttons id and the
     * choose_new_dialog_activity label, then attaches a StepReasonCallback and makes it visible;
     * each call adds one more view.
     */
    final void showNewDialog()
    {
        BottomNewDialogActivity newDialog = (BottomNewDialogActivity) View.inflate(ModifyStep.this, R.layout.bottom_new_dialog, null);

        ((RelativeLayout) findViewById(R.id.whole)).addView(newDialog);

        newDialog.show(detail, R.id.action_buttons, LabelUtils.getLabelFromApp(R.string.choose_new_dialog_activity));

        newDialog.setListener(new StepReasonCallback(this));
        newDialog.setVisibility(View.VISIBLE);

    }

}
