/*
 * Handles the response for the ladder-chart section of the profile page. With scode "0" it parses
 * the series and draws the chart; any other scode is shown as a toast. On error it shows the
 * no-network view. In every case it sets ladderDone, and once chartDone and actionsDone are also
 * set, it ends the feed list's refresh and clears all three flags so the next refresh starts over.
 */
package com.quanorel.ingage.app.activity.profile;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonTrendMaps;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class ProfileTrendMapsCallback extends ResultHandler {
    final ProfileHomePage profilePage;

    ProfileTrendMapsCallback(ProfileHomePage page, Context context) {
        super(context);
        this.profilePage = page;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        // The flag is set before the check so that this section counts itself; whichever of the
        // three sections finishes last triggers the reset.
        this.profilePage.ladderDone = true;
        // once all three sections have answered, stop the refresh and reset the flags
        if(this.profilePage.chartDone && this.profilePage.ladderDone && this.profilePage.actionsDone) {
            this.profilePage.feedList.onRefreshComplete();
            this.profilePage.chartDone = false;
            this.profilePage.ladderDone = false;
            this.profilePage.actionsDone = false;
        }

        JsonTrendMaps maps = (JsonTrendMaps)element;
        // Any other scode is looked up as a string resource name and shown as a toast. The loading
        // indicator is hidden; the other chart views are left as they were.
        if("0".equals(maps.scode)) {
            // parseSeries runs before showLadderChart, which takes entityTypes and currencyUnit
            // from the same response.
            this.profilePage.parseSeries(maps);
            this.profilePage.loadingLadderChart.setVisibility(View.GONE);
            this.profilePage.noNetworkLayout2.setVisibility(View.GONE);
            this.profilePage.showLadderChart(maps.entityTypes, maps.currencyUnit);
        } else {
            this.profilePage.loadingLadderChart.setVisibility(View.GONE);
            LabelUtils.makeLabelToast(this.getContext(), StringResources.getStringByName(this.getContext(), maps.scode), 0).show();
        }

    }

    @Override
    protected void onErrorHandled() {
        // A failed request also counts as a finished section, so an error still lets the shared
        // refresh end.
        this.profilePage.ladderDone = true;
        if(this.profilePage.chartDone && this.profilePage.ladderDone && this.profilePage.actionsDone) {
            this.profilePage.feedList.onRefreshComplete();
            this.profilePage.chartDone = false;
            this.profilePage.ladderDone = false;
            this.profilePage.actionsDone = false;
        }

        this.profilePage.loadingLadderChart.setVisibility(View.GONE);
        this.profilePage.noNetworkLayout2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleError(JsonElement element) {
        this.onErrorHandled();
    }
}
