package com.quanorel.ingage.app.activity.schedule;

/**
 * offsetToIndex and indexToOffset must mirror each other: offsetToIndex(false, 3600) is 4 and
 * indexToOffset(false, 4) is 3600. All-day and timed reminders use separate lists.
 */
public class ReminderOffsets {
	// position of a reminder offset in the choice list, 0 when it is not listed
	public static int offsetToIndex(boolean allDay, int offset) {
		if (allDay) {
			switch (offset) {
			case -32400:
				return 1;
			case 54000:
				return 2;
			default:
				return 0;
			}
		} else {
			switch (offset) {
			case 0:
				return 1;
			case 600:
				return 2;
			case 1800:
				return 3;
			case 3600:
				return 4;
			case 7200:
				return 5;
			case 21600:
				return 6;
			case 86400:
				return 7;
			default:
				return 0;
			}
		}
	}

	// reminder offset for a position in the choice list, -1 when there is none
	public static int indexToOffset(boolean allDay, int index) {
		if (allDay) {
			switch (index) {
			case 1:
				return -32400;
			case 2:
				return 54000;
			default:
				return -1;
			}
		} else {
			switch (index) {
			case 1:
				return 0;
			case 2:
				return 600;
			case 3:
				return 1800;
			case 4:
				return 3600;
			case 5:
				return 7200;
			case 6:
				return 21600;
			case 7:
				return 86400;
			default:
				return -1;
			}
		}
	}
}
