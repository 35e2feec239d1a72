/*
 * Touch-hold listener on InputName that, as soon as a touch goes down, opens another InputName
 * with action 0 and type 1 under request code 32; hold changes are ignored.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Intent;

import com.quanorel.ingage.app.widget.OnTouchHoldListener;

class RegisterFlowListener implements OnTouchHoldListener {

    final InputName inputName;

    RegisterFlowListener(InputName name) {
        this.inputName = name;
    }

    @Override
    public void onTouchDown() {
        Intent intent = new Intent(inputName, InputName.class);
        intent.putExtra("action", 0);
        intent.putExtra("type", 1);
        inputName.startActivityForResult(intent, 32);
    }

    @Override
    public void onHoldChanged(boolean hold) {
    }
}
