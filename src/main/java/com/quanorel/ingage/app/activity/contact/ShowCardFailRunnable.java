package com.quanorel.ingage.app.activity.contact;

/**
 * Posted to the UI thread when recognition failed; it shows the fallback image.
 */
class ShowCardFailRunnable implements Runnable {
    
    final CardOcrTask task;

    /**
     * Instantiates a new show card fail runnable.
     *
     * @param cardOcrTask the task
     */
    ShowCardFailRunnable(CardOcrTask cardOcrTask) {
        this.task = cardOcrTask;
    }

    @Override
    public void run() {
        task.contactCreate.showPickedImage(task.fallbackUrl);
    }
}
