/*
 * Holds one smart view's filter definitions parsed from a JSON response: its filters, its filter
 * items, its business types, its activity types and its error states. The stored JSON text is kept
 * so it can be sent back later. setJsonBody or getSmartViewByString fills the lists, and the UI
 * then marks item values as selected. getConditions turns the selected items into a flat JSON
 * array of {item, type, value} objects, expanding preset date, headcount and number-range choices
 * into bounds. getJsonString merges the current selections back into the stored JSON. The clear
 * methods and order() change the shared items list in place or replace it.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quanorel.ingage.app.activity.entity.SiftConditionsLayout;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.util.DateFormatUtils;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSmartView extends JsonBase {
    /**
     * Raw text of the last object passed to setJsonBody; getJsonString uses it as the template it
     * merges current selections into.
     */
    public String jsonString;
    public ArrayList<JsonOppBussinessType> bussinessTypes = new ArrayList<JsonOppBussinessType>();
    public ArrayList<JsonFilter> filters = new ArrayList<JsonFilter>();
    /**
     * Shared by every smart view id; each item's smartViewId decides which view it belongs to, and
     * 0 means it applies to any view.
     */
    public List<JsonItem> items = new ArrayList<JsonItem>();
    public List<JsonActivityRecordType> activityTypes =new ArrayList<JsonActivityRecordType>();
    public List<JsonActivityRecordType> errorStates =new ArrayList<JsonActivityRecordType>();

    public static final Parcelable.Creator<JsonSmartView> CREATOR = new Parcelable.Creator<JsonSmartView>() {

        @Override
        public JsonSmartView createFromParcel(Parcel source) {
            return new JsonSmartView(source);
        }

        @Override
        public JsonSmartView[] newArray(int size) {
            return new JsonSmartView[size];
        }
    };

    public JsonSmartView(){

    }

    /**
     * Field initializers run before this body, so readParcel finds empty lists to read filters and
     * items into.
     */
    public JsonSmartView(Parcel source) {
        this.readParcel(source);
    }

    /**
     * Builds the condition array for view id from every item whose isItemSelected(id) is true.
     * Each item adds zero, one or two objects depending on the first branch it matches. Branch
     * order matters: an entityType item with values is caught before the generic multi-select
     * branch, which also matches any item with non-empty values.
     */
    public String getConditions(long id) {
        JSONArray conditions = new JSONArray();

        for (JsonItem item : items) {
            if (item.isItemSelected(id)) {
                // An exception while handling one item is caught by the empty catch below. Any
                // object already put for that item stays, and the loop goes on to the next item.
                try {
                    JSONObject object = new JSONObject();
                    // For entityType the stored item value is an index into values, not an id. An
                    // empty value defaults to index 0 and is written back to the item.
                    if (item.getEntryPropertyName().equals("opportunity.entityType") && item.values.size() > 0) {
                        if(TextUtils.isEmpty(item.getItemValue())){
                            item.setItemValue("0");
                        }
                        object.put("item", "" + item.id);
                        object.put("type", "10");
                        // Example: itemValue "1" sends values.get(1).id as the value. A
                        // non-numeric value or an index past the end throws and drops this item.
                        Integer index = Integer.valueOf(item.getItemValue());
                        object.put("value", "" + item.values.get(index).id);
                        conditions.put(object);
                    } else if (item.getSearchType() == EntityHelper.TYPE_THREE.shortValue()
                            || item.getSearchType() == EntityHelper.TYPE_FOUR.shortValue() || item.getEntryPropertyName().equals("opportunity.saleStageId") || !item.values.isEmpty()) { //多选 二
                        // The item value is sent as stored, for example a comma-separated id list.
                        object.put("item", "" + item.id);
                        object.put("type", "10");
                        String itemValue = item.getItemValue();
                        if (!TextUtils.isEmpty(itemValue)) {
                            // Value ids of 0 are stored as Integer.MAX_VALUE by
                            // JsonSmartViewItemValue.setJson, so this maps them back to 0. Every
                            // occurrence of the digits is replaced, including inside a longer
                            // number.
                            itemValue = itemValue.replace("2147483647", "0");
                        }
                        object.put("value", itemValue);
                        conditions.put(object);
                    } else if (item.getSearchType() == EntityHelper.TYPE_SEVEN.shortValue()) {  //时间段
                        // Preset date ranges start from today at midnight in the default time
                        // zone. Each choice yields a start day and an end day, both formatted by
                        // formatShortYmd. Any other value leaves both strings empty but still
                        // emits the two objects.
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MINUTE, 0);
                        c.set(Calendar.HOUR_OF_DAY, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        String startTime = "";
                        String endTime = "";
                        if ("1".equals(item.getItemValue())) {
                            // Example: on 17 May, start is 1 May and end is 1 June, the first day
                            // of the next month.
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            startTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                            c.add(Calendar.MONTH, 1);
                            endTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                        } else if ("2".equals(item.getItemValue())) {
                            // Calendar months are 0-based and the int division truncates. Example:
                            // May is 4, 4/3 = 1, so start is month 3 (April 1) and end is three
                            // months later (July 1).
                            int i = (int) Math.floor(c.get(Calendar.MONTH) / 3);
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            c.set(Calendar.MONTH, i * 3);
                            startTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                            c.add(Calendar.MONTH, 3);
                            endTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                        } else if ("3".equals(item.getItemValue())) {
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            c.set(Calendar.MONTH, 0);
                            startTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                            c.add(Calendar.YEAR, 1);
                            endTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                        } else if ("4".equals(item.getItemValue())) {
                            // Today to tomorrow: 86400000 ms is one day.
                            startTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                            endTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis() + 86400000L);
                        } else if ("5".equals(item.getItemValue())) {
                            // All three week choices are offsets from getWeekStartMillis plus one
                            // day. Choice 5 spans [start−6 days, start+1 day], choice 6 spans
                            // [start+1 day, start+8 days], and choice 7 spans [start+8 days,
                            // start+15 days].
                            startTime = DateFormatUtils.formatShortYmd(DateFormatUtils.getWeekStartMillis(c.getTimeInMillis(), 0) - 7 * 86400000L + 1000 * 60 * 60 * 24);
                            endTime = DateFormatUtils.formatShortYmd(DateFormatUtils.getWeekStartMillis(c.getTimeInMillis(), 0) + 1000 * 60 * 60 * 24);
                        } else if ("6".equals(item.getItemValue())) {
                            startTime = DateFormatUtils.formatShortYmd(DateFormatUtils.getWeekStartMillis(c.getTimeInMillis(), 0) + 1000 * 60 * 60 * 24);
                            endTime = DateFormatUtils.formatShortYmd(DateFormatUtils.getWeekStartMillis(c.getTimeInMillis(), 0) + 7 * 86400000L + 1000 * 60 * 60 * 24);
                        } else if ("7".equals(item.getItemValue())) {
                            startTime = DateFormatUtils.formatShortYmd(DateFormatUtils.getWeekStartMillis(c.getTimeInMillis(), 0) + 7 * 86400000L + 1000 * 60 * 60 * 24);
                            endTime = DateFormatUtils.formatShortYmd(DateFormatUtils.getWeekStartMillis(c.getTimeInMillis(), 0) + 2 * 86400000L * 7 + 1000 * 60 * 60 * 24);
                        } else if ("8".equals(item.getItemValue())) {
                            // add(MONTH, -1) clamps the day into the shorter month before the day
                            // is set to 1. Example: on 31 March, start is 1 February and end is 1
                            // March.
                            c.add(Calendar.MONTH, -1);
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            startTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                            c.add(Calendar.MONTH, 1);
                            endTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                        } else if ("9".equals(item.getItemValue())) {
                            // Example: in May, start is 1 June and end is 1 July.
                            c.add(Calendar.MONTH, 1);
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            startTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                            c.add(Calendar.MONTH, 1);
                            endTime = DateFormatUtils.formatShortYmd(c.getTimeInMillis());
                        }
                        DebugLog.logError("startTime", startTime);
                        DebugLog.logError("endTime", endTime);
                        // Emits two objects for the same item: type 7 carries the start day and
                        // type 8 the end day.
                        object.put("item", "" + item.id);
                        object.put("type", "7");
                        object.put("value", "" + startTime);
                        conditions.put(object);

                        object = new JSONObject();
                        object.put("item", "" + item.id);
                        object.put("type", "8");
                        object.put("value", "" + endTime);
                        conditions.put(object);

                    } else if (item.getSearchType() == EntityHelper.TYPE_FIVE.shortValue() && Arrays.asList(EntityHelper.INTEGER_KEYS).contains(item.getEntryPropertyName())) { //人数
                        // Headcount presets: choice 1 sends only type 8 with 20. Choices 2 to 4
                        // send a type 7 and type 9 pair (20/99, 100/499, 500/999). Choice 5 sends
                        // only type 7 with 1000. Any other value emits nothing.
                        if ("1".equals(item.getItemValue())) {
                            object.put("item", "" + item.id);
                            object.put("type", "8");
                            object.put("value", "20");
                            conditions.put(object);
                        } else if ("2".equals(item.getItemValue())) {
                            object.put("item", "" + item.id);
                            object.put("type", "7");
                            object.put("value", "20");
                            conditions.put(object);

                            object = new JSONObject();
                            object.put("item", "" + item.id);
                            object.put("type", "9");
                            object.put("value", "99");
                            conditions.put(object);
                        } else if ("3".equals(item.getItemValue())) {
                            object.put("item", "" + item.id);
                            object.put("type", "7");
                            object.put("value", "100");
                            conditions.put(object);

                            object = new JSONObject();
                            object.put("item", "" + item.id);
                            object.put("type", "9");
                            object.put("value", "499");
                            conditions.put(object);
                        } else if ("4".equals(item.getItemValue())) {
                            object.put("item", "" + item.id);
                            object.put("type", "7");
                            object.put("value", "500");
                            conditions.put(object);

                            object = new JSONObject();
                            object.put("item", "" + item.id);
                            object.put("type", "9");
                            object.put("value", "999");
                            conditions.put(object);
                        } else if ("5".equals(item.getItemValue())) {
                            object.put("item", "" + item.id);
                            object.put("type", "7");
                            object.put("value", "1000");
                            conditions.put(object);
                        }
                    } else if (item.getSearchType() == EntityHelper.TYPE_SIX.shortValue()) { // 数字区间
                        // The value has the form "scale,low,high", and each part indexes a lookup.
                        // An empty value defaults to "0,0,5".
                        String itemValue = item.getItemValue();
                        if (TextUtils.isEmpty(itemValue)) {
                            itemValue = "0,0,5";
                        }
                        // Fewer than three parts, or a non-numeric part, throws and drops this
                        // item.
                        String[] values = itemValue.split(",");
                        int highValue = Integer.valueOf(values[0]);
                        int muti = 1000;
                        // Scale 0 to 3 selects ×1000, ×10000, ×100000 or ×1000000. Any other scale
                        // keeps ×1000.
                        switch (highValue) {
                            case 0:
                                muti = 1000;
                                break;
                            case 1:
                                muti = 10000;
                                break;
                            case 2:
                                muti = 100000;
                                break;
                            case 3:
                                muti = 1000000;
                                break;
                        }
                        int lowNum = Integer.valueOf(values[1]);
                        int intLowNum = lowNum;
                        // Steps 0 to 4 map to 0, 1, 3, 5 and 8. Any other low step is used as its
                        // raw number.
                        switch (lowNum) {
                            case 0:
                                intLowNum = 0;
                                break;
                            case 1:
                                intLowNum = 1;
                                break;
                            case 2:
                                intLowNum = 3;
                                break;
                            case 3:
                                intLowNum = 5;
                                break;
                            case 4:
                                intLowNum = 8;
                                break;
                        }
                        int highNum = Integer.valueOf(values[2]);
                        int intHighNum = highNum;
                        switch (highNum) {
                            case 0:
                                intHighNum = 0;
                                break;
                            case 1:
                                intHighNum = 1;
                                break;
                            case 2:
                                intHighNum = 3;
                                break;
                            case 3:
                                intHighNum = 5;
                                break;
                            case 4:
                                intHighNum = 8;
                                break;
                            // Only the high step treats unknown steps specially: -1 suppresses the
                            // type 9 upper bound below.
                            default:
                                intHighNum = -1;
                                break;
                        }
                        object.put("item", "" + item.id);
                        object.put("type", "7");
                        // Example: "1,2,4" gives 3×10000 = 30000 as type 7 and 8×10000 = 80000 as
                        // type 9. The default "0,0,5" gives only type 7 with 0.
                        object.put("value", "" + intLowNum * muti);
                        conditions.put(object);
                        // A high step of 0 also maps to 0, so it emits no upper bound either.
                        if (intHighNum > 0) {
                            object = new JSONObject();
                            object.put("item", "" + item.id);
                            object.put("type", "9");
                            object.put("value", "" + intHighNum * muti);
                            conditions.put(object);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

        DebugLog.logError("conditions", conditions.toString());
        return conditions.toString();
    }

    /**
     * True when any item is selected for this view id; false for an empty list.
     */
    public boolean isItemSelected(long id) {
        for (JsonItem item : items) {
            if (item.isItemSelected(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 清除其他标签的值
     */
    public void clearOtherValues(JsonItem item, long id) {
        // Clears the value and every selected flag of items in this view, except those sharing the
        // given item's entry property name. That exception keeps the given item itself.
        for (JsonItem jsonItem2 : items) {
            // Items with smartViewId 0 are treated as part of every view, so they are cleared for
            // any id.
            if (jsonItem2.smartViewId != 0 && jsonItem2.smartViewId != id) {
                continue;
            }
            if (TextUtils.equals(item.getEntryPropertyName(), jsonItem2.getEntryPropertyName())) {
                continue;
            }
            jsonItem2.setItemValue("");
            if (jsonItem2.values == null) {
                continue;
            }
            for (JsonSmartViewItemValue smartViewItemValue : jsonItem2.values) {
                smartViewItemValue.selected = false;
            }
        }
    }

    /**
     * 清空所有的value
     */
    public void clearValues(long id) {
        // Same view filter as clearOtherValues, but with no exception: every item of this view and
        // every shared item is reset.
        for (JsonItem jsonItem2 : items) {
            if (jsonItem2.smartViewId != 0 && jsonItem2.smartViewId != id) {
                continue;
            }
            jsonItem2.setItemValue("");
            if (jsonItem2.values == null) {
                continue;
            }
            for (JsonSmartViewItemValue smartViewItemValue : jsonItem2.values) {
                smartViewItemValue.selected = false;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match readParcel exactly, or the fields are read back shifted.
        super.writeToParcel(dest, flags);
        dest.writeList(this.filters);
        dest.writeList(this.items);
        dest.writeString(this.jsonString);
        dest.writeList(this.bussinessTypes);
        dest.writeList(this.activityTypes);
        dest.writeList(this.errorStates);
    }
    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        // readList appends into the existing lists, while the last three lists are replaced with
        // new ones.
        source.readList(this.filters, JsonFilter.class.getClassLoader());
        source.readList(this.items, JsonItem.class.getClassLoader());
        this.jsonString = source.readString();
        this.bussinessTypes = source.readArrayList(JsonOppBussinessType.class.getClassLoader());
        activityTypes =source.readArrayList(JsonActivityRecordType.class.getClassLoader());
        errorStates =source.readArrayList(JsonActivityRecordType.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        // Each array is optional and is appended to the existing lists without clearing them, so
        // calling this twice duplicates entries. Null entries are skipped only for smartViews and
        // items.
        JSONArray filter = json.optJSONArray("smartViews");
        int len;
        if (filter != null) {
            for (len = 0; len < filter.length(); len++) {
                JSONObject temp = filter.optJSONObject(len);
                if (temp != null) {
                    JsonFilter item = new JsonFilter();
                    item.setJson(temp);
                    filters.add(item);
                }
            }
        }
        JSONArray temp = json.optJSONArray("items");
        if (temp != null) {
            for (int i = 0; i < temp.length(); i++) {
                JSONObject item = temp.optJSONObject(i);
                if (item != null) {
                    JsonItem element = new JsonItem();
                    element.setJson(item);
                    items.add(element);
                }
            }
        }
        JSONArray  entityBelongTypes=json.optJSONArray("entityBelongTypes");
        if (entityBelongTypes != null) {
            for (int i = 0; i < entityBelongTypes.length(); i++) {
                JSONObject item = entityBelongTypes.optJSONObject(i);
                JsonOppBussinessType bussinessType=new JsonOppBussinessType();
                bussinessType.setJson(item);
                bussinessTypes.add(bussinessType);
            }
        }
        JSONArray  types=json.optJSONArray("types");
        if (types != null) {
            for (int i = 0; i < types.length(); i++) {
                JSONObject item = types.optJSONObject(i);
                JsonActivityRecordType activityRecordType=new JsonActivityRecordType();
                activityRecordType.setJson(item);
                activityTypes.add(activityRecordType);
            }
        }
        JSONArray  errorStates=json.optJSONArray("errorStates");
        if (errorStates != null) {
            for (int i = 0; i < errorStates.length(); i++) {
                JSONObject item = errorStates.optJSONObject(i);
                JsonActivityRecordType activityRecordType=new JsonActivityRecordType();
                activityRecordType.setJson(item);
                this.errorStates.add(activityRecordType);
            }
        }

        // Stored after the lists are filled. On a JSONException thrown earlier this line is not
        // reached and jsonString keeps its old value.
        jsonString = json.toString();
    }

    public static JsonSmartView getSmartViewByString(String str) {
        // Parses str and fills a new view. Each item that has a defaultName but no values then
        // gets a single selected value built from defaultName and defaultValue, with itemValue set
        // to that id.
        JsonSmartView data = new JsonSmartView();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(str);
            data.setJsonBody(json);
            if (data.items != null) {
                for (JsonItem item : data.items) {
                    if (!TextUtils.isEmpty(item.defaultName) && item.values.isEmpty()) {
                        JsonSmartViewItemValue value = new JsonSmartViewItemValue();
                        value.name = item.defaultName;
                        value.id = item.defaultValue;
                        value.selected = true;
                        item.itemValue = "" + value.id;
                        item.values.add(value);
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse failure the partly filled view is still returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 按给定的id顺序排序，未列出的项排在后面
     */
    public void order(List<String> orders) {
        // Reorders items by the id strings in orders; ids with no matching item are skipped.
        // Example: items 1,2,3 with orders ["3","9","1"] become 3,1,2.
        List<JsonItem> tmpItems = new ArrayList<JsonItem>();
        for (int i = 0; i < orders.size(); i++) {
            JsonItem order = null;
            for (int j = 0; j < items.size(); j++) {
                JsonItem item = items.get(j);
                // There is no break, so if several items share an id, the last one wins.
                if (orders.get(i).equals("" + item.id)) {
                    order = item;
                }
            }
            if (order != null) {
                tmpItems.add(order);
            }
        }
        // Items not named in orders keep their original relative order after the ordered ones.
        for (int j = 0; j < items.size(); j++) {
            JsonItem item = items.get(j);
            if (!tmpItems.contains(item)) {
                tmpItems.add(item);
            }
        }
        // Replaces the list reference, so code holding the old list still sees the old order.
        items = tmpItems;
    }

    public String getJsonString() {
        // Null or empty text is returned unchanged without parsing.
        if (TextUtils.isEmpty(jsonString)) {
            return jsonString;
        }
        JSONObject temp = null ;
            try {
                // Re-parses the stored JSON, then rewrites each item object with the current
                // in-memory selection for the item with the same id.
                temp=NBSJSONObjectInstrumentation.init(jsonString);
                JSONArray itemArray = temp.optJSONArray("items");
                JSONArray  items1=new JSONArray();
                if (itemArray != null) {
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONObject item = itemArray.optJSONObject(i);
                        if (item != null) {
                            JsonItem element = new JsonItem();
                            element.setJson(item);
                            for (int j = 0; j < items.size(); j++) {
                                JsonItem itemS = items.get(j);
                                if (itemS.id == element.id) {
                                    item.put("itemValue", itemS.getItemValue());
                                    
                                    // For owner, user or account fields, or property "-21", the
                                    // chosen values are also written back with their id, name and
                                    // icon. The values array is replaced only when the item has at
                                    // least one value.
                                    if (element.getEntryPropertyNameOnly().equals("ownerId") || Arrays.asList(EntityHelper.USER_KEYS).contains(element.getEntryPropertyName()) || Arrays.asList(SiftConditionsLayout.accountFields).contains(element.getEntryPropertyName()) || element.getEntryPropertyName().equals("-21")) {
                                        JSONArray oldValues = new JSONArray();
                                        for(JsonSmartViewItemValue smartViewItemValue : itemS.values){
                                            JSONObject ids = new JSONObject();
                                            ids.put("id",smartViewItemValue.id);
                                            ids.put("name",smartViewItemValue.name);
                                            ids.put("icon",smartViewItemValue.icon);
                                            oldValues.put(ids);
                                        }
                                        if (!itemS.values.isEmpty())
                                            item.put("values",oldValues);
                                    }
                                }
                            }
                        }
                        try {
                            items1.put(item);
                        }catch (Exception ex){
                            Log.e("筛选错啦","筛选错啦");
                        }

                    }
                    // The rebuilt array replaces items in the re-parsed object; the other keys
                    // pass through as they were stored.
                    temp.put("items",items1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
                                  

        // Returns the merged JSON text; jsonString itself is not changed.
        return temp.toString();
    }
}
