package com.quanorel.ingage.app.activity.contact;

/**
 * Posted to the UI thread when recognition succeeded but its output file is missing; it shows the
 * fallback.
 */
class ShowCardLoadRunnable implements Runnable {
    
    final CardOcrTask task;

    /**
     * Instantiates a new show card load runnable.
     *
     * @param cardOcrTask the task
     */
    ShowCardLoadRunnable(CardOcrTask cardOcrTask) {
        this.task = cardOcrTask;
    }

    @Override
    public void run() {
        task.contactCreate.showPickedImage(task.fallbackUrl);
    }
}
