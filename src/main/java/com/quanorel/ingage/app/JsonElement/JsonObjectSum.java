/*
 * Holds a set of counters (leads, opportunities, files, tasks, accounts, contracts, approvals,
 * products, payments and orders) read from one JSON object. setJson changes a counter only when
 * its key is present, so absent keys keep the previous value, which starts at 0. Two counters
 * accept an alternate key: fileNum falls back to "file" and productNum to "product". readParcel
 * and writeToParcel handle the thirteen longs in the same fixed order after the base-class data.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectSum extends JsonElementTitle{
	
	public long leadNum = 0;
	
	public long oppNum = 0;
	
	public long partnerNum = 0;
	
	public long fileNum = 0;
	
	public long taskNum = 0;
	
	public long accountNum = 0;//客户数量
    public long account = 0;
    public long xueyuan = 0;//学员数量
    
    public long contractNum = 0;//合同数量
    public long approvalNum = 0;//审批数量
    
    public long productNum = 0;
    public long payment = 0;//回款
    /**
     * Filled from the key "orderSum".
     */
    public long oderSum = 0;
	
	public JsonObjectSum(){
		
	}
	
	public JsonObjectSum(Parcel source) {
		readParcel(source);
	}
	
	public void readParcel(Parcel source) {
		super.readParcel(source);
		// The reads follow exactly the order of the writes in writeToParcel. Adding a counter
		// means adding it at the same position in both.
		leadNum = source.readLong();
		oppNum = source.readLong();
		partnerNum = source.readLong();
		fileNum = source.readLong();
		taskNum = source.readLong();
		accountNum = source.readLong();
        account = source.readLong();
        xueyuan = source.readLong();
        contractNum = source.readLong();
        approvalNum = source.readLong();
        productNum = source.readLong();
        payment = source.readLong();
        oderSum = source.readLong();
	}
	
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeLong(leadNum);
		dest.writeLong(oppNum);
		dest.writeLong(partnerNum);
		dest.writeLong(fileNum);
		dest.writeLong(taskNum);
		dest.writeLong(accountNum);
		dest.writeLong(account);
        dest.writeLong(xueyuan);
        dest.writeLong(contractNum);
        dest.writeLong(approvalNum);
        dest.writeLong(productNum);
        dest.writeLong(payment);
        dest.writeLong(oderSum);
	}
	
	public static final Parcelable.Creator<JsonObjectSum> CREATOR = new Creator<JsonObjectSum>() {

		@Override
		public JsonObjectSum createFromParcel(Parcel source) {
			return new JsonObjectSum(source);
		}

		@Override
		public JsonObjectSum[] newArray(int size) {
			return new JsonObjectSum[size];
		}
	};
	
	
	

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// The base class reads its own keys first, and the counters are layered on top.
		super.setJson(json);
		if(json.has("leadNum")){
			leadNum = json.optLong("leadNum");
		}
		if(json.has("oppNum")){
			oppNum = json.optLong("oppNum");
		}
		if(json.has("partnerNum")){
			partnerNum = json.optLong("partnerNum");
		}
		// "fileNum" wins over "file". For example, {"fileNum":2,"file":3} gives 2, and {"file":3}
		// alone gives 3.
		if(json.has("fileNum")){
			fileNum = json.optLong("fileNum");
		}else{
		    if(json.has("file")){
                fileNum = json.optLong("file");
            }
		}
		if(json.has("taskNum")){
			taskNum = json.optLong("taskNum");
		}
		if(json.has("accountNum")){
			accountNum = json.optLong("accountNum");
		}
		if(json.has("account")){
            account = json.optLong("account");
        }
		if(json.has("xueyuan")){
            xueyuan = json.optLong("xueyuan");
        }
		
		if(json.has("contractNum")){
            contractNum = json.optLong("contractNum");
        }
		if(json.has("approvalNum")){
            approvalNum = json.optLong("approvalNum");
        }
		// "productNum" wins over "product" in the same way, so {"product":5} gives 5 only when
		// "productNum" is absent.
		if(json.has("productNum")){
            productNum = json.optLong("productNum");
        }else{
            if(json.has("product")){
                productNum = json.optLong("product");
            }
		}
		if(json.has("payment")){
            payment = json.optLong("payment");
        }
		
		// The JSON key "orderSum" fills the field oderSum.
		if(json.has("orderSum")){
            oderSum = json.optLong("orderSum");
        }
	}
}
