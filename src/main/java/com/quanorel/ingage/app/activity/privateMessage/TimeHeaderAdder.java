/*
 * Transforms a JsonCursorList response into a new list with time header rows. A
 * JsonElementTitleHref is inserted before the first element, and before each element whose value
 * is 180 seconds or more from the previous element's. Each header's title is that element's
 * toString value.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import com.quanorel.ingage.app.JsonElement.JsonCursorList;
import com.quanorel.ingage.core.ipc.parse.Transformer;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;

public class TimeHeaderAdder implements Transformer {

    /**
     * 三分钟
     */
    public static final int TIME_GAP_SECONDS = 180;

    @Override
    public Object apply(Object response) {
        return addTimeHeaders(response);
    }

    public TimeHeaderAdder() {
        this(true, true, true);
    }

    public TimeHeaderAdder(boolean filterSelfMessage, boolean filterEmptyMessage) {
        this(filterSelfMessage, filterEmptyMessage, true);
    }

    public TimeHeaderAdder(boolean filterSelfMessage, boolean filterEmptyMessage, boolean allowClientMessage) {
    }

    public ArrayList<JsonElementTitle> addTimeHeaders(Object response) {
        ArrayList newList = new ArrayList();
        ArrayList<JsonElementTitle> elements = ((JsonCursorList) response).getList();
        // A null or empty list gives a new empty list.
        if (elements == null || elements.isEmpty())
            return newList;
        newList.addAll(elements);
        int size = newList.size();
        int i = 0;
        String startId = "";
        // Insert a time header before the first element and wherever the gap to the previous one is too large
        while (i < size) {
            JsonElementTitle element = (JsonElementTitle) newList.get(i);
            String currentId = element.toString();
            if (i == 0) {
                JsonElementTitle timeHref = new JsonElementTitleHref();
                timeHref.title = currentId;
                // After an insert, size and i both grow by one, so the loop skips the header and
                // the element it precedes; startId always holds the previous element's value,
                // never a header's.
                newList.add(i, timeHref);
                size++;
                i++;
            } else if (!isWithinTimeGap(element.toString(), startId)) {
                JsonElementTitle timeHref = new JsonElementTitleHref();
                timeHref.title = currentId;
                newList.add(i, timeHref);
                size++;
                i++;
            }
            i++;
            startId = currentId;
        }
        return new ArrayList<JsonElementTitle>(newList);
    }

    public static boolean isWithinTimeGap(String startId, String id) {
        // The millisecond difference is divided by 1000 and then made absolute, so argument order
        // does not matter; 179999 ms counts as within the gap, while 180000 does not.
        return Math.abs((Long.valueOf(id) - Long.valueOf(startId)) / 1000) < TIME_GAP_SECONDS;
    }
}
