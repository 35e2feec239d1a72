/*
 * ListFilter is given three extras: "steps" maps a group name to its options, "selected" maps the
 * same name to a boolean array of ticks by option index, and "title" is the heading. Tests tap
 * options and confirm, then read the "selected" map back from the result intent. The first test
 * checks that a tap adds a tick while keeping the preselected one. The second reads the key from
 * the last group's label rather than assuming which group the HashMap puts last, and checks that
 * group's first option flips.
 */
package com.quanorel.ingage.app.activity.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.core.jsonElement.NameValue;
import com.quanorel.ingage.stubs.server.ServerRule;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** List filter (nothing in the code calls ListFilter.launch; launched with the extras it reads): a ticked option comes back selected. */
@RunWith(RobolectricTestRunner.class)
public class ListFilterTest {

	@Before
	public void signedIn() {
		ServerRule.signIn();
	}

	@Test
	public void theTickedOptionIsReturned() {
		ArrayList<NameValue> stages = new ArrayList<NameValue>();
		stages.add(new NameValue("Open", "1"));
		stages.add(new NameValue("Won", "2"));
		HashMap<String, ArrayList<NameValue>> steps = new HashMap<String, ArrayList<NameValue>>();
		steps.put("Stage", stages);
		HashMap<String, boolean[]> selected = new HashMap<String, boolean[]>();
		// The boolean array runs parallel to the stages list: index 0 (Open) starts ticked, index
		// 1 (Won) does not, so its length must equal the option count.
		selected.put("Stage", new boolean[] {true, false});
		ListFilter filter = Robolectric.buildActivity(ListFilter.class, new Intent().putExtra("steps", steps)
				.putExtra("selected", selected).putExtra("title", "Filter")).setup().get();

		LinearLayout options = (LinearLayout) filter.findViewById(R.id.whole).findViewById(R.id.steps);
		// The group's steps layout has one child per option, two here.
		assertEquals(2, options.getChildCount());
		Touch.tap(filter, "Won");
		// "Search" is this screen's confirm label.
		Touch.tap(filter, "Search");

		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		// The map comes back as a Serializable extra, so the cast to its generic type is
		// unchecked.
		HashMap<String, boolean[]> result = (HashMap<String, boolean[]>) shadowOf(filter).getResultIntent().getSerializableExtra("selected");
		// Open keeps its starting tick and Won gains one, giving {true, true}.
		assertArrayEquals(new boolean[] {true, true}, result.get("Stage"));
	}

	@Test
	public void aTickInTheSecondGroupFlipsThatGroupsOption() {
		ArrayList<NameValue> stages = new ArrayList<NameValue>();
		stages.add(new NameValue("Open", "1"));
		stages.add(new NameValue("Won", "2"));
		ArrayList<NameValue> sources = new ArrayList<NameValue>();
		sources.add(new NameValue("Web", "3"));
		HashMap<String, ArrayList<NameValue>> steps = new HashMap<String, ArrayList<NameValue>>();
		steps.put("Stage", stages);
		steps.put("Source", sources);
		HashMap<String, boolean[]> selected = new HashMap<String, boolean[]>();
		selected.put("Stage", new boolean[] {false, false});
		selected.put("Source", new boolean[] {false});
		ListFilter filter = Robolectric.buildActivity(ListFilter.class, new Intent().putExtra("steps", steps)
				.putExtra("selected", selected).putExtra("title", "Filter")).setup().get();

		LinearLayout whole = (LinearLayout) filter.findViewById(R.id.whole);
		// The last child of whole is taken as a group row, and its filter_text label gives the key
		// to look the result up by.
		View second = whole.getChildAt(whole.getChildCount() - 1);
		String key = ((TextView) second.findViewById(R.id.filter_text)).getText().toString();
		((LinearLayout) second.findViewById(R.id.steps)).getChildAt(0).performClick();
		filter.findViewById(R.id.confirm).performClick();

		HashMap<String, boolean[]> result = (HashMap<String, boolean[]>) shadowOf(filter).getResultIntent().getSerializableExtra("selected");
		// Every option in both groups starts false, so a true at index 0 proves the click flipped
		// it, whichever group ended last.
		assertTrue(result.get(key)[0]);
	}
}
