/*
 * Contact list for one account, built on ContactListInObject. In quick-sign mode onCreate shows a
 * selection header and switches the current tab's adapter to send mode with multi-select and a
 * selection bar, whose sign item confirms the choice. Otherwise the adapter hides account names.
 * onSpecialError sets up a header whose add button opens ContactCreate directly, or, when a
 * card-scanning license is present, first offers scan-card and manual-input choices. Clicks this
 * class does not handle are passed to the parent class.
 */
package com.quanorel.ingage.app.activity.contact;

import android.content.Intent;
import com.quanorel.ingage.app.constants.EntityHelper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.ContactListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.FilterMenuPopup;
import com.quanorel.ingage.app.constants.EntityHelper.EntityKeys;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.ItemPopupWindow;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;

public class AccountContactList extends ContactListInObject implements View.OnClickListener {
    public TextView titleView;
    public TextView peopleView;
    public ImageView selectArrow;
    /**
     * Request code used when openContactCreate starts ContactCreate.
     */
    private static final int REQUEST_CREATE_CONTACT = 1;
    private static final int REQUEST_SCAN_CARD = 2;
    ResponseHandler requester;
    FilterMenuPopup accountPage;
    Url url;
    Request element;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 用于快速签到选择联系人
        if (quickSignContact) {
            RelativeLayout layoutTop = (RelativeLayout) findViewById(R.id.layout_top_select_number);
            layoutTop.setVisibility(View.VISIBLE);
            selectedBar.findViewById(R.id.layoutSign).setVisibility(View.VISIBLE);
            selectedBar.findViewById(R.id.layoutSign).setSelected(true);
            // The header confirm is hidden because the sign item in the selection bar takes over
            // confirming through ContactListInObjectConfirmClick.
            findViewById(R.id.confirm).setVisibility(View.GONE);
            selectedBar.findViewById(R.id.layoutSign).setOnClickListener(new ContactListInObjectConfirmClick(this));
            titleView = (TextView) layoutTop.findViewById(R.id.textSelectTitle);
            peopleView = (TextView) layoutTop.findViewById(R.id.textSelectPeople);
            selectArrow = (ImageView) layoutTop.findViewById(R.id.selectArrow);

            ((ContactListAdapter) tabs.get(currentTab).adapter).sendMode = quickSignContact;
            ((ContactListAdapter) tabs.get(currentTab).adapter).multiSelect = quickSignContact;
            ((ContactListAdapter) tabs.get(currentTab).adapter).showSelectBar = quickSignContact;


        } else {
            ((ContactListAdapter) tabs.get(currentTab).adapter).hideAccountName = true;
        }


    }

    @Override
    protected void onSpecialError() {
        // Shows new_header with the address-book title and wires its back and add buttons to this
        // activity's onClick.
        View header = findViewById(R.id.new_header);
        header.setVisibility(View.VISIBLE);
        ((TextView) header.findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this,
                R.string.menu_address_book));
        header.findViewById(R.id.title_image).setVisibility(View.GONE);
        ImageView back = (ImageView) header.findViewById(R.id.back);
        ImageView add = (ImageView) header.findViewById(R.id.button);
        add.setImageResource(R.drawable.object_add_xml);
        add.setOnClickListener(this);
        add.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        // Visibility of the button view is decided in order: the contact create permission comes
        // first. The button is then hidden anyway when belongId equals EntityKeys.idNine or in
        // quick-sign mode, so either later check overrides the permission.
        if (JsonMenuItem.canCreate("contact")) {
            findViewById(R.id.button).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.button).setVisibility(View.GONE);
        }
        if (getIntent().getLongExtra("belongId", 0L) == EntityKeys.idNine.longValue()) {
            findViewById(R.id.button).setVisibility(View.GONE);
        }
        // Here quick-sign mode is read straight from the intent, and the title is replaced by the
        // selected-contact label.
        if (getIntent().getBooleanExtra("quickSignContact", false)) {
            findViewById(R.id.button).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.title)).setText(LabelUtils
                    .getLabelFromApp(R.string.selected_contact));
        }

    }

    /**
     * Sets the title view to the localized address-book label.
     */
    public void resetTitle(long pageTotal) {
        TextView title = (TextView) findViewById(R.id.title);
        if (title == null) {
            title = (TextView) findViewById(R.id.title);
        }
        title.setText(LabelUtils.getTemplateString(this, R.string.menu_address_book));
    }

    void openContactCreate(boolean shouldSacn) {
        Intent in = new Intent();
        in.setClass(this, ContactCreate.class);
        // For lists whose belongId equals EntityKeys.idSixtySix, the id passed on comes from the
        // "agentId" URL parameter rather than "accountId". Long.valueOf throws
        // NumberFormatException if the chosen value is null or not numeric.
        if (belongId != 0 && belongId == EntityKeys.idSixtySix.longValue()) {
            in.putExtra("accountId", Long.valueOf(contactListUrl.get("agentId")));
        } else {
            in.putExtra("accountId", Long.valueOf(contactListUrl.get("accountId")));
        }
        in.putExtra("accountName", getIntent().getStringExtra("accountName"));
        in.putExtra("should_scan", shouldSacn);
        // The scan license is forwarded only when scanning is requested.
        if (shouldSacn) {
            in.putExtra("license", scanLicense);
        }
        startActivityForResult(in, REQUEST_CREATE_CONTACT);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.button:
                // Without a scan license the create screen opens directly. With one, a popup below
                // the header offers scan card or manual input, and the listeners list pairs with
                // the texts list by position.
                if (TextUtils.isEmpty(scanLicense)) {
                    openContactCreate(false);
                } else {
                    ArrayList<String> texts = new ArrayList<String>();
                    texts.add(LabelUtils.getTemplateString(this, R.string.scan_card));
                    texts.add(LabelUtils.getTemplateString(this, R.string.self_input));
                    ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
                    listeners.add(new AccountContactListScanCardClick(this));
                    listeners.add(new AccountContactListSelfInputClick(this));
                    ItemPopupWindow.showItemsBelow(this, texts, listeners, findViewById(R.id.new_header), null, 0, true);
                }
                break;
            // Other ids, such as views set up by the superclass, go to ContactListInObject's
            // onClick.
            default:
                super.onClick(v);
                break;
        }

    }

}
