/*
 * Plain PopupWindow subclass with no added fields or overridden behavior.
 */
package com.quanorel.ingage.core.widget;

import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

}
