/*
 * Drives the screen for creating a terminal record on top of the generic entity-creation activity:
 * it loads the field layout from the open-create endpoint, renders it, and posts the collected
 * values to one of two save endpoints. An optional business-card scan can run first. Its matched
 * values prefill form items and become contact parameters, and the scan also switches saving to
 * the second endpoint. The account-name and parent-account rows are swapped for custom rows placed
 * at the position of the row they replace, a position recorded once in itemIndex and shared by
 * both methods. A duplicate check runs in a second activity whose result is handed back to whoever
 * opened this screen.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Application.IngageApplication;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDec;
import com.quanorel.ingage.app.JsonElement.JsonAccountItems;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonOpportunities;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.activity.orc.ACamera;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.activity.scan.ScanModel;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

/**
 * Terminal creation screen; most form state (items, dataHolder, generalContainer, requestUrl)
 * lives in EntityCreate and is read and replaced here.
 */
public class TerMinalCreate extends EntityCreate {
    JsonAccounts accounts;
    /**
     * Read from the launching intent; when present, its id is sent as belongTypeId on both the
     * layout URL and the save URL.
     */
    JsonMultyType accountType;
    LinearLayout typeLayout;
    /**
     * Set from the should_scan extra. It picks the save endpoint in createUrl, makes a screen
     * whose scan never succeeded close on any result, and adds the card name to the save request.
     */
    public boolean shouldScan;
    ScanModel scanModel;
    /**
     * Built from the last successful scan; submitForm uploads its image file and, while scanning,
     * its name.
     */
    JsonBusinessCard businessCard;
    /**
     * Contact fields from the scan, keyed as contactParamMap['...']; null until fillFromScan runs
     * with loaded items, then sent as multipart string parts on save.
     */
    Map<String, String> contactParams;
    JsonTerminal terminal;
    TextView valueView;
    View itemContainer;
    /**
     * Position in generalContainer where a replaced row is reinserted. -1 means not yet found;
     * once set it is reused by both row-replacing methods, so whichever runs first fixes it.
     */
    int itemIndex = -1;
    View itemRoot;
    TextView orgValueView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read ahead of super.onCreate, so the type is already available to any overridden method
        // the base class calls while creating.
        accountType = (JsonMultyType) getIntent().getParcelableExtra("ACCOUNT_TYPE");
        super.onCreate(savedInstanceState);
        titleView.setText(LabelUtils.getTemplateString(this, com.quanorel.ingage.app.R.string.create_terminal));
        terminal = (JsonTerminal) getIntent().getParcelableExtra("object");
        if (getIntent().getBooleanExtra("should_scan", false)) {
            shouldScan = true;
            // Request code 20 is the one onActivityResult treats as a scanned card.
            startCamera();
        }
    }

    @Override
    protected Url initDealerViews() {
        // Layout URL for the create form; initData adds createType before sending it.
        Url url = new Url("/mobile/terminal/open-create.action");
        if (accountType != null) {
            url.putLong("belongTypeId", accountType.id);
        }
        return url;
    }

    @Override
    protected Class getResponseClass() {
        return JsonTerminalDec.class;
    }

    @Override
    protected Url createUrl() {
        Url url;
        // A scanned card switches saving to the endpoint whose name carries the contact; otherwise
        // the plain save endpoint is used.
        if (shouldScan) {
            url = new Url("/mobile/terminal/save-with-contact-without-duplicate.action");
        } else {
            url = new Url("/mobile/terminal/save.action");
        }
        if (accountType != null) {
            url.putLong("belongTypeId", accountType.id);
        }
        return url;
    }

    public void startCamera() {
        startActivityForResult(new Intent(this, ACamera.class), 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (20 == requestCode) {
                // The flag stays set so createUrl keeps the contact-aware endpoint for the later
                // save. The scan model set below keeps the check below from finishing the activity.
                BizcardInfo bizcardInfo = (BizcardInfo) data.getSerializableExtra("BIZCARDINFO");
                // The card is kept twice: as JsonBusinessCard for the upload in submitForm, and as
                // a ScanModel whose matched values prefill the form once initData reloads the
                // layout.
                businessCard = JsonBusinessCard.convertToBusinessCard(bizcardInfo);
                scanModel = new ScanModel();
                scanModel.fillFromBizcard(bizcardInfo);
                initData();
            } else if (requestCode == 24) {
                // Result of the duplicate-check screen started by openRepeatCheck with request
                // code 24; the returned contact is passed straight back as this screen's result.
                JsonBase base = data.getParcelableExtra("contact");
                Intent intent = new Intent();
                intent.putExtra("entity_update_result", base);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        // This runs for every result while shouldScan is true and no scan has succeeded. Only a
        // successful scan (request 20 with RESULT_OK) sets scanModel, so cancelling the first
        // camera launch closes this screen.
        if (shouldScan && scanModel == null) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // The form is hidden while the layout is fetched again.
        generalContainer.setVisibility(View.GONE);
        Url url = initDealerViews();
        if (fromHighSea) {
            url.putInt("createType", 2);
        } else {
            url.putInt("createType", 1);
        }
        ResponseHandler handler = new ResponseHandler(JsonAccountItems.class);
        Request request = new Request(url, handler, user.getToken(), 0);
        // The layout response is handled by CreateLoadCallback.
        startAsync(R.string.waiting, new IpcResultTask(request),
                new CreateLoadCallback(this, this));
    }

    void showAccountType(LinearLayout layout, JsonMultyType type) {
        // An id of -1 hides the type row; any other type shows its name under the entity-type
        // label.
        if (type.id == -1) {
            layout.setVisibility(View.GONE);
        } else {
            ((TextView) layout.findViewById(R.id.account_type_title))
                    .setText(LabelUtils.getTemplateString(this, R.string.entity_type));
            ((TextView) layout.findViewById(R.id.account_type_name)).setText(type.typeName);
            layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Applies a scan result to the loaded form. Each item's property name is mapped through
     * ScanModel.KEY_TO_TYPE_MAP to a scan type, and only the first matched value of that type is
     * used; items with no mapping or no match keep their values. A null model or unloaded items
     * only clear contactParams.
     */
    void fillFromScan(ScanModel model) {
        if (contactParams != null) {
            contactParams.clear();
        }
        if (model != null) {
            if (dataHolder != null) {
                // Cleared before the form views are torn down and rebuilt below.
                dataHolder.membersAdded = false;
                dataHolder.ownerAdded = false;
                dataHolder.accountLayout = null;
            }
            model.logValues();
            if (items != null) {
                List<JsonItem> items = this.items.getItems();
                for (int i = 0; i < items.size(); i++) {
                    JsonItem item = items.get(i);
                    String key = item.getEntryPropertyName();
                    String type = ScanModel.KEY_TO_TYPE_MAP.get(key);
                    if (!TextUtils.isEmpty(type)) {
                        ArrayList<String> list = (ArrayList<String>) model.matchedValues.get(type);
                        if (list != null && !list.isEmpty()) {
                            item.setItemValue(list.get(0));
                            item.setIsTemp(true);
                        }
                    }
                }
                List<String> keys = getContactKeys();
                // A fresh map each time, so values from an earlier scan never linger. For example
                // contact.mobile, when mapped and matched, becomes contactParamMap['mobile']
                // holding the first matched number.
                contactParams = new HashMap<>();
                for (int i = 0; i < keys.size(); i++) {
                    String key = keys.get(i);
                    String type = ScanModel.KEY_TO_TYPE_MAP.get(key);
                    if (!TextUtils.isEmpty(type)) {
                        ArrayList<String> list = (ArrayList<String>) model.matchedValues.get(type);
                        if (list != null && !list.isEmpty()) {
                            contactParams.put(toContactParamKey(key), list.get(0));
                        }
                    }
                }
                // The views are dropped and rebuilt from the same items so the scanned values
                // show; the account-name row is replaced only afterwards because it looks up the
                // rebuilt field views.
                itemsFiltered = false;
                generalContainer.removeAllViews();
                onItemsLoaded(this.items);
                replaceAccountNameField(model);
            }
        }
    }

    private List<String> getContactKeys() {
        // Contact property names looked up in the scan; a key contributes only when
        // KEY_TO_TYPE_MAP maps it to a type and the scan matched that type.
        List<String> keys = new ArrayList<String>();
        keys.add("contact.contactName");
        keys.add("contact.mobile");
        keys.add("contact.phone");
        keys.add("contact.email");
        keys.add("contact.accountName");
        keys.add("contact.post");
        keys.add("contact.address");
        keys.add("contact.comment");
        keys.add("contact.depart");
        keys.add("contact.zipCode");
        return keys;
    }

    // "contact.xxx" -> "contactParamMap['xxx']"
    public static String toContactParamKey(String key) {
        // Only the text after the first dot is kept. With no dot or a leading dot the whole key is
        // wrapped, e.g. ".x" becomes contactParamMap['.x']; null is returned unchanged.
        if (key != null) {
            int index = key.indexOf('.');
            if (index > 0) {
                key = key.substring(index + 1);
            }
            key = "contactParamMap['" + key + "']";
        }
        return key;
    }

    @Override
    protected void submitForm() {
        if (items != null) {
            Map<String, String> params = dataHolder.collectValues();
            List<JsonItem> items = this.items.getItems();
            for (JsonItem item : items) {
                // The high-sea id comes from the chosen pool when there is one; otherwise it is
                // filled only when the field offers exactly one option, with that option's id.
                if ("account.highSeaId".equals(item.getEntryPropertyName())) {
                    List selectItems = item.getSelectItems();
                    if (highSeaPool != null) {
                        params.put(EntityDataHolder
                                        .buildParamKey(item.getEntryPropertyName()),
                                "" + highSeaPool.id);
                    } else if (highSeaPool == null && selectItems != null && selectItems.size() == 1) {
                        params.put(EntityDataHolder
                                        .buildParamKey(item.getEntryPropertyName()),
                                "" + ((JsonSelectItem) selectItems.get(0)).getSelectItemId());
                    }
                }
            }
            //账户地址编码传递
            Set<Entry<String, String>> entrys = params.entrySet();
            // A key containing state, city or region takes the non-empty value of the general item
            // with that bare property name; if several items match, the last one wins. Keys are
            // tested in that order, so a key containing both state and city is handled as state.
            // setValue writes through to params without changing its keys.
            for (Entry<String, String> entry : entrys) {
                if (entry.getKey().contains("state")) {
                    for (JsonItem item : generalItems) {
                        if ("state".equals(item.getEntryPropertyNameOnly())&&!TextUtils.isEmpty(item.getItemValue())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                }else if (entry.getKey().contains("city")) {
                    for (JsonItem item : generalItems) {
                        if ("city".equals(item.getEntryPropertyNameOnly())&&!TextUtils.isEmpty(item.getItemValue())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                }else if (entry.getKey().contains("region")) {
                    for (JsonItem item : generalItems) {
                        if ("region".equals(item.getEntryPropertyNameOnly())&&!TextUtils.isEmpty(item.getItemValue())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                }else if (entry.getKey().contains("region")) {
                    for (JsonItem item : generalItems) {
                        if ("region".equals(item.getEntryPropertyNameOnly())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                }
            }
            if (validateForm(params)) {
                // Disabled before sending so the form cannot be submitted again while this request
                // runs.
                setButtonsClickable(false);
                // buildRequest creates the empty multipart entity and assigns requestUrl, and both
                // are written to below, so this order is needed.
                final Request request = buildRequest(params);
                if (contactParams != null) {
                    Set<Entry<String, String>> contactSets = contactParams.entrySet();// 联系人字段传递
                    Iterator<Entry<String, String>> iterator = contactSets.iterator();
                    while (iterator.hasNext()) {
                        Entry<String, String> entry = iterator.next();
                        // Empty contact values are skipped; an encoding failure only prints the
                        // trace and drops that one field.
                        if (!TextUtils.isEmpty(entry.getValue())) {
                            try {
                                request.multipartEntity.addPart(entry.getKey(), StringBodyFactory.createStringBody(entry.getValue()));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    // The card image is attached only if its file still exists. Any exception here
                    // is logged and the request is still sent, just without the remaining card
                    // parts.
                    if (businessCard != null) {
                        File file = new File(businessCard.getImageUrl());
                        if (file.exists()) {
                            request.multipartEntity.addPart("cardFile", new FileBody(file));
                        }
                        if (shouldScan) {
                            requestUrl.put("paramMap['money']", businessCard.name);
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logError("Exception", "" + e);
                }
                startAsync(R.string.waiting, new IpcResultTask(request),
                        new TerMinalSaveCallback(this, this));
            }
        }
    }

    @Override
    protected Request buildRequest(Map<String, String> params) {
        // Puts every form value into the URL from createUrl, sending null or empty values as empty
        // strings so each key is still present, and leaves an empty multipart entity for extra
        // parts. requestUrl is a shared field, so later additions in submitForm land in this same
        // request.
        ResponseHandler handler = new ResponseHandler(getResponseClass());
        requestUrl = createUrl();
        DebugLog.logDebug("EntityCreate", "value = " + params.toString());
        Request request = new Request(requestUrl, handler, UserPrefs
                .loadUser().getToken(), 0);
        request.multipartEntity = new MultipartEntity();
        Set<Entry<String, String>> entrys = params.entrySet();
        for (Entry<String, String> entry : entrys) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                requestUrl.put(entry.getKey(), entry.getValue());
            } else {
                requestUrl.put(entry.getKey(), "");
            }
        }
        return request;
    }

    /**
     * data is a comma-separated list of field names; "accountName,phone" checks
     * account.accountName and account.phone. Each named item takes the text now in its form view
     * so the duplicate-check screen sees what was typed, and request code 24 brings the result
     * back to onActivityResult.
     */
    public void openRepeatCheck(String data) {
        Intent intent = new Intent(this, ScanDataRepeat.class);
        intent.putExtra("operate", "operate_create");
        intent.putExtra("source", "terminal");
        intent.putExtra("jsonItems", items);
        String[] dataNames = data.split(",");
        for (String key : dataNames) {
            String fullKey = "account." + key;
            for (JsonItem item : items.getItems()) {
                if (item.getEntryPropertyName().equals(fullKey)) {
                    item.setItemValue(((TextView) dataHolder
                            .getFieldValues().get(EntityDataHolder.buildParamKey(item.getEntryPropertyName())).value)
                            .getText()
                            .toString());
                }
            }
        }// 解析在界面上查找到对应的item中取出特定的值作为查询重复条件
        intent.putExtra("value", data);
        intent.putExtra("create_or_update_url", getUrl());
        startActivityForResult(intent, 24);
    }

    public void replaceAccountNameField(ScanModel model) {
        // Swaps the account-name row for an edit row with a duplicate-check button at the same
        // position. The row container is taken as the third parent of the field's value view.
        EntityDataHolder.ItemValue item = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("account.accountName"));
        valueView = (TextView) item.value;
        itemContainer = (View) valueView.getParent().getParent().getParent();
        // Only the first call searches the container; if the row is not found the index stays 0,
        // so the new row goes to the top.
        if (itemIndex < 0) {
            itemIndex = 0;
            for (int i = 0; i < generalContainer.getChildCount(); i++) {
                if (generalContainer.getChildAt(i) == itemContainer) {
                    itemIndex = i;
                    break;
                }
            }
        }
        DebugLog.logError("index", "" + itemIndex);
        generalContainer.removeView(itemContainer);
        for (JsonItem jsonItem : items.getItems()) {
            // Only the account-name item gets a replacement row; the loop ends after it.
            if (!"account.accountName".equals(jsonItem.getEntryPropertyName())) {
                continue;
            }

            itemRoot = ItemViews.createObjectEditItem(this, null);
            ((TextView) itemRoot.findViewById(R.id.title_name)).setText(jsonItem
                    .getItemName());

            itemRoot.findViewById(R.id.repate_holder).setVisibility(View.VISIBLE);
            itemRoot.findViewById(R.id.repate_line).setVisibility(View.VISIBLE);
            EditText editText = (EditText) itemRoot.findViewById(R.id.edit_now);
            editText.setVisibility(View.VISIBLE);
            itemRoot.findViewById(R.id.choose_now).setVisibility(View.GONE);
            itemRoot.findViewById(R.id.users).setVisibility(View.GONE);
            itemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
            ImageView delteAll = (ImageView) itemRoot.findViewById(R.id.delete_all);
            itemRoot.setOnClickListener(new EditTextFocusClickListener(this, editText));
            editText.setOnFocusChangeListener(new EditTextFocusChangeListener(this, delteAll));
            itemRoot.findViewById(R.id.repate_holder).setOnClickListener(new SearchEditTextClickListener(this, editText));
            delteAll.setOnClickListener(new ClearTextClickListener(this, editText));
            // A view keeps only its last click listener, so taps on the holder run the
            // duplicate-account check rather than the search set just above.
            itemRoot.findViewById(R.id.repate_holder).setOnClickListener(new DuplicateAccountCheckClickListener(this, editText));
            generalContainer.removeView(itemRoot);
            // The holder's entry now points at the new EditText, so later reads of this field
            // through the holder get the replacement row.
            item.value = itemRoot.findViewById(R.id.edit_now);

            generalContainer.addView(itemRoot, itemIndex);
            if (item.value instanceof TextView) {
                orgValueView = (TextView) item.value;
                if (model != null) {
                    // The first organisation match from the scan fills the name, tagged -1.
                    ArrayList<String> list = (ArrayList<String>) model.matchedValues.get("ORG");
                    if (list != null && !list.isEmpty()) {
                        orgValueView.setText(list.get(0));
                        orgValueView.setTag(-1);
                    }
                }
            }
            break;
        }
    }


    /**
     * Replaces the parent-account row with a selection row, placed using the same itemIndex logic
     * as replaceAccountNameField. A fresh row is built for every item, but only the parent-account
     * one is added.
     */
    protected void bindParentAccount() {
        EntityDataHolder.ItemValue item = dataHolder.getFieldValues().get(EntityDataHolder.buildParamKey("account.parentAccountId"));
        valueView = (TextView) item.value;
        itemContainer = (View) valueView.getParent().getParent().getParent();
        if (itemIndex < 0) {
            itemIndex = 0;
            for (int i = 0; i < generalContainer.getChildCount(); i++) {
                if (generalContainer.getChildAt(i) == itemContainer) {
                    itemIndex = i;
                    break;
                }
            }
        }
        generalContainer.removeView(itemContainer);
        for (JsonItem jsonItem : items.getItems()) {
            itemRoot = ItemViews.createObjectEditWithWatcher(this, null);
            ((TextView) itemRoot.findViewById(R.id.title_name)).setText(jsonItem
                    .getItemName());
            TextView not_clear_edit_view = (TextView) itemRoot.findViewById(R.id.choose_now);
            EditText canl_clear_edit_view = (EditText) itemRoot.findViewById(R.id.edit_now);
            if ("account.parentAccountId".equals(jsonItem.getEntryPropertyName())) {
                // Prefilled only on the first launch and only when a terminal was passed in. The
                // visible text shows its name, the hidden edit field carries its id in the tag,
                // and that id loads its opportunities.
                if (IngageApplication.getLaunchCount(this) == 1 && terminal != null) {
                    not_clear_edit_view.setText(terminal.name);
                    canl_clear_edit_view.setText(terminal.name);
                    canl_clear_edit_view.setTag(terminal.id);
                    loadOpportunities(terminal.id);
                }
                itemRoot.setTag(jsonItem);
                // The hidden edit field, not the visible text, is what the holder reads for this
                // field.
                item.value = canl_clear_edit_view;
                not_clear_edit_view.setVisibility(View.VISIBLE);
                itemRoot.findViewById(R.id.edit_now).setVisibility(View.GONE);
                itemRoot.findViewById(R.id.users).setVisibility(View.GONE);
                itemRoot.findViewById(R.id.arrow).setVisibility(View.GONE);
                generalContainer.addView(itemRoot, itemIndex);
            }

        }
    }

    private void loadOpportunities(long pId) {
        // Clears the current choices of every opportunity item, then asks the server for the
        // opportunities of the given account; OpportunityCallback receives the response.
        List<JsonItem> items = this.items.getItems();
        for (JsonItem item : items) {
            if ("order.opportunityId".equals(item.getEntryPropertyName())) {
                item.clearSelectItems();
                JsonOpportunities opportunities = new JsonOpportunities();
            }
        }
        Url url = new Url("/mobile/account/opportunities.action");
        url.putLong("accountId", pId);
        JsonResponseHandler handler = new JsonResponseHandler(JsonOpportunities.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 1);
        startAsync(-1, new IpcResultTask(request), new OpportunityCallback(this, this));
    }

    private void searchAccounts(EditText editView, final ImageView clear) {
        // Searches accounts by the trimmed text with special characters removed, asking for page 1
        // with size Integer.MAX_VALUE so all matches come back in one page. The results and the
        // clear icon go to AccountsCallback, and a null field does nothing.
        if (editView != null) {
            Url url = new Url("/mobile/search/account.action");
            ResponseHandler handler = new ResponseHandler(JsonAccounts.class);
            Request request = new Request(url, handler, UserPrefs.loadUser()
                    .getToken(), 0);
            url.put("key", ApiConstants.removeSpecialCharacters(editView.getText().toString().trim()));
            url.putInt("page", 1);
            url.putInt("size", Integer.MAX_VALUE);
            startAsync(-1, new IpcResultTask(request),
                    new AccountsCallback(this, this, clear));
        }
    }

}
