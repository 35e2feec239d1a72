/*
 * Searches one conversation's stored messages for a term and lists the matches. The conversation
 * arrives in the "message" extra, and its name is the search term. searchMessages loads its
 * messages through PrivateMessageDbHelper. For each message whose content contains the term
 * ignoring case, it adds a JsonPM row that copies the conversation's fields, with the highlighted
 * content as titleText and the message's 1-based position as readState. onCreate builds the list
 * before searching and notifies the adapter afterwards. Data returned from a started activity is
 * passed on as this activity's own result.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.view.ActivitySlider;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SearchSelfPMlist extends ScrollActivity {

	ListView listView;
	PMListAdapter adapter;
	JsonPM message;
	JsonPM resultMessage;
	ArrayList<JsonUser> members;
	TextView titleView;
	String messageName;
	int matchCount = 0;
	ArrayList<JsonElement> results = new ArrayList<JsonElement>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_message_repart_list);
		titleView = (TextView) findViewById(R.id.searche_repart_title);
		listView = (ListView) findViewById(R.id.list_view);
		if (getIntent() != null) {
			message = getIntent().getParcelableExtra("message");
			messageName = message.name;
		}

		if (message.title != null) {
		((TextView) findViewById(R.id.title)).setText(message.title);
		}
		setupList();
		searchMessages();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSpecialError() {
	}

	/**
	 * The header shows the incoming readState and the term. It is built before readState is reset
	 * to 0, so this order decides which number is displayed.
	 */
	private void setupList() {
		titleView.setText(LabelUtils.getLabelFromApp(R.string.search_self_pm)
				.replace("{replace1}", message.readState + "")
				.replace("{replace2}", messageName));

		// The slider is passed only when menuActivity and its slider both exist; otherwise the
		// adapter gets null.
		ActivitySlider slider = null;
		if (menuActivity != null && menuActivity.getSlider() != null) {
			slider = menuActivity.getSlider();
		}

		message.readState = 0;

		adapter = new PMListAdapter(this, R.layout.list_message_inner, results,
				(ManualListView) listView, slider, null);
		listView.setAdapter(adapter);
	}

	private void searchMessages() {
		PrivateMessageDbHelper pmdb = new PrivateMessageDbHelper(this);
		// query list
		ArrayList<JsonMessage> listMessage = pmdb.loadAllMessages(message,
				0L);
		// Called with the creator id parsed from createdBy, which must be numeric, and with the
		// current user's id.
		PrivateMessageDbHelper.fillPmUsers(message,
				Long.valueOf(message.createdBy), UserPrefs.loadUser().getUidAsLong(),
				false);

		JsonMessages messages = new JsonMessages();
		messages.messages = listMessage;

		// Counts every loaded message, matched or not, so readState holds the 1-based index:
		// matches at indexes 0 and 3 get 1 and 4.
		int messageSum = 0;
		for (int i = 0; i < messages.messages.size(); i++) {
			messageSum++;
			String listMessages = messages.messages.get(i).content;
			String input = messageName;

			// Matching ignores case, but the highlighting below splits case-sensitively, so
			// content "Hello" with term "hello" is added with no red text.
			if (listMessages.toLowerCase().contains(input.toLowerCase())) {

				matchCount++;

				SpannableStringBuilder builder = new SpannableStringBuilder();

				/** highlight */
				appendHighlighted(listMessages, input, builder);
				appendHighlightedEnd(listMessages, input, builder);

				JsonPM createUser = new JsonPM();
				createUser.titleText = builder;
				createUser.lastTime = messages.messages.get(i).sendTime;
				createUser.read = false;
				createUser.content = listMessages;
				createUser.type = message.type;
				createUser.users = message.users;
				createUser.currentUserId = message.currentUserId;
				createUser.lastMessageId = message.lastMessageId;
				createUser.id = message.id;
				createUser.compareId = message.compareId;
				createUser.setBaseId(message.getBaseId());
				createUser.createdUser = message.createdUser;
				createUser.title = message.title;
				createUser.members = message.members;
				createUser.readState = messageSum;

				results.add(createUser);
			}
		}
		
		// The helper is closed only after every row has been built.
		pmdb.close();
	}

	/**
	 * Appends the parts of the text split on the literal word, with a red copy of the word between
	 * them. "Xab" gives an empty part, a red X, then ab, and a trailing match is left to
	 * appendHighlightedEnd.
	 */
	public void appendHighlighted(String text, String word,
			SpannableStringBuilder builder) {
		for (int i = 0; i < text.split(Pattern.quote(word)).length; i++) {
			SpannableString keyword = new SpannableString(word);
			keyword.setSpan(new ForegroundColorSpan(Color.RED), 0,
					word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			builder.append(text.split(Pattern.quote(word))[i]);

			if (i != text.split(Pattern.quote(word)).length - 1)
				builder.append(keyword);

		}
	}

	/**
	 * Position 0 is the start of the text here because the builder is new and appendHighlighted
	 * added nothing for text made only of the word.
	 */
	public void appendHighlightedEnd(String text, String word,
			SpannableStringBuilder builder) {

		if (text.startsWith(word) && text.split(Pattern.quote(word)).length == 0) {
			builder.append(text);

			builder.setSpan(new ForegroundColorSpan(Color.RED), 0,
					word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (text.endsWith(word) && text.split(Pattern.quote(word)).length != 0) {
			SpannableString keyword = new SpannableString(word);
			keyword.setSpan(new ForegroundColorSpan(Color.RED), 0,
					word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			builder.append(keyword);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			members = data.getParcelableArrayListExtra("members");
			resultMessage = data.getParcelableExtra("message");
			returnResult();
		}
	}

	/**
	 * Sets the result without finishing, so it is delivered only when this activity later
	 * finishes.
	 */
	public void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("members", members);
		intent.putExtra("message", resultMessage);

		setResult(RESULT_OK, intent);

	}
}
