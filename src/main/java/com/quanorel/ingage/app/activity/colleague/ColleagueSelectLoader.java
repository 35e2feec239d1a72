/*
 * Runnable whose only step is asking the picker to refresh its confirm button.
 */
package com.quanorel.ingage.app.activity.colleague;

class ColleagueSelectLoader implements Runnable {

    final ColleagueForSelect select;

    ColleagueSelectLoader(ColleagueForSelect select) {
        this.select = select;
    }

    @Override
    public void run() {
        select.updateConfirmButton();
    }
}
