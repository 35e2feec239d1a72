// Stands in for app.version's loaded state: the records by name and the list of changes.
package app.version;

import java.util.List;
import java.util.Map;

public class ServerResponse {

	private final Map<String, TrackerRecord> recordMap;
	private final List<DeleteListener> changes;

	public ServerResponse(Map<String, TrackerRecord> recordMap, List<DeleteListener> changes) {
		this.recordMap = recordMap;
		this.changes = changes;
	}

	public Map<String, TrackerRecord> getRecordMap() {
		return recordMap;
	}

	public List<DeleteListener> getChanges() {
		return changes;
	}
}
