// Stands in for the card reader's field list (com.fenvatia.android.bcr.vo): the recognised fields of a card, in order.
package com.fenvatia.android.bcr.vo;

import java.util.ArrayList;

public class FieldList extends ArrayList<Field> {
}
