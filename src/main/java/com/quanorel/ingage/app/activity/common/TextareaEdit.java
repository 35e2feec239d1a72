/*
 * Full-screen activity for editing a block of text. onCreate reads the "title" and "value" extras,
 * fills the text area and disables confirm, leaving re-enabling to a TextareaWatcher. Confirm
 * returns the current text as the "value" extra with RESULT_OK, and cancel just finishes with no
 * result set. start launches it for a result with request code 9. Subclasses reuse the layout and
 * the protected fields and override onCreate or confirm.
 */
package com.quanorel.ingage.app.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.util.StringUtils;

public class TextareaEdit extends BaseActivity implements View.OnClickListener {
    protected TextView confirmButton;
    protected TextView cancelButton;
    protected EditText editText;

    protected TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textarea);
        findViewById(R.id.back).setVisibility(View.GONE);
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the localized edit label.
        if (TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.edit));
        } else {
            ((TextView) findViewById(R.id.title)).setText(title);
        }
        editText = (EditText) findViewById(R.id.textarea);
        String value = getIntent().getStringExtra("value");
        // The button is disabled before the watcher is attached and the initial text is set, so
        // whether it is enabled is left to how TextareaWatcher handles that change.
        confirmButton.setEnabled(false);
        editText.addTextChangedListener(new TextareaWatcher(this));

        editText.setText(value);
        try {
            if (StringUtils.isNotEmpty(value)) {
                // Puts the cursor after the preloaded text; any exception here is swallowed so the
                // screen still opens.
                editText.setSelection(value.length());
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                confirm();
                break;
            case R.id.cancel:
                cancel();
                break;
        }
    }

    protected void cancel() {
        finish();
    }


    protected void confirm() {
        Intent data = new Intent();
        data.putExtra("value", editText.getText().toString());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The context is cast to Activity, so it must be one; the caller receives the edited text in
     * its onActivityResult under request code 9.
     */
    static public void start(Context context, String title, String content) {
        Intent it = new Intent(context, TextareaEdit.class);
        it.putExtra("value", content);
        it.putExtra("title", title);
        ((Activity) context).startActivityForResult(it, 9);
    }
}
