/*
 * Adds each chosen picture to the multipart entity as an imgFile part, then hands off to
 * SubmitRequestRunnable on the UI thread to add the remaining parts and send. A null or empty list
 * adds no images, but only a null list switches SubmitRequestRunnable to the single add URL and
 * the picture or voice attachment.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.JsonElement.PictureContent;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;

import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

class UploadPicturesRunnable implements Runnable {
  final ArrayList pictures;
  final MultipartEntity entity;
  final AbstractVoiceRecorder.Attachment callback;
  final int typeIndex;
  final ObjectMain main;

  UploadPicturesRunnable(ObjectMain main, ArrayList pictures, MultipartEntity entity, AbstractVoiceRecorder.Attachment callback, int typeIndex)
  {
    this.main = main;
    this.pictures = pictures;
    this.entity = entity;
    this.callback = callback;
    this.typeIndex = typeIndex;
  }

  public void run() {
    if ((this.pictures != null) && (!this.pictures.isEmpty()))
      for (int i = 0; i < this.pictures.size(); i++) {
        PictureContent picture = (PictureContent)this.pictures.get(i);
        ImagesActivity.addImagePart(this.main, this.entity, "imgFile", picture.path);
      }
    // Posting through runOnUiThread makes the request start on the activity's UI thread.
    this.main.runOnUiThread(new SubmitRequestRunnable(this));
  }
}
