/*
 * Fetches colleague ids and names by the last stored load time and saves them to the local
 * colleague database, only while a user is logged in. The client timeout is set to 30000 for this
 * request and reset afterwards. Results are kept only if the response header is absent or its
 * tenant id matches userId. The stored load time moves only when the server reports an updated
 * value above zero.
 */
package com.quanorel.ingage.app.activity.colleague;

import android.content.Context;
import android.util.Log;

import com.quanorel.ingage.app.JsonElement.JsonIdNames;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpClientHolder;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.io.IOException;

final class ColleagueUpdatesTask implements Runnable {

    final Context context;
    final long userId;

    ColleagueUpdatesTask(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (UserPrefs.isLoggedIn()) {
            Response response;
            Url url = new Url("/mobile/colleague/list-by-time.action");
            long lastUpdateTime = ColleagueDbHelper.getLoadTime();
            url.putLong("updatedAt", lastUpdateTime);
            response = new ResponseHandler<>(JsonIdNames.class);

            Request request = new Request(url, response, UserPrefs.loadUser().getToken(), 1);
            try {
                HttpClientHolder.setTimeout(30000);
                CacheManager.getInstance().loadWithPolicy(request);
                HttpClientHolder.resetTimeouts(context);

            } catch (IOException e) {
                // An IO failure is only logged; the response is still read below, where a null
                // element skips the save.
                Log.e("IOException", "IOException", e);
            }

            JsonIdNames element = (JsonIdNames) response.getElement();

            // A null element or header also passes, so refreshColleagues still runs; a mismatching
            // tenant skips both saving and refreshing.
            if (null == element || null == element.header
                    || ("" + userId).equals(element.header.tenantId)) {
                // Login is checked again because the user may have logged out during the request.
                if (element != null && UserPrefs.isLoggedIn()) {
                    ColleagueDbHelper colleagueDbHelper = new ColleagueDbHelper(context);
                    colleagueDbHelper.saveIdNames(element.values, userId);
                    if (element.updated > 0) {
                        ColleagueDbHelper.setLoadTime(element.updated);
                    }
                    colleagueDbHelper.close();
                }
                ColleagueDbHelper.refreshColleagues(context);
            }
        }
    }

}
