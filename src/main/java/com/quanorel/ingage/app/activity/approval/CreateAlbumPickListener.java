package com.quanorel.ingage.app.activity.approval;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

/**
 * Same launch as CreateTakePhotoListener with the flags reversed (false, true), so only the two
 * booleans tell the modes apart.
 */
class CreateAlbumPickListener
  implements View.OnClickListener
{
  final ApprovalCreate creator;

  CreateAlbumPickListener(ApprovalCreate paramApprovalCreate)
  {
    this.creator = paramApprovalCreate;
  }

  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    ImagesActivity.start(this.creator, this.creator.imageLayout.pictures, Boolean.valueOf(false), Boolean.valueOf(true));
  }
}
