/*
 * Lists the mails that can be linked to one opportunity, loading 10 per page from
 * search-emails.action, optionally filtered by a key. When a key arrives with the intent, the
 * search box is hidden. Scrolling, pull-to-refresh, searching and loading are each handled by
 * separate listener and callback classes that share the public fields here. Choosing a mail opens
 * a confirm dialog whose accept button gets the mail id and subject. relateEmail then posts the
 * link, and a successful result for request 32 closes the screen with RESULT_OK.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.Adapter.RelatedMailAdapter;
import com.quanorel.ingage.app.JsonElement.JsonFZRelationEmails;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

/**
 * 机会关联邮件
 */
public class OpportunityRelatedMail extends AsyncBaseActivity implements RelatedMailAdapter.MailRelateCallback {
    public ManualListView listView;
    public long opportunityId;
    public String key;
    public View header;
    public RelatedMailAdapter adapter;
    public ArrayList<JsonElementTitle> items = new ArrayList<JsonElementTitle>();
    public String searchKey;
    /**
     * Holds the last requested page number. loadFirstPage resets it to 0 and pre-increments it, so
     * the first request sends page=1.
     */
    int page = 0;
    TextWatcher searchWatcher = new MailSearchWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opportunity_rekated_mail);
        opportunityId = getIntent().getLongExtra("opportunityId", 0);
        key = getIntent().getStringExtra("key");
        header = findViewById(R.id.header);
        ImageView back = (ImageView) header.findViewById(R.id.back);
        back.setOnClickListener(new FinishResultClickListener(this));
        ((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.fenzong_mail_list));

        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.layoutSearch);
        ((EditText) searchLayout.findViewById(R.id.search_text)).addTextChangedListener(searchWatcher);
        searchLayout.setVisibility(View.VISIBLE);
        // The search box is shown by default and hidden once a non-empty key is supplied.
        if (!TextUtils.isEmpty(key))
            searchLayout.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_search)).setOnClickListener(new OpenRelatedMailClickListener(this));

        listView = (ManualListView) findViewById(R.id.list);
        adapter = new RelatedMailAdapter(this, R.layout.related_mail_list_item, items, listView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnRefreshListener(new RelatedMailRefreshListener(this));
        loadFirstPage();
    }

    protected void loadFirstPage() {
        page = 0;
        Url url = new Url("/mobile/custom/search-emails.action");
        url.putInt("size", 10);
        // Example: after the reset to 0, ++page makes both the field and the query parameter 1.
        url.putInt("page", ++page);
        url.putLong("opportunityId", opportunityId);
        // key may be null when the intent has no key extra.
        url.put("key", key);
        adapter.setState(1);
        ResponseHandler handler = new ResponseHandler(JsonFZRelationEmails.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);
        startAsync(-1, new IpcResultTask(request), new RelatedMailLoadCallback(this, this));
    }

    @Override
    public void onRelate(final String emailId, final String emailSubject) {
        // The dialog's cancel button uses EmptyClickListener. The confirm button's listener is
        // given the mail id and subject.
        UiHelper.showTwoButtonCallbackDialog(this, LabelUtils.getTemplateString(this, R.string.hint_title),
                LabelUtils.getTemplateString(this, R.string.fenzong_select_relevance_to_opportunitu_data),
                LabelUtils.getTemplateString(this, R.string.fenzong_relevance_to_opportunitu),
                LabelUtils.getTemplateString(this, R.string.cancel), new EmptyClickListener(this), new MailFilterClickListener(this, emailId, emailSubject));
    }

    /**
     * Links the mail to this opportunity through update-rel-email.action. The reply is handled by
     * RelatedMailSaveCallback.
     */
    public void relateEmail(String emailId, String emailSubject) {
        Url url = new Url("/mobile/opportunity/update-rel-email.action");
        url.putLong("opportunityId", opportunityId);
        url.put("emailId", emailId);
        url.put("emailSubject", emailSubject);
        ResponseHandler handler = new ResponseHandler(JsonFZRelationEmails.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 1);
        startAsync(R.string.waiting, new IpcResultTask(request), new RelatedMailSaveCallback(this, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 32 with RESULT_OK and non-null data closes this screen. The returned data's
        // contents are not read.
        if (requestCode == 32 && resultCode == RESULT_OK) {
            if (data != null) {
                Intent intent = new Intent();
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
