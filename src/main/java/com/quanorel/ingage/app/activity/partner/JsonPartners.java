/*
 * Holds a server response with a partner list plus the status names and partake statuses that go
 * with it. setJsonBody turns each array element into a JsonPartner, keeps a filtered status list
 * both as NameValue objects and as JSON text, and reads partake statuses. getList exposes the
 * partners under their base title type. The three lists go through a Parcel in a fixed order after
 * the parent's data.
 */
package com.quanorel.ingage.app.activity.partner;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.JsonElement.JsonAccountPartake;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.NameValue;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的合作伙伴集合对象
 */
public class JsonPartners extends JsonEntities {

    public static final Parcelable.Creator<JsonPartners> CREATOR = new PartnersCreator();

    /**
     * Initialised at declaration so readParcel can append into them, because readList adds to the
     * existing contents.
     */
    public ArrayList<JsonPartner> partners = new ArrayList<>();

    public ArrayList<NameValue> statusNames = new ArrayList<>();

    public String statusNamesJson;

    public ArrayList<JsonPartnerPartake> partakeStatuses = new ArrayList<>();

    JsonPartners(Parcel in) {
        readParcel(in);
    }

    public JsonPartners() {

    }

    @Override
    public ArrayList<JsonElementTitle> getList() {
        // Returns a new list, so adding or removing items there does not change partners; the
        // partner objects themselves are shared.
        ArrayList<JsonElementTitle> items = new ArrayList<>();
        items.addAll(partners);
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(partners);
        dest.writeList(statusNames);
        dest.writeList(partakeStatuses);
    }

    @Override
    public void readParcel(Parcel in) {
        super.readParcel(in);
        in.readList(partners, JsonPartner.class.getClassLoader());
        in.readList(statusNames, NameValue.class.getClassLoader());
        in.readList(partakeStatuses, JsonAccountPartake.class.getClassLoader());
    }

    @Override
    protected void setJsonBody(JSONObject json) throws JSONException {
        if (json.has("partners")) {
            JSONArray jpartners = json.getJSONArray("partners");
            // Each element must be a JSON object; getJSONObject throws otherwise and stops parsing
            // the rest.
            for (int i = 0; i < jpartners.length(); i++) {
                JsonPartner partner = new JsonPartner();
                partner.setJson(jpartners.getJSONObject(i));
                partners.add(partner);
            }
        }
        if (json.has("statusNames")) {
            //过滤所需的状态
            JSONArray statusNamesOld = json.getJSONArray("statusNames");
            JSONArray statusNamesNew = new JSONArray();
            for (int i = 0; i < statusNamesOld.length(); i++) {
                JSONObject json2 = statusNamesOld.getJSONObject(i);
                String name = json2.optString("name");
                String value = json2.optString("value");
                int specialFlg = json2.optInt("specialFlg");
                NameValue nv = new NameValue(name, value);
                nv.enabled = true;
                // 只获取想要的状态
                if (42 != specialFlg && 45 != specialFlg) {
                    statusNames.add(nv);
                    statusNamesNew.put(json2);
                }
            }
            // statusNamesJson holds only the kept entries, in their original order.
            statusNamesJson = statusNamesNew instanceof JSONArray? NBSJSONArrayInstrumentation.toString(statusNamesNew) : statusNamesNew.toString();

            // Partake statuses are read only inside the statusNames branch, so a response without
            // "statusNames" leaves partakeStatuses empty.
            if (json.has("partakeStatuses")) {
                JSONArray jpartake = json.getJSONArray("partakeStatuses");
                for (int i = 0; i < jpartake.length(); i++) {
                    JsonPartnerPartake partake = new JsonPartnerPartake();
                    partake.setJson(jpartake.getJSONObject(i));
                    partakeStatuses.add(partake);
                }
            }
        }
    }
}
