/*
 * Tracks one keyed value supplied by a subclass through fetchValue, keeping the latest accepted
 * value in a TrackerRecord and a bounded list of ValueChange snapshots. update normalizes the
 * fetched value and acts only when the result is non-null and differs from the stored value. It
 * then bumps the change count, stamps the time and appends a snapshot. load restores both the
 * record and the matching history from a TrackerState.
 */
package app.version;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ValueTracker {
	private final String key;
	private TrackerRecord record;
	private List<ValueChange> history;

	private final int maxHistorySize = 10;
	private final int staleThreshold = 20;

	public ValueTracker(String key) {
		this.key = key;
	}

	public boolean update() {
		return doUpdate();
	}

	public String getKey() {
		return key;
	}

	/**
	 * A missing record counts as stale, and so does any count up to and including the threshold:
	 * 20 changes gives true, 21 gives false.
	 */
	public boolean isStale() {
		return record == null || record.getChangeCount() <= staleThreshold;
	}

	private boolean doUpdate() {
		boolean updated = false;
		TrackerRecord current = record;
		String oldValue = current == null ? null : current.getValue();
		int count = current == null ? 0 : current.getChangeCount();
		// normalize turns blank, "0" and any-case "unknown" into null, so such fetches never
		// overwrite a stored value and update returns false.
		String newValue = normalize(fetchValue());

		if (newValue != null && !newValue.equals(oldValue)) {
			if (current == null) {
				current = new TrackerRecord();
			}

			current.setValue(newValue);
			current.setUpdateTime(System.currentTimeMillis());
			// count starts at 0 when there is no record, so the first accepted value is stored
			// with a change count of 1.
			current.setChangeCount(++count);

			// add to history
			ValueChange snapshot = new ValueChange();

			snapshot.setKey(key);

			snapshot.setNewValue(newValue);
			snapshot.setOldValue(oldValue);
			snapshot.setUpdateTime(current.getUpdateTime());

			if (history == null) {
				history = new ArrayList<ValueChange>(2);
			}

			history.add(snapshot);

			// Only one oldest entry is dropped per add, so a longer list from load or setHistory
			// shrinks by one per accepted change.
			if (history.size() > maxHistorySize) {
				history.remove(0);
			}

			record = current;
			updated = true;
		}

		return updated;
	}

	public TrackerRecord getRecord() {
		return record;
	}

	public void setRecord(TrackerRecord record) {
		this.record = record;
	}

	public List<ValueChange> getHistory() {
		return history;
	}

	public void setHistory(List<ValueChange> history) {
		this.history = history;
	}

	public String normalize(String value) {
		if (value != null) {
			value = value.trim();

			// Example: " Unknown " is trimmed to "Unknown", lowercased with Locale.US to "unknown"
			// and mapped to null; Locale.US keeps this test independent of the device locale.
			if (value.length() == 0 || "0".equals(value) || "unknown".equals(value.toLowerCase(Locale.US))) {
				value = null;
			}
		}

		return value;
	}

	public void load(TrackerState result) {
		// The record is taken from the entry under this tracker's key, and it may be null. Only
		// changes with a matching key are appended to the existing history.
		this.record = (TrackerRecord) result.getRecordMap().get(key);
		List<ValueChange> changes = result.getChanges();

		if (changes != null && changes.size() > 0) {
			if (history == null) {
				history = new ArrayList<ValueChange>();
			}

			for (ValueChange change : changes) {
				if (key.equals(change.key)) {
					history.add(change);
				}
			}
		}
	}

	public abstract String fetchValue();
}
