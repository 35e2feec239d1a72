package com.quanorel.ingage.app.activity.entity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.CityEntry;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.DistrictEntry;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.ProvinceEntry;
import com.quanorel.ingage.app.FMCG.activity.agent.data.model.ProvinceXmlHandler;
import com.quanorel.ingage.app.FMCG.activity.agent.widget.WheelChangeListener;
import com.quanorel.ingage.app.FMCG.activity.agent.widget.WheelView;
import com.quanorel.ingage.app.FMCG.activity.agent.widget.adapters.WheelArrayAdapter;
import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonAccountItems;
import com.quanorel.ingage.app.JsonElement.JsonCheckItem;
import com.quanorel.ingage.app.JsonElement.JsonContactDetail;
import com.quanorel.ingage.app.JsonElement.JsonContactItems;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.app.JsonElement.JsonIdName;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.JsonElement.JsonMarketDetails;
import com.quanorel.ingage.app.JsonElement.JsonMarketItems;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityDetail;
import com.quanorel.ingage.app.JsonElement.JsonOpportunityItems;
import com.quanorel.ingage.app.JsonElement.JsonOrderDetail;
import com.quanorel.ingage.app.JsonElement.JsonOrderItems;
import com.quanorel.ingage.app.JsonElement.JsonSelectItem;
import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.expenseManage.ExpenseAccountCreate;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.ItemValueFormatter;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.LayoutUsersSingleLine;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.cache.CacheDbHelper2;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.StringUtils;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WheelChangeListener so that the province, city and district wheels report scrolls to
 * onChanged. The wheel fields must be assigned before initWheels runs. Every listener object built
 * below receives this holder in its constructor.
 */
public class EntityDataHolder implements WheelChangeListener {

    /**
     * Log tag passed to this class's DebugLog calls.
     */
    private static final String logTag = "ItemViewsBuilder";

    /**
     * Public copies of the row view ids that the add* methods look up with findViewById to set the
     * label and value of rows from ItemViews.
     */
    public static final int itemTypeKeyId = R.id.item_type_key;
    public static final int itemTypeValueId = R.id.item_type_value;

    /**
     * Date-only format, applied to stored epoch-millisecond values when a date item's date mode is
     * 1. It formats in the device's default time zone.
     */
    private static final java.text.SimpleDateFormat dateFormat =
            new java.text.SimpleDateFormat("yyyy-MM-dd");

    /**
     * Date-and-time format, used by the bind date methods for any date mode other than 1.
     */
    private static final java.text.SimpleDateFormat dateTimeFormat =
            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * When null, lead.highSeaId and account.highSeaId rows are bound as single selects, but only
     * if they offer more than one option.
     */
    protected JsonHighSeaPool highSeaPool;

    /**
     * Contact role row, created at most once by addItemView or addExtendedItemView and exposed
     * through getRoleView; it stays null until then.
     */
    private View roleView;

    /**
     * One of the three conditions, with roleViewPending and a non-null accountLayout, for
     * inserting the role row ahead of a section header.
     */
    public boolean editable;

    /**
     * Last JsonDetail passed to addItemView or addExtendedItemView. The role row loop reads its
     * contact roles, and bindParentAccountItem checks its type.
     */
    JsonDetail detail;

    /**
     * Gates the lead.campaignId row: when false, that row is neither bound nor added.
     */
    public boolean campaignEnabled;

    public boolean detailMode;

    public TextView summaryView;
    /**
     * Image binder shared by the owner and related member rows. Each add of a member row replaces
     * it, and both update methods use whichever was assigned last.
     */
    private RoundedImageBinder userAdapter;
    public LinearLayout holderLayout;
    /**
     * Separator that bindDateItem hides for date-only rows and for pcCode 200 rows; it is only
     * touched when it is not null.
     */
    public View separatorView;
    /**
     * Member rows kept so updateOwnerMembers and updateRelateMembers can refresh them; each stays
     * null until its add method builds it.
     */
    View ownerMembersView;
    View relateMembersView;
    boolean initialized = true;
    /**
     * Current wheel selections. loadProvinceData seeds them with the first province, city and
     * district, updateCities and updateDistricts rewrite them, and onChanged sets the district.
     */
    public String selectedProvince;
    public String selectedCity;
    public WheelView provinceWheel;

    public WheelView cityWheel;

    public String selectedAddress;

    public String entityKey;

    public WheelView districtWheel;
    /**
     * Province names in wheel order, so the province wheel's current index indexes this array
     * directly.
     */
    public String[] provinceNames;
    /**
     * Cleared when the role row is added, so each holder adds at most one role row.
     */
    boolean roleViewPending = true;
    /**
     * Guards so that each member row is added at most once per holder, even if the add methods are
     * called again.
     */
    public boolean membersAdded = false;
    public boolean ownerAdded = false;
    /**
     * Maps each member row to the value getViewValue read from it right after it was added.
     */
    public HashMap<View, Object> viewValues = new HashMap<>();
    /**
     * Most recent section header layout. A non-null value is required before the role row is
     * added, so the role row goes ahead of the second header and not the first, unless a caller
     * set this field beforehand.
     */
    public LinearLayout accountLayout;
    public TextView accountTextView;
    /**
     * Value view of the order.opportunityId select, stored by bindSingleSelectItem when it binds
     * that property.
     */
    public TextView orderOpportunityView;
    public TextView tipView;
    /**
     * Cleared by putMultiValue after a multi-select value has been stored.
     */
    public JsonItem editingItem;
    public JsonItem pickedItem;
    public JsonItem linkedItem;
    final Context context;
    /**
     * Row values keyed by buildParamKey of the full property name; collectValues reads this map.
     */
    final Map<String, ItemValue> fieldValues;
    /**
     * Second registry, keyed by the bare property name. Each binder puts the same kind of
     * ItemValue here as in fieldValues, though the date and text-area binders use a different
     * kind.
     */
    public FormEntityBase dataCollector;
    /**
     * Province name to its city names, filled by loadProvinceData and read by updateCities and
     * updateDistricts.
     */
    public Map<String, String[]> cityMap = new HashMap<>();
    /**
     * City name to its district names. Keys are names alone, so a city name that occurs under two
     * provinces keeps only the list loaded last.
     */
    public Map<String, String[]> districtMap = new HashMap<>();
    /**
     * District name to district code, filled by loadProvinceData; on duplicate district names the
     * code loaded last wins.
     */
    public Map<String, String> codeMap = new HashMap<>();
    /**
     * Empty until loadProvinceData or a district wheel change sets them.
     */
    public String selectedDistrict = "";
    public String selectedDistrictCode = "";
    public ArrayList<JsonUser> users = new ArrayList<>();
    /**
     * Label of the dbcRelation1 field, set by bindRelationItem when pcCode is 200.
     */
    public String relationName = "";
    /**
     * Form items scanned by addExtendedItemView to decide whether city and region rows are hidden.
     * setItems replaces the list, so it must be called before those rows are built for the check
     * to see them.
     */
    ArrayList<JsonItem> allItems = new ArrayList<>();
    /**
     * Entity shown in the parent-account row; bindParentAccountItem copies its id to the tag and
     * its name to the text.
     */
    public JsonIdName selectedEntity = new JsonIdName();
    /**
     * When true, addExtendedItemView binds relation rows with bindSimpleRelationItem, which skips
     * the pcCode 200 parsing and the disabling rules.
     */
    public boolean useSimpleRelation = false;

    /**
     * Creates its own EntityDataCollector, which receives this holder, so collector entries and
     * fieldValues are filled by the same binders.
     */
    public EntityDataHolder(Context context) {
        this.context = context;
        fieldValues = new HashMap<>();
        dataCollector = new EntityDataCollector(this);
    }

    /**
     * Uses a collector supplied by the caller in place of a new EntityDataCollector.
     */
    public EntityDataHolder(Context context, FormEntityBase dataCollector) {
        this.context = context;
        fieldValues = new HashMap<>();
        this.dataCollector = dataCollector;
    }

    public View getRoleView() {
        return roleView;
    }

    /**
     * Reads a generic row in this order of precedence: a visible users line returns its users,
     * then a visible edit view returns its text, then a visible choose view returns its text.
     * Otherwise the choose view's text is returned even when hidden, or "" when the row has none.
     */
    public static Object getViewValue(View view) {
        TextView editView = (TextView) view.findViewById(R.id.edit_now);
        TextView chooseView = (TextView) view.findViewById(R.id.choose_now);
        // Rows for comment items keep their text in text_area rather than edit_now, so the tag
        // decides which view is read as the edit value.
        JsonItem tagItem = (JsonItem) view.getTag();
        if (tagItem != null && isCommentItem(tagItem)) {
            editView = (TextView) view.findViewById(R.id.text_area);
        }
        // The users line is checked first, so member rows yield getUsers() rather than the
        // comma-joined uid string hidden in choose_now.
        LayoutUsersSingleLine usersLine = (LayoutUsersSingleLine) view.findViewById(R.id.users);
        if (usersLine != null && usersLine.getVisibility() == View.VISIBLE) {
            return usersLine.getUsers();
        }
        if (editView != null && editView.getVisibility() == View.VISIBLE) {
            return editView.getText().toString();
        }
        if (chooseView != null && chooseView.getVisibility() == View.VISIBLE) {
            return chooseView.getText().toString();
        }
        return chooseView != null ? chooseView.getText().toString() : "";
    }

