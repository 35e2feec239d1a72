/*
 * Static helpers that turn millisecond timestamps into "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" text in
 * the default time zone, and a minute count into text with hour and minute labels from LabelUtils.
 */
package com.quanorel.ingage.app.FMCG.time;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.text.SimpleDateFormat;

public class DateTimeFormatter {
	public static String formatDateTime(long timestamp) {
		// Non-positive timestamps give "0" here but null from formatDate.
		if (timestamp <= 0) {
			return "0";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String dateTime = dateFormat.format(timestamp).toLowerCase();
		return dateTime;
	}

	public static String formatDate(long timestamp) {
		if (timestamp <= 0) {
			return null;
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateTime = dateFormat.format(timestamp).toLowerCase();
		return dateTime;
	}

	/**
	 * Zero gives one minute; above 60 splits into hours and minutes, so 125 gives 2 hours then 5
	 * minutes; exactly 60 stays 60 minutes.
	 */
	public static String formatDuration(long duration) {
		String result = null;
		if (duration == 0) {
			result = "1" + LabelUtils.getLabelFromApp(R.string.minute);
		} else {
			StringBuilder time = new StringBuilder();
			if (duration > 60) {

				time.append((int) duration / 60).append(LabelUtils.getLabelFromApp(R.string.hours));
				time.append(duration % 60 ).append(LabelUtils.getLabelFromApp(R.string.minute));

			} else {
				time.append(duration).append(LabelUtils.getLabelFromApp(R.string.minute));
			}
			result = time.toString();
		}
		return result;
	}
}
