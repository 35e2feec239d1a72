// Stands in for app.version's loaded state: the records by name and the list of changes.
package app.version;

import java.util.List;
import java.util.Map;

public class TrackerState {

	private final Map<String, TrackerRecord> recordMap;
	private final List<ValueChange> changes;

	public TrackerState(Map<String, TrackerRecord> recordMap, List<ValueChange> changes) {
		this.recordMap = recordMap;
		this.changes = changes;
	}

	public Map<String, TrackerRecord> getRecordMap() {
		return recordMap;
	}

	public List<ValueChange> getChanges() {
		return changes;
	}
}
