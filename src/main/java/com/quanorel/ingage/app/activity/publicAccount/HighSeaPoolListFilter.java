/*
 * Shows a titled list of text options with a cancel action and a confirm action in the header.
 * start launches it for result with request code 50, passing the "steps", "selected" and "title"
 * extras that onCreate reads back. onCreate builds one row per option and marks the preselected
 * one, and each row's click goes to a FilterItemClickListener that holds the row's index. Each
 * row's check image is kept in stepViews by that same index. The header buttons go to
 * FilterCloseClickListener and FilterConfirmClickListener.
 */
package com.quanorel.ingage.app.activity.publicAccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class HighSeaPoolListFilter extends BaseActivity
{
    TextView actionView;
    String[] steps;
    /**
     * Comes from the "selected" extra, with 0 when it is absent; an index outside the array marks
     * no row.
     */
    int selectedIndex;
    String title;
    /**
     * Holds each row's check image in row order, so entry i belongs to steps[i] and to the
     * listener created with index i.
     */
    ArrayList<View> stepViews = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.high_sea_pool_list_filter);
        this.steps = ((String[])getIntent().getSerializableExtra("steps"));
        this.selectedIndex = getIntent().getIntExtra("selected", 0);
        this.title = getIntent().getStringExtra("title");
        // setupHeader needs title, so it runs only after the extras have been read.
        setupHeader();

        if ((this.steps != null) && (this.steps.length > 0))
        {
            LinearLayout container = (LinearLayout)findViewById(R.id.steps);
            for (int i = 0; i < this.steps.length; i++)
            {
                View item = View.inflate(this, R.layout.pool_list_filter_item, null);
                container.addView(item);
                item.setOnClickListener(new FilterItemClickListener(this, i));

                TextView nameText = (TextView)item.findViewById(R.id.text);
                ImageView selectedImage = (ImageView)item.findViewById(R.id.selected);
                this.stepViews.add(selectedImage);
                nameText.setText(this.steps[i]);
                // 0 and 8 are Android's View.VISIBLE and View.GONE, so only the row at
                // selectedIndex starts with its check shown.
                selectedImage.setVisibility(i == this.selectedIndex ? 0 : 8);

                // The last item has no separator line
                if (i < this.steps.length - 1)
                {
                    item.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setupHeader()
    {
        ((TextView)findViewById(R.id.title)).setText(this.title);
        findViewById(R.id.back).setVisibility(View.GONE);
        this.actionView = ((TextView)findViewById(R.id.cancel));
        this.actionView.setVisibility(View.VISIBLE);
        this.actionView.setOnClickListener(new FilterCloseClickListener(this));

        // actionView is reused here; from this point it refers to the confirm button, not the
        // cancel button.
        this.actionView = ((TextView)findViewById(R.id.confirm));
        this.actionView.setVisibility(View.VISIBLE);
        this.actionView.setText(LabelUtils.getTemplateString(this, R.string.retrieval));
        this.actionView.setOnClickListener(new FilterConfirmClickListener(this));
    }

    /**
     * Does nothing for a null or empty array, so in that case the caller never gets a result for
     * request code 50; context must be an Activity because it is cast to one.
     */
    public static void start(Context context, String[] values, int selectedIndex, String title)
    {
        if ((values != null) && (values.length > 0))
        {
            Intent intent = new Intent(context, HighSeaPoolListFilter.class);
            intent.putExtra("steps", values);
            intent.putExtra("selected", selectedIndex);
            intent.putExtra("title", title);
            ((Activity)context).startActivityForResult(intent, 50);
        }
    }
}
