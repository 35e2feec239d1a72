/*
 * Runs the card recognition engine off the UI thread on one captured picture and makes sure a copy
 * of the image is on disk. It reports the result to the given handler as what 2 with the
 * BizcardInfo, or as what 3 with a failure label. The path of the image file is stored in the card
 * info, so a result is sent only when that file exists and is non-empty.
 */
package com.quanorel.ingage.app.activity.orc;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.ImageUtils;
import com.fenvatia.android.bcr.engine.OcrEngine;
import com.fenvatia.android.bcr.vo.Bizcard;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.io.File;

public class RecognizeThread extends Thread implements Runnable {

	Object lock = new Object();

	private byte[] imageData;

	private Handler handler;

	private Context context;

	public RecognizeThread(Context context, Handler handler, byte[] imageData) {
		this.handler = handler;
		this.imageData = imageData;
		this.context = context;
	}

	@Override
	public void run() {
		// Locking on the context lets only one recognition run at a time among threads that were
		// given the same context object.
		synchronized (context) {
			OcrEngine engine = new OcrEngine();
			try {
				Bizcard card = new Bizcard();
				//图片缓存地址
				String cacheImagePath = "/storage/emulated/0/Download/123.jpg";
				// When the download directory is non-empty, the image goes to <dir>/<current
				// millis>.jpg, so each capture gets its own file; otherwise the fixed path above
				// is kept.
				String downConfigAddr = CacheManager.getInstance().getAppDownloadDir();
				if(!TextUtils.isEmpty(downConfigAddr)){
					StringBuffer tempAddr = new StringBuffer(downConfigAddr);
                	tempAddr.append("/");
                	tempAddr.append(System.currentTimeMillis());
                	tempAddr.append(".jpg");
				    cacheImagePath = tempAddr.toString();
				}
				long startTime = System.currentTimeMillis();
				// The engine fills card and may write the image to cacheImagePath; a return code
				// of 1 means success, and any other code is mapped by showRecognitionError.
				int ret = engine.recognize(imageData,
						2, false, card, context,cacheImagePath);
				long endTime = System.currentTimeMillis();
				DebugLog.logError("识别名片花费时间", (endTime-startTime)+"");
				File saveImageFile = new File(cacheImagePath);
				// 应用内保存底图
                if(!saveImageFile.exists() || (saveImageFile.exists() && (saveImageFile.length() == 0)) ){
                	DebugLog.logError("图片保存没？", "自己存吧");
                	//库文件没有保存底图，自己存
                	ImageUtils.saveBytesAsJpeg(imageData, saveImageFile);
                	DebugLog.logError("自己保存图片花费时间", (System.currentTimeMillis()-endTime)+"");
                }
                // If the image still could not be written, the result is dropped and code 10000 is
                // reported.
                if(saveImageFile.exists() && (saveImageFile.length() >0)){
                	BizcardInfo bizcardInfo=card.getBizcardInfo();
                	
                	bizcardInfo.setIcq(cacheImagePath);
                	// Success needs both a return code of 1 and an id other than -1; for example,
                	// ret 1 with id -1 is reported as 10000, which shows camera_fail_03.
                	if (ret == 1) {
    					if (card.id != -1) {
    						
    						Message msg = handler.obtainMessage(2,
    								bizcardInfo);
    						handler.sendMessage(msg);
    					} else {
    						showRecognitionError(10000);
    					}
    				} else {
    					showRecognitionError(ret);
    				}
                }else{
                	DebugLog.logError("图片保存没？", "自己也没存上");
                	showRecognitionError(10000);
                }
				
			} catch (Exception e) {
				// Any exception in the steps above is reported as the generic code 10000.
				showRecognitionError(10000);
			} finally {
				engine.finalize();
			}
		}
	}

	/**
	 * Turns a code into a what-3 message whose obj is a label: codes 3 and 4 get their own labels,
	 * 1 sends nothing, and every other code gets camera_fail_03.
	 */
	private void showRecognitionError(int result) {
		switch (result) {
		// 1 表示识别成功，无需提示
		case 1:
			break;
		case 3:
			handler.sendMessage(handler.obtainMessage(3,LabelUtils.getLabelFromApp(R.string.camera_fail_01)));
			break;
		case 4:
			handler.sendMessage(handler.obtainMessage(3,LabelUtils.getLabelFromApp(R.string.camera_fail_02)));
			break;
		default:
			handler.sendMessage(handler.obtainMessage(3,LabelUtils.getLabelFromApp(R.string.camera_fail_03)));
			break;
		}
	}
}
