/*
 * Records a contact in the recent database on the thread that openContact starts. It always saves
 * the contact with argument 0. When the context is a SeekList, it also saves with argument 2 and
 * stores that screen's search keyword. It then closes the database it opened.
 */
package com.quanorel.ingage.app.Adapter;

import com.quanorel.ingage.app.JsonElement.JsonContact;
import com.quanorel.ingage.app.activity.sales_leads.SeekList;
import com.quanorel.ingage.app.session.RecentDatabase;

class SaveContactRunnable implements Runnable {
    final ContactListAdapter.ContactViewHolder holder;
    final JsonContact contact;

    SaveContactRunnable(ContactListAdapter.ContactViewHolder holder, JsonContact contact) {
        this.holder = holder;
        this.contact = contact;
    }

    @Override
    public void run() {
        RecentDatabase database = new RecentDatabase(holder.owner.context);
        database.saveRecent(contact, 0, false);
        if (holder.owner.context instanceof SeekList) {
            database.saveRecent(contact, 2, false);
            ((SeekList) holder.owner.context).saveSearchKeyword();
        }
        database.close();
    }
}
