/*
 * Voice recorder bound to an entity screen; when a recording completes, it submits a fast feed on
 * that screen with a null argument.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;

class EntityVoiceRecorder extends AbstractVoiceRecorder
{
    EntityVoiceRecorder(final EntityShow show, final Activity activity)
    {
        super(activity);
        this.show = show;
    }

    @Override
    public void onRecordComplete()
    {
        show.submitFastFeed(null);
    }

    final EntityShow show;
}
