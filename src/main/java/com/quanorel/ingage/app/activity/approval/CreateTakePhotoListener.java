package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

/**
 * Starts ImagesActivity with the images already chosen and the flags true, false;
 * CreateAlbumPickListener passes the same list with the flags swapped.
 */
class CreateTakePhotoListener
  implements View.OnClickListener
{
  final ApprovalCreate creator;

  CreateTakePhotoListener(ApprovalCreate paramApprovalCreate)
  {
    this.creator = paramApprovalCreate;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    ImagesActivity.start(this.creator, this.creator.imageLayout.pictures, Boolean.valueOf(true), Boolean.valueOf(false));
  }
}
