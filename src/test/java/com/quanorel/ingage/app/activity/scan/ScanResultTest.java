package com.quanorel.ingage.app.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Touch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Scan result (nothing in the program opens it; launched as its onCreate reads it): a card read
 * with two mobile numbers keeps the screen until one of them is deleted; then the model with the
 * remaining number is returned.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

	@Test
	public void aRepeatedValueMustBeDeletedBeforeTheResultIsTaken() {
		ScanModel model = new ScanModel();
		model.parseScanResult("FN:Wang Wei\nTEL;CELL:13800000000\nTEL;CELL:13900000000\n");
		assertTrue(model.hasDuplicates);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResult.class).putExtra("values", model);

		ScanResult result = Robolectric.buildActivity(ScanResult.class, intent).setup().get();
		assertFalse(result.isFinishing());
		result.confirmButton.performClick();
		assertFalse(result.isFinishing());

		// The repeated values are shown under their heading, each with its delete button.
		assertTrue(result.matchedLayout.isShown());
		ViewGroup items = (ViewGroup) result.matchedLayout.findViewById(R.id.matched_items);
		items.getChildAt(0).findViewById(R.id.delete).performClick();
		result.confirmButton.performClick();

		assertTrue(result.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
		ScanModel taken = shadowOf(result).getResultIntent().getParcelableExtra("values");
		List<?> mobiles = (List<?>) taken.matchedValues.get(ScanModel.CELL_KEY);
		assertEquals(1, mobiles.size());
		assertEquals("13900000000", mobiles.get(0));
	}

	/** The result screen's back icon asks first, then leaves without taking the result. */
	@Test
	public void backLeavesTheResult() {
		ScanModel model = new ScanModel();
		model.parseScanResult("FN:Wang Wei\nTEL;CELL:13800000000\nTEL;CELL:13900000000\n");
		ScanResult result = Robolectric.buildActivity(ScanResult.class,
				new Intent(RuntimeEnvironment.getApplication(), ScanResult.class).putExtra("values", model)).setup().get();

		Touch.tap(result.findViewById(R.id.back));
		Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
		assertTrue(result.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(result).getResultCode());
	}
}
