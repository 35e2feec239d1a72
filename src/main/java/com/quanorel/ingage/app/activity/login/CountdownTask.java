/*
 * Advances the InputName countdown by one step and schedules the next step one second later.
 */
package com.quanorel.ingage.app.activity.login;

class CountdownTask implements Runnable {

    final InputName inputName;

    CountdownTask(InputName name) {
        this.inputName = name;
    }

    @Override
    public void run() {
        // Once the count passes 60 nothing is reposted and the count is reset to -1; for example
        // 61 becomes -1, while 60 is still reposted and becomes 61.
        if (inputName.countdownSeconds > 60) {
            inputName.countdownSeconds = -1;
        } else {
            inputName.handler.postDelayed(inputName.countdownRunnable, 1000);
            inputName.countdownSeconds += 1;
        }
    }
}
