/*
 * Runnable that hands an InputNameKeyboardRunnable, built around this task, to InputName's UI
 * thread to run.
 */
package com.quanorel.ingage.app.activity.login;

class ShowKeyboardTask implements Runnable {
    final InputName inputName;

    ShowKeyboardTask(InputName name) {
        this.inputName = name;
    }

    @Override
    public void run() {
        inputName.runOnUiThread(new InputNameKeyboardRunnable(this));
    }
}
