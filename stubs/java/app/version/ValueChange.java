// Stands in for app.version's history entry: one change of a tracked value (its key, old and new value, and time).
package app.version;

public class ValueChange {

	String key;
	private String oldValue;
	private String newValue;
	private long updateTime;

	public void setKey(String key) {
		this.key = key;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
