/*
 * Lets the user pick one participation status from the list carried in the "detail" extra and
 * returns it to the caller. onCreate builds one row per entry of accounts.partakeStatuses through
 * buildStepView, which preselects the first row and records its id in selectedId; row taps go to
 * ChangeStatusClickListener, which receives that row's id. Confirm returns selectedId as a string
 * under "id" with RESULT_OK; cancel finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.quanorel.ingage.app.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class MarketChangeStatus extends BaseActivity implements View.OnClickListener {
    public String title;
    public JsonAccounts accounts;
    public LinearLayout stepsLayout;
    public long campaignId;
    /**
     * Id of the chosen status as text; stays empty when partakeStatuses has no entries, and
     * confirm then returns the empty string.
     */
    String selectedId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_step);
        title = getIntent().getStringExtra("title");
        // The "detail" extra must be present and hold partakeStatuses, since the loop below
        // dereferences both.
        accounts = (JsonAccounts) getIntent().getParcelableExtra("detail");
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);
        findViewById(R.id.last_step).setVisibility(View.GONE);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView confirm = (TextView) findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        stepsLayout = (LinearLayout) findViewById(R.id.steps);
        // Rows are added in list order, so position i in buildStepView matches the list index.
        for (int i = 0; i < accounts.partakeStatuses.size(); i++) {
            stepsLayout.addView(buildStepView(accounts.partakeStatuses.get(i).name, i,
                    accounts.partakeStatuses.get(i).id));
        }
        ImageView bottomImageButton = (ImageView) findViewById(R.id.last_bottom_line);
        ImageView topImageButton = (ImageView) findViewById(R.id.last_top_line);
        bottomImageButton.setVisibility(View.GONE);
        topImageButton.setVisibility(View.GONE);
    }

    /**
     * Inflates one status row; position decides the preselection and whether the divider line is
     * drawn, and id is stored in the row's click listener.
     */
    private View buildStepView(String title, int position, long id) {
        View base = View.inflate(this, R.layout.modify_step_item, null);
        ((TextView) base.findViewById(R.id.text)).setText(title);
        ImageView line = (ImageView) base.findViewById(R.id.bottom_line);
        // the first status is preselected
        if (position == 0) {
            base.findViewById(R.id.selected).setVisibility(View.VISIBLE);
            selectedId = String.valueOf(id);
        } else {
            base.findViewById(R.id.selected).setVisibility(View.GONE);
        }
        // Only the last row hides its bottom line, e.g. with three statuses position 2 has no
        // line; with one status the single row is both preselected and lineless.
        if (position == accounts.partakeStatuses.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        base.setOnClickListener(new ChangeStatusClickListener(this, id));
        return base;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                Intent id = new Intent();
                id.putExtra("id", selectedId);
                setResult(RESULT_OK, id);
                finish();
                break;
            case R.id.cancel:
                finish();
                break;

        }
    }
}
