/*
 * Runs on a background thread after a fresh dashboard load and rewrites the stored recent list. It
 * keeps only entries whose ids still appear in the loaded dashboard, saving the new title objects
 * in their place.
 */
package com.quanorel.ingage.app.activity.performance;

import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class DashboardCacheRunnable implements Runnable {

    final DashboardLoadCallback callback;

    DashboardCacheRunnable(DashboardLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.dashboard.dashBoard.datas == null) {
            return;
        }
        RecentDatabase db = new RecentDatabase(callback.dashboard);// 开启数据库
        ArrayList<JsonElementTitle> recents = db.loadRecent(10, 0);
        // All loaded recent entries are cleared before the loop re-saves matches. A stored entry
        // whose id no longer matches any dashboard title is therefore dropped.
        db.deleteRecentByType(10, 0);
        for (int i = recents.size() - 1; i >= 0; i--) {
            for(JsonElementTitle title : callback.dashboard.dashBoard.datas){
                if(recents.get(i).id == title.id){
                    db.saveRecent(title, 0, false);
                }
            }
        }
        db.close();// 关闭数据库
    }

}
