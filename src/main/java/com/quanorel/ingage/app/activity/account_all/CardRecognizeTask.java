/*
 * Runs card recognition on a stored card image and hands the resulting image to the account
 * screen. run reads the file bytes and asks OcrEngine for a synchronous recognition that writes an
 * output image into the app download directory. It then sets account.imagePath and posts one of
 * three Show*Runnable classes to the UI thread.
 */
package com.quanorel.ingage.app.activity.account_all;

import android.text.TextUtils;

import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;
import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;

import java.io.File;

class CardRecognizeTask implements Runnable {
    final ModifyAccount account;
    final File cardFile;
    final String fileSuffix;
    final String cardUrl;

    CardRecognizeTask(ModifyAccount account, File cardFile, String fileSuffix, String cardUrl) {
        this.account = account;
        this.cardFile = cardFile;
        this.fileSuffix = fileSuffix;
        this.cardUrl = cardUrl;
    }

    @Override
    public void run() {
        try {
            String cardUrlNew = null;
            byte[] image = ImageUtils.readFileBytes(cardFile);
            OcrEngine engine = new OcrEngine();
            int imageFlag = 2;
            boolean isAsync = false;
            Bizcard imageVo = new Bizcard();
            String downloadDir = CacheManager.getInstance().getAppDownloadDir();
            String filePath = null;
            // When the download directory is empty, filePath stays null, so no output image can be
            // found and even a successful recognition falls back to cardUrl.
            if (!TextUtils.isEmpty(downloadDir)) {
                StringBuffer sb = new StringBuffer(downloadDir);
                // The output name is the current time in milliseconds plus the suffix, e.g. dir
                // "/d", time 12345 and suffix ".jpg" give "/d/12345.jpg".
                filePath = sb.append("/").append(System.currentTimeMillis())
                        .append(fileSuffix).toString();
                DebugLog.logError("filePath", filePath);
            }
            // Return code 1 is treated as success; any other value keeps the original cardUrl.
            int retCode = engine.recognize(image, imageFlag, isAsync, imageVo, account, filePath);
            if (retCode == 1) {
                File f = filePath != null ? new File(filePath) : null;
                if (f != null && f.exists()) {
                    DebugLog.logError("cardUrlNew", filePath);
                    cardUrlNew = filePath;
                } else {
                    DebugLog.logError("cardUrlLoad", cardUrl);
                    account.imagePath = cardUrl;
                    account.runOnUiThread(new ShowLoadedCardRunnable(this));
                    return;
                }
                account.imagePath = cardUrlNew;
                account.runOnUiThread(new ShowRecognizedCardRunnable(this, cardUrlNew));
            } else {
                DebugLog.logError("cardUrlLoad", cardUrl);
                account.imagePath = cardUrl;
                account.runOnUiThread(new ShowDefaultCardRunnable(this));
            }

        } catch (Exception e) {
            // Any failure, including reading the file, is only printed; imagePath is then left
            // unchanged and no view update is posted.
            e.printStackTrace();
        }
    }
}
