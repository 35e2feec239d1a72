/*
 * Keeps the list of terminals picked for a visit plan. It shows them through
 * TerminalSelectAdapter, lets the user remove some in a select mode, and opens TerminalSelectList
 * under request 41 to add more. The list arrives in the "terminalList" extra and is returned the
 * same way in the result intent. A list that starts empty opens the picker at once.
 * enterSelectMode and exitSelectMode keep the selectMode flag, the title bar, the bottom bar and
 * adapter.selectMode in step. The confirm button deletes whatever is in the adapter's titles list.
 */
package com.quanorel.ingage.app.FMCG.activity.visitPlan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.actions.TerminalSelectAdapter;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.Iterator;

public class TerminalSelected extends BaseActivity{
	/**
	 * Starts empty and is replaced by the caller's list when one is passed. The same list object
	 * is handed to the adapter, so removals and additions show after notifyDataSetChanged.
	 */
	ArrayList<JsonTerminal> terminals = new ArrayList<JsonTerminal>();

	ManualListView listView;
	RelativeLayout addLayout;
	LinearLayout deleteLayout;
	TerminalSelectAdapter adapter;
	ImageView backButton;
	TextView cancelText, confirmText, selectAllText, deleteText;
	ImageView deleteImage;
	
	/**
	 * True while the bottom bar acts as a select-all toggle and the title bar shows cancel and
	 * confirm instead of back.
	 */
	boolean selectMode;
	long userId;
	/**
	 * Flipped by each select-all tap in select mode, and reset to false whenever select mode is
	 * left.
	 */
	boolean allSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminal_selected);

		Intent intent = this.getIntent();
		if (intent != null) {
			if (intent.hasExtra("terminalList")) {

				terminals = intent
						.getParcelableArrayListExtra("terminalList");
			}


			if (intent.hasExtra("user_id")) {

				// 0 when the extra carries no value. It is only passed on to TerminalSelectList.
				userId = intent.getLongExtra("user_id", 0);

			}
		}

		// With nothing to show, the picker is opened right away. onActivityResult then returns its
		// choice or closes this screen with an empty list.
		if(terminals.isEmpty()){
			Intent i = new Intent(this,TerminalSelectList.class);
			i.putExtra("user_id", userId);
			startActivityForResult(i, 41);
		}else{
			// Clears any selection flags carried over from the caller, so the list starts with
			// nothing ticked.
			for(JsonTerminal t: terminals)
				t.isSelect = false;
		}
		
		initTitleBar();
		initListView();
	}


	protected void initTitleBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(LabelUtils.getTemplateString(TerminalSelected.this, R.string.terminal_selected));

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		cancelText = (TextView) findViewById(R.id.cancel);
		cancelText.setOnClickListener(this);
		confirmText = (TextView) findViewById(R.id.confirm);
		confirmText.setText(LabelUtils.getTemplateString(TerminalSelected.this, R.string.delete));
		confirmText.setOnClickListener(this);
	}

	protected void initListView() {
		listView = (ManualListView)findViewById(R.id.list_view);
		addLayout = (RelativeLayout)findViewById(R.id.add_layout);
		addLayout.setOnClickListener(this);
		deleteLayout = (LinearLayout)findViewById(R.id.delete_layout);
		deleteLayout.setOnClickListener(this);
		deleteImage = (ImageView)findViewById(R.id.delete_image);
		deleteText =(TextView)findViewById(R.id.delete_text);
		selectAllText = (TextView)findViewById(R.id.select_all_text);
		
		// The adapter works on the same terminals list, so removing or adding terminals here
		// changes what it draws.
		adapter = new TerminalSelectAdapter(TerminalSelected.this,
				R.layout.list_account_inner, terminals, listView, 2, false, true, false);
		adapter.setDataChangeListener(new TerminalSelectedAllListener(TerminalSelected.this));
		listView.setAdapter(adapter);

		// The adapter gets state 3 for an empty list and 2 otherwise. The same choice is repeated
		// after each mode change.
		if(terminals.isEmpty()){
			adapter.setState(3);
		}else{
			adapter.setState(2);
		}

		// Called last so that the views and adapter found above are set up in the normal
		// (non-select) state.
		exitSelectMode();
	}
	
	protected void enterSelectMode(){
		selectMode = true;
		addLayout.setVisibility(View.GONE);
		deleteImage.setImageResource(R.drawable.send_sms_blank);
		deleteText.setVisibility(View.GONE);
		selectAllText.setVisibility(View.VISIBLE);
		confirmText.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.GONE);
		cancelText.setVisibility(View.VISIBLE);
		// The adapter's select mode becomes 2 here and returns to 0 when select mode is left. It
		// is refreshed each time.
		adapter.selectMode = 2;
		adapter.notifyDataSetChanged();

		if(terminals.isEmpty()){
			adapter.setState(3);
		}else{
			adapter.setState(2);
		}
	}
	
	protected void exitSelectMode(){
		selectMode = false;
		addLayout.setVisibility(View.VISIBLE);
		deleteImage.setImageResource(R.drawable.terminal_delete);
		deleteText.setVisibility(View.VISIBLE);
		selectAllText.setVisibility(View.GONE);
		confirmText.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		cancelText.setVisibility(View.GONE);
		
		adapter.selectMode = 0;
		// The selection is dropped on every exit, and the confirm text goes back to plain
		// "delete", disabled. This holds whether the exit comes from cancel, back or after a
		// confirm.
		adapter.getTitles().clear();
		allSelected = false;
		for(JsonTerminal t: terminals)
			t.isSelect = false;
		confirmText.setText(LabelUtils.getTemplateString(TerminalSelected.this, R.string.delete));
		confirmText.setEnabled(false);
		adapter.notifyDataSetChanged();

		if(terminals.isEmpty()){
			adapter.setState(3);
		}else{
			adapter.setState(2);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back only leaves select mode while it is active; otherwise the default back handling
		// closes the screen.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && selectMode) {
			exitSelectMode();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public void onClick(View v) throws NullPointerException {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.cancel:
			exitSelectMode();
			break;
		case R.id.confirm:
			// With no titles selected, confirm does nothing.
			if(!adapter.getTitles().isEmpty()){
				JsonElementTitle element;
				// For each selected title, every terminal with the same id is removed. The inner
				// iterator's remove is what allows removal while looping.
				for (Iterator<JsonElementTitle> iterator = adapter.getTitles().iterator(); iterator
						.hasNext();) {
					element = iterator.next();
					for(Iterator<JsonTerminal> terminalIterator = terminals.iterator(); terminalIterator
							.hasNext();){
						JsonTerminal t = terminalIterator.next();
						if(element.id == t.id){
							terminalIterator.remove();
						}
					}
				}

				Intent resultIntent = new Intent();
				resultIntent.putExtra("terminalList", terminals);
				// The shortened list is stored as the result now. The screen stays open, so later
				// edits overwrite it.
				setResult(Activity.RESULT_OK, resultIntent);

				adapter.getTitles().clear();
				
				exitSelectMode();
			}

			break;
		case R.id.back:
			finish();
			break;
		case R.id.add_layout:{
			Intent i = new Intent(this,TerminalSelectList.class);
			i.putExtra("user_id", userId);
			// The current list goes to the picker along with the user id. On return, the picked
			// terminals are appended and this screen closes.
			i.putExtra("terminalList", terminals);
			startActivityForResult(i, 41);
			break;
		}
		case R.id.delete_layout:{
			// The first tap on the delete bar only enters select mode. Each later tap toggles
			// between all selected and none selected.
			if(!selectMode){
				enterSelectMode();
			}else{
				int length = terminals.size();
				allSelected = !allSelected;
				for(int i=0;i<length;i++){
					JsonTerminal t= terminals.get(i);
					t.isSelect = allSelected;
				}
				adapter.getTitles().clear();
				if( allSelected ){
					deleteImage.setImageResource(R.drawable.login_agree);
					// When everything is ticked, the whole terminal list becomes the selection.
					// This relies on JsonTerminal being usable as a JsonElementTitle.
					adapter.getTitles().addAll(terminals);
				}else{
					deleteImage.setImageResource(R.drawable.send_sms_blank);
				}
				
				// The confirm label shows the count. For example, with 4 terminals selected it
				// reads "delete(4)" and is enabled; with none it reads "delete" and is disabled.
				int count = adapter.getTitles().size();
				if (count == 0){
					confirmText.setEnabled(false);
					confirmText.setText(LabelUtils.getLabelFromApp(R.string.delete)+ "");
				} else{
					confirmText.setText(LabelUtils.getLabelFromApp(R.string.delete)+"("+count+")");
					confirmText.setEnabled(true);
				}
				
				adapter.notifyDataSetChanged();
			}
			break;
		}
		default:
			super.onClick(v);
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK is handled, so a cancelled picker leaves this screen as it is, even when
		// the list is empty.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 41:

				if(data != null && data.hasExtra("terminalList")){
					ArrayList<JsonTerminal> terminalList = data.getParcelableArrayListExtra("terminalList");

					// Returned terminals are appended to the existing ones, without a duplicate
					// check. The combined list is sent back as this screen closes.
					terminals.addAll(terminalList);

					Intent resultIntent = new Intent();
					resultIntent.putExtra("terminalList", terminals);
					setResult(Activity.RESULT_OK, resultIntent);
					
					finish();

				}else{

					// If the picker returned no list and nothing is held, the screen closes with
					// an empty "terminalList" result.
					if(terminals.isEmpty()){
						Intent resultIntent = new Intent();
						resultIntent.putExtra("terminalList", new ArrayList());
						setResult(Activity.RESULT_OK, resultIntent);
						
						finish();
					}
				}
				
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
			}

			break;
		}
	}
}
