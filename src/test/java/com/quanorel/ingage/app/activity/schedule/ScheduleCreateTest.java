package com.quanorel.ingage.app.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonColorType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;
import com.quanorel.ingage.stubs.server.ServerRule;
import com.quanorel.ingage.stubs.server.StubServer;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Create a schedule: as opened from the calendar, the name and the picked type go to create.action. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCreateTest {

	static final String CREATE = "/mobile/schedule/create.action";

	@Rule
	public ServerRule server = new ServerRule().signedIn();

	/** Opens the screen as the calendar does, with its one type, Visit (5), and types the name. */
	ScheduleCreate open() {
		ArrayList<JsonColorType> types = new ArrayList<JsonColorType>();
		JsonColorType type = new JsonColorType();
		type.id = 5;
		type.name = "Visit";
		type.color = "schedule_red";
		types.add(type);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCreate.class);
		intent.putExtra("scheduleColorType", types);
		ScheduleCreate create = Robolectric.buildActivity(ScheduleCreate.class, intent).setup().get();
		((EditText) create.findViewById(R.id.schedule_name)).setText("Meet Acme");
		return create;
	}

	@Test
	public void aNewScheduleIsSentAndTheScreenCloses() throws Exception {
		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"scheduleId\":88}}");
		ScheduleCreate create = open();
		create.findViewById(R.id.selected_type).performClick();
		Intent picked = new Intent();
		picked.putExtra("selected", create.colorTypes.get(0));
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK, picked);
		create.findViewById(R.id.confirm).performClick();
		server.await(create::isFinishing);

		StubServer.Call call = server.request(CREATE);
		assertNotNull(call);
		assertEquals("Meet Acme", call.param("paramMap.name"));
		assertEquals("5", call.param("paramMap.type"));
		assertEquals("1001", call.param("members"));
		assertTrue(create.isFinishing());
	}

	/** Saved without picking a type, the schedule gets the first type of the calendar's list. */
	@Test
	public void aScheduleSavedWithoutPickingATypeGetsTheFirstType() throws Exception {
		server.reply(CREATE, "{\"scode\":\"0\",\"body\":{\"scheduleId\":88}}");
		ScheduleCreate create = open();
		create.findViewById(R.id.confirm).performClick();
		server.await(create::isFinishing);

		assertEquals("5", server.request(CREATE).param("paramMap.type"));
	}

	/** Opened with no type list, as quick create and the record screens open it, it loads the types for its type row. */
	@Test
	public void openedWithoutTypesItLoadsThemForTheTypeRow() throws Exception {
		server.reply("/mobile/schedule/color-type.action", "{\"scode\":\"0\",\"body\":{\"salesParameter\":["
				+ "{\"id\":3,\"name\":\"Visit\",\"color\":\"schedule_red\"},{\"id\":7,\"name\":\"Meeting\",\"color\":\"schedule_blue\"}]}}");
		ScheduleCreate create = Robolectric.buildActivity(ScheduleCreate.class).setup().get();
		server.await(() -> create.colorTypes != null && !create.colorTypes.isEmpty());

		create.findViewById(R.id.selected_type).performClick();
		Intent toTypes = shadowOf(create).getNextStartedActivity();
		assertEquals(ScheduleTypeSelect.class.getName(), toTypes.getComponent().getClassName());
		ArrayList<JsonColorType> offered = toTypes.getParcelableArrayListExtra("scheduleColorType");
		assertEquals(2, offered.size());
	}

	/** Add more opens the optional fields under the form; Cancel, in the title bar, closes the unchanged form. */
	@Test
	public void addMoreShowsTheOptionalFieldsAndCancelCloses() throws Exception {
		server.reply("/mobile/schedule/color-type.action", "{\"scode\":\"0\",\"body\":{\"salesParameter\":[]}}");
		ScheduleCreate create = Robolectric.buildActivity(ScheduleCreate.class).setup().get();
		View root = create.getWindow().getDecorView();

		assertNull(Touch.find(root, "Participants"));
		Touch.tap(create, "Add more");
		assertNotNull(Touch.find(root, "Participants"));
		Touch.tap(create, "Cancel");
		assertTrue(create.isFinishing());
	}

	/** Each picker the form opens (type, participants, repeat, end of repeat) is left by Back in its title bar. */
	@Test
	@SuppressWarnings("unchecked")
	public void eachPickerOfTheFormIsLeftByBack() throws Exception {
		ArrayList<JsonColorType> types = new ArrayList<JsonColorType>();
		JsonColorType type = new JsonColorType();
		type.id = 5;
		type.name = "Visit";
		type.color = "schedule_red";
		types.add(type);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleCreate.class);
		intent.putExtra("scheduleColorType", types);
		ScheduleCreate create = Robolectric.buildActivity(ScheduleCreate.class, intent).setup().get();

		Touch.tap(create.findViewById(R.id.selected_type));
		Touch.tap(create, "Add more");
		for (String row : new String[] { "Participants", "Repeat settings", "End repeat" }) {
			TextView label = Touch.text(create, row);
			// scrolled into sight, as a user scrolls the form
			label.requestRectangleOnScreen(new Rect(0, 0, label.getWidth(), label.getHeight()), true);
			shadowOf(Looper.getMainLooper()).idle();
			Touch.tap(label);
		}
		int pickers = 0;
		for (Intent next; (next = shadowOf(create).getNextStartedActivity()) != null; pickers++) {
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity picker = Robolectric.buildActivity(screen, next).setup().get();
			Touch.tap(picker, "Back");
			assertTrue(screen.getSimpleName(), picker.isFinishing());
		}
		assertEquals(4, pickers);
	}
}
