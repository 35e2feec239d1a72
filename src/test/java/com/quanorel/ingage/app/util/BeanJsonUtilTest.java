package com.quanorel.ingage.app.util;

import static org.junit.Assert.assertEquals;

import com.quanorel.ingage.app.activity.scan.ScanModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Public fields read back from JSON, here a scanned card's values kept in a map. */
@RunWith(RobolectricTestRunner.class)
public class BeanJsonUtilTest {

	@Test
	public void aMapFieldIsReadFromItsJsonObject() {
		ScanModel card = (ScanModel) BeanJsonUtil.fromJson(new ScanModel(),
				"{\"id\":7,\"cardValues\":{\"N\":\"Ann Lee\",\"TEL\":\"555 0100\"}}");

		assertEquals(7, card.id);
		assertEquals(2, card.cardValues.size());
		assertEquals("Ann Lee", card.cardValues.get("N"));
		assertEquals("555 0100", card.cardValues.get("TEL"));
	}
}
