/*
 * Describes one chart entry (id, name, type code, dataRange) that is read from JSON and carried
 * between Android components as a Parcelable. getImageRes turns its type code into a drawable for
 * the chart's icon. setJson and the Parcel pair fill the same four fields after their superclass
 * runs. readParcel must read exactly what writeToParcel wrote, in the same order.
 */
package com.quanorel.ingage.app.JsonElement;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartData extends JsonElementTitle {

    /**
     * Read from the "dataRange" key, and 0 when the key is missing, since optInt defaults to 0.
     */
    public int dataRange;

    /**
     * Type code compared against the constants below; it is 0 when the JSON has no "type".
     */
    public long type;

    /**
     * The codes are static but not final, so getImageRes compares type against whatever values
     * they hold at run time.
     */
    public static long SALES_GOAL = 1001;

    public static long SALES_RECENT_FOCUS = 1002;

    public static long SALES_PK = 1003;

    public static long SALES_FUNNEL = 1004;

    public static long SALES_ACTIVITY = 1005;

    public static long SALES_ACTIVITY_CLIENTS_TOP10 = 1006;

    public static long SALES_ACTIVITY_OPPORTUNITY_TOP10 = 1007;

    public static long SALES_TEMPORARY_VISIT = 1008;
    
    public static long SALES_TEMPORARY_COMPLETION_RATE = 1009;
    
    public static long SALES_TEMPORARY_PLAN_COMPLETION_RATE = 1010;
    
    public static long TRENDMAP = 20002;
    
    public static long FMCG_GTEM_ORARY_VISIT = 20005;

    /**
     * Starts from the vertical chart and swaps it by type: SALES_GOAL gives the line chart,
     * SALES_RECENT_FOCUS the point chart and SALES_FUNNEL the funnel. SALES_PK and the two
     * completion-rate codes keep the vertical chart, and every other code, including 0, gets the
     * horizontal chart.
     */
    public int getImageRes() {
        int res = R.drawable.verticalchart;
        if (type == SALES_GOAL) {
            res = R.drawable.linechat;
        } else if (type == SALES_RECENT_FOCUS) {
            res = R.drawable.pointchart;
        } else if (type == SALES_PK) {
            // keeps the vertical chart
        } else if (type == SALES_FUNNEL) {
            res = R.drawable.funnel;
        } else if (type == SALES_ACTIVITY) {
            res = R.drawable.horizontalchart;
        } else if (type == SALES_ACTIVITY_CLIENTS_TOP10) {
            res = R.drawable.horizontalchart;
        } else if (type == SALES_ACTIVITY_OPPORTUNITY_TOP10) {
            res = R.drawable.horizontalchart;
        }else if(type==TRENDMAP){
        	res = R.drawable.horizontalchart;
        }else if(type ==SALES_TEMPORARY_VISIT){
            res = R.drawable.horizontalchart;
        }else if(type ==SALES_TEMPORARY_COMPLETION_RATE){
            // keeps the vertical chart
        }else if(type ==SALES_TEMPORARY_PLAN_COMPLETION_RATE){
            // keeps the vertical chart
        }
        else {
            res = R.drawable.horizontalchart;
        }

        return res;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readParcel(Parcel source) {
        // Superclass fields come first in the parcel, matching the super call at the top of
        // writeToParcel.
        super.readParcel(source);
        id = source.readLong();
        name = source.readString();
        type = source.readLong();
        dataRange = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(type);
        dest.writeInt(dataRange);

    }

    @Override
    public void setJson(JSONObject jobj) throws JSONException {
        super.setJson(jobj);
        id = jobj.optLong("id");
        name = jobj.optString("name");
        type = jobj.optLong("type");
        dataRange = jobj.optInt("dataRange");
    }

    /**
     * Used by CREATOR to rebuild an instance from a parcel written by writeToParcel.
     */
    ChartData(Parcel in) {
        readParcel(in);
    }

    public ChartData() {

    }

    public static final Parcelable.Creator<ChartData> CREATOR = new Parcelable.Creator<ChartData>() {
        public ChartData createFromParcel(Parcel in) {
            return new ChartData(in);
        }

        public ChartData[] newArray(int size) {
            return new ChartData[size];
        }
    };
}
