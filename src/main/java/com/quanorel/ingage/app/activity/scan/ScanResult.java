/*
 * Shows a parsed ScanModel and lets the user delete extra candidates for fields that got more than
 * one value. onCreate reads the model from the "values" extra and builds one section for each
 * labelled key with two or more candidates. If the model is missing, or has neither duplicates nor
 * a partial match, the screen returns it at once with RESULT_OK and closes. Each delete button's
 * tag is a one-entry key-to-value map for DeleteRepeatClickListener, and SubmitResultClickListener
 * handles confirm.
 */
package com.quanorel.ingage.app.activity.scan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ScanResult extends BaseActivity {

    /**
     * No section is added to this container in this class; populateResults hides it when it holds
     * at most one child.
     */
    LinearLayout uselessLayout;
    LinearLayout matchedLayout;
    ScanModel scanModel;
    View warningText;
    View confirmButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_result);
        uselessLayout = (LinearLayout) findViewById(R.id.useless);
        matchedLayout = (LinearLayout) findViewById(R.id.matched);
        findViewById(R.id.button).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.scan_title));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        Intent intent = getIntent();
        // LABEL_MAP is static and only ScanModel's no-argument constructor fills it, so the
        // sections built below need one such construction to have run in this process.
        scanModel = intent.getParcelableExtra("values");
        if (scanModel != null) {
            populateResults();
        }

        confirmButton = findViewById(R.id.confirm);
        findViewById(R.id.confirm).setVisibility(View.VISIBLE);

        confirmButton.setOnClickListener(new SubmitResultClickListener(this));
        warningText = findViewById(R.id.waring_text);
        if (scanModel != null) {
            showOnlyOneWarning();
        }
        // && binds tighter than ||, so the screen closes when the model is null or when it has
        // neither flag; a null model is returned as a null extra.
        if (scanModel == null || !scanModel.hasDuplicates && !scanModel.partialMatch) {
            Intent result = new Intent();
            result.putExtra("values", scanModel);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * The toast and the warning text appear only when hasDuplicates is set; otherwise the warning
     * view is hidden.
     */
    public void showOnlyOneWarning() {
        if (scanModel.hasDuplicates) {
            LabelUtils.makeResToast(this, R.string.scan_only_one, Toast.LENGTH_SHORT).show();
        } else {
            warningText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {

        // Back asks for confirmation first; FinishClickListener acts on the confirm button.
        UiHelper.showTwoButtonDialog(this, LabelUtils.getLabelFromApp(R.string.scan_back_confirm), LabelUtils.getLabelFromApp(R.string.scan_back_text),
                LabelUtils.getLabelFromApp(R.string.confirm), LabelUtils.getLabelFromApp(R.string.cancel), new FinishClickListener(this));
    }

    public void populateResults() {
        for (Object key : scanModel.matchedValues.keySet().toArray()) {
            ArrayList<String> list = (ArrayList<String>) scanModel.matchedValues.get(key);
            addMatchedSection(key.toString(), list);
        }
        // A container counts as empty while it holds at most one child, so only added sections
        // keep it visible.
        if (uselessLayout.getChildCount() <= 1) {
            uselessLayout.setVisibility(View.GONE);
        }
        if (matchedLayout.getChildCount() <= 1) {
            matchedLayout.setVisibility(View.GONE);
        }

    }

    public void addMatchedSection(String key, ArrayList<String> values) {
        String label = ScanModel.LABEL_MAP.get(key);
        // Only keys that have a label and two or more candidates get a section.
        if (!TextUtils.isEmpty(label) && values.size() > 1) {
            LinearLayout matchedSection = (LinearLayout) View.inflate(this, R.layout.scan_matched, null);
            LinearLayout matchedItems = (LinearLayout) matchedSection.findViewById(R.id.matched_items);
            ((TextView) matchedSection.findViewById(R.id.hint)).setText(LabelUtils.getTemplateString(this, R.string.scan_only_one_item).replace("name", label));
            TextView scanDeletedAll = (TextView) matchedSection.findViewById(R.id.scan_deleted_all);
            scanDeletedAll.setText(LabelUtils.getTemplateString(this, R.string.scan_deleted_all).replace("name", label));
            if (values.size() == 0) {
                scanDeletedAll.setVisibility(View.VISIBLE);
                matchedItems.setVisibility(View.GONE);
            } else {
                for (String value : values) {
                    View matchedItem = View.inflate(this, R.layout.scan_matched_item, null);
                    matchedItems.addView(matchedItem);
                    // A divider is added after every item, and the last one is removed after the
                    // loop so that dividers sit only between items.
                    addDivider(matchedItems);
                    TextView text = (TextView) matchedItem.findViewById(R.id.value);
                    text.setText(value);
                    Button delete = (Button) matchedItem.findViewById(R.id.delete);
                    // The tag stores the key and the exact value shown, so the delete handler can
                    // tell which candidate to drop.
                    HashMap<String, String> tag = new HashMap<String, String>();
                    tag.put(key, value);
                    delete.setTag(tag);
                    delete.setOnClickListener(new DeleteRepeatClickListener(this));
                }
                if (matchedItems.getChildCount() > 1) {
                    matchedItems.removeView(matchedItems.getChildAt(matchedItems.getChildCount() - 1));
                }
                matchedLayout.addView(matchedSection);
            }
        }
    }

    public void addDivider(ViewGroup container) {
        ImageView divider = new ImageView(this);
        divider.setBackgroundColor(Color.parseColor("#FFb7b6b6"));
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_1)));
        container.addView(divider);
    }
}
