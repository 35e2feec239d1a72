/*
 * Runs after the delay posted by ClearSearchClickListener and passes the keyboard hiding to the
 * ObjectList's UI thread.
 */
package com.quanorel.ingage.app.activity.entity;

class PostHideKeyboardRunnable
  implements Runnable
{

    PostHideKeyboardRunnable(ClearSearchClickListener clearsearchclicklistener)
    {
        parent = clearsearchclicklistener;
    }

    ClearSearchClickListener parent;
    public void run()
    {
        parent.list.runOnUiThread(new HideKeyboardRunnable(this));
    }
}
