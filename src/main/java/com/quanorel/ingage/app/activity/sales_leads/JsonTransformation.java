/*
 * Holds the options and required fields returned for a transformation request. The data covers
 * pcCode, flags telling whether an account or contact already exists, a check status, the choices
 * on offer (high-sea pools, account stages, account and opportunity entity types) and the fields
 * that must be filled in. setJsonBody fills all of it from one JSON object. It leaves a
 * required-field list empty when the matching record already exists. writeToParcel and readParcel
 * pass the whole state between components in one fixed order.
 */
package com.quanorel.ingage.app.activity.sales_leads;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.JsonElement.JsonItemValue;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.activity.publicAccount.JsonHighSeaPool;
import com.quanorel.ingage.core.jsonElement.JsonBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTransformation extends JsonBase {

    /**
     * Type codes run from 1 to 4, and DEFAULT_TYPE equals TYPE_ACCOUNT.
     */
    public static final int       TYPE_ACCOUNT      = 1;

    public static final int       TYPE_CONTACT      = 2;
    
    public static final int       TYPE_OPPORTUNITY  = 3;
    
    public static final int       TYPE_LEAD         = 4;

    public static final int       DEFAULT_TYPE      = 1;

    public static final int       MAX_PAGE_SIZE     = 100;

    public int                    pcCode;

    protected ArrayList<JsonHighSeaPool> highSeaPools    = new ArrayList<JsonHighSeaPool>();

    protected List<AccountStageSelect>   accountStages = new ArrayList<AccountStageSelect>();

    protected ArrayList<JsonMultyType>   accountEntityTypes  = new ArrayList<JsonMultyType>();
    
    protected ArrayList<JsonMultyType>   opportunityEntityTypes  = new ArrayList<JsonMultyType>();
    
    public ArrayList<JsonItemValue>   accMustItems  = new ArrayList<JsonItemValue>();
    
    public ArrayList<JsonItemValue>   conMustItems  = new ArrayList<JsonItemValue>();

    public int                    checkStatus;

    public String                    checkStatusName;

    public boolean addOpportunity;
    
    /**
     * A value above 0 here or in isExistContact makes setJsonBody skip the matching required-field
     * list, leaving it empty.
     */
    public int                    isExistAccount  = 0;
    
    public int                    isExistContact  = 0;

    public static final Parcelable.Creator<JsonTransformation> CREATOR = new JsonTransformationCreator();

    public JsonTransformation() {

    }

    JsonTransformation(Parcel p) {
        readParcel(p);
    }

    @Override
    protected void setJsonBody(JSONObject jobj) throws JSONException {
        // pcCode, addOpportunity, checkStatus and checkStatusName are overwritten only when their
        // keys exist. isExistAccount and isExistContact are always set and become 0 when missing.
        // addOpportunity throws if its value is not a boolean.
        if(jobj.has("pcCode"))
            this.pcCode = jobj.optInt("pcCode");
        if(jobj.has("addOpportunity"))
            this.addOpportunity = jobj.getBoolean("addOpportunity");
        this.isExistAccount = jobj.optInt("isExistAccount");
        this.isExistContact = jobj.optInt("isExistContact");
        if(jobj.has("checkStatus"))
            this.checkStatus = jobj.optInt("checkStatus");
        if(jobj.has("checkStatusName"))
        	this.checkStatusName = jobj.optString("checkStatusName");
        // Each list is read with optJSONArray, so a missing key or a non-array value leaves that
        // list as it was. Elements must be objects, or getJSONObject throws.
        JSONArray highSeaPoolArr = jobj.optJSONArray("highSeas");
        if (highSeaPoolArr != null) {
            for (int i = 0; i < highSeaPoolArr.length(); i++) {
                JSONObject highSeaPoolObj = highSeaPoolArr.getJSONObject(i);
                JsonHighSeaPool bean = new JsonHighSeaPool();
                bean.setJson(highSeaPoolObj);
                this.addHighSeaPool(bean);
            }
        }

        // Stages may come under accountStages or, when that key is absent or not an array, under
        // stages. accountStages wins when both exist.
        JSONArray accountStageArr = jobj.optJSONArray("accountStages");
        if (accountStageArr == null) {
            accountStageArr = jobj.optJSONArray("stages");
        }

        if (accountStageArr != null) {
            for (int i = 0; i < accountStageArr.length(); i++) {
                JSONObject accountStageObj = accountStageArr.getJSONObject(i);
                AccountStageSelect bean = new AccountStageSelect();
                bean.setJson(accountStageObj);
                this.addAccountStage(bean);
            }
        }

        JSONArray accountEntityTypeArr = jobj.optJSONArray("accountEntityTypes");
        if (accountEntityTypeArr != null) {
            for (int i = 0; i < accountEntityTypeArr.length(); i++) {
                JSONObject obj = accountEntityTypeArr.getJSONObject(i);
                JsonMultyType bean = new JsonMultyType();
                bean.setJson(obj);
                this.accountEntityTypes.add(bean);
            }
        }
        
        JSONArray opportunityEntityTypeArr = jobj.optJSONArray("opportunityEntityTypes");
        if (opportunityEntityTypeArr != null) {
            for (int i = 0; i < opportunityEntityTypeArr.length(); i++) {
                JSONObject obj = opportunityEntityTypeArr.getJSONObject(i);
                JsonMultyType bean = new JsonMultyType();
                bean.setJson(obj);
                this.opportunityEntityTypes.add(bean);
            }
        }
        
        JSONArray accMustItem = jobj.optJSONArray("accMustItems");
        // Uses isExistAccount as read above, so that read must stay before this block. Moved
        // below, the check would see the previous value, 0 on a new object, and parse the items
        // anyway.
        if (accMustItem != null&&isExistAccount<=0) {
            for (int i = 0; i < accMustItem.length(); i++) {
                JSONObject obj = accMustItem.getJSONObject(i);
                JsonItemValue bean = new JsonItemValue();
                bean.setJson(obj);
                this.accMustItems.add(bean);
            }
        }
        
        JSONArray conMustItem = jobj.optJSONArray("conMustItems");
        // Same rule for contacts: a positive isExistContact leaves conMustItems empty.
        if (conMustItem != null&&isExistContact<=0) {
            for (int i = 0; i < conMustItem.length(); i++) {
                JSONObject obj = conMustItem.getJSONObject(i);
                JsonItemValue bean = new JsonItemValue();
                bean.setJson(obj);
                this.conMustItems.add(bean);
            }
        }
        

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel order: six lists, then pcCode, isExistAccount, isExistContact, checkStatus,
        // checkStatusName, and addOpportunity as 1/0. readParcel must read in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeList(highSeaPools);
        dest.writeList(accountStages);
        dest.writeList(accountEntityTypes);
        dest.writeList(opportunityEntityTypes);
        dest.writeList(accMustItems);
        dest.writeList(conMustItems);
        dest.writeInt(pcCode);
        dest.writeInt(isExistAccount);
        dest.writeInt(isExistContact);
        dest.writeInt(checkStatus);
        dest.writeString(checkStatusName);
        dest.writeInt(addOpportunity?1:0);

    }

    @Override
    public void readParcel(Parcel p) {
        super.readParcel(p);
        // readArrayList returns new lists, so the instances created at field initialisation are
        // replaced, not appended to.
        this.highSeaPools = p.readArrayList(JsonHighSeaPool.class.getClassLoader());
        this.accountStages = p.readArrayList(AccountStageSelect.class.getClassLoader());
        this.accountEntityTypes = p.readArrayList(JsonMultyType.class.getClassLoader());
        this.opportunityEntityTypes = p.readArrayList(JsonMultyType.class.getClassLoader());
        this.accMustItems = p.readArrayList(JsonItemValue.class.getClassLoader());
        this.conMustItems = p.readArrayList(JsonItemValue.class.getClassLoader());
        this.pcCode = p.readInt();
        this.isExistAccount = p.readInt();
        this.isExistContact = p.readInt();
        this.checkStatus = p.readInt();
        this.checkStatusName = p.readString();
        this.addOpportunity = p.readInt()==1;
    }

    /**
     * setJsonBody fills the high-sea pool and stage lists through these two methods. The
     * entity-type and required-item lists are appended to directly.
     */
    public void addHighSeaPool(JsonHighSeaPool bean) {
        highSeaPools.add(bean);
    }

    public void addAccountStage(AccountStageSelect bean) {
        accountStages.add(bean);
    }

    /**
     * Both getters return the live lists, so a caller's changes show up in this object and in its
     * next parcel.
     */
    public List<JsonHighSeaPool> getHighSeaPools() {
        return highSeaPools;
    }

    public List<AccountStageSelect> getAccountStages() {
        return accountStages;
    }

    
}
