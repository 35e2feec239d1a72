/*
 * Runs business-card recognition on a picked image file and decides which image path the form
 * keeps. It reads the file and asks the OCR engine to recognize it and write an image to a new
 * file in the app download directory. It then stores either that new path or the fallback URL in
 * ContactCreate.pendingImagePath. Showing the image is handed to one of three runnables posted
 * with runOnUiThread, because only the UI thread may touch views.
 */
package com.quanorel.ingage.app.activity.contact;

import android.text.TextUtils;

import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;
import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;

import java.io.File;

class CardOcrTask implements Runnable {
    
    final ContactCreate contactCreate;
    
    final File cardFile;
    
    final String fileSuffix;
    
    final String fallbackUrl;

    /**
     * Instantiates a new card ocr task.
     *
     * @param contactCreate the contact create
     * @param cardFile      the card file
     * @param fileSuffix    the file suffix
     * @param fallbackUrl   the fallback url
     */
    CardOcrTask(ContactCreate contactCreate, File cardFile, String fileSuffix, String fallbackUrl) {
        this.contactCreate = contactCreate;
        this.cardFile = cardFile;
        this.fileSuffix = fileSuffix;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void run() {
        String cardUrl = null;
        try {
            byte[] buffer = ImageUtils.readFileBytes(cardFile);
            OcrEngine engine = new OcrEngine();
            String dirUrl = CacheManager.getInstance().getAppDownloadDir();
            if (!TextUtils.isEmpty(dirUrl)) {
                // Builds a unique file name from the clock: for dir "/d", suffix ".jpg" and time
                // 12345, the path is "/d/12345.jpg". If there is no download dir, the path stays
                // null.
                cardUrl = (new StringBuffer(dirUrl)).append("/").append(System.currentTimeMillis()).append(fileSuffix).toString();
                DebugLog.logError("filePath", cardUrl);
            }
            // Only a return value of 1 counts as success; any other value takes the fallback path
            // with the fail runnable.
            int success = engine.recognize(buffer, 2, false, new Bizcard(), contactCreate, cardUrl);
            if (success == 1) {
                // Success also needs the written file to exist. A null path or a missing file
                // falls back to the fallback URL instead.
                File picFile = cardUrl != null ? new File(cardUrl) : null;
                if (picFile != null && picFile.exists()) {
                    DebugLog.logError("cardUrlNew", cardUrl);
                    contactCreate.pendingImagePath = cardUrl;
                    contactCreate.runOnUiThread(new ShowCardUrlRunnable(CardOcrTask.this, cardUrl));
                } else {
                    DebugLog.logError("cardUrlLoad", fallbackUrl);
                    contactCreate.pendingImagePath = fallbackUrl;
                    contactCreate.runOnUiThread(new ShowCardLoadRunnable(CardOcrTask.this));
                }
            } else {
                DebugLog.logError("cardUrlLoad", fallbackUrl);
                contactCreate.pendingImagePath = fallbackUrl;
                contactCreate.runOnUiThread(new ShowCardFailRunnable(CardOcrTask.this));
            }
        } catch (Exception e) {
            // Any exception, including a failed file read, ends in the same fallback as a failed
            // recognition.
            e.printStackTrace();
            DebugLog.logError("cardUrlLoad", fallbackUrl);
            contactCreate.pendingImagePath = fallbackUrl;
            contactCreate.runOnUiThread(new ShowCardFailRunnable(CardOcrTask.this));
        }
    }
}
