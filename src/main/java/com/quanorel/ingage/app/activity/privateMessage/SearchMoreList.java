/*
 * Shows a list of message results passed in the "message" extra, with the search box prefilled
 * from the "key" extra and watched by a SearchMoreTextWatcher. Clear empties the box and shows the
 * alternate layout in place of the empty-result layout. Back simply finishes, while cancel
 * finishes with RESULT_OK and action set to true. The two append methods build text in which a
 * search word is coloured red.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class SearchMoreList extends AsyncBaseActivity implements
		View.OnClickListener {

	EditText searchInput;
	JsonPM message;
	ListView listView;
	String keyword;
	ArrayList<JsonElement> results = new ArrayList<JsonElement>();
	ListStateAdapter messageAdapter;

	ImageView backButton;
	ImageView clearButton;
	LinearLayout emptyLayout;
	LinearLayout alterLayout; 
	TextView keyText;
	TextView cancelButton;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_more_list);
		backButton = (ImageView) findViewById(R.id.search_more_back);
		backButton.setVisibility(View.VISIBLE);
		emptyLayout = (LinearLayout) findViewById(R.id.search_result_empty);
		alterLayout = (LinearLayout) findViewById(R.id.search_alter);
		keyText = (TextView) emptyLayout.findViewById(R.id.search_key);
		clearButton = (ImageView) findViewById(R.id.clear);
		cancelButton = (TextView) findViewById(R.id.search_cancel);
		cancelButton.setVisibility(View.VISIBLE);
		
		searchInput = (EditText) findViewById(R.id.search_text);
		
		listView = (ListView) findViewById(R.id.list_view);
		messageAdapter = new PMListAdapter(this,
				R.layout.list_message_inner, results,
				(ManualListView) listView, null, null);
		listView.setAdapter(messageAdapter);

		// Both extras are read only when an intent exists, and message must be present because its
		// elements become the results.
		if (getIntent() != null) {
			keyword = getIntent().getStringExtra("key");
			message = getIntent().getParcelableExtra("message");
			results = message.elements;
		}

		// The watcher is attached before setText, so setting the keyword also fires it for the
		// initial text.
		addSearchWatcher();
		searchInput.setText(keyword);
		cancelButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	public void addSearchWatcher() {
		searchInput.addTextChangedListener(new SearchMoreTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		
		// Clearing restores the alternate layout and hides the empty-result view before the text
		// is emptied.
		case R.id.clear:
			alterLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			
			searchInput.setText("");
			break;
		case R.id.search_more_back:
			finish();
			break;
		case R.id.search_cancel:
			Intent intent = new Intent();
			intent.putExtra("action", true);
			setResult(RESULT_OK, intent);
			finish();
		break;
		default:

			break;
		}
	}

	/**
	 * Splits the text on the word, taken literally, and rejoins the parts with a red copy of the word.
	 * Example: "abXcd" gives ab, red X, cd. A trailing match is dropped by split and is added by
	 * appendHighlightedEnd.
	 */
	public void appendHighlighted(String text, String word,
			SpannableStringBuilder builder) {
		// Pattern.quote makes the word match literally, so characters such as "." or "+" are not
		// treated as regex. The split is repeated on every pass. For example, "aXXb" splits into
		// a, an empty part and b, and gives a, X, X, b with both X red; "Xab" gives an empty first
		// part, a red X, then ab.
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
	 * Covers what split drops. Text made only of the word, such as "X" or "XX", splits into
	 * nothing, so it is appended whole and only the first word.length() characters of the builder
	 * are coloured; the second X of "XX" stays plain.
	 */
	public void appendHighlightedEnd(String text, String word,
			SpannableStringBuilder builder) {

		if (text.startsWith(word) && text.split(Pattern.quote(word)).length == 0) {
			builder.append(text);

			builder.setSpan(new ForegroundColorSpan(Color.RED), 0, word.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (text.endsWith(word)) {
			SpannableString keyword = new SpannableString(word);
			keyword.setSpan(new ForegroundColorSpan(Color.RED), 0,
					word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			builder.append(keyword);
		}
	}

}
