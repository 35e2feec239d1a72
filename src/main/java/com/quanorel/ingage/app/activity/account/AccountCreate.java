/*
 * Runs the account-creation screen on top of EntityCreate. initData asks the open-create endpoint
 * for the form's field definitions and hands the reply to AccountCreateCallback. After a
 * business-card scan, the camera result becomes a JsonBusinessCard and a ScanModel, and initData
 * runs again. fillFromScan prefills account fields from a ScanModel and keeps the scanned contact
 * fields aside. submitForm collects field values, fills in area selections and the high-sea pool
 * id, then adds the scanned contact parameters and the card image to the multipart request before
 * sending it.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.JsonElement.JsonAccountDec;
import com.quanorel.ingage.app.JsonElement.JsonAccountItems;
import com.quanorel.ingage.app.JsonElement.JsonAccounts;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.activity.entity.EntityCreate;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.activity.entity.ItemViews;
import com.quanorel.ingage.app.activity.orc.ACamera;
import com.quanorel.ingage.app.activity.scan.ScanDataRepeat;
import com.quanorel.ingage.app.activity.scan.ScanModel;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.LayoutUsersSingleLine;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.UriImageLoader;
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

import org.apache.http.entity.mime.content.FileBody;

public class AccountCreate extends EntityCreate {


    /**
     * Replacement row that setupAccountNameField builds for the account-name field: an editable
     * input with clear and search controls, inserted where the original row was.
     */
    View accountNameItem;

    JsonAccounts accounts;


    LinearLayout typeLayout;
    private RoundedImageBinder imageBinder;

    TextView accountNameText;
    View accountRow;
    TextView accountNameInput;

    JsonCompanyDetail companyDetail;
    int customizeFrom;
    /**
     * Scanned contact values keyed by toParamKey output. They are rebuilt by fillFromScan and sent
     * as extra multipart parts by submitForm.
     */
    Map<String, String> contactParams;
    /**
     * Set from the camera result. Its image path is attached as "cardFile" on submit, but only
     * when a file exists there.
     */
    JsonBusinessCard businessCard;
    /**
     * Parsed values of the last business-card scan, or null after resetScanFields.
     */
    ScanModel scanModel;
    JsonMultyType accountType;

    protected View rootView;


    View membersView;
    View footerView;

    @Override
    protected void initData() {
        // The field container stays hidden while the field definitions are requested.
        generalContainer.setVisibility(View.GONE);
        Url url = initDealerViews();

        // The inherited fromHighSea flag selects createType 2; every other entry into the screen
        // requests type 1.
        if (fromHighSea) {
            url.putInt("createType", 2);
        } else {
            url.putInt("createType", 1);
        }

        ResponseHandler responseHandler = new ResponseHandler(
                JsonAccountItems.class);
        Request request = new Request(url, responseHandler, user.getToken(), 0);

        // The reply is parsed as JsonAccountItems and passed to AccountCreateCallback, with the
        // waiting message shown meanwhile.
        startAsync(R.string.waiting, new IpcResultTask(request),
                new AccountCreateCallback(this, this));
    }

    /**
     * 从名片扫描进入时为true，保存时一并创建联系人
     */
    boolean shouldScan = false;

    /**
     * 客户名称控件在列表中的位置
     */
    int insertIndex = -1;


    /**
     * In buildRequest, when high seas are enabled without a pool, 0 sends multipart createType "1"
     * and any other value sends "2".
     */
    int createMode = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so it is already set if the base class builds URLs during
        // its own onCreate. Both initDealerViews and createUrl add belongTypeId from it.
        accountType = getIntent().getParcelableExtra("ACCOUNT_TYPE");

        super.onCreate(savedInstanceState);
        highSeaPool = getIntent().getParcelableExtra("high_sea");
        titleView.setText(LabelUtils.getTemplateString(this, R.string.create_account_title));
        imageBinder = new RoundedImageBinder();
        imageBinder.setTask(new UriImageLoader());
        companyDetail = getIntent().getParcelableExtra("json_company_detail");

        customizeFrom = getIntent().getIntExtra("customize_from", 0);


        // Opening with "should_scan" starts the camera at once. Its result arrives in
        // onActivityResult under request code 20.
        if (getIntent().getBooleanExtra("should_scan", false)) {
            shouldScan = true;
            startCamera();
        }
    }

    /**
     * An account type with id -1 hides the type row. Otherwise the row shows the templated title
     * and the type's name.
     */
    void bindAccountType(LinearLayout type, JsonMultyType account) {
        if (account.id == -1) {
            type.setVisibility(View.GONE);
        } else {
            TextView typeTitle = (TextView) type
                    .findViewById(R.id.account_type_title);
            typeTitle.setText(LabelUtils.getTemplateString(this,
                    R.string.account_titel_name));
            TextView typeName = (TextView) type
                    .findViewById(R.id.account_type_name);
            typeName.setText(account.typeName);
            type.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until membersView exists. The uids are joined with a trailing comma, so members
     * 5 and 9 give "5,9," in choose_now.
     */
    public void showMembers(JsonDetail detail) {
        if (membersView != null) {
            LayoutUsersSingleLine users = (LayoutUsersSingleLine) membersView
                    .findViewById(R.id.users);
            users.populateSingleLine(detail.members, imageBinder, membersView);

            String result = "";
            for (int i = 0; i < detail.members.size(); i++) {
                result += detail.members.get(i).uid + ",";
            }
            TextView uids = (TextView) membersView
                    .findViewById(R.id.choose_now);
            uids.setText(result);
        }
    }

    @Override
    protected Class getResponseClass() {
        return JsonAccountDec.class;
    }


    @Override
    protected Url createUrl() {
        Url url;
        // In scan mode the save endpoint also takes the contact parameters that submitForm adds.
        // Otherwise the plain create endpoint is used.
        if (shouldScan) {
            url = new Url("/mobile/account/save-with-contact-without-duplicate.action");
        } else {
            url = new Url("/mobile/account/create.action");
        }


        if (accountType != null) {
            url.putLong("belongTypeId", accountType.id);
        }
        if (companyDetail != null) {
            url.put("companyId", companyDetail.company_id);
        }
        // A customize_detail extra of 0 counts as absent, so no customizeId is sent.
        long customizeDetail = getIntent().getLongExtra("customize_detail", 0);
        if (customizeDetail != 0) {
            url.putLong("customizeId", customizeDetail);
        }
        return url;
    }

    @Override
    protected Url initDealerViews() {
        Url url = new Url(
                "/mobile/account/open-create.action");


        if (accountType != null) {
            url.putLong("belongTypeId", accountType.id);
        }

        // relationId (default 0) and belongId are sent only together with a non-empty conditions
        // extra.
        String conditions = getIntent().getStringExtra("conditions");
        if (!TextUtils.isEmpty(conditions)) {
            url.put("conditions", conditions);
            url.putLong("relationId", getIntent().getLongExtra("relationId", 0));
            url.put("belongId", getIntent().getStringExtra("belongId"));

        }

        return url;
    }

    @Override
    public void handleSaveResult(JsonBase jsonBase) {
        super.handleSaveResult(jsonBase);
        // Reports RESULT_OK with isUpdated=true to the calling activity after the base class has
        // handled the save.
        Intent successAction = new Intent();
        successAction.putExtra("isUpdated",
                true);
        setResult(RESULT_OK, successAction);
    }

    @Override
    protected Request buildRequest(Map<String, String> params) {
        Request request = super.buildRequest(params);
        // createType is added only when the high-sea permission equals 1. A chosen pool sets 2 in
        // both body and URL. Without a pool, the body follows createMode while the URL always gets
        // 1.
        int highSeaOpen = JsonMenuPermission.highSea();
        try {
            if (highSeaOpen == 1) {
                if (highSeaPool != null) {
                    request.multipartEntity.addPart("createType",
                            StringBodyFactory.createStringBody("2"));
                    request.url.putInt("createType", 2);
                } else {
                    request.multipartEntity.addPart(
                            "createType",
                            StringBodyFactory
                                    .createStringBody(createMode == 0 ? "1"
                                            : "2"));
                    request.url.putInt("createType", 1);
                }

            }
        } catch (UnsupportedEncodingException e) {
        }

        return request;
    }

    /**
     * Prefills the form from a scan. Account fields get the first matched value of their scan
     * type, contact fields go into contactParams, and then the views are rebuilt.
     */
    void fillFromScan(ScanModel model) {
        // Old contact values are dropped first, so a null model leaves none from an earlier scan.
        if (contactParams != null)
            contactParams.clear();
        if (model == null)
            return;

        // Clears the holder's member, owner and editing state before the form is rebuilt below.
        if (dataHolder != null) {
            dataHolder.membersAdded = false;
            dataHolder.ownerAdded = false;
            dataHolder.editingItem = null;
        }


        model.logValues();
        if (items != null) {

            //客户字段内容填入
            List<JsonItem> params = items.getItems();
            for (int i = 0; i < params.size(); i++) {
                JsonItem item = params.get(i);
                String accountKey = item.getEntryPropertyName();
                // Fields with no scan type mapping are left untouched. Filled items are flagged as
                // temporary so resetScanFields can clear them later.
                String typeKey = ScanModel.KEY_TO_TYPE_MAP.get(accountKey);
                if (!TextUtils.isEmpty(typeKey)) {
                    ArrayList<String> values = (ArrayList<String>) model.matchedValues
                            .get(typeKey);
                    if (values != null && !values.isEmpty()) {
                        item.setItemValue(values.get(0));
                        item.setIsTemp(true);
                    }
                }
            }

            //联系人字段内容填入
            List<String> fieldNames = contactFieldNames();
            contactParams = new HashMap<String, String>();
            for (int i = 0; i < fieldNames.size(); i++) {
                String value = fieldNames.get(i);
                String typeKey = ScanModel.KEY_TO_TYPE_MAP.get(value);
                if (!TextUtils.isEmpty(typeKey)) {
                    ArrayList<String> values = (ArrayList<String>) model.matchedValues
                            .get(typeKey);
                    if (values != null && !values.isEmpty()) {
                        // For example, "contact.mobile" is stored under
                        // "contactParamMap['mobile']".
                        contactParams.put(toParamKey(value), values.get(0));
                    }
                }
            }
            // The views are rebuilt from the modified items. setupAccountNameField runs after this
            // because it looks up the freshly registered name field in dataHolder.
            itemsFiltered = false;
            generalContainer.removeAllViews();
            onItemsLoaded(items);

            setupAccountNameField(model);
        }


    }

    /**
     * 将字段名变成请求参数时候使用的key
     */
    public static String toParamKey(String fieldName) {
        // Strips everything up to the first dot, but only when the dot is not at index 0.
        // "contact.email" becomes "contactParamMap['email']" and "email" becomes
        // "contactParamMap['email']". Null is returned unchanged.
        if (fieldName != null) {
            int index = fieldName.indexOf('.');
            if (index > 0) {
                fieldName = fieldName.substring(index + 1);
            }
            return "contactParamMap['" + fieldName + "']";
        } else {
            return fieldName;
        }
    }

    /**
     * Swaps the account-name row for an editable row with clear and search controls, and
     * optionally fills it from the scan's ORG value. dataHolder must already hold an
     * account.accountName entry.
     */
    public void setupAccountNameField(ScanModel model) {
        String accountNameKey = EntityDataHolder
                .buildParamKey("account.accountName");
        EntityDataHolder.ItemValue accountNameValue = dataHolder.getFieldValues().get(
                accountNameKey);
        accountNameText = (TextView) accountNameValue.value;
        // The whole row is the third ancestor of the value view, so that ancestor is what gets
        // located and removed.
        accountRow = (View) accountNameText.getParent().getParent()
                .getParent();

        // The position is found only once and reused on later scans, when the original row is no
        // longer found. It falls back to 0 if the row is not a direct child.
        if (insertIndex < 0) {
            insertIndex = 0;
            for (int i = 0; i < generalContainer.getChildCount(); i++) {
                if (generalContainer.getChildAt(i) == accountRow) {
                    insertIndex = i;
                    break;
                }
            }

        }

        DebugLog.logError("index", "" + insertIndex);
        generalContainer.removeView(accountRow);

        List<JsonItem> params = items.getItems();

        for (JsonItem item : params) {
            if ("account.accountName".equals(item.getEntryPropertyName())) {
                accountNameItem = ItemViews.createObjectEditItem(this,
                        null);
                TextView title = (TextView) accountNameItem
                        .findViewById(R.id.title_name);
                title.setText(item.getItemName());
                accountNameItem.findViewById(R.id.repate_holder).setVisibility(
                        View.VISIBLE);
                accountNameItem.findViewById(R.id.repate_line).setVisibility(
                        View.VISIBLE);

                EditText nameEdit = (EditText) accountNameItem
                        .findViewById(R.id.edit_now);
                nameEdit.setVisibility(View.VISIBLE);
                accountNameItem.findViewById(R.id.choose_now).setVisibility(
                        View.GONE);
                accountNameItem.findViewById(R.id.users)
                        .setVisibility(View.GONE);
                accountNameItem.findViewById(R.id.arrow)
                        .setVisibility(View.GONE);

                ImageView clear = (ImageView) accountNameItem
                        .findViewById(R.id.delete_all);
                accountNameItem.setOnClickListener(new ShowKeyboardClickListener(this, nameEdit));
                clear.setOnClickListener(new ClearTextClickListener(this, nameEdit));
                accountNameItem.findViewById(R.id.repate_holder)
                        .setOnClickListener(new SearchClickListener(this, nameEdit));

                // Removes the row first, which does nothing if it is not attached, so it can then
                // be inserted at insertIndex.
                generalContainer.removeView(accountNameItem);
                // The holder now points at the new EditText, so collectValues and resetScanFields
                // read and clear this input.
                accountNameValue.value = accountNameItem.findViewById(R.id.edit_now);
                generalContainer.addView(accountNameItem, insertIndex);
                if (accountNameValue.value instanceof TextView) {
                    accountNameInput = (TextView) accountNameValue.value;
                    // Only the first ORG value is used. The input's tag is set to -1 whenever a
                    // value is filled in.
                    if (model != null) {
                        ArrayList<String> values = (ArrayList<String>) model.matchedValues
                                .get("ORG");
                        if (values != null && !values.isEmpty()) {
                            accountNameInput.setText(values.get(0));
                            accountNameInput.setTag(-1);
                        }
                    }

                }
                // Only the first account.accountName item is handled.
                break;

            }
        }
    }


    /**
     * Does nothing for a null input. Otherwise it searches with the trimmed text, cleaned by
     * removeSpecialCharacters, on page 1 with size Integer.MAX_VALUE, so all matches come back in
     * one page. The result goes to RepeatContactCallback together with the clear button.
     */
    private void searchAccounts(EditText accountNameInput,
                                ImageView clearAccountNameInput) {
        if (accountNameInput == null) {
            return;
        }

        Url url = new Url("/mobile/search/account.action");


        ResponseHandler responseHandler = new ResponseHandler(
                JsonAccounts.class);
        Request request = new Request(url,
                responseHandler, UserPrefs.loadUser().getUid(),
                0);


        url.put("key", ApiConstants.removeSpecialCharacters(accountNameInput
                .getText().toString().trim()));
        url.putInt("page", 1);
        url.putInt("size", 2147483647);


        startAsync(-1, new IpcResultTask(request),
                new RepeatContactCallback(
                        this, this,
                        clearAccountNameInput));
    }


    /**
     * The ten contact fields checked against the scan. Order does not matter because the values go
     * into a HashMap.
     */
    private List<String> contactFieldNames() {

        List<String> result = new ArrayList<String>();
        result.add("contact.contactName");
        result.add("contact.mobile");
        result.add("contact.phone");
        result.add("contact.email");
        result.add("contact.accountName");
        result.add("contact.post");
        result.add("contact.address");
        result.add("contact.comment");
        result.add("contact.depart");
        result.add("contact.zipCode");
        return result;
    }

    /**
     * Blanks each field that is flagged as temporary or has no item value, but only when its view
     * is a TextView, then drops the scan model. The temporary flag itself stays set.
     */
    public void resetScanFields() {
        List<JsonItem> params = items.getItems();

        for (JsonItem item : params) {
            String key = EntityDataHolder.buildParamKey(item.getEntryPropertyName());
            EntityDataHolder.ItemValue value = dataHolder.getFieldValues().get(key);
            if ((item.getIsTemp() || item.getItemValue() == null) && value != null && value.value != null) {
                if (value.value instanceof TextView) {
                    TextView textView = (TextView) value.value;
                    textView.setText("");
                    item.setItemValue(null);
                }

            }
        }
        scanModel = null;

    }

    /**
     * 开启名片扫描页面
     */
    public void startCamera() {
        // Request code 20 is what onActivityResult uses to recognize the scan result.
        Intent intent = new Intent(this, ACamera.class);
        startActivityForResult(intent, 20);
    }

    @Override
    protected void submitForm() {
        // Nothing is sent until field definitions have loaded.
        if (items != null) {
            Map<String, String> params = dataHolder.collectValues();

            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<String, String> entry = iterator.next();
                // Keys are matched by substring in the order state, city, region. A matching entry
                // takes the value of the optionItems item with that bare property name and a
                // non-empty value; when several qualify, the last one wins.
                if (entry.getKey().contains("state")) {
                    for (JsonItem item : optionItems) {
                        if ("state".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                } else if (entry.getKey().contains("city")) {
                    for (JsonItem item : optionItems) {
                        if ("city".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                } else if (entry.getKey().contains("region")) {
                    for (JsonItem item : optionItems) {
                        if ("region".equals(item.getEntryPropertyNameOnly()) && !TextUtils.isEmpty(item.getItemValue())) {
                            entry.setValue(item.getItemValue());
                        }
                    }
                }


            }

            // 处理公海池字段
            {
                // A pool from the intent always wins. Without one, the value is filled only when
                // exactly one choice exists; otherwise the collected value stays. The local items
                // list hides the field of the same name here.
                for (JsonItem item : items.getItems()) {
                    if ("account.highSeaId".equals(item.getEntryPropertyName())) {
                        List<JsonSelectItem> items = item.getSelectItems();
                        if (highSeaPool != null) {
                            params.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), highSeaPool.id + "");
                        } else if (highSeaPool == null && items != null && items.size() == 1) {
                            params.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), items.get(0).getSelectItemId() + "");
                        }

                    }

                }
            }


            // When validation fails, nothing is sent and the buttons stay clickable.
            if (validateForm(params)) {
                // Buttons are disabled before sending, so repeated taps cannot start a second
                // request from this point.
                setButtonsClickable(false);
                Request request = buildRequest(params);
                if (contactParams != null) {
                    Iterator<Entry<String, String>> scanParams = contactParams
                            .entrySet().iterator();
                    while (scanParams.hasNext()) {
                        Entry<String, String> contactParam = scanParams.next();
                        // Empty contact values are not sent.
                        if (!TextUtils.isEmpty(contactParam.getValue())) {
                            try {
                                request.multipartEntity
                                        .addPart(
                                                contactParam.getKey(),
                                                StringBodyFactory
                                                        .createStringBody(contactParam
                                                                .getValue()));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    // Any exception while attaching the card image is ignored, and the form is
                    // then sent without it.
                    if (businessCard != null) {

                        File businessCardScanImage = new File(
                                businessCard.getImageUrl());
                        if (businessCardScanImage.exists()) {

                            request.multipartEntity.addPart(
                                    "cardFile", new FileBody(
                                            businessCardScanImage));
                        }
                    }
                } catch (Exception e) {
                }


                startAsync(R.string.waiting, new IpcResultTask(request), new CreateAccountCallback(this, this));
            }

        }
    }

    /**
     * Takes comma-separated names without the "account." prefix. For example, "accountName,phone"
     * copies the current text of account.accountName and account.phone into the items before the
     * duplicate screen opens under request code 24.
     */
    public void openScanDataRepeat(String result) {
        Intent intent = new Intent(AccountCreate.this,
                ScanDataRepeat.class);
        intent.putExtra("operate", "operate_create");
        intent.putExtra("source", "account");
        intent.putExtra("jsonItems", items);
        String[] valueArray = result.split(",");
        for (String value : valueArray) {
            value = "account." + value;
            for (JsonItem item : items.getItems()) {
                if (item.getEntryPropertyName().equals(value)) {
                    TextView textView = (TextView) dataHolder
                            .getFieldValues()
                            .get(EntityDataHolder
                                    .buildParamKey(item
                                            .getEntryPropertyName())).value;
                    item.setItemValue(textView.getText().toString());
                }
            }
        }
        intent.putExtra("value", result);
        intent.putExtra("create_or_update_url", getUrl());
        startActivityForResult(intent, 24);
    }

    public Map<String, String> getFieldMap() {
        return dataHolder.collectValues();
    }

    @Override
    public Url getUrl() {
        // When the base class has no URL, builds a full request from the current field values just
        // to take its URL, including the createType that buildRequest adds.
        return super.getUrl() == null ? buildRequest(getFieldMap()).url : super
                .getUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only RESULT_OK results are handled here; super is called in every case.
        if (resultCode == RESULT_OK) {
            if (24 == requestCode) {
                // The contact chosen on the duplicate screen is passed back as
                // entity_update_result, and this screen closes.
                JsonBase contact = (JsonBase) data.getParcelableExtra("contact");
                Intent intent = new Intent();
                intent.putExtra("entity_update_result", contact);

                setResult(RESULT_OK, intent);
                finish();
            } else if (20 == requestCode) {
                final BizcardInfo info = (BizcardInfo) data
                        .getSerializableExtra("BIZCARDINFO");
                // The scan is kept both as a business card, for its image file, and as a
                // ScanModel, for its field values.
                businessCard = JsonBusinessCard.convertToBusinessCard(info);

                scanModel = new ScanModel();
                scanModel.fillFromBizcard(info);

                // Requests the field definitions again after the scan.
                initData();
            } else if (24 == requestCode) {
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


}