    /**
     * Stores the item's options as a JSON array of {selectItemId, selectItemName} objects in the
     * cache database. An option whose put throws is skipped, and the rest are still saved.
     */
    public static void saveSingleItems(JsonItem jsonItem) {
        JSONArray selectArray = new JSONArray();
        for (JsonSelectItem selectItem : jsonItem.selectItems) {
            JSONObject object = new JSONObject();
            try {
                object.put("selectItemId", selectItem.selectItemId);
                object.put("selectItemName", selectItem.selectItemName);
                selectArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The key combines the logged-in user's uid, "_singleItems_" and the item id, so each user
        // has one cached list per item; commit writes the entry at once.
        new CacheDbHelper2(CacheManager.getInstance().getContext()).edit()
                .putString(UserPrefs.loadUser().getUid() + "_singleItems_" + jsonItem.getId(),
                        NBSJSONArrayInstrumentation.toString(selectArray)).commit();
        DebugLog.logError("_singleItems_", NBSJSONArrayInstrumentation.toString(selectArray));
    }

    /**
     * Builds a plain string map from fieldValues by calling getValue2 on each entry, so values
     * come from the live views at call time. A null result becomes "". For example, a multi entry
     * whose set holds 3 and 7 gives "3,7" or "7,3", in set order, and an empty set gives ",".
     */
    public Map<String, String> collectValues() {
        Map<String, String> values = new HashMap<>(fieldValues.size());

        Iterator<Map.Entry<String, EntityDataHolder.ItemValue>> iter =
                fieldValues.entrySet().iterator();
        Map.Entry<String, EntityDataHolder.ItemValue> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            values.put(entry.getKey(), entry.getValue().getValue2() == null ? ""
                    : entry.getValue().getValue2().toString());
        }

        return values;
    }

    /**
     * Turns a property name into a request key. The prefix up to the first dot is dropped only
     * when the dot is not the first character: "account.phone" and "phone" both become
     * "paramMap['phone']", "a.b.c" becomes "paramMap['b.c']", and ".x" becomes "paramMap['.x']".
     * Null comes back as null.
     */
    public static String buildParamKey(String str) {
        if (str != null) {
            int i = str.indexOf('.');
            if (i > 0) {
                str = str.substring(i + 1);
            }
            str = "paramMap['" + str + "']";
        }
        return str;
    }

    public View addEmptyView(ViewGroup layoutRoot) {
        ViewGroup view = ItemViews.createLineItem(context, null);
        // createLineItem may return null; in that case nothing is added and null is returned.
        if (view != null) {
            layoutRoot.addView(view);
        }
        return view;
    }

    /**
     * Adds one CheckBox per check item directly into the row. The set of checked ids is shared by
     * every box's listener and by the registered ItemValue, so any change the listeners make to
     * the set is seen at collection time.
     */
    private void addCheckboxItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        ViewGroup groupView =
                ItemViews.createCheckboxItem(context, null, jsonItem.getMustEnterFlg());

        ((TextView) groupView.findViewById(R.id.item_type_key)).setText(jsonItem.getItemName());

        List<JsonCheckItem> checkItemList = jsonItem.getCheckItems();
        // Checked ids for this item; the listeners and both registries hold this same instance.
        Set<Long> checks = new HashSet<>();
        for (JsonCheckItem item : checkItemList) {
            CheckBox box = new CheckBox(context);
            box.setText(item.getCheckItemName());
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            box.setOnCheckedChangeListener(new CheckItemChangeListener
                    (this, checks,
                            item));
            // The stored value is a comma list compared as strings: "2,5" checks ids 2 and 5,
            // while "2, 5" does not match 5 because " 5" is kept with its space.
            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                if (Arrays.asList(jsonItem.getItemValue().split(",")).contains(""
                        + item.getCheckItemId())) {
                    checks.add(item.getCheckItemId());
                    box.setChecked(true);
                }
            }
            // These puts run once per check item with the same key and overwrite each other with
            // equal values; an item with no check items registers nothing.
            fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                    new ItemValue(ItemValue.typeMulti,
                            checks));
            dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                    ItemValue.typeMulti, checks));
            groupView.addView(box);
        }
        DebugLog.logDebug(logTag, "checkbox values = " + checks);

        layoutRoot.addView(groupView);
    }

    /**
     * Builds a signed integer row. The EditText itself is registered, so the value is read from
     * its text when values are collected.
     */
    private void addTextItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        ViewGroup groupView =
                ItemViews.createTextItem(context, null, jsonItem.getMustEnterFlg());

        ((TextView) groupView.findViewById(R.id.item_type_key)).setText(jsonItem.getItemName());

        EditText editView = (EditText) groupView.findViewById(R.id.item_type_value);
        editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editView.setMaxLines(Integer.MAX_VALUE);
        // A max length of zero or less leaves the EditText's existing filters in place and adds no
        // length limit.
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }

        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            editView.setText(jsonItem.getItemValue());
        }

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));

        layoutRoot.addView(groupView);
    }

    /**
     * Same as addTextItem but with decimal input, and the initial value is formatted to the item's
     * resolution by ItemValueFormatter.
     */
    private void addDecimalItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        ViewGroup groupView =
                ItemViews.createTextItem(context, null, jsonItem.getMustEnterFlg());

        ((TextView) groupView.findViewById(R.id.item_type_key)).setText(jsonItem.getItemName());

        EditText editView = (EditText) groupView.findViewById(R.id.item_type_value);
        editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            editView.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                    jsonItem.getResolution()));
        }

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));

        layoutRoot.addView(groupView);
    }

    /**
     * Creation and update timestamps of an account get no row: the method returns before creating
     * any view or registering a value.
     */
    private void addDateItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        if ("account.createdAt".equals(jsonItem.getEntryPropertyName())
                || "account.updatedAt".equals(jsonItem.getEntryPropertyName())) {
            return;
        }

        ViewGroup groupView =
                ItemViews.createSelectItem(context, null, jsonItem.getMustEnterFlg());

        ((TextView) groupView.findViewById(R.id.item_type_key)).setText(jsonItem.getItemName());
        TextView valueView = (TextView) groupView.findViewById(R.id.item_type_value);

        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        // The calendar starts at the current time and seeds the date picker. A numeric value is
        // read as epoch milliseconds; a non-numeric value is parsed as "yyyy-MM-dd HH:mm" to seed
        // the calendar and shown as typed. If both fail, the calendar keeps the current time.
        Calendar cal = Calendar.getInstance();
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            try {
                cal.setTimeInMillis(Long.parseLong(jsonItem.getItemValue()));
                valueView.setText(dateFormat.format(cal.getTime()));
            } catch (Exception ex) {
                DebugLog.logErrorWithThrowable("format", ex.toString(), ex);
                try {
                    java.text.SimpleDateFormat df =
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                    cal.setTimeInMillis(df.parse(jsonItem.getItemValue()).getTime());
                } catch (ParseException px) {
                    DebugLog.logErrorWithThrowable("Parse", ex.toString(), px);
                }
                valueView.setText(jsonItem.getItemValue());
            }
        }

        // Date mode 1 builds the DatePickerDialog now, so it opens on the stored date, or on today
        // when there is none; other modes hand the value view to DateClick.
        if (jsonItem.getDateMode() == 1) {
            DatePickerDialog pickerDialog =
                    new DatePickerDialog(context, new PlainDateSetListener(this, valueView),
                            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                            cal.get(Calendar.DATE));
            groupView.setOnClickListener(new ShowDialogButtonListener(this, pickerDialog));
        } else {
            groupView.setOnClickListener(new DateClick(this, valueView));
        }

        // Registered as text area in fieldValues and as text in the collector; getValue2 reads the
        // view's text for both kinds.
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeTextArea, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, valueView));
        layoutRoot.addView(groupView);
    }

    /**
     * Builds a text area row forced to a single line. Tapping the row opens TextareaEditClick with
     * the value view and the item, and the row is returned after being added.
     */
    public View addSingleLineItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        ViewGroup groupView =
                ItemViews.createTextareaItem(context, null,
                        jsonItem.getMustEnterFlg());
        ((TextView) groupView.findViewById(R.id.item_type_key)).setText(jsonItem.getItemName());
        TextView editView = (TextView) groupView.findViewById(R.id.item_type_value);

        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            editView.setText(jsonItem.getItemValue());
        }
        editView.setSingleLine(true);
        groupView.setOnClickListener(new TextareaEditClick(this, editView, jsonItem));

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeTextArea, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));

        layoutRoot.addView(groupView);

        return groupView;
    }

    /**
     * True when the property name contains any entry of EntityHelper.NUMBER_KEYS as a
     * substring. Callers use it to switch to the phone keypad. A null name throws.
     */
    public static boolean isIntegerField(String name) {
        boolean intField = false;

        for (String integerFieldName : EntityHelper.NUMBER_KEYS) {
            if (name.contains(integerFieldName)) {
                intField = true;
                break;
            }
        }

        return intField;
    }

    /**
     * True when the property name contains any entry of EntityHelper.EMAIL_KEYS. Callers use
     * it to switch to e-mail text input. It is checked only after isIntegerField fails.
     */
    public static boolean isDecimalField(String name) {
        boolean intField = false;
        for (String integerFieldName : EntityHelper.EMAIL_KEYS) {
            if (name.contains(integerFieldName)) {
                intField = true;
                break;
            }
        }
        return intField;
    }

    /**
     * The input type comes from substring matches against the number and e-mail key lists, checked
     * in that order. A null layoutRoot is allowed: the row is then registered and returned without
     * being added to any parent.
     */
    public View addAmountItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        ViewGroup groupView =
                ItemViews.createTextItem(context, null, jsonItem.getMustEnterFlg());

        ((TextView) groupView.findViewById(R.id.item_type_key)).setText(jsonItem.getItemName());
        EditText editView = (EditText) groupView.findViewById(R.id.item_type_value);
        if (isIntegerField(jsonItem.getEntryPropertyName())) {
            editView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (isDecimalField(jsonItem.getEntryPropertyName())) {
            editView.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        editView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }

        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            // Only opportunity.money is reformatted to the item's resolution; every other value is
            // shown as stored.
            if ("opportunity.money".equals(jsonItem.getEntryPropertyName())) {
                editView.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                        jsonItem.getResolution()));
            } else {
                editView.setText(jsonItem.getItemValue());
            }
        }

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));
        if (layoutRoot != null) {
            layoutRoot.addView(groupView);
        }

        return groupView;
    }

    /**
     * Builds a select row whose dialog offers check items. The names array, the selection flags
     * and the id set are built together. For example, value "4,9" with items [A id 4, B id 6, C id
     * 9] gives selections [true, false, true], text "A,C" and checks {4, 9}.
     */
    private void addMultiSelectItem(ViewGroup layoutRoot, JsonItem jsonItem) {
        final ViewGroup groupView =
                ItemViews.createSelectItem(context, null, jsonItem.getMustEnterFlg());

        final TextView nameView = (TextView) groupView.findViewById(R.id.item_type_key);
        TextView valueView = (TextView) groupView.findViewById(R.id.item_type_value);

        nameView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        List<JsonCheckItem> checkItemList = jsonItem.getCheckItems();

        String[] itemNames = new String[checkItemList.size()];
        boolean[] selections = new boolean[checkItemList.size()];

        // This set is registered in both maps. The dialog listeners receive the selections array
        // and the value view, not this set.
        final Set<Long> checks = new HashSet<>();

        StringBuilder selectionName = new StringBuilder();
        for (int i = 0; i < checkItemList.size(); i++) {
            JsonCheckItem item = checkItemList.get(i);
            itemNames[i] = item.getCheckItemName();
            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                if (Arrays.asList(jsonItem.getItemValue().split(",")).contains(""
                        + item.getCheckItemId())) {
                    selections[i] = true;
                    selectionName.append(checkItemList.get(i).getCheckItemName()).append(",");
                    checks.add(checkItemList.get(i).getCheckItemId());
                }
            }
        }

        // Removes the trailing comma left by the loop; with nothing selected the text is cleared
        // so the hint shows.
        if (selectionName.length() > 0) {
            valueView.setText(selectionName.substring(0, selectionName.length() - 1));
        } else {
            valueView.setText("");
        }

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeMulti,
                        checks));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeMulti, checks));

        // The selections array is passed to both the item listener and the confirm listener, so
        // both see the same flags.
        final AlertDialog dialog =
                new AlertDialog.Builder(context).setTitle(jsonItem.getItemName())
                        .setMultiChoiceItems(itemNames, selections,
                                new CheckedChangeListener(this,
                                        selections))
                        .setPositiveButton(R.string.confirm, new MultiChoiceConfirmListener(this,
                                selections,
                                checkItemList,
                                valueView, jsonItem))
                        .setNegativeButton(R.string.cancel, new DismissClick(this)).create();

        groupView.setOnClickListener(new DialogShowClickListener(this, dialog));

        layoutRoot.addView(groupView);
    }

    /**
     * Builds a single-select row whose dialog is created now. Mandatory items list only their
     * options; optional items put an empty-value label at dialog index 0 ahead of the options.
     */
    public View addSingleSelectItem(ViewGroup layoutRoot, final JsonItem jsonItem) {
        ViewGroup groupView =
                ItemViews.createSelectItem(context, null, jsonItem.getMustEnterFlg());

        TextView keyView = (TextView) groupView.findViewById(R.id.item_type_key);
        TextView valueView = (TextView) groupView.findViewById(R.id.item_type_value);
        keyView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        List<JsonSelectItem> selectItemList = jsonItem.getSelectItems();
        String[] itemNames;
        if (jsonItem.getMustEnterFlg() == 1) {
            itemNames = new String[selectItemList.size()];
        } else {
            itemNames = new String[selectItemList.size() + 1];
        }

        int selectedItemId = 0;

        Object selectedItemValue = null;

        // A mandatory item with no value is given its first option's id, which also changes the
        // JsonItem passed in. If it has no options, the value stays empty.
        if (jsonItem.getMustEnterFlg() == 1) {
            if (!StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                if (jsonItem.getSelectItems().size() > 0) {
                    jsonItem.setItemValue(String.valueOf(jsonItem
                            .getSelectItems().get(0).getSelectItemId()));
                }
            }

            for (int i = 0; i < selectItemList.size(); i++) {
                itemNames[i] = selectItemList.get(i).getSelectItemName();
            }
        } else {
            // LabelUtils supplies the text shown for "no value" in the optional case.
            itemNames[0] = LabelUtils
                    .getTemplateString(context, R.string.select_empty_value);
            for (int i = 0; i < selectItemList.size(); i++) {
                itemNames[i + 1] = selectItemList.get(i).getSelectItemName();
            }
        }

        // Values are matched to option ids as case-insensitive strings; in this branch the stored
        // value is kept as a String.
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            for (int i = 0; i < selectItemList.size(); i++) {
                if (jsonItem.getItemValue().equalsIgnoreCase(
                        "" + selectItemList.get(i).getSelectItemId())) {
                    valueView.setText(selectItemList.get(i).getSelectItemName());
                    selectedItemValue = jsonItem.getItemValue();
                    if (jsonItem.getMustEnterFlg() != 1) {
                        // The empty entry at index 0 shifts every option by one: options [A, B, C]
                        // with B matched give dialog index 2. In the mandatory case there is no
                        // empty entry and the index is the option's own position.
                        selectedItemId = i + 1; // update with emtpy item
                    } else {
                        selectedItemId = i;
                    }
                    break;
                }
            }
        } else {
            // Without a stored value, the first option flagged as default is shown and its id is
            // kept as the item's value object. In the mandatory case this branch runs only when
            // there are no options, because a value was already assigned above.
            for (int i = 0; i < selectItemList.size(); i++) {
                if (selectItemList.get(i).getDefaultFlg() == 1) {
                    valueView.setText(selectItemList.get(i).getSelectItemName());
                    selectedItemValue = selectItemList.get(i).getSelectItemId();
                    if (jsonItem.getMustEnterFlg() != 1) {
                        selectedItemId = i + 1; // update with emtpy item
                    }
                    break;
                }
            }
        }

        // The checked index computed above decides which dialog entry opens selected; it stays 0
        // when nothing matched.
        final AlertDialog dialog =
                new AlertDialog.Builder(context).setTitle(jsonItem.getItemName())
                        .setSingleChoiceItems(itemNames, selectedItemId,
                                new SelectItemDialogListener(this, jsonItem,
                                        valueView, itemNames,
                                        selectItemList))
                        .create();

        groupView.setOnClickListener(new SingleSelectDialogShowClickListener(this, dialog));

        // typeSingle returns the stored object unchanged, so this entry keeps the value found at
        // build time until another put replaces it.
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeSingle, selectedItemValue));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeSingle, selectedItemValue));

        layoutRoot.addView(groupView);

        return groupView;
    }

    /**
     * Builds one form row for a field and returns it, or returns null when the field gets no row.
     * Several property names are placed at fixed positions, and divider lines are adjusted against
     * the previous row.
     */
    public View addItemView(ViewGroup layoutRoot, final JsonItem jsonItem, final JsonItems items) {
        View groupView;
        // System fields, and sale stage when process permission equals 1, get no row; null is
        // returned further down.
        if (Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS)
                .contains(jsonItem.getEntryPropertyName())) {
            groupView = null;
        } else if ("opportunity.saleStageId".equals(jsonItem.getEntryPropertyName())
                && JsonMenuPermission.process() == 1) {
            groupView = null;
        } else {
            // On detail screens these source and pool fields are made optional and not
            // quick-create, and no row is built.
            if (items != null) {
                if (items instanceof JsonDetail
                        && "account.highSeaAccountSource".equals(jsonItem
                        .getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
                if (items instanceof JsonDetail
                        && "account.highSeaId".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
                if (items instanceof JsonDetail
                        && "lead.highSeaId".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
            }
            // Base row for most fields. It is tagged with its item so that later rows can read the
            // item type of their previous neighbour.
            groupView = ItemViews.createObjectEditWithWatcher(
                    layoutRoot.getContext(), null);
            groupView.setTag(jsonItem);
            if (items != null && items instanceof JsonDetail) {
                detail = (JsonDetail) items;
            }

            if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
                // Section header, preceded once by the contact role row
                if (roleViewPending && editable && accountLayout != null) {
                    roleViewPending = false;
                    View roleItemView =
                            ItemViews.createObjectEditWithWatcher(layoutRoot.getContext(), null);
                    roleItemView.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
                    roleItemView.findViewById(R.id.edit_now).setVisibility(View.GONE);
                    ((TextView) roleItemView.findViewById(R.id.title_name)).setText(LabelUtils
                            .getTemplateString(context, R.string.role));
                    // Shows the name of the contact role whose value parses to the detail's
                    // roleId; Long.valueOf throws on a role value that is not numeric.
                    for (int i = 0; i < detail.jsonContactRoles.size(); i++) {
                        if (((JsonDetail) items).roleId == (Long.valueOf(detail.jsonContactRoles.get(i)
                                .getValue())).longValue()) {
                            ((TextView) roleItemView.findViewById(R.id.choose_now))
                                    .setText(detail.jsonContactRoles.get(i).getName());
                        }
                    }
                    roleItemView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    roleItemView.setOnClickListener(new ChooseRolesClickListener(this, items));
                    // The previous row's bottom line is turned back on before the role row, whose
                    // own bottom line is hidden.
                    if (layoutRoot.getChildCount() > 0) {
                        View bottomLine =
                                layoutRoot.getChildAt(layoutRoot.getChildCount() - 1).findViewById(
                                        R.id.bottom_line);
                        if (bottomLine != null)
                            bottomLine.setVisibility(View.VISIBLE);
                    }
                    layoutRoot.addView(roleItemView);
                    roleView = roleItemView;
                }
                // Each header replaces accountLayout. A header with an empty name is still added,
                // but hidden.
                accountLayout =
                        (LinearLayout) View.inflate(context, R.layout.item_account_textview, null);
                accountTextView = (TextView) accountLayout.findViewById(R.id.account_text);
                if (TextUtils.isEmpty(jsonItem.getItemName())) {
                    accountLayout.setVisibility(View.GONE);
                } else {
                    accountTextView.setText(jsonItem.getItemName());
                    accountLayout.setVisibility(View.VISIBLE);
                }
                layoutRoot.addView(accountLayout);
                accountLayout.setTag(jsonItem);
                // Hides the previous row's bottom line. If that row is itself a header it is
                // removed, so back-to-back headers collapse to the newest one: headers H1 then H2
                // leave only H2.
                if (layoutRoot.getChildCount() >= 2) {
                    View bottomLine =
                            layoutRoot.getChildAt(layoutRoot.getChildCount() - 2).findViewById(
                                    R.id.bottom_line);
                    if (bottomLine != null)
                        bottomLine.setVisibility(View.GONE);
                    JsonItem beforeItem =
                            (JsonItem) layoutRoot.getChildAt(layoutRoot.getChildCount() - 2).getTag();
                    if (beforeItem != null
                            && beforeItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
                        layoutRoot.removeView(layoutRoot.getChildAt(layoutRoot.getChildCount() - 2));
                    }
                }
                // Header rows skip the divider and hint handling below and are returned as is.
                groupView = accountLayout;
            } else {
                // The checks below are separate ifs, not else-ifs. A row matched by an item type
                // can be matched again by a property-name check further down, which re-binds the
                // same view; the name checks that call removeView first then move the row.
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_ONE.shortValue()
                        && !jsonItem.getEntryPropertyName().equalsIgnoreCase(
                        "order.contactName")) {
                    // Single Line TextView
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }

                // Text area and comment items get a separate layout. The base row is replaced and
                // not added, and the checks below apply to the new view.
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_TWO.shortValue()) {
                    groupView = View.inflate(context,
                            R.layout.item_object_edit_1, null);
                    groupView.setTag(jsonItem);
                    bindTextAreaItem(groupView, jsonItem);
                    // Textarea TextView
                    layoutRoot.addView(groupView);
                } else if (isCommentItem(jsonItem)) {
                    groupView = View.inflate(context,
                            R.layout.item_object_edit_1, null);
                    groupView.setTag(jsonItem);

                    bindTextAreaItem(groupView, jsonItem);
                    // Textarea TextView
                    layoutRoot.addView(groupView);
                }

                // Department and status of expenses get no row.
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_THREE.shortValue()) {
                    if (jsonItem.getEntryPropertyName().equals("expense.dimDepart")) {
                        return null;
                    }
                    if (jsonItem.getEntryPropertyName().equals("expense.status")) {
                        return null;
                    }
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.addView(groupView);
                }

                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_FOUR.shortValue()) {
                    // Dialog Select CheckBox
                    bindMultiSelectItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_FIVE.shortValue()) {
                    bindIntegerItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_SIX.shortValue()) {
                    bindDecimalItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                // Expense creation time gets no row.
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_SEVEN.shortValue()) {
                    if (jsonItem.getEntryPropertyName().equals("expense.createdAt")) {
                        return null;
                    }
                    bindDateItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                // Account level is moved to the third position when, after its removal, at least
                // three rows exist: with five rows it becomes child 2, and with two rows it is
                // appended.
                if ("account.level".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.removeView(groupView);
                    if (layoutRoot.getChildCount() >= 3) {
                        layoutRoot.addView(groupView, 2);
                    } else {
                        layoutRoot.addView(groupView);
                    }
                }
                // Expense relation, account and creator fields get no row. Other type 99 fields
                // are bound only if a name check below matches them.
                if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE.shortValue()) {
                    if (jsonItem.getEntryPropertyName().equals("expense.relateEntityId")) {
                        return null;
                    }
                    if (jsonItem.getEntryPropertyName().equals("expense.expenseAccountId")) {
                        return null;
                    }
                    if (jsonItem.getEntryPropertyName().equals("expense.createdBy")) {
                        return null;
                    }
                }

                // Name fields move to the second position, or the first when the layout is empty
                // after removal: with rows [header, a, b] the name goes in between header and a.
                if ("account.accountName".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                        || "contact.contactName".equalsIgnoreCase(jsonItem.getEntryPropertyName
                        ())
                        || "opportunity.opportunityName".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())
                        || "lead.name".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    // Single Line TextView
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.removeView(groupView);
                    layoutRoot.addView(groupView, layoutRoot.getChildCount() > 0 ? 1 : 0);
                }
                if ("lead.phone".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("lead.email".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.removeView(groupView);
                    layoutRoot.addView(groupView);
                }
                // A pool select is shown only when no pool is set and there are at least two pools
                // to pick from.
                if ("lead.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                        && highSeaPool == null
                        && jsonItem.getSelectItems().size() > 1) {
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.removeView(groupView);
                    layoutRoot.addView(groupView);
                }

                if ("account.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                        && highSeaPool == null
                        && jsonItem.getSelectItems().size() > 1) {
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.removeView(groupView);
                    layoutRoot.addView(groupView);
                }

                if ("lead.leadSourceId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.addView(groupView);
                }
                if ("order.orderId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindAccountItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                // Expected response is removed, re-bound as a decimal row and appended at the end.
                if ("campaign.expectedResponse".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())) {
                    layoutRoot.removeView(groupView);
                    bindDecimalItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }

                // The removal is guarded because an earlier type check may already have added this
                // view to the layout.
                if ("lead.status".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleSelectItem(groupView, jsonItem, items);
                    if (groupView.getParent() == layoutRoot) {
                        layoutRoot.removeView(groupView);
                    }
                    layoutRoot.addView(groupView);
                }
                if ("lead.mobile".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("lead.zipCode".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("lead.campaignId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    if (campaignEnabled) {
                        bindCampaignItem(groupView, jsonItem, items);
                        layoutRoot.addView(groupView);
                    }
                }
                if ("lead.comment".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("lead.recentActivityRecordTime".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())) {
                    bindDateItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }

                if ("contact.accountId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                        || "opportunity.accountId".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())
                        || "order.accountId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindAccountItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }

                if ("account.parentAccountId".equalsIgnoreCase(jsonItem.getEntryPropertyName
                        ())) {
                    bindParentAccountItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }

                if ("account.industryId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                        || "opportunity.sourceId".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())) {
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.addView(groupView);
                }
                if ("opportunity.saleStageId".equalsIgnoreCase(jsonItem.getEntryPropertyName
                        ())) {
                    boolean showProcess = JsonMenuPermission.process() == 1 ? true : false;
                    if (!showProcess) {
                        bindSingleSelectItem(groupView, jsonItem, items);
                        layoutRoot.addView(groupView);
                    }
                }
                if ("account.zipCode".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("contact.zipCode".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("campaign.campaignName".equalsIgnoreCase(jsonItem.getEntryPropertyName()))
                // customize campaign name view group
                {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.removeView(groupView);
                    layoutRoot.addView(groupView);
                }

                if ("account.phone".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                        || "contact.phone".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("contact.mobile".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("contact.email".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("account.fax".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("contact.address".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("contact.state".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }
                if ("contact.birthday".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    bindDateItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                }

                // Business type gets no row of its own: the first option's id is registered
                // silently. The collector receives it boxed as a Long; an empty or null list only
                // logs an error.
                if ("opportunity.businessTypeId".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())) {
                    List<JsonSelectItem> data = jsonItem.getSelectItems();
                    if (data == null || data.isEmpty() || data.size() <= 0) {
                        DebugLog.logError(logTag, "opportunity business type is empty list !!!!");
                    } else {
                        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                                new ItemValue(ItemValue.typeSingle, data.get(0)
                                        .getSelectItemId()));
                        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(),
                                new ItemValue(ItemValue.typeSingle, Long.valueOf(data.get(0)
                                        .getSelectItemId())));
                    }
                }
                if ("opportunity.accountStageId".equalsIgnoreCase(jsonItem
                        .getEntryPropertyName())) {
                    // Single Select Customize Account Stage
                    bindSingleSelectItem(groupView, jsonItem, items);
                    layoutRoot.addView(groupView);
                }
                if ("opportunity.closeDate".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                    // Single Select Customize Close Date
                    bindDateItem(groupView, jsonItem);
                    layoutRoot.removeView(groupView);
                    layoutRoot.addView(groupView);
                }

                // Contact name in an order uses its own layout with a contact picker icon and is
                // registered only in fieldValues, not in the collector.
                if ("order.contactName".equalsIgnoreCase(jsonItem.getEntryPropertyName()))

                {
                    groupView = View.inflate(context, R.layout.contact_in_order,
                            null);
                    ((TextView) groupView.findViewById(R.id.title_name)).setText(jsonItem
                            .getItemName());
                    EditText editView = (EditText) groupView.findViewById(R.id.edit_now);

                    if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                        editView.setText(jsonItem.getItemValue());
                    }

                    groupView.setOnClickListener(new ShowKeyboardClickListener(this, editView));
                    ((ImageView) groupView.findViewById(R.id.contact))
                            .setOnClickListener(new EditTextOrderClickListener(this,
                                    editView));
                    fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                            new ItemValue(ItemValue.typeText, editView));
                    layoutRoot.addView(groupView);
                }
                // Divider handling for the row just placed. Any exception, such as a missing view
                // or layout params that are not LinearLayout params, is logged and the row is
                // kept.
                try {

                    int childCount = layoutRoot.indexOfChild(groupView);
                    // An index of -1 (row not added) or 0 (first row) hides the top line and
                    // returns early, so those rows also skip the hint setup at the end of the
                    // method.
                    if (childCount <= 0) {
                        View top_line = groupView.findViewById(R.id.top_line);
                        if (top_line != null) {
                            LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                    .getLayoutParams();
                            top_params.topMargin = 0;
                            top_line.setLayoutParams(top_params);
                            top_line.setVisibility(View.GONE);

                        }
                        return groupView;
                    } else {
                        // Looks at the row immediately above; its tag is read as the JsonItem
                        // stored on it, or null for views without one.
                        childCount = childCount - 1;
                        View beforeChildView = layoutRoot.getChildAt(childCount);
                        JsonItem beforeChildItem = (JsonItem) beforeChildView.getTag();
                        // A row that follows a comment row shows its top line.
                        if (beforeChildItem != null && isCommentItem(beforeChildItem)) {
                            View top_lineLong = groupView.findViewById(R.id.top_line);
                            top_lineLong.setVisibility(View.VISIBLE);

                        } else if (layoutRoot.getChildCount() == 0) {
                            View top_lineLong = groupView.findViewById(R.id.top_line);
                            top_lineLong.setVisibility(View.VISIBLE);
                        }

                        // For a comment row, the previous row switches from its short bottom line
                        // to its long one. The top line then depends on what precedes: after a
                        // header it is hidden; after another comment the margins between them are
                        // zeroed; otherwise it is hidden with no margin.
                        if (isCommentItem(jsonItem)) {
                            View bottom_line = beforeChildView.findViewById(R.id.bottom_line);
                            if (bottom_line != null) {
                                bottom_line.setVisibility(View.GONE);
                            }

                            View bottom_lineLong = beforeChildView
                                    .findViewById(R.id.bottom_line_long);
                            if (bottom_lineLong != null) {
                                bottom_lineLong.setVisibility(View.VISIBLE);
                            }
                            if (beforeChildItem != null) {
                                if (beforeChildItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT
                                        .shortValue()) {
                                    View top_lineLong = groupView.findViewById(R.id.top_line);
                                    top_lineLong.setVisibility(View.GONE);
                                } else if (isCommentItem(beforeChildItem)) {
                                    View bottom_lineShort = beforeChildView
                                            .findViewById(R.id.bottom_line);
                                    bottom_lineShort.setVisibility(View.GONE);

                                    View top_line = groupView.findViewById(R.id.top_line);
                                    LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                            .getLayoutParams();
                                    top_params.topMargin = 0;
                                    top_line.setLayoutParams(top_params);

                                    View before_bottom_line = beforeChildView.findViewById(R.id.bottom_line);
                                    LinearLayout.LayoutParams bottom_params = (LinearLayout.LayoutParams) before_bottom_line
                                            .getLayoutParams();
                                    bottom_params.bottomMargin = 0;
                                    before_bottom_line.setLayoutParams(bottom_params);
                                } else {
                                    View top_line = groupView.findViewById(R.id.top_line);
                                    if (top_line != null) {
                                        LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                                .getLayoutParams();
                                        top_params.topMargin = 0;
                                        top_line.setLayoutParams(top_params);
                                        top_line.setVisibility(View.GONE);

                                    }
                                }
                            } else {
                                View top_line = groupView.findViewById(R.id.top_line);
                                if (top_line != null) {
                                    LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                            .getLayoutParams();
                                    top_params.topMargin = 0;
                                    top_line.setLayoutParams(top_params);
                                    top_line.setVisibility(View.GONE);

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    DebugLog.logErrorWithThrowable("Exception", "Exception", e);
                }

                // Applies the item's hint to both the edit and the choose view, since the code
                // does not know here which of them the binder left visible.
                EditText editTextView = (EditText) groupView.findViewById(R.id.edit_now);
                TextView editHint = (TextView) groupView.findViewById(R.id.choose_now);
                if (!TextUtils.isEmpty(jsonItem.hint)) {
                    editTextView.setHint(jsonItem.hint);
                    editHint.setHint(jsonItem.hint);
                }
            }
        }
        return groupView;
    }

    /**
     * Replaces the list reference that addExtendedItemView scans for state, city and region items.
     */
    public void setItems(ArrayList<JsonItem> list) {
        allItems = list;
    }

    /**
     * Entity later shown by bindParentAccountItem; replacing it after that row is built does not
     * update the row.
     */
    public void setSelectedEntity(JsonIdName entity) {
        selectedEntity = entity;
    }

    public void setUseSimpleRelation(Boolean useSimple) {
        useSimpleRelation = useSimple;
    }

    /**
     * Variant of addItemView for extended forms. It also handles hidden items, relation items,
     * opportunity links on orders and coordinates. It returns null for item types -1000 and -99,
     * and it sets hints only on the first row.
     */
    public View addExtendedItemView(ViewGroup layoutRoot, final JsonItem jsonItem,
                                    final JsonItems items) {
        View groupView;
        if (Arrays.asList(EntityHelper.SYSTEM_FIELD_KEYS)
                .contains(jsonItem.getEntryPropertyName())) {
            groupView = null;
        } else if ("opportunity.saleStageId".equals(jsonItem.getEntryPropertyName())
                && JsonMenuPermission.process() == 1) {
            groupView = null;
        } else {
            // Besides the fields addItemView hides on detail screens, the order's opportunity is
            // hidden here. Expense account comments are forced to quick-create without returning.
            if (items != null) {
                if (items instanceof JsonDetail
                        && "account.highSeaAccountSource".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
                if (items instanceof JsonDetail
                        && "order.opportunityId".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
                if (items instanceof JsonDetail
                        && "account.highSeaId".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
                if (items instanceof JsonDetail
                        && "lead.highSeaId".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setMustEnterFlg(0);
                    jsonItem.setQuickCreateFlg(0);
                    return null;
                }
                if (items instanceof JsonDetail
                        && "expenseAccount.comment".equals(jsonItem.getEntryPropertyName())) {
                    jsonItem.setQuickCreateFlg(1);
                }
            }
            // Base row tagged with its item, as in addItemView, so the divider logic can read
            // neighbours' item types.
            groupView = ItemViews.createObjectEditWithWatcher(layoutRoot.getContext(), null);
            groupView.setTag(jsonItem);
            if (items != null && items instanceof JsonDetail) {
                detail = (JsonDetail) items;
            }

            if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
                // Section header, preceded once by the contact role row
                if (roleViewPending && editable && accountLayout != null) {
                    roleViewPending = false;
                    View roleItemView =
                            ItemViews.createObjectEditWithWatcher(layoutRoot.getContext(), null);
                    roleItemView.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
                    roleItemView.findViewById(R.id.edit_now).setVisibility(View.GONE);
                    ((TextView) roleItemView.findViewById(R.id.title_name)).setText(LabelUtils
                            .getTemplateString(context, R.string.role));
                    for (int i = 0; i < detail.jsonContactRoles.size(); i++) {
                        if (((JsonDetail) items).roleId == (Long.valueOf(detail.jsonContactRoles.get(i)
                                .getValue())).longValue()) {
                            ((TextView) roleItemView.findViewById(R.id.choose_now))
                                    .setText(detail.jsonContactRoles.get(i).getName());
                        }
                    }
                    roleItemView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                    roleItemView.setOnClickListener(new ExtendedItemChooseRolesClickListener(this, items));
                    if (layoutRoot.getChildCount() > 0) {
                        View bottomLine =
                                layoutRoot.getChildAt(layoutRoot.getChildCount() - 1).findViewById(
                                        R.id.bottom_line);
                        if (bottomLine != null)
                            bottomLine.setVisibility(View.VISIBLE);
                    }
                    layoutRoot.addView(roleItemView);
                    roleView = roleItemView;
                }
                accountLayout =
                        (LinearLayout) View.inflate(context, R.layout.item_account_textview, null);
                accountTextView = (TextView) accountLayout.findViewById(R.id.account_text);
                if (TextUtils.isEmpty(jsonItem.getItemName())) {
                    accountLayout.setVisibility(View.GONE);
                } else {
                    accountTextView.setText(jsonItem.getItemName());
                    accountLayout.setVisibility(View.VISIBLE);
                }
                layoutRoot.addView(accountLayout);
                accountLayout.setTag(jsonItem);
                if (layoutRoot.getChildCount() >= 2) {
                    View bottomLine =
                            layoutRoot.getChildAt(layoutRoot.getChildCount() - 2).findViewById(
                                    R.id.bottom_line);
                    if (bottomLine != null)
                        bottomLine.setVisibility(View.GONE);
                    JsonItem beforeItem =
                            (JsonItem) layoutRoot.getChildAt(layoutRoot.getChildCount() - 2).getTag();
                    if (beforeItem != null
                            && beforeItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT.shortValue()) {
                        layoutRoot.removeView(layoutRoot.getChildAt(layoutRoot.getChildCount() - 2));
                    }
                }
                // Headers are returned without the divider handling below.
                groupView = accountLayout;
            } else if (jsonItem.getItemTypeEntry() != EntityHelper.TYPE_MINUS_ONE_THOUSAND.shortValue()
                    && jsonItem.getItemTypeEntry() != EntityHelper.TYPE_MINUS_NINETY_NINE.shortValue()) {
                // Longitude and latitude go to the final else branch below: they are bound and
                // added but hidden, so their values are still registered.
                if (!"longitude".equals(jsonItem.getEntryPropertyNameOnly())
                        && !"latitude".equals(jsonItem.getEntryPropertyNameOnly())) {
                    // City and region go to the else branch below, which hides them when the form
                    // also has a state field.
                    if (!"city".equals(jsonItem.getEntryPropertyNameOnly())
                            && !"region".equals(jsonItem.getEntryPropertyNameOnly())) {
                        // The && binds tighter than ||: address and state always match, while
                        // type-one items match unless they are the order contact name.
                        if ("address".equals(jsonItem.getEntryPropertyNameOnly())
                                || "state".equals(jsonItem.getEntryPropertyNameOnly())
                                || jsonItem.getItemTypeEntry() == EntityHelper.TYPE_ONE.shortValue()
                                && !jsonItem.getEntryPropertyName().equalsIgnoreCase("order.contactName")) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        // Hidden-type items are bound by bindHiddenItem, which also pushes their
                        // current text into the collector at once.
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_TEN.shortValue()) {
                            bindHiddenItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_THREE.shortValue()) {
                            if (jsonItem.getEntryPropertyName().equals("expense.dimDepart")) {
                                return null;
                            }
                            if (jsonItem.getEntryPropertyName().equals("expense.status")) {
                                return null;
                            }
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                        }
                        // The order's opportunity select is bound like any single select. When it
                        // has no options, the click listener is replaced by one for the
                        // no-opportunity case.
                        if (EntityHelper.TYPE_NINETY_NINE.shortValue() == jsonItem.getItemTypeEntry()
                                && "order.opportunityId".equals(jsonItem.getEntryPropertyName())) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                            if (jsonItem.getSelectItems().isEmpty()) {
                                groupView.setOnClickListener(new ShowNoOpportunityClickListener(this));
                            }
                        }
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_FOUR.shortValue()) {
                            bindMultiSelectItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_FIVE.shortValue()) {
                            bindIntegerItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_SIX.shortValue()) {
                            bindDecimalItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_SEVEN.shortValue()) {
                            if (jsonItem.getEntryPropertyName().equals("expense.createdAt")) {
                                return null;
                            }
                            bindDateItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("account.level".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.removeView(groupView);
                            if (layoutRoot.getChildCount() >= 3) {
                                layoutRoot.addView(groupView, 2);
                            } else {
                                layoutRoot.addView(groupView);
                            }
                        }
                        if (jsonItem.getItemTypeEntry() == EntityHelper.TYPE_NINETY_NINE.shortValue()) {
                            if (jsonItem.getEntryPropertyName().equals("expense.relateEntityId")) {
                                return null;
                            }
                            if (jsonItem.getEntryPropertyName().equals("expense.expenseAccountId")) {
                                return null;
                            }
                            if (jsonItem.getEntryPropertyName().equals("expense.createdBy")) {
                                return null;
                            }
                            // With pcCode 200, target-user and approval-target fields are bound as
                            // single-line rows, which bindSingleLineItem turns into user pickers
                            // for that code.
                            if (AppPreferences.getPcCode() == 200) {
                                if (jsonItem.getEntryPropertyName().equals("approvalTargetId")) {
                                    bindSingleLineItem(groupView, jsonItem);
                                    layoutRoot.addView(groupView);
                                } else if (jsonItem.getEntryPropertyName().equals("targetUserId")) {
                                    bindSingleLineItem(groupView, jsonItem);
                                    layoutRoot.addView(groupView);
                                } else if (jsonItem.getEntryPropertyName().equals("approvalTargetId")) {
                                    bindSingleLineItem(groupView, jsonItem);
                                    layoutRoot.addView(groupView);
                                }
                            }
                        }
                        if ("account.accountName".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "contact.contactName".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "opportunity.opportunityName".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "lead.name".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView, layoutRoot.getChildCount() > 0 ? 1 : 0);
                        }
                        if ("lead.phone".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.email".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                && highSeaPool == null && jsonItem.getSelectItems().size() > 1) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        if ("account.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                && highSeaPool == null && jsonItem.getSelectItems().size() > 1) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.leadSourceId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                        }
                        if ("order.orderId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindAccountItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("campaign.expectedResponse".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            layoutRoot.removeView(groupView);
                            bindDecimalItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.status".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            if (groupView.getParent() == layoutRoot) {
                                layoutRoot.removeView(groupView);
                            }
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.mobile".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.zipCode".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.campaignId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                && campaignEnabled) {
                            bindCampaignItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.comment".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("lead.recentActivityRecordTime".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindDateItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.accountId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "opportunity.accountId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "order.accountId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindAccountItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        // Relation items use the simple binder when requested. Otherwise items
                        // must be non-null, because its fromAccount, fromOpportunity, fromOrder
                        // and editCustomizeEntry flags are read.
                        if (EntityHelper.TYPE_NINE.shortValue() == jsonItem.getItemTypeEntry()) {
                            if (useSimpleRelation) {
                                bindSimpleRelationItem(groupView, jsonItem);
                            } else {
                                bindRelationItem(groupView, jsonItem, items.fromAccount,
                                        items.fromOpportunity, items.fromOrder,
                                        items.editCustomizeEntry);
                            }
                            layoutRoot.addView(groupView);
                        }
                        if ("account.parentAccountId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindParentAccountItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("account.industryId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "opportunity.sourceId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                        }
                        if ("opportunity.saleStageId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                && JsonMenuPermission.process() != 1) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                        }
                        if ("account.zipCode".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.zipCode".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("campaign.campaignName".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        if ("account.phone".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                                || "contact.phone".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.mobile".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.email".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("account.fax".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.address".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.state".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleLineItem(groupView, jsonItem);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        // Comment items are handled after the other checks here. The new text area
                        // view replaces groupView, so any binding made earlier in this method
                        // applied to the discarded base view.
                        if (isCommentItem(jsonItem)) {
                            groupView = View.inflate(context, R.layout.item_object_edit_1, null);
                            groupView.setTag(jsonItem);
                            bindTextAreaItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        if ("contact.birthday".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindDateItem(groupView, jsonItem);
                            layoutRoot.addView(groupView);
                        }
                        // As in addItemView: the first business type option is registered with no
                        // row, and an empty list only logs.
                        if ("opportunity.businessTypeId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            List<JsonSelectItem> data = jsonItem.getSelectItems();
                            if (data != null && !data.isEmpty() && data.size() > 0) {
                                fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                                        new ItemValue(ItemValue.typeSingle, data.get(0).getSelectItemId()));
                                dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(),
                                        new ItemValue(ItemValue.typeSingle,
                                                Long.valueOf(data.get(0).getSelectItemId())));
                            } else {
                                DebugLog.logError(logTag, "opportunity business type is empty list !!!!");
                            }
                        }
                        if ("opportunity.accountStageId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindSingleSelectItem(groupView, jsonItem, items);
                            layoutRoot.addView(groupView);
                        }
                        if ("opportunity.closeDate".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            bindDateItem(groupView, jsonItem);
                            layoutRoot.removeView(groupView);
                            layoutRoot.addView(groupView);
                        }
                        // Order contact name uses its own layout and is registered only in
                        // fieldValues.
                        if ("order.contactName".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {
                            groupView = View.inflate(context, R.layout.contact_in_order, null);
                            ((TextView) groupView.findViewById(R.id.title_name))
                                    .setText(jsonItem.getItemName());
                            EditText editView = (EditText) groupView.findViewById(R.id.edit_now);
                            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                                editView.setText(jsonItem.getItemValue());
                            }
                            groupView.setOnClickListener(new ExtendedItemShowKeyboardClickListener(this, editView));
                            ((ImageView) groupView.findViewById(R.id.contact))
                                    .setOnClickListener(new ExtendedItemEditTextOrderClickListener(this, editView));
                            fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                                    new ItemValue(ItemValue.typeText, editView));
                            layoutRoot.addView(groupView);
                        }
                        // Same divider rules as addItemView, wrapped so that layout-param cast
                        // failures are logged rather than thrown.
                        try {
                            int childCount = layoutRoot.indexOfChild(groupView);
                            if (childCount <= 0) {
                                View top_line = groupView.findViewById(R.id.top_line);
                                if (top_line != null) {
                                    LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                            .getLayoutParams();
                                    top_params.topMargin = 0;
                                    top_line.setLayoutParams(top_params);
                                    top_line.setVisibility(View.GONE);
                                }
                                // In this method the hint is applied only when the row is first in
                                // the layout or not added at all.
                                EditText editTextView = (EditText) groupView.findViewById(R.id.edit_now);
                                TextView editHint = (TextView) groupView.findViewById(R.id.choose_now);
                                if (!TextUtils.isEmpty(jsonItem.hint)) {
                                    editTextView.setHint(jsonItem.hint);
                                    editHint.setHint(jsonItem.hint);
                                }
                            } else {
                                childCount = childCount - 1;
                                View beforeChildView = layoutRoot.getChildAt(childCount);
                                JsonItem beforeChildItem = (JsonItem) beforeChildView.getTag();
                                if (beforeChildItem != null && isCommentItem(beforeChildItem)) {
                                    groupView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                                } else if (layoutRoot.getChildCount() == 0) {
                                    groupView.findViewById(R.id.top_line).setVisibility(View.VISIBLE);
                                }
                                if (isCommentItem(jsonItem)) {
                                    View bottom_line = beforeChildView.findViewById(R.id.bottom_line);
                                    if (bottom_line != null) {
                                        bottom_line.setVisibility(View.GONE);
                                    }
                                    View bottom_lineLong = beforeChildView.findViewById(R.id.bottom_line_long);
                                    if (bottom_lineLong != null) {
                                        bottom_lineLong.setVisibility(View.VISIBLE);
                                    }
                                    if (beforeChildItem != null) {
                                        if (beforeChildItem.getItemTypeEntry() == EntityHelper.TYPE_EIGHT
                                                .shortValue()) {
                                            groupView.findViewById(R.id.top_line).setVisibility(View.GONE);
                                        } else if (isCommentItem(beforeChildItem)) {
                                            beforeChildView.findViewById(R.id.bottom_line).setVisibility(View.GONE);
                                            View top_line = groupView.findViewById(R.id.top_line);
                                            LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                                    .getLayoutParams();
                                            top_params.topMargin = 0;
                                            top_line.setLayoutParams(top_params);
                                            View before_bottom_line = beforeChildView.findViewById(R.id.bottom_line);
                                            LinearLayout.LayoutParams bottom_params = (LinearLayout.LayoutParams) before_bottom_line
                                                    .getLayoutParams();
                                            bottom_params.bottomMargin = 0;
                                            before_bottom_line.setLayoutParams(bottom_params);
                                        } else {
                                            View top_line = groupView.findViewById(R.id.top_line);
                                            if (top_line != null) {
                                                LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                                        .getLayoutParams();
                                                top_params.topMargin = 0;
                                                top_line.setLayoutParams(top_params);
                                                top_line.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        View top_line = groupView.findViewById(R.id.top_line);
                                        if (top_line != null) {
                                            LinearLayout.LayoutParams top_params = (LinearLayout.LayoutParams) top_line
                                                    .getLayoutParams();
                                            top_params.topMargin = 0;
                                            top_line.setLayoutParams(top_params);
                                            top_line.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            DebugLog.logErrorWithThrowable("Exception", "Exception", e);
                        }
                    } else {
                        // Hide the city/region row when state, city and region are all present
                        boolean hasState = false;
                        boolean hasCity = false;
                        boolean hasRegion = false;
                        // Scans every form item. With an empty list none of the three flags is
                        // set, and the row stays visible.
                        for (JsonItem listItem : allItems) {
                            if ("state".equals(listItem.getEntryPropertyNameOnly())) {
                                hasState = true;
                            } else if ("city".equals(listItem.getEntryPropertyNameOnly())) {
                                hasCity = true;
                            } else if ("region".equals(listItem.getEntryPropertyNameOnly())) {
                                hasRegion = true;
                            }
                        }
                        bindSingleLineItem(groupView, jsonItem);
                        layoutRoot.addView(groupView);
                        if (hasState && hasCity && hasRegion) {
                            groupView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Coordinate rows are added but hidden, so their values reach both registries
                    // without being shown.
                    bindSingleLineItem(groupView, jsonItem);
                    layoutRoot.addView(groupView);
                    groupView.setVisibility(View.GONE);
                }
            } else {
                // Item types -1000 and -99 get no row.
                groupView = null;
            }
        }
        return groupView;
    }

    /**
     * Adds one owner member row per holder, only when members may be updated and the items belong
     * to one of the listed opportunity, account, contact, order or market types. The row shows
     * avatars through a users line and keeps the uid list hidden in choose_now.
     */
    public void addOwnerMembers(ViewGroup viewGroup, JsonItems jsonItems) {
        if (!ownerAdded && jsonItems.canUpdateMember) {
            if (jsonItems instanceof JsonOpportunityDetail
                    || jsonItems instanceof JsonOpportunityItems
                    || jsonItems instanceof JsonAccountDetail
                    || jsonItems instanceof JsonAccountItems
                    || jsonItems instanceof JsonContactDetail
                    || jsonItems instanceof JsonContactItems
                    || jsonItems instanceof JsonOrderDetail
                    || jsonItems instanceof JsonOrderItems
                    || jsonItems instanceof JsonMarketDetails
                    || jsonItems instanceof JsonMarketItems) {
                ownerMembersView =
                        ItemViews.createObjectEditWithWatcher(viewGroup.getContext(), null);
                ownerAdded = true;
                ownerMembersView.findViewById(R.id.edit_now).setVisibility(View.GONE);
                // Joins the owner uids with a trailing comma: uids 11 and 12 give "11,12,", and no
                // owners give "".
                String members = "";
                for (int i = 0; i < jsonItems.ownerMembers.size(); i++) {
                    members += jsonItems.ownerMembers.get(i).uid + ",";
                }
                ((TextView) ownerMembersView.findViewById(R.id.choose_now)).setText(members);
                ownerMembersView.findViewById(R.id.choose_now).setVisibility(View.GONE);

                ownerMembersView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);

                // A new image binder is assigned here and replaces any shared binder; the update
                // methods use it later.
                userAdapter = new RoundedImageBinder();
                userAdapter.setTask(new UriImageLoader());
                ((TextView) ownerMembersView.findViewById(R.id.title_name)).setText
                        (LabelUtils.getTemplateString(context, R.string.owner_members));
                LayoutUsersSingleLine layoutUsersSingleLine =
                        (LayoutUsersSingleLine) ownerMembersView.findViewById(R.id.users);
                layoutUsersSingleLine.setVisibility(View.VISIBLE);
                layoutUsersSingleLine.populateSingleLine(jsonItems.ownerMembers, userAdapter,
                        ownerMembersView);

                // Appended at the current end of the layout, after whatever rows were added before
                // this call.
                viewGroup.addView(ownerMembersView, viewGroup.getChildCount());
                // Reads the value right away; with the users line visible, getViewValue returns
                // the users list rather than the uid string.
                viewValues.put(ownerMembersView, getViewValue(ownerMembersView));
                ownerMembersView.setOnClickListener(new OwnerMembersClickListener(this,
                        jsonItems));
            }

        }
    }

    /**
     * Same pattern as addOwnerMembers for related members, guarded by membersAdded and reading
     * jsonItems.members.
     */
    public void addRelateMembers(ViewGroup viewGroup, JsonItems jsonItems) {
        if (!membersAdded && jsonItems.canUpdateMember) {
            if (jsonItems instanceof JsonOpportunityDetail
                    || jsonItems instanceof JsonOpportunityItems
                    || jsonItems instanceof JsonAccountDetail
                    || jsonItems instanceof JsonAccountItems
                    || jsonItems instanceof JsonContactDetail
                    || jsonItems instanceof JsonContactItems
                    || jsonItems instanceof JsonOrderDetail
                    || jsonItems instanceof JsonOrderItems
                    || jsonItems instanceof JsonMarketDetails
                    || jsonItems instanceof JsonMarketItems) {
                relateMembersView =
                        ItemViews.createObjectEditWithWatcher(viewGroup.getContext(), null);
                membersAdded = true;
                relateMembersView.findViewById(R.id.edit_now).setVisibility(View.GONE);
                String members = "";
                for (int i = 0; i < jsonItems.members.size(); i++) {
                    members += jsonItems.members.get(i).uid + ",";
                }
                ((TextView) relateMembersView.findViewById(R.id.choose_now)).setText(members);
                relateMembersView.findViewById(R.id.choose_now).setVisibility(View.GONE);

                relateMembersView.findViewById(R.id.arrow).setVisibility(View.VISIBLE);

                userAdapter = new RoundedImageBinder();
                userAdapter.setTask(new UriImageLoader());
                ((TextView) relateMembersView.findViewById(R.id.title_name)).setText
                        (LabelUtils.getTemplateString(context, R.string.relate_members));
                LayoutUsersSingleLine layoutUsersSingleLine =
                        (LayoutUsersSingleLine) relateMembersView.findViewById(R.id.users);
                layoutUsersSingleLine.setVisibility(View.VISIBLE);
                layoutUsersSingleLine.populateSingleLine(jsonItems.members, userAdapter,
                        relateMembersView);

                viewGroup.addView(relateMembersView, viewGroup.getChildCount());
                viewValues.put(relateMembersView, getViewValue(relateMembersView));
                relateMembersView.setOnClickListener(new RelateMembersClickListener(this,
                        jsonItems));
            }

        }
    }

    /**
     * Comment items are text area items plus the account, opportunity and contact comment
     * properties matched case-insensitively; getViewValue and the divider logic both depend on
     * this test.
     */
    public static boolean isCommentItem(JsonItem jsonItem) {
        return jsonItem.getItemTypeEntry() == EntityHelper.TYPE_TWO.shortValue()
                || "account.comment".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                || "opportunity.comment".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                || "contact.comment".equalsIgnoreCase(jsonItem.getEntryPropertyName());
    }

    /**
     * Refreshes the avatars and rewrites the hidden uid string in the same trailing-comma form. It
     * does nothing when the related row has not been built.
     */
    public void updateRelateMembers(ArrayList<JsonUser> data) {
        View membersView = relateMembersView;
        if (membersView != null) {
            LayoutUsersSingleLine layoutUsersSingleLine =
                    (LayoutUsersSingleLine) membersView.findViewById(R.id.users);
            layoutUsersSingleLine.populateSingleLine(data, userAdapter, membersView);
            String members = "";
            for (int i = 0; i < data.size(); i++) {
                members += data.get(i).uid + ",";
            }
            ((TextView) membersView.findViewById(R.id.choose_now)).setText(members);

        }
    }

    /**
     * Owner-row counterpart of updateRelateMembers; it does nothing before addOwnerMembers has
     * built the row.
     */
    public void updateOwnerMembers(ArrayList<JsonUser> data) {
        View membersView = ownerMembersView;
        if (membersView != null) {
            LayoutUsersSingleLine layoutUsersSingleLine =
                    (LayoutUsersSingleLine) membersView.findViewById(R.id.users);
            layoutUsersSingleLine.populateSingleLine(data, userAdapter, membersView);
            String members = "";
            for (int i = 0; i < data.size(); i++) {
                members += data.get(i).uid + ",";
            }
            ((TextView) membersView.findViewById(R.id.choose_now)).setText(members);

        }
    }

    /**
     * Returns the live map, so callers see and can change the same entries the binders register.
     */
    public Map<String, ItemValue> getFieldValues() {
        return fieldValues;
    }

    /**
     * Edit-style rows hide both the arrow and the choose text, leaving edit_now as the value view.
     */
    public void hideArrow(View view) {
        view.findViewById(R.id.arrow).setVisibility(View.GONE);
        view.findViewById(R.id.choose_now).setVisibility(View.GONE);
    }

    /**
     * Select-style rows show choose_now and hide edit_now, which decides the view getViewValue
     * reads.
     */
    public void showChooseView(View view) {
        view.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        view.findViewById(R.id.edit_now).setVisibility(View.GONE);
    }

    /**
     * Adds one CheckBox per check item into the row view itself, which must be a ViewGroup. The
     * checked-id set is shared by the boxes' listeners and the registries, as in addCheckboxItem.
     */
    private void bindCheckboxItem(View layoutRoot, JsonItem jsonItem) {
        showChooseView(layoutRoot);
        TextView titleView =
                (TextView) layoutRoot.findViewById(R.id.title_name);

        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) layoutRoot.findViewById(R.id.choose_now)).setHint
                    (R.string.must_input);
        }

        layoutRoot.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        titleView.setText(jsonItem.getItemName());

        List<JsonCheckItem> checkItemList = jsonItem.getCheckItems();
        final Set<Long> checks = new HashSet<>();
        for (JsonCheckItem item : checkItemList) {
            CheckBox box = new CheckBox(context);
            box.setText(item.getCheckItemName());
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            box.setOnCheckedChangeListener(new CheckItemChangeListenerAlt(this,
                    checks, item));
            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                if (Arrays.asList(jsonItem.getItemValue().split(",")).contains(""
                        + item.getCheckItemId())) {
                    checks.add(item.getCheckItemId());
                    box.setChecked(true);
                }

            }
            // Put once per check item under the same key; with no check items, no value is
            // registered.
            fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                    new ItemValue(ItemValue.typeMulti,
                            checks));
            dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                    ItemValue.typeMulti, checks));
            ((ViewGroup) layoutRoot).addView(box);
        }
    }

    /**
     * Signed integer row: an empty stored value is shown as "0", so collecting an untouched row
     * yields "0" rather than "".
     */
    private void bindIntegerItem(View layoutRoot, JsonItem jsonItem) {
        hideArrow(layoutRoot);

        TextView titleView =
                (TextView) layoutRoot.findViewById(R.id.title_name);

        titleView.setText(jsonItem.getItemName());
        EditText editView =
                (EditText) layoutRoot.findViewById(R.id.edit_now);

        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) layoutRoot.findViewById(R.id.edit_now)).setHint
                    (R.string.must_input);
        }
        editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            editView.setText(jsonItem.getItemValue());
        } else {
            editView.setText("0");
        }
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));

        layoutRoot.setOnClickListener(new EditNowClickListener(this, layoutRoot));
    }

    /**
     * Count row whose visible value is the choose view. Whatever a branch registers, the final
     * puts replace it with a link kind that reads choose_now's tag, not its text.
     */
    private void bindCountItem(View view, JsonItem jsonItem, JsonItems jsonItems) {
        hideArrow(view);
        ArrayList<JsonSelectItem> items = new ArrayList<>();
        TextView titleView = (TextView) view.findViewById(R.id.title_name);
        TextView selectView = (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        EditText hiddenEditView = (EditText) view.findViewById(R.id.edit_now);
        hiddenEditView.setVisibility(View.GONE);
        selectView.setVisibility(View.VISIBLE);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.edit_now)).setHint(R.string.must_input);
        }
        selectView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        selectView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            hiddenEditView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            selectView.setText(jsonItem.getItemValue());
        } else {
            selectView.setText("0");
        }
        // For pcCode 200 business items, the options are replaced by the eleven values 0 to 10.
        // Each option's id and name are the same number, for example id 3 named "3".
        if (AppPreferences.getPcCode() == 200 && jsonItem.entityKey.equals("business")) {
            List<Integer> rangeList = new ArrayList<>();
            rangeList.add(0);
            rangeList.add(1);
            rangeList.add(2);
            rangeList.add(3);
            rangeList.add(4);
            rangeList.add(5);
            rangeList.add(6);
            rangeList.add(7);
            rangeList.add(8);
            rangeList.add(9);
            rangeList.add(10);
            for (int index = 0; index < rangeList.size(); index++) {
                JsonSelectItem item = new JsonSelectItem();
                item.selectItemId = rangeList.get(index).intValue();
                item.selectItemName = "" + rangeList.get(index);
                items.add(item);
            }
            jsonItem.selectItems = items;
            // Options are cached before binding, so the cached list matches what the select shows.
            saveSingleItems(jsonItem);
            // Binds the row as a single select; its click listener and registrations are
            // overwritten by the lines that follow.
            bindSingleSelectItem(view, jsonItem, jsonItems);
        } else {
            fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                    new ItemValue(ItemValue.typeText, hiddenEditView));
            dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                    ItemValue.typeText, hiddenEditView));
        }

        // The item's select options are taken from the local list, which stays empty unless the
        // pcCode 200 branch filled it.
        view.setOnClickListener(new SelectItemClickListener(this, jsonItem, items));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()), new ItemValue(
                ItemValue.typeLink, selectView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeLink, selectView));
    }

    /**
     * Decimal row showing the stored value formatted to the item's resolution. A resolution above
     * 0 also attaches a DecimalInputWatcher to the edit view.
     */
    private void bindDecimalItem(View layoutRoot, JsonItem jsonItem) {
        hideArrow(layoutRoot);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) layoutRoot.findViewById(R.id.edit_now)).setHint
                    (R.string.must_input);
        }
        ((TextView) layoutRoot.findViewById(R.id.title_name)).setText
                (jsonItem.getItemName());
        EditText editView = (EditText) layoutRoot.findViewById(R.id.edit_now);
        editView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            editView.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                    jsonItem.getResolution()));
        }
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));

        layoutRoot.setOnClickListener(new EditNowShowKeyboardClickListener(this, layoutRoot));
        // A one-slot array whose element starts as null is handed to the watcher together with the
        // item and the edit view.
        String[] preText = new String[1];
        if (jsonItem.getResolution() > 0) {
            editView.addTextChangedListener(new DecimalInputWatcher(this,
                    preText, jsonItem, editView));
        }
    }

    /**
     * Date row bound into a generic row. For account creation and update times only showChooseView
     * runs: no title, value, listener or registration is set, though callers still add the row.
     */
    private void bindDateItem(View view, JsonItem jsonItem) {
        showChooseView(view);
        if ("account.createdAt".equals(jsonItem.getEntryPropertyName())
                || "account.updatedAt".equals(jsonItem.getEntryPropertyName())) {
            return;
        }
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        ((TextView) view.findViewById(R.id.title_name)).setText(jsonItem.getItemName());
        TextView valueView = (TextView) view.findViewById(R.id.choose_now);

        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        // The calendar starts now. Numeric values are epoch milliseconds shown as a date for mode
        // 1 and as date and time otherwise; other text seeds the calendar from "yyyy-MM-dd HH:mm"
        // when it parses, and is shown unchanged.
        Calendar cal = Calendar.getInstance();
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            try {
                cal.setTimeInMillis(Long.parseLong(jsonItem.getItemValue()));
                if (jsonItem.getDateMode() == 1) {
                    valueView.setText(dateFormat.format(cal.getTime()));
                } else {
                    valueView.setText(dateTimeFormat.format(cal.getTime()));
                }
            } catch (Exception ex) {
                DebugLog.logErrorWithThrowable("format", ex.toString(), ex);
                try {
                    java.text.SimpleDateFormat df =
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                    cal.setTimeInMillis(df.parse(jsonItem.getItemValue()).getTime());
                } catch (ParseException px) {
                    DebugLog.logErrorWithThrowable("Parse", ex.toString(), px);
                }
                valueView.setText(jsonItem.getItemValue());
            }
        }

        // Date mode 1, and any mode when pcCode is 200, opens a DatePickerDialog built here with
        // the calendar's date. All other cases use a date-time listener that receives the value
        // view.
        if (jsonItem.getDateMode() == 1) {
            if (separatorView != null) {
                separatorView.setVisibility(View.GONE);
            }
            DatePickerDialog pickerDialog =
                    new DatePickerDialog(context, new PaddedDateSetListener(this,
                            valueView), cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            view.setOnClickListener(new ShowDialogClickListener(this, pickerDialog));
        } else if (AppPreferences.getPcCode() == 200) {
            if (separatorView != null) {
                separatorView.setVisibility(View.GONE);
            }
            DatePickerDialog pickerDialog =
                    new DatePickerDialog(context, new PaddedDatePickListener(this,
                            valueView), cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            view.setOnClickListener(new ShowDialogOnClickListener(this, pickerDialog));
        } else {
            view.setOnClickListener(new DateTimePickClickListener(this, valueView));
        }

        // The typeDate entry reads the view's text, so the formatted string, not milliseconds, is
        // collected.
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeDate, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, valueView));
    }

    /**
     * Same flow as bindDateItem, but it leaves separatorView alone, has no pcCode branch, keeps
     * the "click to select" hint for mandatory items, and registers as a text area.
     */
    private void bindPlainDateItem(View view, JsonItem jsonItem) {
        showChooseView(view);
        if ("account.createdAt".equals(jsonItem.getEntryPropertyName())
                || "account.updatedAt".equals(jsonItem.getEntryPropertyName())) {
            return;
        }
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        ((TextView) view.findViewById(R.id.title_name)).setText(jsonItem.getItemName());
        TextView valueView = (TextView) view.findViewById(R.id.choose_now);

        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.click_to_select);
        }

        Calendar cal = Calendar.getInstance();
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            try {
                cal.setTimeInMillis(Long.parseLong(jsonItem.getItemValue()));
                if (jsonItem.getDateMode() == 1) {
                    valueView.setText(dateFormat.format(cal.getTime()));
                } else {
                    valueView.setText(dateTimeFormat.format(cal.getTime()));
                }
            } catch (Exception ex) {
                DebugLog.logErrorWithThrowable("format", ex.toString(), ex);
                try {
                    java.text.SimpleDateFormat df =
                            new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
                    cal.setTimeInMillis(df.parse(jsonItem.getItemValue()).getTime());
                } catch (ParseException px) {
                    DebugLog.logErrorWithThrowable("Parse", ex.toString(), px);
                }
                valueView.setText(jsonItem.getItemValue());
            }
        }

        if (jsonItem.getDateMode() == 1) {
            DatePickerDialog pickerDialog =
                    new DatePickerDialog(context, new PlainDatePickListener(this,
                            valueView), cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
            view.setOnClickListener(new ShowDialogTapListener(this, pickerDialog));
        } else {
            view.setOnClickListener(new DateTimeOpenClickListener(this, valueView));
        }

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeTextArea, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, valueView));
    }

    /**
     * Text area row. Both the hint and the value live in text_area, the view getViewValue reads
     * for comment items, and it is registered as a text area.
     */
    public View bindTextAreaItem(View view, JsonItem jsonItem) {
        showChooseView(view);
        TextView titleView =
                (TextView) view.findViewById(R.id.text_area);
        titleView.setHint(R.string.click_to_write);
        if (jsonItem.getMustEnterFlg() == 1) {
            titleView.setHint(R.string.must_input);
        }
        titleView.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.title_name)).setText
                (jsonItem.getItemName());
        TextView valueView =
                (TextView) view.findViewById(R.id.text_area);

        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            valueView.setText(jsonItem.getItemValue());
        }
        // Both focus listeners go to the same text_area view.
        titleView.setOnFocusChangeListener(new FocusHideDialogListener(this));
        valueView.setOnFocusChangeListener(new FocusHideOnFocusListener(this));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeTextArea, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, valueView));

        return view;
    }

    /**
     * Text area row without focus listeners. The mandatory check sets the same hint as the
     * optional case.
     */
    public View bindTextAreaReadItem(View view, JsonItem jsonItem) {

        showChooseView(view);
        TextView titleView =
                (TextView) view.findViewById(R.id.text_area);
        ImageView detailArrowView =
                (ImageView) view.findViewById(R.id.arrow);
        titleView.setHint(R.string.click_to_write);
        if (jsonItem.getMustEnterFlg() == 1) {
            titleView.setHint(R.string.click_to_write);
        }
        titleView.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.title_name)).setText
                (jsonItem.getItemName());
        TextView valueView =
                (TextView) view.findViewById(R.id.text_area);
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            valueView.setText(jsonItem.getItemValue());
        }
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeTextArea, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, valueView));
        return view;
    }

    /**
     * Editable row with a clear icon and a location button. The input type is chosen from the key
     * lists, and opportunity.money is shown formatted to its resolution.
     */
    public View bindLocationItem(View view, JsonItem jsonItem) {
        hideArrow(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.edit_now)).setHint(R.string.must_input);
        }
        ((TextView) view.findViewById(R.id.title_name)).setText(jsonItem.getItemName());
        ImageView delAllView =
                (ImageView) view.findViewById(R.id.delete_all);
        EditText editView =
                (EditText) view.findViewById(R.id.edit_now);
        TextView editViewText = (TextView) view.findViewById(R.id.choose_now);
        editView.setVisibility(View.VISIBLE);
        editViewText.setVisibility(View.GONE);
        ImageView arrowView = (ImageView) view.findViewById(R.id.arrow);
        arrowView.setVisibility(View.GONE);
        LinearLayout repeatContainer =
                (LinearLayout) view.findViewById(R.id.repate_holder);
        ImageView repeateView =
                (ImageView) repeatContainer.findViewById(R.id.repate_contact);
        // Shows the container used for the extra button and gives that button the location icon.
        repeatContainer.setVisibility(View.VISIBLE);
        repeateView.setImageResource(R.drawable.find_location_normal);

        if (isIntegerField(jsonItem.getEntryPropertyName())) {
            editView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (isDecimalField(jsonItem.getEntryPropertyName())) {
            editView.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        editView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            if ("opportunity.money".equals(jsonItem.getEntryPropertyName())) {
                editView.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                        jsonItem.getResolution()));
            } else {
                editView.setText(jsonItem.getItemValue());
            }
        }
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editView));
        // The clear icon receives the edit view and itself.
        delAllView.setOnClickListener(new ClearTextHideIconClickListener(this, editView,
                delAllView));
        repeateView.setOnClickListener(new NoOpClickListener(this));
        view.setOnClickListener(new HideKeyboardClickListener(this, view));

        return view;
    }

    /**
     * Shows the value in choose_now instead of the edit box and registers that TextView as text,
     * so collection reads what is displayed there. The clear icon receives it.
     */
    public View bindClearableItem(View view, JsonItem jsonItem) {

        hideArrow(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.edit_now)).setHint(R.string.must_input);
        }
        ((TextView) view.findViewById(R.id.title_name)).setText(jsonItem.getItemName());
        ImageView delAllView =
                (ImageView) view.findViewById(R.id.delete_all);
        EditText editView =
                (EditText) view.findViewById(R.id.edit_now);
        TextView editViewText = (TextView) view.findViewById(R.id.choose_now);
        editView.setVisibility(View.GONE);
        editViewText.setVisibility(View.VISIBLE);

        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            if ("opportunity.money".equals(jsonItem.getEntryPropertyName())) {
                editViewText.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                        jsonItem.getResolution()));
            } else {
                editViewText.setText(jsonItem.getItemValue());
            }

        }
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editViewText));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeText, editViewText));
        delAllView.setOnClickListener(new ClearTextIconClickListener(this, editViewText,
                delAllView));
        view.setOnClickListener(new HideKeyboardButtonListener(this, view));
        return view;
    }

    /**
     * Requires provinceWheel, cityWheel and districtWheel to be set. It loads the asset data,
     * fills the province wheel, shows seven rows per wheel, then cascades city and district lists
     * from the province wheel's current position.
     */
    private void initWheels(Context context) {
        loadProvinceData(context);
        provinceWheel.setViewAdapter(new WheelArrayAdapter(context, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCities already refreshes districts, so this second call rebuilds the district
        // wheel from the same city selection.
        updateCities(context);
        updateDistricts(context);
    }

    /**
     * Parses the province_data.xml asset with a SAX handler into province, city and district
     * lists. It preselects the first of each, then flattens everything into provinceNames,
     * cityMap, districtMap and codeMap.
     */
    protected void loadProvinceData(Context context) {
        final AssetManager manager = context.getAssets();
        try {
            InputStream inputStream = manager.open("province_data.xml");

            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse(inputStream, handler);
            inputStream.close();
            List<ProvinceEntry> provinceList = handler.getDataList();
            // A null or empty province list skips the preselection, leaving the selections as they
            // were.
            if (null != provinceList && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityEntry> cityList = provinceList.get(0).getCityList();
                if (null != cityList && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictEntry> districtList = cityList.get(0).getDistrictList();
                    // A first city with no districts leaves the district unset.
                    if (null != districtList && !districtList.isEmpty()) {
                        selectedDistrict = districtList.get(0).getName();
                        selectedDistrictCode = districtList.get(0).getCode();
                    }
                }
            }
            // A null province list throws here and ends up in the catch block below.
            provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getName();
                List<CityEntry> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictEntry> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictEntry[] distrinctArray = new DistrictEntry[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // Each district's name maps to its code in codeMap; only names are kept in
                        // districtMap.
                        DistrictEntry districtModel =
                                new DistrictEntry(districtList.get(k).getName(),
                                        districtList.get(k).getCode());
                        codeMap.put(districtList.get(k).getName(), districtList.get(k).getCode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    districtMap.put(cityNames[j], distrinctNameArray);
                }
                cityMap.put(provinceList.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            // Any failure, including a missing asset or a bad XML file, is printed, and the
            // province wheel gets a single empty entry.
            e.printStackTrace();
            provinceNames = new String[] { "" };
        }
    }

    /**
     * Province changes rebuild cities, which in turn rebuild districts; city changes rebuild
     * districts. A district change looks up the new index in the selected city's districts and
     * then its code by name.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities(context);
        } else if (wheel == cityWheel) {
            updateDistricts(context);
        } else if (wheel == districtWheel) {
            // Assumes selectedCity is a key in districtMap; the empty placeholder city used when a
            // province has no cities is not one.
            selectedDistrict = districtMap.get(selectedCity)[newValue];
            selectedDistrictCode = codeMap.get(selectedDistrict);
        }
    }

    /**
     * Reads the city wheel's position, resolves selectedCity through the selected province's city
     * list, and refills the district wheel starting at index 0.
     */
    private void updateDistricts(Context context) {
        int pCurrent = cityWheel.getCurrentItem();
        String[] cities = cityMap.get(selectedProvince);
        // With no city list for the province, the city becomes "" and the district wheel gets a
        // single empty entry.
        selectedCity = cities != null ? cities[pCurrent] : "";
        String[] areas = districtMap.get(selectedCity);
        if (null == areas) {
            areas = new String[]{
                    ""
            };
        }
        districtWheel.setViewAdapter(new WheelArrayAdapter(context, areas));
        districtWheel.setCurrentItem(0);
    }

    /**
     * Reads the province wheel's position, resets the city wheel to its first entry, then cascades
     * to districts.
     */
    private void updateCities(Context context) {
        int pCurrent = provinceWheel.getCurrentItem();
        // The wheel's position indexes provinceNames directly, so the wheel must have been filled
        // from that same array.
        selectedProvince = provinceNames[pCurrent];
        String[] cities = cityMap.get(selectedProvince);
        // A province missing from cityMap gets a single empty entry for the wheel, and
        // updateDistricts then picks the empty city.
        if (null == cities) {
            cities = new String[]{
                    ""
            };
        }
        cityWheel.setViewAdapter(new WheelArrayAdapter(context, cities));
        cityWheel.setCurrentItem(0);

        updateDistricts(context);
    }

    /**
     * Exact, case-sensitive match on the full property name.
     */
    public boolean isTargetUserField(JsonItem jsonItem){
        return (TextUtils.equals(jsonItem.getEntryPropertyName(), "targetUserId") || TextUtils.equals(jsonItem.getEntryPropertyName(), "approvalTargetId"));
    }

    /**
     * Exact, case-sensitive match against the listed trainer and approver property names.
     */
    public boolean isTrainerOrApproverField(JsonItem jsonItem){
        return (
                TextUtils.equals(jsonItem.getEntryPropertyName(), "agentRecruitTrainerId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "agentRecruitApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "agentTrainingTrainerId") ||

                TextUtils.equals(jsonItem.getEntryPropertyName(), "agentTrainingApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "memberDevelopmentTrainerId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "memberDevelopmentApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "lectureInvitedTrainerId") ||

                TextUtils.equals(jsonItem.getEntryPropertyName(), "lectureInvitedApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "publicCourseTrainerId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "publicCourseApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "professionalCourseTrainerId") ||

                TextUtils.equals(jsonItem.getEntryPropertyName(), "professionalCourseApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "diamondCardConsultingTrainerId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "wanXueTangTrainerId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "wanXueTangApproverId") ||

                TextUtils.equals(jsonItem.getEntryPropertyName(), "professionalAbilityTrainerId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "professionalAbilityApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "internetProductsTrainerId") ||

                TextUtils.equals(jsonItem.getEntryPropertyName(), "internetProductsApproverId") ||
                TextUtils.equals(jsonItem.getEntryPropertyName(), "diamondCardConsultingApproverId"));
    }

    /**
     * Single-line row. For pcCode 200 user, trainer and approver fields it becomes a picker whose
     * value is the choose view's tag; otherwise it is a plain edit box read as text.
     */
    public View bindSingleLineItem(View view, JsonItem jsonItem) {
        hideArrow(view);
        boolean isTargetUserField = isTargetUserField(jsonItem);
        boolean isTrainerField = isTrainerOrApproverField(jsonItem);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.edit_now)).setHint(R.string.must_input);
        }
        ((TextView) view.findViewById(R.id.title_name)).setText(jsonItem.getItemName());

        if (AppPreferences.getPcCode() == 200 && (isTargetUserField || isTrainerField)) {
            TextView editViewText = (TextView) view.findViewById(R.id.choose_now);
            ((EditText) view.findViewById(R.id.edit_now)).setVisibility(View.GONE);
            editViewText.setVisibility(View.VISIBLE);

            // The "required" hint appears only while a mandatory field is still empty; otherwise
            // the hint asks the user to select.
            if (jsonItem.getMustEnterFlg() == 1 && TextUtils.isEmpty(jsonItem.getItemValue())) {
                editViewText.setHint(LabelUtils.getLabelFromApp(R.string.select_necessary));
            } else {
                editViewText.setHint(LabelUtils.getLabelFromApp(R.string.select_now));
            }

            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                if ("opportunity.money".equals(jsonItem.getEntryPropertyName())) {
                    editViewText.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                            jsonItem.getResolution()));
                } else if (jsonItem.users != null && jsonItem.users.size() > 0) {
                    // With preloaded users, ids go to the tag and names to the text: users (5,
                    // "A") and (8, "B") give tag "5,8" and text "A,B". getValue2 for typeUser
                    // returns that tag.
                    StringBuffer ids = new StringBuffer();
                    StringBuffer names = new StringBuffer();
                    for (int i = 0; i < jsonItem.users.size(); i++) {
                        ids.append(jsonItem.users.get(i).id).append(",");
                        names.append(jsonItem.users.get(i).name).append(",");
                    }
                    editViewText.setTag(ids.substring(0, ids.length() - 1));
                    editViewText.setText(names.substring(0, names.length() - 1));
                } else {
                    editViewText.setText(jsonItem.getItemValue());
                }

            }
            // The user kind reads the tag, so a value with no users, shown only as text, collects
            // as null and then as "".
            fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                    new ItemValue(ItemValue.typeUser, editViewText));
            dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                    ItemValue.typeUser, editViewText));
        } else {
            // Plain edit path: input type from the number or e-mail key lists, and an optional
            // length limit only when the max length is above 0.
            EditText editView =
                    (EditText) view.findViewById(R.id.edit_now);
            if (isIntegerField(jsonItem.getEntryPropertyName())) {
                editView.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (isDecimalField(jsonItem.getEntryPropertyName())) {
                editView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            editView.setMaxLines(Integer.MAX_VALUE);
            if (jsonItem.getInputMaxLength() > 0) {
                editView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
                });
            }
            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                if ("opportunity.money".equals(jsonItem.getEntryPropertyName())) {
                    editView.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                            jsonItem.getResolution()));
                } else {
                    editView.setText(jsonItem.getItemValue());
                }
            }
            fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                    new ItemValue(ItemValue.typeText, editView));
            dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                    ItemValue.typeText, editView));
        }

        // Both paths get the same listener, which is told whether the field is a target-user or
        // trainer field.
        view.setOnClickListener(new ChooseOptionClickListener(this, isTargetUserField, jsonItem,
                isTrainerField, view));

        return view;
    }

    /**
     * Row for hidden-type items, registered as typeHidden, which getValue2 reads as text.
     */
    public View bindHiddenItem(View view, JsonItem jsonItem) {
        hideArrow(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.edit_now)).setHint(R.string.must_input);
        }
        ((TextView) view.findViewById(R.id.title_name)).setText(jsonItem.getItemName());

        EditText editView =
                (EditText) view.findViewById(R.id.edit_now);
        if (isIntegerField(jsonItem.getEntryPropertyName())) {
            editView.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (isDecimalField(jsonItem.getEntryPropertyName())) {
            editView.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        editView.setMaxLines(Integer.MAX_VALUE);
        if (jsonItem.getInputMaxLength() > 0) {
            editView.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(jsonItem.getInputMaxLength())
            });
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            if ("opportunity.money".equals(jsonItem.getEntryPropertyName())) {
                editView.setText(ItemValueFormatter.formatWithDigits(jsonItem.getItemValue(),
                        jsonItem.getResolution()));
            } else {
                editView.setText(jsonItem.getItemValue());
            }
        }
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeHidden, editView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeHidden, editView));
        // Also pushes the current text straight into the collector, in addition to the live view
        // entry put above.
        dataCollector.putValue(jsonItem.getEntryPropertyNameOnly(), editView.getText().toString());
        view.setOnClickListener(new ShowKeyboardButtonListener(this, view));

        return view;

    }

    /**
     * Multi-select row read from a shared id set, like addMultiSelectItem. Here the click opens
     * MultiSelectClick, which receives the item, the options and the value view.
     */
    public void bindMultiSelectItem(View view, final JsonItem jsonItem) {

        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView valueView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        // Marks as selected every option whose id appears in the stored comma list, and collects
        // their names for the row text; "4,9" against ids 4, 6 and 9 selects the first and third.
        List<JsonCheckItem> checkItemList = jsonItem.getCheckItems();

        String[] itemNames = new String[checkItemList.size()];
        boolean[] selections = new boolean[checkItemList.size()];

        final Set<Long> checks = new HashSet<>();

        StringBuilder selectionName = new StringBuilder();
        for (int i = 0; i < checkItemList.size(); i++) {
            JsonCheckItem item = checkItemList.get(i);
            itemNames[i] = item.getCheckItemName();
            if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
                // The pcCode 200 agent branch holds an id-list path that runs only when the item
                // has no check items.
                if (AppPreferences.getPcCode() == 200
                        && jsonItem.entityKey.equals("agent")) {
                    if (jsonItem.getCheckItems().size() == 0) {
                        StringBuffer ids = null;
                        try {
                            JSONArray array = NBSJSONArrayInstrumentation.init(jsonItem.getItemValue());
                            ids = new StringBuffer();
                            for (int j = 0; j < array.length(); j++) {
                                ids.append(array.optJSONObject(j).optLong("id")).append(",");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (ids.substring(0, ids.length() - 1).contains(""
                                + item.getCheckItemId())) {
                            selections[i] = true;
                            selectionName.append(checkItemList.get(i).getCheckItemName()).append(",");
                            checks.add(checkItemList.get(i).getCheckItemId());
                        }
                    } else {
                        if (Arrays.asList(jsonItem.getItemValue().split(",")).contains(""
                                + item.getCheckItemId())) {
                            selections[i] = true;
                            selectionName.append(checkItemList.get(i).getCheckItemName()).append(",");
                            checks.add(checkItemList.get(i).getCheckItemId());
                        }
                    }
                } else {
                    if (Arrays.asList(jsonItem.getItemValue().split(",")).contains(""
                            + item.getCheckItemId())) {
                        selections[i] = true;
                        selectionName.append(checkItemList.get(i).getCheckItemName()).append(",");
                        checks.add(checkItemList.get(i).getCheckItemId());
                    }
                }
            }
        }

        // Drops the trailing comma; with no match, the text is cleared so the hint shows.
        if (selectionName.length() > 0) {
            valueView.setText(selectionName.substring(0, selectionName.length() - 1));
        } else {
            valueView.setText("");
        }

        // The same set instance goes into both registries.
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeMulti, checks));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeMulti, checks));

        final Context myContext = context;
        new AlertDialog.Builder(myContext).setTitle(jsonItem.getItemName())
                .setMultiChoiceItems(itemNames, selections,
                        new CheckChoiceChangeListener(this, selections))
                .setPositiveButton(R.string.confirm,
                        new CheckItemsDialogListener(this, selections,
                                checkItemList,
                                valueView, jsonItem))
                .setNegativeButton(R.string.cancel, new DismissDialogClickListener(this)).create();

        view.setOnClickListener(new MultiSelectClick(this, jsonItem, checkItemList, valueView));
    }

    /**
     * Single-select row. Its value object is fixed at bind time and registered as typeSingle, and
     * SingleSelectClick handles later picks.
     */
    public View bindSingleSelectItem(View view, JsonItem jsonItem, JsonItems jsonItems) {
        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView valueView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        List<JsonSelectItem> selectItemList = jsonItem.getSelectItems();

        // On the expense account creation screen, an option whose name equals the current
        // "yyyy-MM" text is flagged as default, and that month's expenses are loaded.
        if (jsonItem.getEntryPropertyName().equals("expenseAccount.reimburseDate")
                && context instanceof ExpenseAccountCreate) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
            long expenseTime = Calendar.getInstance().getTimeInMillis();
            Date expenseDate = new Date(expenseTime);
            String value = formatter.format(expenseDate).toLowerCase();
            DebugLog.logError("value", value);

            for (int i = 0; i < jsonItem.getSelectItems().size(); i++) {
                if (value.equals(jsonItem.getSelectItems().get(i).getSelectItemName())) {
                    jsonItem.getSelectItems().get(i).setDefaultFlg(1);
                    if (context instanceof ExpenseAccountCreate) {
                        ((ExpenseAccountCreate) context).loadMonthExpenses(value);
                    }
                }
            }
        }
        String[] itemNames;
        // Mandatory items, default-select items and the reimburse date list only their options;
        // other items get an empty-value entry first, which shifts indexes by one.
        if (jsonItem.getMustEnterFlg() == 1 || jsonItem.getDefaultSelectFlg() == 1
                || jsonItem.getEntryPropertyName().equals("expenseAccount.reimburseDate")) {
            itemNames = new String[selectItemList.size()];
        } else {
            itemNames = new String[selectItemList.size() + 1];
        }

        Object selectedItemId = null;
        int selectedItemIndex = 0;

        if (jsonItem.getMustEnterFlg() == 1 || jsonItem.getDefaultSelectFlg() == 1
                || jsonItem.getEntryPropertyName().equals("expenseAccount.reimburseDate")) {
            // An empty value takes the id of a default-flagged option. The loop does not break, so
            // with defaults at positions 1 and 3, position 3 wins.
            for (int i = 0; i < selectItemList.size(); i++) {
                if (StringUtils.isEmpty(jsonItem.getItemValue())
                        && selectItemList.get(i).getDefaultFlg() == 1) {
                    jsonItem.setItemValue(String.valueOf(jsonItem.getSelectItems()
                            .get(i).getSelectItemId()));
                }
            }
            for (int i = 0; i < selectItemList.size(); i++) {
                itemNames[i] = selectItemList.get(i).getSelectItemName();
            }
            // If still empty, a default-select item falls back to its first option. A mandatory
            // item with no default-flagged option stays empty.
            if (StringUtils.isEmpty(jsonItem.getItemValue())
                    && jsonItem.getSelectItems().size() > 0
                    && jsonItem.getDefaultSelectFlg() == 1) {
                jsonItem.setItemValue(String.valueOf(jsonItem.getSelectItems()
                        .get(0).getSelectItemId()));
            }
        } else {
            itemNames[0] = LabelUtils.getTemplateString(context,
                    R.string.select_empty_value);
            for (int i = 0; i < selectItemList.size(); i++) {
                itemNames[i + 1] = selectItemList.get(i).getSelectItemName();
            }
        }

        // An empty value shows the first default-flagged option and keeps its id as a Long; the
        // index shift applies only when the empty entry exists.
        if (!StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            for (int i = 0; i < selectItemList.size(); i++) {
                if (selectItemList.get(i).getDefaultFlg() == 1) {
                    valueView.setText(selectItemList.get(i).getSelectItemName());
                    selectedItemId = selectItemList.get(i).getSelectItemId();
                    if (jsonItem.getMustEnterFlg() != 1 && jsonItem.getDefaultSelectFlg() != 1
                            && !jsonItem.getEntryPropertyName().equals(
                            "expenseAccount.reimburseDate")) {
                        selectedItemIndex = i + 1; // update with empty item
                    }
                    break;
                }
            }
        } else {
            // For pool selections the stored value is cleared, nothing is shown and the registered
            // value stays null.
            if ("lead.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                    || "account.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {// high
                // sea
                jsonItem.setItemValue("");
            } else {
                for (int i = 0; i < selectItemList.size(); i++) {
                    // For pcCode 200 dbcRelation2 the value is a JSON array and the id of its last
                    // element is matched: [{"id":4},{"id":9}] matches option 9. A parse failure
                    // leaves the id at 0.
                    if (AppPreferences.getPcCode() == 200
                            && ("dbcRelation2".equals(jsonItem.getEntryPropertyName())
                            || "dbcRelation2".equals(jsonItem.getEntryPropertyNameOnly()))) {
                        long item = 0;
                        try {
                            JSONArray array = NBSJSONArrayInstrumentation.init(jsonItem.getItemValue());
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject jsonObject = array.optJSONObject(j);
                                item = jsonObject.optLong("id");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (String.valueOf(item).equalsIgnoreCase(
                                "" + selectItemList.get(i).getSelectItemId())) {
                            valueView.setText(selectItemList.get(i).getSelectItemName());
                            selectedItemId = item;
                            if (jsonItem.getMustEnterFlg() != 1 && jsonItem.getDefaultSelectFlg() != 1
                                    && !jsonItem.getEntryPropertyName().equals(
                                    "expenseAccount.reimburseDate")) {
                                selectedItemIndex = i + 1; // update with empty item
                            }
                            break;
                        }
                    } else {
                        // The plain path matches the value to option ids as case-insensitive
                        // strings and keeps the value as a String.
                        if (jsonItem.getItemValue().equalsIgnoreCase(
                                "" + selectItemList.get(i).getSelectItemId())) {
                            valueView.setText(selectItemList.get(i).getSelectItemName());
                            selectedItemId = jsonItem.getItemValue();
                            if (jsonItem.getMustEnterFlg() != 1 && jsonItem.getDefaultSelectFlg() != 1
                                    && !jsonItem.getEntryPropertyName().equals(
                                    "expenseAccount.reimburseDate")) {
                                selectedItemIndex = i + 1; // update with empty item
                            }
                            break;
                        }
                    }

                }
            }
        }

        if (jsonItem.getEntryPropertyName().equals("expenseAccount.reimburseDate")) {
            if (TextUtils.isEmpty(jsonItem.getItemValue())) {
            }
        }

        view.setOnClickListener(new SingleSelectClick(this, jsonItem, selectItemList, valueView));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeSingle, selectedItemId));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeSingle, selectedItemId));
        // The order's opportunity value view is stored for use outside this binder.
        if ("order.opportunityId".equals(jsonItem.getEntryPropertyName())) {
            this.orderOpportunityView = valueView;
        }

        return view;
    }

    /**
     * Single-select variant that builds its AlertDialog now, preselecting the computed index. The
     * dialog listener also receives the parent items.
     */
    public View bindSingleSelectDialogItem(View view, JsonItem jsonItem, JsonItems jsonItems) {
        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView valueView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_now);
        }

        List<JsonSelectItem> selectItemList = jsonItem.getSelectItems();
        String[] itemNames;
        if (jsonItem.getMustEnterFlg() == 1 || jsonItem.getDefaultSelectFlg() == 1) {
            itemNames = new String[selectItemList.size()];
        } else {
            itemNames = new String[selectItemList.size() + 1];
        }

        Object selectedItemValue = null;
        int selectedItemId = 0;

        // For mandatory or default-select items, an empty value takes the last default-flagged
        // option, then the first option, whether or not defaultSelectFlg is set.
        if (jsonItem.getMustEnterFlg() == 1 || jsonItem.getDefaultSelectFlg() == 1) {
            for (int i = 0; i < selectItemList.size(); i++) {
                if (StringUtils.isEmpty(jsonItem.getItemValue())
                        && selectItemList.get(i).getDefaultFlg() == 1) {
                    jsonItem.setItemValue(String.valueOf(jsonItem.getSelectItems()
                            .get(i).getSelectItemId()));
                }
            }
            for (int i = 0; i < selectItemList.size(); i++) {
                itemNames[i] = selectItemList.get(i).getSelectItemName();
            }
            if (StringUtils.isEmpty(jsonItem.getItemValue())
                    && jsonItem.getSelectItems().size() > 0) {
                jsonItem.setItemValue(String.valueOf(jsonItem.getSelectItems()
                        .get(0).getSelectItemId()));
            }
        } else {
            itemNames[0] = LabelUtils.getTemplateString(context,
                    R.string.select_empty_value);
            for (int i = 0; i < selectItemList.size(); i++) {
                itemNames[i + 1] = selectItemList.get(i).getSelectItemName();
            }
        }

        // The empty-entry shift applies only when neither the mandatory flag nor the
        // default-select flag is set; otherwise the index is the option's own position.
        if (!StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            for (int i = 0; i < selectItemList.size(); i++) {
                if (selectItemList.get(i).getDefaultFlg() == 1) {
                    valueView.setText(selectItemList.get(i).getSelectItemName());
                    selectedItemValue = selectItemList.get(i).getSelectItemId();
                    if (jsonItem.getMustEnterFlg() != 1 && jsonItem.getDefaultSelectFlg() != 1) {
                        selectedItemId = i + 1; // update with emtpy item
                    } else {
                        selectedItemId = i;
                    }
                    break;
                }
            }
        } else {
            if ("lead.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())
                    || "account.highSeaId".equalsIgnoreCase(jsonItem.getEntryPropertyName())) {// high
                // sea
                jsonItem.setItemValue("");
            } else {
                for (int i = 0; i < selectItemList.size(); i++) {

                    if (jsonItem.getItemValue().equalsIgnoreCase(
                            "" + selectItemList.get(i).getSelectItemId())) {
                        valueView.setText(selectItemList.get(i).getSelectItemName());
                        selectedItemValue = jsonItem.getItemValue();
                        if (jsonItem.getMustEnterFlg() != 1 && jsonItem.getDefaultSelectFlg() != 1) {
                            selectedItemId = i + 1; // update with emtpy item
                        } else {
                            selectedItemId = i;
                        }
                        break;
                    }

                }
            }
        }

        if (jsonItem != null) {
            final AlertDialog dialog =
                    new AlertDialog.Builder(context).setTitle(jsonItem.getItemName())
                            .setSingleChoiceItems(itemNames,
                                    selectedItemId, new SelectDialogClick(this,
                                            jsonItem, valueView,
                                            itemNames, selectItemList, jsonItems))
                            .create();

            view.setOnClickListener(new DialogShowClick(this, dialog));
        }
        // Registered with the value found at bind time, as a String when matched or a Long when
        // taken from a default.
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeSingle, selectedItemValue));

        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeSingle, selectedItemValue));

        return view;
    }

    /**
     * Campaign link row read from its value view's tag through the link kind.
     */
    private void bindCampaignItem(View view, final JsonItem jsonItem, final JsonItems jsonItems) {

        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView valueView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }

        // When jsonItems.market already names a campaign, the row
        // shows it with the id as tag and gets no click listener, so it cannot be changed here.
        if (jsonItems.market.name != null) {
            valueView.setTag(Long.valueOf(jsonItems.market.id));
            valueView.setText(jsonItems.market.name);
            view.findViewById(R.id.arrow).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
            view.setOnClickListener(new ShowSelectClick(this));
        }
        // With no market preset, the tag stays unset until the click flow sets it; until then
        // getValue2 returns null and collectValues sends "".
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()), new ItemValue(
                ItemValue.typeLink, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeLink, valueView));
    }

    /**
     * Relation row whose value is an entity id held in the choose view's tag. The flags let a
     * relation pointing back at the entity being created from be shown but locked.
     */
    private void bindRelationItem(View view, JsonItem jsonItem, boolean forContacts, boolean forCases,
            boolean forOrders, boolean isTypeSelect) {
        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView selectView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        selectView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            selectView.setHint(R.string.select_necessary);
        }
        if (AppPreferences.getPcCode() == 200) {
            long itemId = 0;
            String itemName = "";
            try {
                StringBuffer ids = new StringBuffer();
                StringBuffer names = new StringBuffer();
                if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
                    String itemValue = jsonItem.getItemValue();
                    // The first character tells the two formats apart: "{" means a single object
                    // with required id and name; anything else is parsed as an array.
                    String firstString = itemValue.substring(0, 1);
                    char[] charArray = firstString.toCharArray();
                    char first = charArray[0];
                    if ("{".equals(first + "")) {
                        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonItem.getItemValue());
                        long objectId = jsonObject.getLong("id");
                        String objectName = jsonObject.getString("name");
                        selectView.setTag(Long.valueOf(objectId));
                        selectView.setText(objectName);
                    } else {
                        JSONArray array = NBSJSONArrayInstrumentation.init(jsonItem.getItemValue());
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            itemId = jsonObject.optLong("id");
                            itemName = jsonObject.optString("name");
                            // Array input: several elements give comma-joined ids and names, one
                            // element gives its id as a Long, and an empty array gives tag 0 and
                            // empty text.
                            if (array.length() > 1) {
                                ids.append(itemId).append(",");
                                names.append(itemName).append(",");
                            }
                        }
                        // 多个转换String 单个Long
                        if (array.length() > 1) {
                            selectView.setTag(ids.substring(0, ids.length() - 1));
                            selectView.setText(names.substring(0, names.length() - 1));
                        } else {
                            selectView.setTag(Long.valueOf(itemId));
                            selectView.setText(itemName);
                        }
                    }
                }
            } catch (JSONException e) {
                DebugLog.logError("Create  WanXue Customize View JSON is JSONArray || JSONObject", "" + e);
            }
        } else {
            // Other codes accept an object, or an array whose first element is used; a parse
            // failure is logged and leaves the row blank.
            if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
                try {
                    DebugLog.logError("ItemViews", jsonItem.getItemValue());
                    JSONObject jsonObject = null;
                    if (jsonItem.getItemValue().startsWith("[")) {
                        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonItem.getItemValue());
                        jsonObject = (JSONObject) jsonArray.get(0);
                    } else {
                        jsonObject = NBSJSONObjectInstrumentation.init(jsonItem.getItemValue());
                    }
                    long itemId = jsonObject.getLong("id");
                    String itemName = jsonObject.getString("name");
                    selectView.setTag(Long.valueOf(itemId));
                    selectView.setText(itemName);
                } catch (JSONException e) {
                    DebugLog.logErrorWithThrowable(logTag, "create customize view error when parse customize json",
                            e);
                }
            }
        }
        // Locks the row when the form was opened from a parent of the same type as belongId:
        // accounts, opportunities, orders, or, for custom types above 999, a preset value.
        if (forContacts && jsonItem.belongId == EntityHelper.EntityKeys.idOne.longValue()) {
            view.setEnabled(false);
        }
        if (forCases && jsonItem.belongId == EntityHelper.EntityKeys.idThree.longValue()) {
            view.setEnabled(false);
        }
        if (isTypeSelect && jsonItem.belongId > 999 && !TextUtils.isEmpty(jsonItem.getItemValue())) {
            view.setEnabled(false);
        }
        if (forOrders && jsonItem.belongId == EntityHelper.EntityKeys.idThirtyFive.longValue()) {
            view.setEnabled(false);
        }
        // Disabled rows get an invisible arrow and hint-coloured text; a disabled Android view
        // does not deliver clicks to its listener.
        if (view.isEnabled()) {
            view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
            selectView.setTextColor(context.getResources().getColor(R.color.text_hint));
        }
        if (AppPreferences.getPcCode() == 200 &&
                ("dbcRelation1".equals(jsonItem.getEntryPropertyNameOnly())
                        || "dbcRelation1".equals(jsonItem.getEntryPropertyName()))) {
            this.relationName = jsonItem.getItemName();
        }
        view.setOnClickListener(new BelongItemClick(this, jsonItem));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()), new ItemValue(
                ItemValue.typeLink, selectView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeLink, selectView));
    }

    /**
     * Relation row that parses the value like the non-200 path of bindRelationItem, with no
     * code-specific parsing and no locking rules; the arrow follows the view's existing enabled
     * state.
     */
    private void bindSimpleRelationItem(View view, JsonItem jsonItem) {
        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView selectView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        selectView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            selectView.setHint(R.string.select_necessary);
        }

        if (!TextUtils.isEmpty(jsonItem.getItemValue())) {
            try {
                DebugLog.logError("ItemViews", jsonItem.getItemValue());
                JSONObject jsonObject = null;
                if (jsonItem.getItemValue().startsWith("[")) {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonItem.getItemValue());
                    jsonObject = (JSONObject) jsonArray.get(0);
                } else {
                    jsonObject = NBSJSONObjectInstrumentation.init(jsonItem.getItemValue());
                }
                long itemId = jsonObject.getLong("id");
                String itemName = jsonObject.getString("name");
                selectView.setTag(Long.valueOf(itemId));
                selectView.setText(itemName);
            } catch (JSONException e) {
                DebugLog.logErrorWithThrowable(logTag, "create customize view error when parse customize json",
                        e);
            }
        }

        if (view.isEnabled()) {
            view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
            selectView.setTextColor(context.getResources().getColor(R.color.text_hint));
        }

        view.setOnClickListener(new BelongItemSelectClick(this, jsonItem));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()), new ItemValue(
                ItemValue.typeLink, selectView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeLink, selectView));
    }

    /**
     * Account link row. A stored JSON object fills the name and id tag, then hides the arrow and
     * disables the row so it cannot be changed; a parse failure leaves it enabled and empty.
     */
    private void bindAccountItem(View view, JsonItem jsonItem) {
        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView chooseView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        chooseView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            chooseView.setHint(R.string.select_necessary);
        }
        if (StringUtils.isNotEmpty(jsonItem.getItemValue())) {
            try {
                DebugLog.logError("ItemViews", jsonItem.getItemValue());
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonItem.getItemValue());
                long itemId = jsonObject.getLong("id");
                String itemName = jsonObject.getString("name");
                chooseView.setTag(Long.valueOf(itemId));
                chooseView.setText(itemName);
                view.findViewById(R.id.arrow).setVisibility(View.GONE);
                view.setEnabled(false);
            } catch (JSONException e) {
                DebugLog.logErrorWithThrowable(logTag, "create account view error when parse account json",
                        e);
            }
        }
        // The arrow follows the enabled state set above.
        if (view.isEnabled()) {
            view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.arrow).setVisibility(View.GONE);
        }

        view.setOnClickListener(new AccountItemClick(this, jsonItem));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()), new ItemValue(
                ItemValue.typeLink, chooseView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeLink, chooseView));
    }

    /**
     * Read-only row: the value is shown in choose_now, while the hidden edit view holds the same
     * text. Only fieldValues gets an entry, so the collector does not see this field.
     */
    private void bindReadOnlyItem(View view, JsonItem jsonItem) {

        EditText editView =
                (EditText) view.findViewById(R.id.edit_now);
        editView.setVisibility(View.GONE);

        view.findViewById(R.id.choose_now).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.choose_now)).setText(jsonItem.getItemValue());
        editView.setText(jsonItem.getItemValue());

        view.findViewById(R.id.arrow).setVisibility(View.GONE);

        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()),
                new ItemValue(ItemValue.typeText, editView));
    }

    /**
     * Parent link row prefilled from selectedEntity when the stored detail is an account or agent
     * detail. In every case the arrow is shown and the value is read from the tag.
     */
    private void bindParentAccountItem(View view, JsonItem jsonItem) {
        showChooseView(view);
        if (jsonItem.getMustEnterFlg() == 1) {
            ((TextView) view.findViewById(R.id.choose_now)).setHint(R.string.must_input);
        }
        TextView titleView =
                (TextView) view.findViewById(R.id.title_name);
        TextView valueView =
                (TextView) view.findViewById(R.id.choose_now);
        titleView.setText(jsonItem.getItemName());
        valueView.setHint(R.string.click_to_select);
        if (jsonItem.getMustEnterFlg() == 1) {
            valueView.setHint(R.string.select_necessary);
        }
        if (detail instanceof JsonAccountDetail) {
            if (detail != null && selectedEntity != null) {
                long pid = selectedEntity.id;
                String name = selectedEntity.name;
                valueView.setTag(Long.valueOf(pid));
                valueView.setText(name);
            }
        } else if (detail instanceof JsonAgentDetail && detail != null && selectedEntity != null) {
            long pid = selectedEntity.id;
            String name = selectedEntity.name;
            valueView.setTag(Long.valueOf(pid));
            valueView.setText(name);
        }

        view.findViewById(R.id.arrow).setVisibility(View.VISIBLE);

        view.setOnClickListener(new ParentAccountItemClick(this, jsonItem));
        fieldValues.put(buildParamKey(jsonItem.getEntryPropertyName()), new ItemValue(
                ItemValue.typeLink, valueView));
        dataCollector.putEntry(jsonItem.getEntryPropertyNameOnly(), new ItemValue(
                ItemValue.typeLink, valueView));
    }

    /**
     * Stores a multi-select result under both keys and clears editingItem. fieldValues gets the
     * dotted-prefix-stripped key while the collector gets name exactly as passed, so callers
     * should pass the bare property name.
     */
    public void putMultiValue(String name, Set<Long> checks) {
        fieldValues.put(buildParamKey(name), new ItemValue(ItemValue.typeMulti, checks));
        dataCollector.putEntry(name, new ItemValue(ItemValue.typeMulti, checks));
        editingItem = null;
    }

    /**
     * Pairs a value kind with either a live view, a shared Set or a plain value; getValue2 turns
     * it into what is collected. Being an inner class, each instance holds a reference to its
     * holder.
     */
    public class ItemValue {

        static final short typeText = 0;
        static final short typeSingle = 1;
        static final short typeMulti = 2;
        static final short typeLink = 3;
        static final short typeTextArea = 4;
        static final short typeDate = 5;
        static final short typeUser = 6;
        /**
         * Kind used by bindHiddenItem; it is read as text just like typeText.
         */
        static final short typeHidden = -1000;
        int kind;
        /**
         * Public, so code outside the class can replace the stored view or value after
         * registration.
         */
        public Object value;

        public ItemValue(int kind, Object value) {
            super();
            this.kind = kind;
            this.value = value;

        }


        /**
         * Text, text-area, date and hidden kinds return the view's current text; single returns
         * the stored object; multi joins the set's ids; link and user return the view's tag, and
         * link also passes a String through. A kind or value type that matches none of these gives
         * null.
         */
        public Object getValue2() {
            if (kind == typeText) {
                if (this.value instanceof TextView) {
                    return ((TextView) this.value).getText().toString();
                }
            } else if (kind == typeTextArea) {
                if (this.value instanceof TextView) {
                    return ((TextView) this.value).getText().toString();
                }
            } else if (kind == typeSingle) {
                return this.value;
            } else if (kind == typeMulti) {
                // An empty set gives "," rather than "": ids {3} give "3", ids {3, 8} give "3,8"
                // or "8,3" in set order.
                Set<?> data = (Set<?>) this.value;
                StringBuilder value = new StringBuilder();
                for (Object val : data) {
                    value.append(val.toString()).append(",");
                }
                return value.length() > 0 ? value.substring(0, value.length() - 1) : ",";
            } else if (kind == typeLink) {
                // Link rows keep their value in the view's tag, so text shown without a tag
                // collects as null.
                if (this.value instanceof TextView) {
                    return ((TextView) this.value).getTag();
                } else if (this.value instanceof String) {
                    return this.value;
                }
            } else if (kind == typeUser) {
                if (this.value instanceof TextView) {
                    return ((TextView) this.value).getTag();
                }
            } else if (kind == typeDate) {
                if (this.value instanceof TextView) {
                    return ((TextView) this.value).getText().toString();
                }
            } else if (kind == typeHidden) {
                if (this.value instanceof TextView) {
                    return ((TextView) this.value).getText().toString();
                }
            }
            return null;
        }
    }

}
