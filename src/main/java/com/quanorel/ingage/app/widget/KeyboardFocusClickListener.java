/*
 * Click handler that focuses detail's rebateEdit, opens the soft keyboard for it and moves the
 * cursor to the end of its text.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class KeyboardFocusClickListener implements View.OnClickListener {
   final BottomProductDetail detail;
   
   KeyboardFocusClickListener(BottomProductDetail bottomProductDetail, LinearLayout linearLayout) {
      this.detail = bottomProductDetail;
      this.layout = linearLayout;
   }

   final LinearLayout layout;

   @Override
   public void onClick(View view) {
      NBSEventTrace.onClickEvent(view);
      this.detail.rebateEdit.requestFocusFromTouch();
      // The string is the value of Context.INPUT_METHOD_SERVICE.
      InputMethodManager inputMethodManager = (InputMethodManager)this.layout.getContext().getSystemService("input_method");
      // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
      inputMethodManager.showSoftInput(this.detail.rebateEdit, 1);
      // Selecting at the text length puts the caret after the last character, or at 0 for empty
      // text.
      this.detail.rebateEdit.setSelection(this.detail.rebateEdit.getText().length());
   }
}
