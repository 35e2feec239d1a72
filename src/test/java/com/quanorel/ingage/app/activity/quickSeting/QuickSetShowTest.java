/*
 * Exercises the quick actions panel. Account creation is enabled by a preference flag, the
 * entity-types reply is stubbed, and tapTile opens the panel and clicks the grid item whose
 * setType matches. With one account type the create screen starts at once and the panel finishes.
 * With several, the test waits for the type sheet in iosLayout and clicks one of its rows.
 * openedType checks that AccountCreate was started and returns the type name it was given.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.schedule.ScheduleCreate;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.stubs.server.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Quick actions panel: "create account" asks for the account types and opens the create screen with the type. */
@RunWith(RobolectricTestRunner.class)
public class QuickSetShowTest {

	static final String TYPES = "/mobile/account/entity-types.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	QuickSetShow show;

	@Before
	public void signedInWithAccountCreate() {
		// Runs before each test, so every panel built here starts with the account-create flag set
		// to true.
		AppContext.getInstance().getPreferences().edit().putBoolean("1001accountcreateable", true).commit();
	}

	/** Opens the panel as the home screen's quick button does and taps the tile of the given type. */
	void tapTile(int setType, String types) throws Exception {
		server.reply(TYPES, "{\"scode\":\"0\",\"body\":{\"entityTypes\":[" + types + "]}}");
		show = Robolectric.buildActivity(QuickSetShow.class, new Intent()).setup().get();
		GridView grid = (GridView) show.findViewById(R.id.set_item);
		// Clicks each item whose setType matches, passing the position as both position and id. If
		// nothing matches, the grid is left untouched and the wait below decides the outcome.
		for (int i = 0; i < show.setItems.size(); i++) {
			if (show.setItems.get(i).setType == setType) {
				grid.performItemClick(null, i, i);
			}
		}
		// Either result ends the wait: a started activity when there is a single type, or a
		// non-null iosLayout when a type must be chosen.
		server.await(() -> shadowOf(show).peekNextStartedActivity() != null || show.iosLayout != null);
	}

	String openedType() {
		Intent create = shadowOf(show).getNextStartedActivity();
		assertEquals(AccountCreate.class.getName(), create.getComponent().getClassName());
		// Reads the parcelled JsonMultyType stored under ACCOUNT_TYPE. If the wrong screen was
		// started, the class check above fails before this cast.
		return ((JsonMultyType) create.getParcelableExtra("ACCOUNT_TYPE")).typeName;
	}

	@Test
	public void oneAccountTypeOpensTheCreateScreenAtOnce() throws Exception {
		tapTile(90, "{\"id\":3,\"typeName\":\"Retail\"}");

		assertEquals("Retail", openedType());
		assertTrue(show.isFinishing());
	}

	/** The panel opens with its tiles side by side from the top (no empty type sheet above them); a tile opens its action. */
	@Test
	public void tilesStandSideBySideAndOpenTheirAction() throws Exception {
		AppContext.getInstance().getPreferences().edit().putBoolean("1001schedulecreateable", true).commit();
		show = Robolectric.buildActivity(QuickSetShow.class, new Intent()).setup().get();
		GridView grid = (GridView) show.findViewById(R.id.set_item);

		// A grid top of 0 means nothing sits above it. Equal child tops, with the second child
		// starting at or past the first one's right edge, mean the first two tiles share a row.
		assertEquals(0, grid.getTop());
		assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
		assertTrue(grid.getChildAt(1).getLeft() >= grid.getChildAt(0).getRight());
		Touch.tap(show, "Create schedule");
		// Advances the main looper so the tile's deferred click runs before the started activity
		// is read.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertEquals(ScheduleCreate.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
		assertTrue(show.isFinishing());
	}

	@Test
	public void severalAccountTypesAreOfferedAndThePickedOneOpens() throws Exception {
		tapTile(90, "{\"id\":3,\"typeName\":\"Retail\"},{\"id\":4,\"typeName\":\"Wholesale\"}");
		ViewGroup rows = (ViewGroup) show.findViewById(R.id.button_up_part);
		assertEquals(View.VISIBLE, show.iosLayout.getVisibility());
		// One row per returned type, so the two types in the reply give two children, and child 1
		// is "Wholesale".
		assertEquals(2, rows.getChildCount());

		rows.getChildAt(1).performClick();

		assertEquals("Wholesale", openedType());
	}
}
