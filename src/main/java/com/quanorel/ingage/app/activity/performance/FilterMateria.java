/*
 * Shows a fixed list of opportunity field labels as filter rows under a header with back, title
 * and a visible confirm button. initViews inflates one row per label in array order and gives each
 * row a FilterImageClickListener bound to that row's add-button image. Confirm only closes the
 * screen.
 */
package com.quanorel.ingage.app.activity.performance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

public class FilterMateria extends AsyncBaseActivity implements View.OnClickListener {

    /**
     * Labels are resolved when the activity instance is created; their order is the row order on
     * screen.
     */
    public String[] filterItems = {LabelUtils.getLabelFromApp(R.string.opportunity_name), LabelUtils.getLabelFromApp(R.string.opportunity_belong_to_people), LabelUtils.getLabelFromApp(R.string.account_name)
        , LabelUtils.getLabelFromApp(R.string.sales) ,LabelUtils.getLabelFromApp(R.string.statement_time), LabelUtils.getLabelFromApp(R.string.sales_step), LabelUtils.getLabelFromApp(R.string.win_case_money_title)};
    public View headerView;
    public ImageView backButton;
    public TextView titleView;
    public TextView confirmButton;

    public LinearLayout itemContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_materia);
        initViews();

    }

    private void initViews() {
        headerView = findViewById(R.id.header);
        backButton = (ImageView) headerView.findViewById(R.id.back);
        titleView = (TextView) headerView.findViewById(R.id.title);
        confirmButton = (TextView) headerView.findViewById(R.id.confirm);

        itemContainer = (LinearLayout) findViewById(R.id.layout);
        titleView.setText(LabelUtils.getLabelFromApp(R.string.screen_field));
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        // One ChartData is reused for every row. createItemView reads its name while building the
        // row, so each row keeps its own label text.
        ChartData chartData = new ChartData();
        for (int i = 0; i < filterItems.length; i++) {
            chartData.name = filterItems[i];
            itemContainer.addView(createItemView(chartData));
        }

    }

    public View createItemView(ChartData data) {
        View view = View.inflate(this, R.layout.filter_materia_item, null);
        ImageView image = (ImageView) view.findViewById(R.id.add_button);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        ImageView topLongLine = (ImageView) view.findViewById(R.id.top_long_line);
        textView.setText(data.name);
        // The container is empty only while the first row is built, so only that row hides its top
        // divider. This relies on rows being added one at a time in order.
        if (itemContainer.getChildCount() == 0) {
            topLongLine.setVisibility(View.GONE);
        } else {
            topLongLine.setVisibility(View.VISIBLE);
        }

        view.setOnClickListener(new FilterImageClickListener(this, image));

        return view;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm calls finish() without setting a result.
            case R.id.confirm:
                finish();
                break;
            default:
                break;
        }

    }

}
