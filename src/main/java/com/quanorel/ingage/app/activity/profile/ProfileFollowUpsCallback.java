package com.quanorel.ingage.app.activity.profile;

import android.content.Context;

import android.view.View;
import com.quanorel.ingage.app.JsonElement.JsonFollowUps;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * Follow-ups counterpart of the trend-map callback. It sets only actionsDone among the three
 * shared flags.
 */
class ProfileFollowUpsCallback extends ResultHandler {
    final ProfileHomePage profilePage;

    ProfileFollowUpsCallback(ProfileHomePage page, Context context) {
        super(context);
        this.profilePage = page;
    }

    @Override
    protected void onSuccess(JsonElement element) {
        this.profilePage.actionsDone = true;
        // once all three sections have answered, stop the refresh and reset the flags
        if(this.profilePage.chartDone && this.profilePage.ladderDone && this.profilePage.actionsDone) {
            this.profilePage.feedList.onRefreshComplete();
            this.profilePage.chartDone = false;
            this.profilePage.ladderDone = false;
            this.profilePage.actionsDone = false;
        }

        JsonFollowUps ups = (JsonFollowUps)element;
        // Both status views are hidden before rendering. Unlike the trend map,
        // there is no scode check here.
        this.profilePage.actionsLoading.setVisibility(View.GONE);
        this.profilePage.actionsNoNetwork.setVisibility(View.GONE);
        this.profilePage.showFollowUps(ups);
    }

    @Override
    protected void onErrorHandled() {
        // Marks this section as answered on failure too, so the joint refresh can still finish.
        this.profilePage.actionsDone = true;
        if(this.profilePage.chartDone && this.profilePage.ladderDone && this.profilePage.actionsDone) {
            this.profilePage.feedList.onRefreshComplete();
            this.profilePage.chartDone = false;
            this.profilePage.ladderDone = false;
            this.profilePage.actionsDone = false;
        }

        this.profilePage.actionsLoading.setVisibility(View.GONE);
        // 0 is View.VISIBLE, so this shows the follow-ups no-network view.
        this.profilePage.actionsNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleError(JsonElement element) {
        this.onErrorHandled();
    }
}
