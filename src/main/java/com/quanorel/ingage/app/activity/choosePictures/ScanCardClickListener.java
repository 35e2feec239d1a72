package com.quanorel.ingage.app.activity.choosePictures;

import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

import java.util.ArrayList;

class ScanCardClickListener implements View.OnLongClickListener {
  ScanCardClickListener(com.quanorel.ingage.app.activity.choosePictures.PreviewPictures.PictureAdapter obj, int i) {
    adapter = obj;
    position = i;
  }

  @Override
  public boolean onLongClick(View v) {
    // Message type 1 adds a share entry first. Both lists are filled in the same order, so each
    // label lines up with its listener.
    ArrayList<String> arraylist = new ArrayList<String>();
    if (adapter.activity.message.type == 1)
      arraylist.add(LabelUtils.getLabelFromApp(R.string.public_share));
    arraylist.add(LabelUtils.getLabelFromApp(R.string.save_to_phone));
    ArrayList<View.OnClickListener> arraylist1 = new ArrayList<View.OnClickListener>();
    if (adapter.activity.message.type == 1)
      arraylist1.add(new SelfInputClickListener(this));
    arraylist1.add(new SaveToSdClickListener(this));

    UiHelper.showLongClickMenu(adapter.activity, arraylist, arraylist1);
    return true;
  }



  final PreviewPictures.PictureAdapter adapter;

  final int position;
}
