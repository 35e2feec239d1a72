/*
 * Lists terminals or agents, with header rows between them, and lets the user pick terminals in
 * one of several modes. Each terminal row is bound by a TerminalViewHolder, whose tap does one of
 * three things depending on selectable, pickOnly and selectMode: it toggles the terminal in the
 * adapter's titles, returns one terminal to the caller, or opens another screen. Data refreshes
 * end in updateSelectionView, which rewrites the selected-count label, the confirm button and the
 * multi-select title on the host activity. Row actions for follow, visit and call are listeners
 * that share the holder.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.activity.Inventory.InventoryList;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityItemViewHolder;
import com.quanorel.ingage.app.activity.entity.EntityListAdapter;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.activity.others.MultiSelectedList;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TerminalSelectAdapter extends EntityListAdapter<JsonElementTitle> {

	/**
	 * The values tested in this class are 2 (toggle many), 4 (keep one), and 165 (open the
	 * inventory list). Any other value opens a terminal or agent screen.
	 */
	public int selectMode;
	/**
	 * When true, only terminals whose phone has at least 11 characters can be checked, and the
	 * count uses the more-selected label.
	 */
	public boolean selectable = false;
	public boolean selectAll;
	public boolean enableConfirm = true;
	OnSelectionChangeListener selectionListener;
	/**
	 * Holds the list passed to the constructor. Mode 2 scans it to decide whether everything is
	 * selected.
	 */
	ArrayList<JsonElementTitle> items11 = new ArrayList<JsonElementTitle>();
	boolean isTerminal = true;
	boolean showName = false;

    /**
     * When true and selectable is false, tapping a row whose phone has 11 or more characters
     * returns that terminal to the caller and closes the screen.
     */
    boolean pickOnly = false;

	/**
	 * Constructor for phone-based picking. It also sets secondLayoutRes, which the other
	 * constructor leaves unchanged.
	 */
	public TerminalSelectAdapter(Context context,int layoutRes,ArrayList items, ManualListView listView,boolean isTerminal, boolean enableSelect, boolean pickOnly){
		super(context, layoutRes, items, listView);
		this.items11 = items;
		this.isTerminal = isTerminal;
		this.selectable = enableSelect;
        this.pickOnly = pickOnly;
		secondLayoutRes = R.layout.item_header_search;

	}
	/**
	 * Constructor for the selectMode flows. selectable and pickOnly stay false, so taps are routed
	 * by selectMode.
	 */
	public TerminalSelectAdapter(Context context,int layoutRes,ArrayList items, ManualListView listView,int selectMode,boolean enableConfirm,boolean isTerminal, boolean showName){
		super(context, layoutRes, items, listView);
		this.items11 = items;
		this.selectMode = selectMode;
		this.enableConfirm = enableConfirm;
		this.isTerminal = isTerminal;
		this.showName = showName;
	}
	
	public void setDataChangeListener(OnSelectionChangeListener listener) {
		selectionListener = listener;
	}


	
	@Override
	protected void bindItemView(int position, JsonElementTitle data, View v,
			boolean isFiltering) {
		// Enabled positions are terminal rows tagged with a TerminalViewHolder, and the rest are
		// header rows tagged with a TitleViewHolder. These match the tags set in createItemView.
		if(isEnabled(position)){
			TerminalViewHolder holder = (TerminalViewHolder) v.getTag();
			holder.bind(listView2, this, data);
		}
		else{
			TitleViewHolder holder = (TitleViewHolder) v.getTag();
			holder.titleView.setText(data.title);
		}
	}

	@Override
	protected View createItemView(int position,
			final JsonElementTitle data, final ViewGroup list, boolean isFiltering) {
		View v;
		if(isEnabled(position)){
			v = inflateLayout(list);
			TerminalViewHolder holder = new TerminalViewHolder(v);
			v.setTag(holder);
		}
		else{
			v = inflateSecondLayout(list);
			TitleViewHolder holder = new TitleViewHolder(v);
			v.setTag(holder);
		}
			return v;
	
	}

	@Override
	public String getListName() {
		return isTerminal ?  LabelUtils.getLabelFromApp(R.string.terminal):LabelUtils.getLabelFromApp(R.string.agent);
	}

	/**
	 * A position is a header only when it lies inside items and holds a JsonElementTitleHref. A
	 * position at or beyond items.size() counts as enabled.
	 */
	@Override
	public boolean isEnabled(int position) {
		if(position<items.size()){
			if(!(items.get(position) instanceof JsonElementTitleHref)){
				return true;
			}
		}
		else{
			return true;
		}
		return false;
	}

	/**
	 * Every refresh of the data also redraws the selection summary.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		updateSelectionView();
	}
	
	
	/**
	 * After the superclass records the title, every JsonTerminal in items with the same id is
	 * marked selected, so duplicate entries of one terminal show as checked together.
	 */
	@Override
	public void addTitle(JsonElementTitle item) {
		super.addTitle(item);
		List<JsonElementTitle> titles = getItems();
		for(JsonElementTitle title:titles){
			if(title instanceof JsonTerminal){
				if(title.id==item.id){
					((JsonTerminal) title).isSelect=true;
				}
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Looks up the host activity's views by id and skips any that are missing. The label template
	 * has every capital N replaced by the count. For example, with 3 titles and selectable true it
	 * shows the more-selected text with 3, the bar opens the multi-select list, and the arrow is
	 * visible.
	 */
	public void updateSelectionView() {
		TextView selectedView;
		int size = titles.size();
		// context must be an Activity for these lookups.
		View group = ((Activity)context).findViewById(R.id.selected);
		
		if(group!=null){
			selectedView =(TextView) group.findViewById(R.id.selected_text);
			if(selectedView!=null){
				if(selectable){
					selectedView.setText(LabelUtils.getTemplateString(context, R.string.account_sms_more_selected).replace("N", ""+size));				
				}
				else{
					selectedView.setText(LabelUtils.getTemplateString(context, R.string.account_sms_selected).replace("N", ""+size));
				}
				// With nothing selected the bar loses its listener and the arrow is hidden, so an
				// empty list cannot be opened.
				if(size>0){
					group.setOnClickListener(new OpenMultiSelectListener(this));
					((Activity)context).findViewById(R.id.object_arrow).setVisibility(View.VISIBLE);
				}
				else{
					group.setOnClickListener(null);
					((Activity)context).findViewById(R.id.object_arrow).setVisibility(View.GONE);
					
				}
			}
		}

		TextView confirmView=(TextView) ((Activity) context).findViewById(R.id.confirm);
		if(confirmView!=null){
			// Confirm is enabled only while at least one title is chosen.
			if(size>0){
				confirmView.setEnabled(true);
			}
			else{
				confirmView.setEnabled(false);
			}
		}
		if(context instanceof MultiSelectedList){
			((MultiSelectedList)context).setTitle(titles.size());
		}

	}
	
	/**
	 * Binds one terminal row and handles its tap. The phone rule used throughout is non-empty and
	 * at least 11 characters long.
	 */
	class TerminalViewHolder extends EntityItemViewHolder{
		
		ImageView centerLine;


		public TerminalViewHolder(View view) {
			super(view);
			centerLine =(ImageView) view.findViewById(R.id.center_line);
		}

		// Gives the action listeners access to the enclosing adapter
		TerminalSelectAdapter getOwnerAdapter() {
			return TerminalSelectAdapter.this;
		}

		@Override
		public String getLeftText() {
			
			return showName?((JsonTerminal) item).name:"";
			
		}

		private int blankSelected = R.drawable.send_sms_blank;
		private int selected = R.drawable.login_agree;
		@Override
		public void bind(ManualListView listView, ListStateAdapter adapter,
				JsonElementTitle data) {
			
			super.bind(listView, adapter, data);

			// The icon starts hidden. It is shown by the phone check when selectable is set, by
			// mode 2, or by a match in mode 4.
			selectedIcon.setVisibility(View.GONE);
			JsonTerminal terminal = (JsonTerminal) data;
            if(selectable) {
                // For example, a 10-character phone leaves the row without a checkbox while
                // selectable is on.
                if (!TextUtils.isEmpty(terminal.phone) && terminal.phone.length()>=11) {
                    selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    selectedIcon.setVisibility(View.GONE);
                }
            }
			selectedIcon.setImageResource(terminal.isSelect?selected:blankSelected);
			// A row uses dark text unless selectable is on and its phone fails the rule. Such rows
			// turn grey, except under pickOnly, where the text colour is left unchanged.
			boolean editable = !selectable || (!TextUtils.isEmpty(terminal.phone) && terminal.phone.length()>=11);

            if (editable) {
                nameText.setTextColor(Color.parseColor("#FF333333"));
            } else {
                if (pickOnly) {
                    if(!TextUtils.isEmpty(terminal.phone) && terminal.phone.length()>=11) {
                        nameText.setTextColor(Color.parseColor("#FF333333"));
                    }
                } else {
                    nameText.setTextColor(Color.parseColor("#FFCFCFCF"));
                }
            }
			
			// Mode 2 always shows the checkbox with the row's current state, whatever the
			// selectable check decided.
			if(selectMode==2){
				selectedIcon.setVisibility(View.VISIBLE);
				selectedIcon.setImageResource(terminal.isSelect?selected:blankSelected);
			}
			else if(selectMode==4){
				// Mode 4 resizes the icon and shows the added mark only if a chosen title matches
				// this terminal on both id and isSelected. Every entry in titles must be a
				// JsonTerminal for the cast to hold.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedIcon.getLayoutParams();
				params.width = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
				params.height = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
				selectedIcon.setLayoutParams(params);
				Iterator<JsonElementTitle> iter=titles.iterator();
				while(iter.hasNext()){
					JsonTerminal itemSelected =(JsonTerminal) iter.next();
					if(terminal.isSelected==itemSelected.isSelected&&terminal.id== itemSelected.id){
						selectedIcon.setVisibility(View.VISIBLE);
						selectedIcon.setImageResource(R.drawable.added_item);
					}
				}
			}
			// The divider line is optional in the layout and is always hidden when present.
			if(centerLine!=null){
				centerLine.setVisibility(View.GONE);
			}
			if(showName){
				leftText.setVisibility(View.VISIBLE);
			}
			else{
				leftText.setVisibility(View.GONE);
			}
			
		}

        @Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
            // Tap handling is checked in order: selectable toggling, then the pickOnly return,
            // then selectMode.
            JsonTerminal dataItem = (JsonTerminal) item;
			if(selectable){
				boolean editable =!TextUtils.isEmpty(dataItem.phone)&&dataItem.phone.length()>=11;
				// In selectable mode, taps on rows whose phone fails the rule are ignored.
				if (editable) {
					// The icon is set before the flag flips, so it shows the inverse of the old
					// state.
					selectedIcon.setImageResource(dataItem.isSelect?blankSelected:selected);
					if (dataItem.isSelect) {
						dataItem.isSelect = false;
						removeTitle(dataItem);
					}else{
						dataItem.isSelect = true;
						addTitle(dataItem);
						if(!selectable){
						}else{
							
						}
					}
					// Also runs after a removal, which does not pass through this class's addTitle
					// override.
					updateSelectionView();
				}
            } else if (pickOnly && !TextUtils.isEmpty(dataItem.phone) && dataItem.phone.length() >= 11) {
                // 选择一个后直接返回结果
                Intent intent = new Intent();
                // The chosen terminal is returned under chosen_object, which needs JsonTerminal to
                // be Parcelable for the cast.
                intent.putExtra("chosen_object", (Parcelable)dataItem);
                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                ((Activity)context).finish();
            }
            else{
				if (selectMode==2) {
					if (dataItem.isSelect) {
						dataItem.isSelect = false;
						removeTitle(dataItem);
					}else{
						dataItem.isSelect = true;
						addTitle(dataItem);
					}
					selectedIcon.setImageResource(dataItem.isSelect?selected:blankSelected);
					// Select-all stays true only if every entry of items11, headers included, has
					// isSelect set. An empty list leaves it true.
					boolean isSelectAll = true;
					int size = items11.size();
					for(int j=0;j<size;j++){
						if(!items11.get(j).isSelect){
							isSelectAll = false;
						}
					}
					if(selectionListener!=null)
					selectionListener.onSelectionChanged(isSelectAll);
					updateSelectionView();
				}else if(selectMode==4){
					// Mode 4 keeps one title: the collection is cleared before the tapped terminal
					// is added, and the listener is told it is not select-all.
					titles.clear();
					dataItem.isSelect = true;
					addTitle(dataItem);
					selectedIcon.setImageResource(R.drawable.added_item);
					selectedIcon.setVisibility(View.VISIBLE);
					if(selectionListener!=null)
						selectionListener.onSelectionChanged(false);		
				} else if(selectMode == 165) {
					// Mode 165 hands the row's item to the inventory list and closes this screen
					// right after starting it.
					Intent intent = new Intent(context, InventoryList.class);
					intent.putExtra("object", item);
					((Activity)context).startActivityForResult(intent, 0x85);
					((Activity)context).finish();
				} else{
					// isSelected chooses the screen: true opens the terminal main screen and false
					// opens the agent main screen.
					if (((JsonTerminal) item).isSelected) {
						ObjectMain.startObjectForResult(context, (JsonTerminal) item, TerMinalMain.class);
					} else {
						ObjectMain.startObjectForResult(context, (JsonTerminal) item, AgentMain.class);
					}
				}
			}
		}

		@Override
		public String getRightText() {
			return "";
		}
		
		@Override
		public ArrayList<View.OnClickListener> getActions() {
			// Actions are built in a fixed order of follow, visit preparation and call.
			// getActionIds builds its icons in the same three positions.
			ArrayList<View.OnClickListener> actions = new ArrayList<View.OnClickListener>();
			JsonTerminal account = (JsonTerminal) item;
			View.OnClickListener followClick = new FollowClickListener(this, account);
			// A terminal that cannot be followed gets a listener that only traces the tap.
			if(account.canFollow)
				actions.add(followClick);
			else
				actions.add(new DisabledFollowClickListener(this));
			actions.add(new OpenVisitPrepareClickListener(this, account));
			if(!TextUtils.isEmpty(account.phone))
				actions.add(new CallClickListener(this, account));
			else
				actions.add(new DisabledCallClickListener(this));
			return actions;
		}
		
		@Override
		public ArrayList<Integer> getActionIds() {
			JsonTerminal account = (JsonTerminal) item;
			ArrayList<Integer> icons = new ArrayList<Integer>();
			// The follow icon shows cancel when the terminal is already followed, follow
			// otherwise, and a disabled icon when following is not allowed.
			if(account.canFollow){
				if(account.isFollow)
					icons.add(R.drawable.action_attend_cancel);
				else
					icons.add(R.drawable.action_attend);
			}else
				icons.add(R.drawable.action_attend_disable);
			if(TextUtils.isEmpty(account.address))
				icons.add(R.drawable.action_patrol);
			else
				icons.add(R.drawable.action_patrol);
			// The call icon is disabled exactly when the phone is empty, matching the listener
			// chosen in getActions.
			if(!TextUtils.isEmpty(account.phone))
				icons.add(R.drawable.action_contact);
			else
				icons.add(R.drawable.action_contact_disable);
			return icons;
		}
		/**
		 * enableConfirm defaults to true and is changed only by the second constructor.
		 */
		@Override
		public boolean isSelectable() {
			return enableConfirm;
		}

	}
	
	
	/**
	 * Called after a tap in mode 2 with whether every item is now selected, and with false after a
	 * pick in mode 4.
	 */
	public interface OnSelectionChangeListener {

		public void onSelectionChanged(boolean isSelectAll);
		
	}
	
	/**
	 * Holds the title text of a header row. It is created in createItemView and filled in
	 * bindItemView.
	 */
	private class TitleViewHolder{
		public TextView titleView;
		public TitleViewHolder(View view){
			titleView =(TextView) view.findViewById(R.id.title);
		}
		
	}
    
}
