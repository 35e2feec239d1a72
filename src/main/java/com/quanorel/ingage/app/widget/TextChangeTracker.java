/*
 * Keeps a changed flag, false at first, and attaches one shared watcher to each text view passed
 * to watch.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextWatcher;
import android.widget.TextView;

public class TextChangeTracker {
   boolean changed = false;
   TextWatcher watcher = new ChangeFlagWatcher(this);

   public void watch(TextView view) {
      view.addTextChangedListener(this.watcher);
   }

   public boolean isChanged() {
      return this.changed;
   }
}
