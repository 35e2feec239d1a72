/*
 * Runnable that records the shown entity in the recent-items database, opening and closing the
 * database within a single run.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.session.RecentDatabase;

class RecentSaveTask implements Runnable
{
    RecentSaveTask(final EntityShow show)
    {
        this.show = show;
    }

    @Override
    public void run()
    {
        final RecentDatabase rd = new RecentDatabase(show);
        rd.saveRecent(show.entityObject, 0, false);
        rd.close();
    }

    final EntityShow show;
}
