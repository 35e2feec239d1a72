package com.quanorel.ingage.core.ipc.elements;

/**
 * A named run of list rows: a section from startPosition to endPosition (inclusive), whose first
 * row is its header when hasHeader is set.
 */
public class CountPosition {

	public String title;

	public int startPosition;

	public int endPosition;

	public boolean hasHeader;

	public CountPosition(String title, int startPosition) {
		this.title = title;
		this.startPosition = startPosition;
		this.endPosition = startPosition;
	}
}
