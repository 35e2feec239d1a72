package com.quanorel.ingage.app.JsonElement;

/**
 * A list page reply: the rows come from getList().
 */
public abstract class JsonEntities extends JsonCursorList {

	public String statusNamesString;
}
