// Stands in for app.version's tracked value record: the current value, when it last changed and how
// many times it has changed.
package app.version;

public class TrackerRecord {

	private String value;
	private long updateTime;
	private int changeCount;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getChangeCount() {
		return changeCount;
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}
}
