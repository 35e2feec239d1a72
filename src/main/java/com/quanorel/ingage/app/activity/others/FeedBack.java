/*
 * Feedback form. The user types text, optionally prefilled from the "value" extra, and the send
 * button posts it as a multipart request to the feedback action, together with a device
 * description. The request runs through startAsync with a waiting label, and FeedBackCallback,
 * given this activity twice, handles the reply. Empty text shows a toast and sends nothing.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.util.StringUtils;
import com.quanorel.ingage.core.util.SystemInfo;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;

public class FeedBack extends AsyncBaseActivity implements View.OnClickListener {

    protected EditText contentInput;
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textarea);

        findViewById(R.id.back).setOnClickListener(this);
        View confirm = findViewById(R.id.confirm);
        confirm.setVisibility(View.VISIBLE);
        ((TextView) confirm).setText(LabelUtils.getTemplateString(this, R.string.send));
        confirm.setOnClickListener(this);
        contentInput = (EditText) findViewById(R.id.textarea);

        String value = getIntent().getStringExtra("value");
        contentInput.setText(value);
        if (StringUtils.isNotEmpty(value))
            contentInput.setSelection(value.length());

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(LabelUtils.getTemplateString(this, R.string.feedback));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.confirm:
                // TextUtils.isEmpty treats text made only of spaces as content, so whitespace
                // alone is still sent.
                if (!TextUtils.isEmpty(contentInput.getText())) {
                    submitFeedback();
                } else {
                    LabelUtils.makeResToast(this, R.string.feedback_no_content, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                close();
                break;
        }
    }

    public void submitFeedback() {
        // The request is tied to the stored user session.
        Request request = new Request(new Url("/mobile/feedback/add.action"),
                new ResponseHandler<JsonActionResult>(JsonActionResult.class), UserPrefs.loadUser().getSession(), 0);
        request.multipartEntity = new MultipartEntity();
        // If encoding a part fails, the error is printed and the request still goes out with
        // whatever parts were already added.
        try {
            request.multipartEntity.addPart("content", StringBodyFactory.createStringBody(contentInput
                    .getText().toString()));
            request.multipartEntity.addPart("os",
                    StringBodyFactory.createStringBody(buildDeviceInfo(this)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        startAsync(R.string.waiting, new IpcResultTask(request), new FeedBackCallback(this, this));
    }

    protected void close() {
        finish();
    }

    /**
     * Joins brand, device, SDK level and app version name with single spaces: brand B, device D,
     * SDK 19 and version 2.1 give "B D 19 2.1". An empty version name leaves a trailing space.
     * context is used only to read the version name.
     */
    public static String buildDeviceInfo(Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(Build.BRAND).append(" ");
        builder.append(Build.DEVICE).append(" ");
        builder.append(Build.VERSION.SDK).append(" ");
        builder.append(SystemInfo.getVersionNameOrEmpty(context));

        return builder.toString();
    }
}
