/*
 * Parses a contacts reply and checks maxCanSelect and the role lookup by value: "5" gives "User",
 * and an unknown "9" gives an empty string. It then writes the role list into an Intent, flattens
 * the whole Intent to a Parcel, and recreates it through Intent.CREATOR, as happens when the roles
 * are handed to another screen.
 */
package com.quanorel.ingage.app.JsonElement;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.quanorel.ingage.core.ipc.parse.ResponseHandler;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonContactsTest {

	@Test
	public void contactRolesNameTheRoleAndTravelToTheRolePicker() {
		ResponseHandler<JsonContacts> handler = new ResponseHandler<JsonContacts>(JsonContacts.class);
		handler.parseResponse("{\"scode\":\"0\",\"body\":{\"contacts\":[],\"maxCanSelect\":3,"
				+ "\"contactRoles\":[{\"name\":\"Buyer\",\"value\":\"2\"},{\"name\":\"User\",\"value\":\"5\"}]}}");
		JsonContacts page = (JsonContacts) handler.getElement();
		assertEquals(3, page.maxCanSelect);
		assertEquals("User", JsonContacts.getStatusName(page.jsonContactRoles, "5"));
		assertEquals("", JsonContacts.getStatusName(page.jsonContactRoles, "9"));

		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("roles", page.jsonContactRoles);
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewinds before recreating the Intent, so reading starts at the first written byte.
		parcel.setDataPosition(0);
		Intent received = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		// The extras class loader is set before the list is read, so the parcel can resolve
		// JsonContactRoles.
		received.setExtrasClassLoader(JsonContactRoles.class.getClassLoader());
		ArrayList<JsonContactRoles> roles = received.getParcelableArrayListExtra("roles");

		assertEquals("Buyer", roles.get(0).getName());
		assertEquals("2", roles.get(0).getValue());
	}
}
