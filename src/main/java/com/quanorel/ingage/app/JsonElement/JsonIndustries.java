/*
 * Holds an industry list and several filter option lists, each a list of JsonIdName, filled from
 * JSON by setJsonBody and passed between components as a Parcelable. setJsonBody reads type,
 * listed, area, count and income arrays from a nested filters object, then a top-level type array.
 * The six lists go into a Parcel, after the base class's data, in one fixed order and are read
 * back in that order. setJsonBody does not touch the industries list.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonIndustries extends JsonBase {

    public static final Parcelable.Creator<JsonIndustries> CREATOR = new JsonIndustriesCreator();

    /**
     * 行业列表
     */
    public ArrayList<JsonIdName> industries = new ArrayList<JsonIdName>();

    /**
     * 筛选列表
     */
    public ArrayList<JsonIdName> types = new ArrayList<JsonIdName>();
    public ArrayList<JsonIdName> listeds = new ArrayList<JsonIdName>();
    public ArrayList<JsonIdName> areas = new ArrayList<JsonIdName>();
    public ArrayList<JsonIdName> incomes = new ArrayList<JsonIdName>();
    public ArrayList<JsonIdName> counts = new ArrayList<JsonIdName>();

    /**
     * Empty instance for JSON parsing, in which every list starts empty.
     */
    public JsonIndustries() {

    }

    /**
     * Package-private so that the creator in this package can build instances from a Parcel.
     */
    JsonIndustries(Parcel in) {
        readParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The six lists must be written in the same order readParcel reads them, or each list
        // would be filled from another list's data.
        dest.writeList(industries);
        dest.writeList(types);
        dest.writeList(listeds);
        dest.writeList(areas);
        dest.writeList(incomes);
        dest.writeList(counts);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        // readList adds to the lists already created by the field initialisers, using JsonIdName's
        // class loader to rebuild each element.
        in.readList(industries, JsonIdName.class.getClassLoader());
        in.readList(types, JsonIdName.class.getClassLoader());
        in.readList(listeds, JsonIdName.class.getClassLoader());
        in.readList(areas, JsonIdName.class.getClassLoader());
        in.readList(incomes, JsonIdName.class.getClassLoader());
        in.readList(counts, JsonIdName.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject object) throws JSONException {

        if (object.has("filters")) {
            // getJSONObject throws JSONException if filters is present but is not an object, which
            // stops parsing of the rest of the body.
            JSONObject filters = object.getJSONObject("filters");
            // Each filter key that is present maps to one list, and every element of its array is
            // parsed into a new JsonIdName in array order.
            if (filters.has("type")) {
                types.clear();
                JSONArray arrays = filters.optJSONArray("type");
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject o = arrays.optJSONObject(i);
                    JsonIdName j = new JsonIdName();
                    j.setJson(o);
                    types.add(j);
                }
            } if (filters.has("listed")) {
                JSONArray arrays = filters.optJSONArray("listed");
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject o = arrays.optJSONObject(i);
                    JsonIdName j = new JsonIdName();
                    j.setJson(o);
                    listeds.add(j);
                }
            } if (filters.has("area")) {
                JSONArray arrays = filters.optJSONArray("area");
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject o = arrays.optJSONObject(i);
                    JsonIdName j = new JsonIdName();
                    j.setJson(o);
                    areas.add(j);
                }
            } if (filters.has("count")) {
                JSONArray arrays = filters.optJSONArray("count");
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject o = arrays.optJSONObject(i);
                    JsonIdName j = new JsonIdName();
                    j.setJson(o);
                    counts.add(j);
                }
            } if (filters.has("income")) {
                JSONArray arrays = filters.optJSONArray("income");
                for (int i = 0; i < arrays.length(); i++) {
                    JSONObject o = arrays.optJSONObject(i);
                    JsonIdName j = new JsonIdName();
                    j.setJson(o);
                    incomes.add(j);
                }
            }
        }

        if (object.has("type")) {
            // The top-level type array is applied after the filters block and clears types first,
            // so when both are present the top-level array wins: filters.type with three entries
            // followed by type with two leaves two entries.
            types.clear();
            JSONArray arrays = object.optJSONArray("type");
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject o = arrays.optJSONObject(i);
                JsonIdName j = new JsonIdName();
                j.setJson(o);
                types.add(j);
            }
        }
    }
}
