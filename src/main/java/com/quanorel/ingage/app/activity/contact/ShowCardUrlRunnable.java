package com.quanorel.ingage.app.activity.contact;

/**
 * Posted to the UI thread when recognition wrote its own image; it shows that file.
 */
class ShowCardUrlRunnable implements Runnable {
    
    final CardOcrTask task;
    
    final String cardUrl;

    /**
     * Instantiates a new show card url runnable.
     *
     * @param cardOcrTask the task
     * @param cardUrl     the card url
     */
    ShowCardUrlRunnable(CardOcrTask cardOcrTask, String cardUrl) {
        this.task = cardOcrTask;
        this.cardUrl = cardUrl;
    }

    @Override
    public void run() {
        task.contactCreate.showPickedImage(cardUrl);
    }
}
