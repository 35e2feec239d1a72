/*
 * Lists dashboard members. Each row shows an avatar, name, membership length, department and a
 * star rating, and a tap opens WXDashboardDetail for that user id. createItemView inflates a row
 * and stores a view holder as its tag, and bindItemView reuses that holder for the item at each
 * position. Membership length comes from comparing the year and month of joinAt with the current
 * date.
 */
package com.quanorel.ingage.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonWxDashBoard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.WXDashboard.WXDashboardDetail;
import com.quanorel.ingage.app.activity.entity.EntityListAdapter;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.WXRatingBarLinearLayout;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.widget.ManualListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WXDashboardAdapter extends EntityListAdapter<JsonElementTitle> {

    public WXDashboardAdapter(Context context, int layout,
                              ArrayList<JsonElementTitle> items, ManualListView listView) {
        super(context, layout, items, listView);
        // Gives the list's loading view a fixed light background color.
        loadingView.setBackgroundColor(Color.parseColor("#f5f8fa"));

    }

    @Override
    protected void bindItemView(int position, JsonElementTitle target,
                                View itemView, boolean onlyData) {
        // Relies on createItemView having stored the holder as the row's tag; the cast below
        // assumes every item is a JsonWxDashBoard.
        final WXDashboardViewHolder holder = (WXDashboardViewHolder) itemView.getTag();
        holder.item = (JsonWxDashBoard) target;
        holder.bind(holder.item);
    }

    @Override
    protected View createItemView(int position, JsonElementTitle target,
                                  ViewGroup parentView, boolean onlyData) {
        View view = inflateLayout(parentView);
        view.setTag(new WXDashboardViewHolder(view));
        return view;
    }

    /**
     * Keeps the row's child views and the item last bound to it. It also listens for taps on the
     * whole row, so onClick always acts on the item from the latest bind.
     */
    class WXDashboardViewHolder implements  View.OnClickListener{
        public ImageView icon;
        public LinearLayout nameLayout;
        public TextView nameView;
        public TextView timeView;
        public TextView campusView;
        public WXRatingBarLinearLayout ratingBar;
        public JsonWxDashBoard item;


        WXDashboardViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.imageViewTitle);
            nameLayout= (LinearLayout) view.findViewById(R.id.layout_name);
            nameView= (TextView) view.findViewById(R.id.textName);
            timeView= (TextView) view.findViewById(R.id.textTime);
            campusView= (TextView) view.findViewById(R.id.textCampus);
            ratingBar= (WXRatingBarLinearLayout) view.findViewById(R.id.ratingBar);
            view.setOnClickListener(this);
        }


        public void bind(JsonWxDashBoard item) {
            // The default face is set in both branches so a reused row never keeps the previous
            // user's picture. With an icon URL the image request is bound on top of that
            // placeholder; without one, the tag is cleared as well.
            if (!TextUtils.isEmpty(item.userIcon)) {
                icon.setImageResource(R.drawable.default_face);
                ImageRequest imageRequest = new ImageRequest(0, item.userIcon,
                        UserPrefs.loadUser().getCredential());
                bindImageTag(icon, imageRequest);
            } else {
                icon.setImageResource(R.drawable.default_face);
                icon.setTag(null);
            }


            String formatTime="";
            Calendar date = Calendar.getInstance();
            int year = date.get(date.YEAR);
            int month = date.get(date.MONTH)+1;
            SimpleDateFormat yearFormat=new SimpleDateFormat("yyyy");
            SimpleDateFormat mouthFormat=new SimpleDateFormat("MM");

            // SimpleDateFormat receives joinAt as milliseconds and extracts its four-digit year
            // and two-digit month, which Integer.valueOf turns back into numbers.
            int formatYear=Integer.valueOf(yearFormat.format(item.joinAt).toLowerCase());
            int createTime=Integer.valueOf(mouthFormat.format(item.joinAt).toLowerCase());
            DebugLog.logError("formatYear",""+year);
            DebugLog.logError("createTime",""+formatYear);
            DebugLog.logError("time - createTime",""+(year-formatYear));
            // Joined in an earlier year: months are totalled, then split into whole years and
            // leftover months. For example, current month 3 and a join in month 11 two years
            // earlier give 2*12 + (3-11) = 16, shown as "1", the year label and "4".
            if ((year-formatYear)>0){
                // whole years and remaining months since joining
                int totalMonths = (year - formatYear) * 12 + (month - createTime);
                formatTime=totalMonths / 12 + LabelUtils.getLabelFromApp(R.string.year) + totalMonths % 12;
            } else if ((year-formatYear)<1){
                formatTime=String.valueOf(month-createTime);
            }

            nameView.setText(item.userName);
            timeView.setVisibility(View.VISIBLE);
            // A joinAt of 0 hides the time text, so the string computed above for that value is
            // not shown.
            if(item.joinAt!=0){
                timeView.setText( "(" + formatTime+LabelUtils.getLabelFromApp(R.string.month)+ ")") ;
            }else {
                timeView.setVisibility(View.GONE);
            }
            campusView.setText(item.departName);
            ratingBar.renderStars(ratingBar,item.starLevel);
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // Uses the adapter's context to start the detail screen, passing the bound item's
            // userId as "id".
            Intent intent2WXDashboard=new Intent(context,WXDashboardDetail.class);
            intent2WXDashboard.putExtra("id",item.userId);
            context.startActivity(intent2WXDashboard);
        }
    }


    @Override
    public String getListName() {
        return null;
    }
}
