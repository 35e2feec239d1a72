/*
 * Models one opportunity's detail record. setJsonBody fills counters, lists, flags and the current
 * sale stage and win rate from a server JSON object, then passes the same object to the parent's
 * setJsonBody. writeToParcel and readParcel carry the same fields between Android components and
 * must list them in the same order. getStageText then uses the parsed stages, saleStageId, winRate
 * and lose flag to build the stage label shown to the user.
 */
package com.quanorel.ingage.app.JsonElement;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.others.NameValue;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonOpportunityDetail extends JsonDetail {
	/**
	 * Related-record counts are kept as strings and default to "0", and parsing puts "0" back
	 * whenever the server sends an empty value.
	 */
	public String sum_file = "0";
	public String sum_contact = "0";
	public String sum_task = "0";
	public String sum_feed = "0";
	public String sum_product = "0";
	public String sum_approval = "0";
	public String order_sum = "0";
	/**
	 * Filled from "lostReasons", with each entry's name paired with its id.
	 */
	public ArrayList<NameValue> nameValues = new ArrayList<NameValue>();
	public ArrayList<JsonOppStage> stages = new ArrayList<JsonOppStage>();
	public ArrayList<JsonCustomizesItem> customizesItems = new ArrayList<JsonCustomizesItem>();
	public ArrayList<JsonIdName> relationBelongs = new ArrayList<JsonIdName>();
	public ArrayList<String> taskTitles = new ArrayList<String>();//任务
	public boolean isFollow;
	public boolean canFoolow;
	public long id;
	public JsonReport reportItem;
	public long opportunityId;
	public long saleStageId;
	/**
	 * Parsed from the "opportunity.winRate" item in itemList, and shown as a percentage by
	 * getStageText.
	 */
	public long winRate;// 概率
	public static final Parcelable.Creator<JsonOpportunityDetail> CREATOR = new Parcelable.Creator<JsonOpportunityDetail>() {

		@Override
		public JsonOpportunityDetail createFromParcel(Parcel source) {
			return new JsonOpportunityDetail(source);
		}

		@Override
		public JsonOpportunityDetail[] newArray(int size) {
			return new JsonOpportunityDetail[size];
		}
	};
	public boolean lose;

	public JsonOpportunityDetail() {
	}
	public String oppor_type_name;
	/**
	 * Package-private, and used only by CREATOR to rebuild an instance from a parcel.
	 */
	JsonOpportunityDetail(Parcel in) {
		readParcel(in);
	}

	@Override
	public void setJson(JSONObject obj) throws JSONException {
		super.setJson(obj);

	}

	@Override
	protected void setJsonBody(JSONObject obj) throws JSONException {

		// Only each entry's "title" is kept, so a task object becomes a plain string.
		if (obj.has("taskTitles")) {
			JSONArray tasks = obj.optJSONArray("taskTitles");
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject tj = tasks.optJSONObject(i);
				taskTitles.add(tj.optString("title"));
			}
		}

		if (obj.has("fenZhong")) {
			JSONObject reportJson = obj.getJSONObject("fenZhong");
			reportItem = new JsonReport();
			// getString throws JSONException when either key is missing, which aborts the rest of
			// the parse.
			reportItem.canReport = reportJson.getString("canReport");
			reportItem.reportStatusName = reportJson
					.getString("reportStatusName");
		}
		if (obj.has("opportunityId")) {
			opportunityId = obj.optLong("opportunityId");
			// The same server value goes into both opportunityId and id, so the two stay equal
			// after parsing.
			this.id = obj.optLong("opportunityId");
		}

		JSONArray arr = obj.optJSONArray("relationBelongs");
		if (arr != null) {
			for (int i = 0; i < arr.length(); i++) {
				JsonIdName jin = new JsonIdName();
				jin.setJson(arr.optJSONObject(i));
				relationBelongs.add(jin);
			}
		}
		if (obj.has("sum")) {
			JSONObject sumJ = obj.getJSONObject("sum");
			// The first four counts use getString, so a missing key throws. The last three use
			// optString, which yields "" and then falls back to "0".
			sum_file = sumJ.getString("file");
			if (TextUtils.isEmpty(sum_file)) {
				sum_file = "0";
			}
			sum_contact = sumJ.getString("contact");
			if (TextUtils.isEmpty(sum_contact)) {
				sum_contact = "0";
			}
			sum_task = sumJ.getString("task");
			if (TextUtils.isEmpty(sum_task)) {
				sum_task = "0";
			}
			sum_feed = sumJ.getString("feed");
			if (TextUtils.isEmpty(sum_feed)) {
				sum_feed = "0";
			}
			sum_product = sumJ.optString("product");
			if (TextUtils.isEmpty(sum_product)) {
				sum_product = "0";
			}
			sum_approval = sumJ.optString("approval");
			if (TextUtils.isEmpty(sum_approval)) {
				sum_approval = "0";
			}
			order_sum = sumJ.optString("order");
			if (TextUtils.isEmpty(order_sum)) {
				order_sum = "0";
			}
			if (sumJ.has("customizes")) {
				JSONArray arrCustomizes = sumJ.getJSONArray("customizes");
				for (int i = 0; i < arrCustomizes.length(); i++) {
					JsonCustomizesItem jci = new JsonCustomizesItem();
					jci.setJson(arrCustomizes.optJSONObject(i));
					customizesItems.add(jci);
				}
			}
		}
		if (obj.has("lostReasons")) {
			JSONArray lostReasons = obj.getJSONArray("lostReasons");
			for (int i = 0; i < lostReasons.length(); i++) {
				JSONObject lostReasonsJson = lostReasons.optJSONObject(i);
				NameValue nv = new NameValue(
						lostReasonsJson.optString("name"),
						lostReasonsJson.optString("id"));
				nameValues.add(nv);
			}
		}
		if (obj.has("entityTypeName")) {
			oppor_type_name = obj.optString("entityTypeName");
		}
		this.canFoolow = obj.optBoolean("canFollow");
		this.isFollow = obj.optBoolean("isFollow");

		// A "status" of 3 marks the opportunity as lost. A missing status reads as 0, which counts
		// as not lost.
		lose = obj.optInt("status") == 3;

		if (obj.has("itemList")) {
			JSONArray profileView = obj.getJSONArray("itemList");
			for (int i = 0; i < profileView.length(); i++) {
				JSONObject item = profileView.getJSONObject(i);
				JsonItemValue jiv = new JsonItemValue();
				jiv.setJson(item);
				// A non-numeric item value makes Long.valueOf throw. The empty catch skips that
				// item and leaves the earlier saleStageId or winRate in place.
				try {
					if ("opportunity.saleStageId".equals(jiv
							.getEntryPropertyName())) {
						this.saleStageId = Long.valueOf(jiv.getItemValue());
						// When the process permission returns 1, the sale stage item is flagged as
						// not required to be entered.
						if (JsonMenuPermission.process() == 1) {
							jiv.setMustEnterFlg(0);
						}
					}
					if ("opportunity.winRate".equals(jiv
							.getEntryPropertyName())) {
						this.winRate = Long.valueOf(jiv.getItemValue());
					}

				} catch (Exception e) {
				}
			}
		}

		JSONArray jarrStages = obj.optJSONArray("stages");
		if (jarrStages != null) {
			for (int i = 0; i < jarrStages.length(); i++) {
				JsonOppStage jo = new JsonOppStage();
				jo.setJson(jarrStages.optJSONObject(i));
				stages.add(jo);
			}
		}

		// Stages are sorted by ascending order. getStageText walks them in this order, so the
		// later stage wins when several match.
		Collections.sort(stages, new Comparator<JsonOppStage>() {

			@Override
			public int compare(JsonOppStage lhs, JsonOppStage rhs) {
				return lhs.order > rhs.order ? 1 : (lhs.order < rhs.order ? -1 : 0);
			}

		});
		if (obj.has("yadiiStage")) {
			this.yadiiStage = obj.optBoolean("yadiiStage");
		}
		// The parent parses its part last, after every field above is set.
		super.setJsonBody(obj);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields come first, and readParcel must read each value below in exactly
		// this order and type.
		super.writeToParcel(dest, flags);
		dest.writeString(sum_file);
		dest.writeString(sum_contact);
		dest.writeString(sum_task);
		dest.writeLong(opportunityId);
		dest.writeLong(id);
		dest.writeString(sum_feed);
		dest.writeString(sum_product);
		dest.writeString(sum_approval);
		dest.writeString(order_sum);
		dest.writeList(nameValues);
		dest.writeInt(isFollow ? 1 : 0);
		dest.writeInt(canFoolow ? 1 : 0);
		dest.writeLong(saleStageId);
		dest.writeLong(winRate);
		dest.writeList(stages);
		dest.writeInt(lose ? 1 : 0);
		dest.writeString(oppor_type_name);
		dest.writeList(relationBelongs);
		dest.writeInt(yadiiStage ? 1 : 0);
		dest.writeList(taskTitles);
		dest.writeList(customizesItems);
		// A 1/0 presence flag comes before the report fields so that readParcel knows whether to
		// read them.
		dest.writeInt(reportItem != null ? 1 : 0);
		if (reportItem != null) {
			dest.writeString(reportItem.canReport);
			dest.writeString(reportItem.reportStatusName);
		}
	}

	@Override
	public void readParcel(Parcel in) {
		super.readParcel(in);
		sum_file = in.readString();
		sum_contact = in.readString();
		sum_task = in.readString();
		opportunityId = in.readLong();
		id = in.readLong();
		sum_feed = in.readString();
		sum_product = in.readString();
		sum_approval = in.readString();
		order_sum = in.readString();
		// These reads replace the lists created at construction with the lists taken from the
		// parcel.
		this.nameValues = in.readArrayList(NameValue.class.getClassLoader());
		this.isFollow = in.readInt() == 1;
		this.canFoolow = in.readInt() == 1;
		this.saleStageId = in.readLong();
		this.winRate = in.readLong();
		this.stages = in.readArrayList(JsonOppStage.class.getClassLoader());
		this.lose = in.readInt() == 1;
		this.oppor_type_name = in.readString();
		this.relationBelongs = in.readArrayList(JsonIdName.class
				.getClassLoader());
		this.yadiiStage = in.readInt() == 1;
		this.taskTitles = in.readArrayList(String.class.getClassLoader());
		this.customizesItems = in.readArrayList(JsonCustomizesItem.class
				.getClassLoader());
		if (in.readInt() == 1) {
			reportItem = new JsonReport();
			reportItem.canReport = in.readString();
			reportItem.reportStatusName = in.readString();
		} else {
			reportItem = null;
		}
	}

	public boolean yadiiStage;

	/**
	 * Returns "" unless the process permission is 1 and stages are non-empty. The label is the
	 * name of the last stage whose id equals saleStageId or that has any checked item. For
	 * example, with stages A(id 5, no checked items) and B(has a checked item), saleStageId 5 and
	 * winRate 40, A is matched first and then B overrides it, giving "B(40%)" when showWinRate is
	 * set. A lost opportunity always gets the lose label instead, and an empty match returns "".
	 */
	public String getStageText(Context context, boolean showWinRate) {
		String res = "";
		if (JsonMenuPermission.process() == 1) {
			if (!this.stages.isEmpty()) {
				for (int i = 0; i < stages.size(); i++) {
					if (saleStageId == stages.get(i).id) {
						res = stages.get(i).name;
					}
					JsonOppStage stage = stages.get(i);
					for (int j = 0; j < stage.stageItems.size(); j++) {
						if (stage.stageItems.get(j).checked == 1) {
							res = stage.name;
						}
					}
				}
				if (lose) {
					return LabelUtils.getLabelFromApp(R.string.lose_case)
							+ (showWinRate ? "(" + winRate + "%)" : "");
				} else if (TextUtils.isEmpty(res))
					return "";
				else
					return res + (showWinRate ? "(" + winRate + "%)" : "");
			}
		}

		return res;
	}
}
