/*
 * Searches the messages of one private-message conversation, passed in as the "pm" parcelable
 * extra, and lists each hit as its own row. performSearch loads every stored message of that
 * conversation from the local database and keeps those whose content or sender name matches the
 * query. It wraps each hit in a new JsonPM copied from the source conversation and refills the
 * list that the adapter already holds. When a child screen returns members and a message, they are
 * handed back to this screen's caller as its result.
 */
package com.quanorel.ingage.app.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessage;
import com.quanorel.ingage.app.activity.privateMessage.JsonMessages;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.PMListAdapter;
import com.quanorel.ingage.app.activity.privateMessage.PrivateMessageDbHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.SearchHelper;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class MessageSearch extends AsyncBaseActivity implements View.OnClickListener{
	ManualListView listView;
	PMListAdapter messageAdapter;
	EditText searchText;
	JsonPM sourcePm; //建立跳转过来的原始的数据源
	/**
	 * The adapter built in initListView holds this same list, and performSearch clears and refills
	 * it in place, so reassigning the field would leave the adapter showing the old list.
	 */
	ArrayList<JsonElementTitle> searchResults = new ArrayList<JsonElementTitle>();  
	/**
	 * Set only from a child screen's result in onActivityResult and forwarded by sendResult,
	 * together with resultPm.
	 */
	ArrayList<JsonUser> members;
	JsonPM resultPm;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_search);
        sourcePm = (JsonPM)getIntent().getParcelableExtra("pm");
        findViewById(R.id.no_result_with_text).setVisibility(View.GONE);
        findViewById(R.id.search_cancel).setVisibility(View.VISIBLE);
        findViewById(R.id.search_cancel).setOnClickListener(new MessageSearchBackListener(this));
        searchText = (EditText) findViewById(R.id.search_text);
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.login_back);
        back.setOnClickListener(new MessageSearchCloseListener(this));
        findViewById(R.id.clear).setOnClickListener(new SearchClearListener(this));
        ((TextView)findViewById(R.id.title)).setText(LabelUtils.getTemplateString(this, R.string.search_result));
        
        initListView();
    }

    private void initListView() {
        listView = (ManualListView) findViewById(R.id.list_view);
        // MessageSearchAdapter is assigned to a PMListAdapter field, so it extends that adapter;
        // it receives this activity twice, the row layout, the shared result list and the list
        // view.
        messageAdapter = new MessageSearchAdapter(this, this, R.layout.list_message_inner, searchResults, listView, null,null);
        listView.setAdapter(messageAdapter);
    }


	/**
	 * Package-visible so helpers in this package can trigger it. A blank or whitespace-only query
	 * skips the database and leaves the list empty.
	 */
	final void performSearch() {
        String searchString = searchText.getText().toString();
        searchResults.clear();
       
        // The trim check rejects input like "   ", but the untrimmed query is what gets matched,
        // so "ab " only matches text containing that trailing space.
        if(!TextUtils.isEmpty(searchString) && !TextUtils.isEmpty(searchString.trim())){
             //从库里找到sourcePm的所有消息
        	PrivateMessageDbHelper helper = new PrivateMessageDbHelper(this);
            // Loads every stored message of the conversation in one pass; the helper is closed
            // only after the loop has finished.
            ArrayList<JsonMessage> msgs = helper.loadAllMessages(sourcePm,0);
            PrivateMessageDbHelper.fillPmUsers(sourcePm, Long.valueOf(sourcePm.createdBy), UserPrefs.loadUser().getUid(),false);
            JsonMessages msgRs = new JsonMessages();
            msgRs.messages = msgs;
	        int i = 0;
            for(i = 0;i <  msgRs.messages.size();i++){
            	int index = i;
            	// index and resultCount both equal i, and resultCount + 1 becomes readState, the
            	// one-based position in the loaded list, so the third loaded message yields
            	// readState 3.
            	int resultCount = i;
            	 try{
            	
	            	String content = msgRs.messages.get(index).content;
	            	boolean result = false;
	            	if(msgRs.messages.get(index).sender != null){
	            		String comperedName = msgRs.messages.get(index).sender.name;
	            		// A sender matches when SearchHelper's pinyin check accepts the name, its
	            		// full pinyin or its short pinyin, or when the name contains the query
	            		// ignoring case.
	            		boolean containsPinyin = SearchHelper.highlightPinyinMatch(
	            			comperedName, msgRs.messages.get(index).sender.pinyin, msgRs.messages.get(index).sender.short_pinyin, searchString, null);
		            	result = (containsPinyin ||(comperedName != null && comperedName.toLowerCase().contains(searchString.toLowerCase())));
	            	}
	            	// Empty content cancels any sender match, and empty or null content never
	            	// passes the content test, so such a message is never listed.
	            	if(TextUtils.isEmpty(msgRs.messages.get(index).content)){
	            		result = false;
	            	}
	            	if(content.toLowerCase().contains(searchString.toLowerCase()) || result){
	            		/**
		            	 * 一条私信对应一个pm,
		            	 */
		             	JsonPM pm = new JsonPM();
		             	pm.lastTime = msgRs.messages.get(index).sendTime;
		             	pm.read = false;
		             	pm.content = content;
		             	pm.type = sourcePm.type;
		             	pm.currentUserId = sourcePm.currentUserId;
		             	pm.lastMessageId = sourcePm.lastMessageId;
		             	pm.id = sourcePm.id;
		             	pm.compareId = sourcePm.compareId;
		             	pm.setBaseId(sourcePm.getBaseId());
		             	pm.createdUser = sourcePm.createdUser;
		             	pm.members = sourcePm.members;
		             	pm.hasAtMe = true;
		             	if(msgRs.messages.get(index).sender != null){
		             		pm.users = new ArrayList<JsonUser>();
		             		pm.users.add(msgRs.messages.get(index).sender);
		             		// With a sender present, members is replaced by the sender's uid and
		             		// users holds only the sender, while displayMembers keeps the
		             		// conversation's full member value.
		             		pm.members = msgRs.messages.get(index).sender.uid;
		             	}
		             	pm.displayMembers = sourcePm.members;
		             	pm.displayName = JsonPM.buildDisplayTitle(sourcePm);
		             	pm.readState = resultCount + 1;
		            	searchResults.add(pm);
	            	}
            	 }catch(Exception ex){
            		 
            	 }
             } 
            helper.close();
            messageAdapter.notifyDataSetChanged();
            // State 3 is the no-hits case; state 2 is used both for a non-empty result and for a
            // blank query.
            if (messageAdapter.getItems().isEmpty()) {
                // 无结果
                messageAdapter.setState(3);
            } else {
			messageAdapter.setState(2);
            }
        }else{
            messageAdapter.setState(2);
        } 
        
       
    }
	
	/**
	 * Splits content on str, which String.split treats as a regular expression, and rejoins the
	 * pieces with a red copy of str between each pair. Example: content "abXcd" with str "X" gives
	 * "ab", red "X", "cd". split drops trailing empty pieces, so a trailing occurrence is not
	 * restored here.
	 */
	public void appendHighlighted(String content,String str,SpannableStringBuilder ssb){
		for(int i=0;i < content.split(str).length;i++){
			SpannableString ss = new SpannableString(str);
			ss.setSpan(new ForegroundColorSpan(0xffFF0000), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			ssb.append(content.split(str)[i]);
			if(i != content.split(str).length - 1)
				ssb.append(ss);
		}

	}
	/**
	 * Covers what split loses. When content is made only of repeats of str, split returns no
	 * pieces, so the whole content is appended and the builder's first str.length() characters
	 * turn red. When content ends with str and also holds other text, one red str is appended.
	 */
	public void appendHighlightedEdge(String content,String str,SpannableStringBuilder ssb){
			if(content.startsWith(str)){
				if(content.split(str).length == 0){
					ssb.append(content);
					ssb.setSpan(new ForegroundColorSpan(0xffFF0000), 0,str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				
			}
			if(content.endsWith(str)){
				if(content.split(str).length != 0){
					SpannableString ss = new SpannableString(str);
					ss.setSpan(new ForegroundColorSpan(0xffFF0000), 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					ssb.append(ss);
				}
				
			}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			members = data.getParcelableArrayListExtra("members");
			resultPm = data.getParcelableExtra("message");
			sendResult();
		}
	}
	
	public void sendResult(){
		Intent i = new Intent();
        i.putExtra("members", members);
        i.putExtra("message", resultPm);
		// Stores RESULT_OK and the two extras for this activity's caller but does not finish the
		// activity.
		setResult(Activity.RESULT_OK, i);
	}

}
