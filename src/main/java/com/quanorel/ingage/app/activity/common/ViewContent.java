/*
 * Read-only screen that shows the text from the "value" extra under a localized detail title. The
 * confirm button is hidden, and the back button finishes the activity.
 */
package com.quanorel.ingage.app.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

public class ViewContent extends BaseActivity implements View.OnClickListener {
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_content);
        contentView = (TextView) findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.detail_info));
        // A missing extra gives null, which leaves the view empty.
        contentView.setText(getIntent().getStringExtra("value"));
        findViewById(R.id.confirm).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the back button is registered with this listener, so any other id falls through
        // with no action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

}
