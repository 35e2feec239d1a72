/*
 * Turns the running byte count into a whole percent of the task's contactParams and publishes it,
 * so 512 with contactParams 2048 gives 25.
 */
package com.quanorel.ingage.app.activity.privateMessage.send;

class AsyncProgressListener implements ProgressMultipartEntity.ProgressListener {

 final UploadTask task;

 AsyncProgressListener(UploadTask task) {
   
  this.task = task;
 }

 @Override
 public void onProgress(long transferred) {
  this.task.publishProgress(Integer.valueOf((int)((float)transferred / this.task.contactParams * 100.0F)));
 }
}
