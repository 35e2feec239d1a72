/*
 * Drives a tab bar of up to three fixed slots, each with an icon, a label and an underline
 * indicator found in the inflated layout. init binds as many slots as there are labels and gives
 * each one a click listener. select then tells the listener, records the index, swaps selected and
 * unselected icons and colors on the bound slots, and shows only the chosen slot's indicator. init
 * must run before select, because select works on the views that init looks up.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;

public class EntityListSwitch extends RelativeLayout {
    /**
     * Indexed like labels; icons shown on slots that are not chosen.
     */
    int[] unselectedIcons;
    OnSwitchListener listener;
    LinearLayout groupLayout;
    View layout1;
    View layout2;
    View layout3;
    ImageView icon1;
    ImageView icon2;
    ImageView icon3;
    TextView text1;
    TextView text2;
    TextView text3;
    View indicator1;
    View indicator2;
    View indicator3;
    int unselectedColor;
    int[] selectedIcons;
    int selectedColor;
    String[] labels;

    /**
     * Last index passed to select, stored even when no slot matches it.
     */
    int selectedIndex;
    public void select(int index)
    {
        // The listener hears of the choice before any view changes. It is called for every index,
        // and for values outside 0 to 2 only the stored index changes.
        if(listener != null) listener.onSwitch(index);
        selectedIndex = index;
        switch(index)
        {
            case 0:
                if(labels != null)
                {
                    // Only slots that have a label are restyled, but the visibility of all three
                    // indicators is set whatever the label count.
                    if(labels!=null && labels.length>0){
                        icon1.setImageResource(selectedIcons[0]);
                        text1.setTextColor(selectedColor);
                    }

                    if(labels.length > 1)
                    {
                        icon2.setImageResource(unselectedIcons[1]);
                        text2.setTextColor(unselectedColor);
                    }
                    if(labels.length > 2) {
                        icon3.setImageResource(unselectedIcons[2]);
                        text3.setTextColor(unselectedColor);
                    }
                    indicator1.setVisibility(VISIBLE);
                    indicator2.setVisibility(GONE);
                    indicator3.setVisibility(GONE);
                }
                break;
            case 1:
                // Same pattern as case 0: the chosen slot gets its selected icon and color, the
                // other bound slots revert.
                if(labels != null) {
                    if(labels.length > 1)
                    {
                        icon2.setImageResource(selectedIcons[1]);
                        text2.setTextColor(selectedColor);
                    }
                    if(labels!=null && labels.length>0){
                        icon1.setImageResource(unselectedIcons[0]);
                        text1.setTextColor(unselectedColor);
                    }
                    if(labels.length > 2) {
                        icon3.setImageResource(unselectedIcons[2]);
                        text3.setTextColor(unselectedColor);
                    }
                    indicator2.setVisibility(VISIBLE);
                    indicator1.setVisibility(GONE);
                    indicator3.setVisibility(GONE);
                }
                break;
            case 2:
                if(labels != null) {
                    if(labels.length > 2) {
                        icon3.setImageResource(selectedIcons[2]);
                        text3.setTextColor(selectedColor);
                    }
                    if(labels!=null && labels.length>0){
                        icon1.setImageResource(unselectedIcons[0]);
                        text1.setTextColor(unselectedColor);
                    }
                    if(labels.length > 1)
                    {
                        icon2.setImageResource(unselectedIcons[1]);
                        text2.setTextColor(unselectedColor);
                    }
                    indicator3.setVisibility(VISIBLE);
                    indicator2.setVisibility(GONE);
                    indicator1.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * Maps 0, 1 and 2 to the three indicators; any other index falls back to the first.
     */
    public View getIndicator(int index){
    	switch(index){
    		case 0:
    			return indicator1;
    		case 1:
    			return indicator2;
    		case 2:
    			return indicator3;
    	}
    	return indicator1;
    }
    public View getIndicator2(){
    	return indicator2;
    }
    public View getIndicator3(){
    	return indicator3;
    }
    public int getSelectedIndex()
    {
        return  selectedIndex;
    }
    public EntityListSwitch(Context context) {
        super(context);
    }

    public EntityListSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntityListSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String[] getLabels()
    {
        return labels;
    }

    /**
     * labels needs at least one entry, and icons and selectedIcons need at least as many entries
     * as labels, since all three are read at the same positions. No slot is selected here, so the
     * caller picks one through select.
     */
    public void init(String[] labels, int[] icons,  int[] selectedIcons, int unselectedColor, int selectedColor, OnSwitchListener listener)
    {
        this.labels = labels;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        this.selectedIcons = selectedIcons;
        this.unselectedIcons = icons;
        this.listener = listener;
        groupLayout = (LinearLayout) findViewById(R.id.layout_group);

        layout1 = findViewById(R.id.layout_1);
        layout2 = findViewById(R.id.layout_2);
        layout3 = findViewById(R.id.layout_3);

        icon1 = (ImageView) findViewById(R.id.imageview_1);
        icon2 = (ImageView) findViewById(R.id.imageview_2);
        icon3 = (ImageView) findViewById(R.id.imageview_3);

        text1 = (TextView) findViewById(R.id.textview_1);
        text2 = (TextView) findViewById(R.id.textview_2);
        text3 = (TextView) findViewById(R.id.textview_3);

        indicator1 = findViewById(R.id.view1);
        indicator2 = findViewById(R.id.view2);
        indicator3 = findViewById(R.id.view3);

        // placeholder icon and color, replaced right below
        icon1.setImageResource(R.drawable.clients2);
        text1.setTextColor(getResources().getColor(R.color.dialog_text_blue));
        icon1.setImageResource(icons[0]);
        text1.setText(labels[0]);
        // The first slot starts with the unselected color like the others, until select is called.
        text1.setTextColor(unselectedColor);
        layout1.setOnClickListener(new EntityTabZeroClickListener(this));

        // Slots past the label count are left untouched and get no click listener, so tapping them
        // does nothing.
        if(labels.length > 1)
        {
            icon2.setImageResource(icons[1]);
            text2.setText(labels[1]);
            text2.setTextColor(unselectedColor);
            layout2.setOnClickListener(new EntityTabOneClickListener(this));
        }


        if(labels.length > 2) {
            icon3.setImageResource(icons[2]);
            text3.setText(labels[2]);
            text3.setTextColor(unselectedColor);
            layout3.setOnClickListener(new EntityTabTwoClickListener(this));
        }


        // Two labels show the first two slots and three show all three. With one label no
        // visibility is set, so the slots keep what the layout gives them.
        switch(labels.length)
        {
            case 2:
            	layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                break;
            case 3:
            	layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                layout3.setVisibility(VISIBLE);
                break;
        }
    }


    /**
     * Called by select with the index being chosen, before the tab views are updated.
     */
    public interface OnSwitchListener
    {
        public void onSwitch(int index);
    }
}
