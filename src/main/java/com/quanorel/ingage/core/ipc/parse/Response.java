package com.quanorel.ingage.core.ipc.parse;

import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * The parsed reply of a Request: parseResponse turns the body into an element of elementClass.
 */
public abstract class Response {

	protected Class elementClass;

	protected JsonElement element;

	public Response(Class elementClass) {
		this.elementClass = elementClass;
	}

	public abstract void parseResponse(String body);

	public JsonElement getElement() {
		return element;
	}

	public void setElement(JsonElement element) {
		this.element = element;
	}

	public Class getElementClass() {
		return elementClass;
	}

	/** Forgets the element of an earlier parse. */
	public void reset() {
		element = null;
	}
}
