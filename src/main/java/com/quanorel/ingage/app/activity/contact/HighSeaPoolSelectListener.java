package com.quanorel.ingage.app.activity.contact;

import android.view.View;

import com.quanorel.ingage.app.widget.IosUperLayout;

/**
 * Picker callback for the pool. A real pool saves at once; cancel hides the picker and leaves no
 * pool chosen.
 */
class HighSeaPoolSelectListener implements IosUperLayout.OnItemSelectListener {
    
    final HighSeaPoolCallback callback;

    /**
     * Instantiates a new high sea pool select listener.
     *
     * @param highSeaPoolCallback the callback
     */
    HighSeaPoolSelectListener(HighSeaPoolCallback highSeaPoolCallback) {
        this.callback = highSeaPoolCallback;
    }

    @Override
    public void onItemSelected(long id) {
        // Stored first, then reset to null on cancel; an empty highSeaId makes the next save
        // attempt load pools again.
        callback.contactCreate.highSeaId = id + "";
        // -1 is the cancel entry
        if (id == -1) {
            callback.contactCreate.upLayout.setVisibility(View.INVISIBLE);
            callback.contactCreate.highSeaId = null;
        } else {
            callback.contactCreate.save();
        }
    }
}
