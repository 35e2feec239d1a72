/*
 * Abstract JsonBase whose subclasses must expose their parsed items as a list of titled elements.
 */
package com.quanorel.ingage.app.JsonElement;

import com.quanorel.ingage.core.jsonElement.JsonBase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public abstract class JsonCursorList extends JsonBase {

    abstract public ArrayList<JsonElementTitle> getList();

}
