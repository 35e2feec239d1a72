/*
 * Lays out one list row as a content view with a strip of action buttons to its right, and reveals
 * the strip by narrowing the content. bind fills the strip from parallel listener and icon lists,
 * or with a single delete button in delete mode, then positions it through layoutActions. It also
 * installs click and swipe handlers that get this row and its title. The title's showActions flag
 * holds the open state, so each bind restores the state layoutActions last recorded.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class EntityLayoutWithActions extends RelativeLayout {
    LinearLayout actionsLayout;
    View contentView;
    /**
     * Full row width in pixels, from which both layout states are derived.
     */
    int           contentWidth;
    ArrayList<View.OnClickListener> actionListeners;
    ArrayList<Integer> actionIcons;
    /**
     * When false, layoutActions keeps the strip closed even if asked to open it.
     */
    boolean	      actionsEnabled;
    JsonElementTitle	title;
    /**
     * Read only inside bind, so it must be set before bind to change which buttons get built.
     */
    public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	boolean deleteMode = false;
    public EntityLayoutWithActions(Context context) {
        super(context);
    }
    public EntityLayoutWithActions(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntityLayoutWithActions(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    OnClickListener contentClickListener;
    @SuppressWarnings("deprecation")
	public void bind(ManualListView listView, ListStateAdapter listStateAdapter, ArrayList<View.OnClickListener> actionListeners, ArrayList<Integer> actionIcons, int contentWidth, boolean actionsEnabled, JsonElementTitle title, OnClickListener contentClickListener) {
    	this.contentClickListener = contentClickListener;
    	this.contentWidth = contentWidth;
        this.actionListeners = actionListeners;
        this.actionIcons = actionIcons;
        this.actionsEnabled = actionsEnabled;
        actionsLayout = (LinearLayout) findViewById(R.id.actions);
        contentView = findViewById(R.id.content);
        int actionWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_65);
        this.title = title;

        actionsLayout.removeAllViews();
        // Delete mode builds one text button wired to the first listener instead of the icon row.
        if(deleteMode && actionListeners != null) {
        	Button deleteButton = new Button(getContext());
        	deleteButton.setText(R.string.delete);
        	deleteButton.setTextSize(15);
        	deleteButton.setTextColor(Color.WHITE);
        	deleteButton.setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        	deleteButton.setBackgroundResource(R.drawable.task_delete_back);
        	deleteButton.setOnClickListener(actionListeners.get(0));
            actionsLayout.addView(deleteButton);
        }
        else {
	        for(int i = 0 ; i < actionListeners.size() ; i++ )
	        {
	            ImageView icon = (ImageView) View.inflate(getContext(), R.layout.list_entity_action, null);
	            icon.setImageResource(actionIcons.get(i));
	            actionsLayout.addView(icon);
	            icon.setOnClickListener(actionListeners.get(i));
	            // Every icon gets the same width, which is why layoutActions can size the strip as
	            // that width times the listener count.
	            icon.setLayoutParams(new LinearLayout.LayoutParams(actionWidth, LinearLayout.LayoutParams.MATCH_PARENT));
	        }
        }
        layoutActions(title.showActions);

        setOnClickListener(new ActionsToggleClickListener(this, title));

        setOnTouchListener(new SwipeTouchListener(this, listStateAdapter, listView, actionListeners, title));
    }

    /**
     * Closed, the strip starts at contentWidth, just past the content. Open, it moves left by its
     * own width and the content ends where it begins: with contentWidth 720, actionWidth 130 and
     * two listeners, the strip starts at 460 and the content is 460 wide.
     */
    public void layoutActions(boolean show)
    {
        int actionWidth = getContext().getResources().getDimensionPixelSize(R.dimen.dp_65);
        int leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_15);
        LayoutParams actionsLayoutParams = (LayoutParams) actionsLayout.getLayoutParams();
        actionsLayoutParams.leftMargin = contentWidth;
        actionsLayoutParams.width = actionWidth * actionListeners.size();
        // Copies the parent's current height, which is 0 before the parent has been laid out.
        actionsLayoutParams.height = ((View)(actionsLayout.getParent())).getHeight();

        LayoutParams contentLayoutParams = (LayoutParams)contentView.getLayoutParams();
        contentLayoutParams.width = contentWidth;

        if(show && actionsEnabled)
        {

            actionsLayoutParams.leftMargin = contentWidth - actionWidth * actionListeners.size();
            contentLayoutParams.width = actionsLayoutParams.leftMargin;
        }
        contentLayoutParams.leftMargin = leftMargin;
        actionsLayout.setLayoutParams(actionsLayoutParams);
        contentView.setLayoutParams(contentLayoutParams);
        // Records the requested state even when actionsEnabled kept the strip closed.
        title.showActions = show;
    }
}
