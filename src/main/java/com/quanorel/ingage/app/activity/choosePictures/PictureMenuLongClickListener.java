/*
 * Shows a long-press menu for a previewed picture: a save-to-phone entry, preceded by a
 * public-share entry when the previewed message has type 1. Each entry's listener gets this
 * object, so it reaches the adapter and position through it.
 */
package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

import java.util.ArrayList;

class PictureMenuLongClickListener implements View.OnLongClickListener {
  PictureMenuLongClickListener(com.quanorel.ingage.app.activity.choosePictures.PreviewPictures.PictureAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View v) {
    // Message type 1 adds a share entry first. Both lists are filled in the same order, so each
    // label lines up with its listener.
    ArrayList<String> labels = new ArrayList<String>();
    if (adapter.activity.message.type == 1)
      labels.add(LabelUtils.getLabelFromApp(R.string.public_share));
    labels.add(LabelUtils.getLabelFromApp(R.string.save_to_phone));
    ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
    if (adapter.activity.message.type == 1)
      listeners.add(new ShareMessageClickListener(this));
    listeners.add(new SaveToSdClickListener(this));

    UiHelper.showLongClickMenu(adapter.activity, labels, listeners);
    // Returning true consumes the long press, so no regular click follows it.
    return true;
  }



  final PreviewPictures.PictureAdapter adapter;

  /**
   * Kept for the entry listeners; onLongClick itself does not read it.
   */
  final int position;
}
