/*
 * Passes a keyboard request to the ObjectList's UI thread, where ShowSoftInputRunnable opens the
 * keyboard.
 */
package com.quanorel.ingage.app.activity.entity;

class ShowKeyboardRunnable
  implements Runnable
{

    ShowKeyboardRunnable(ObjectList objectfragment)
    {
        list = objectfragment;
    }

    ObjectList list;
    public void run()
    {
        list.runOnUiThread(new ShowSoftInputRunnable(this));
    }
}
