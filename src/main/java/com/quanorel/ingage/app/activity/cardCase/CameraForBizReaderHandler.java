/*
 * Handles the messages of the business card reader screen: what 1 carries the captured image
 * bytes, what 2 carries a recognition result or null, and what 3 reports a cancelled recognition.
 * In shoot mode 1 a single shot is taken, and its result either goes back to the calling editor or
 * opens BusinessCardEdit. In mode 2 up to five shots are recognized in the background and
 * submitted together. expectedCount counts recognitions that have finished or been cancelled, and
 * confirmedCount is the number to wait for; the batch is submitted when the two match.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.activity.orc.RecognizeThread;
import com.quanorel.ingage.core.util.DebugLog;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.util.ArrayList;

class CameraForBizReaderHandler extends Handler {

	final CameraForBizReader reader;

	CameraForBizReaderHandler(final CameraForBizReader reader) {
		this.reader = reader;
	}

	@Override
	public void handleMessage(final Message message) {
		synchronized (this) {
			switch (message.what) {
			case 2: // 识别完成

				CameraForBizReader.endTime = System.currentTimeMillis();// 记录总花时间
				DebugLog.logError("总花费时间", CameraForBizReader.endTime - CameraForBizReader.startTime + "");
				// Every finished recognition counts, whether or not info is null, so a failed shot
				// still moves the batch toward completion.
				reader.expectedCount++;

				BizcardInfo info = (BizcardInfo) message.obj;// 拿到识别的结果
				if (info != null) {
					reader.bizCards.add(info);

					if (reader.shootMode == 1) {
						if (reader.fromEdit) {
							Intent data = new Intent();
							String imageUrl = "";
							if (!info.getIcq().isEmpty()) {
								// The last entry of getIcq() is returned as picture_uri; with an
								// empty list no extra is set and the caller still gets RESULT_OK.
								imageUrl = info.getIcq().get(info.getIcq().size() - 1);
							}
							if (!TextUtils.isEmpty(imageUrl)) {
								data.putExtra("picture_uri", imageUrl);
							}
							reader.setResult(Activity.RESULT_OK, data);
							reader.finish();
						} else {
							ArrayList<JsonBusinessCard> businessCards = new ArrayList<JsonBusinessCard>();
							JsonBusinessCard jbc = JsonBusinessCard.convertToBusinessCard(info);
							businessCards.add(jbc);
							Intent intent = new Intent(reader, BusinessCardEdit.class);
							// 将递过来的名片对象取出，传入编辑名片界面
							intent.putExtra("edit", jbc);
							reader.startActivityForResult(intent, 41);
						}
					}
				} else {
					if (reader.shootMode == 1) {
						// A failed single shot is posted as what 3, the code this handler treats
						// as a cancelled recognition.
						reader.cameraHandler
								.sendEmptyMessage(3);
					}
				}

				// Example: in mode 2 with five shots confirmedCount is 5, and the fifth finished
				// or cancelled recognition makes expectedCount 5 and triggers submitCards.
				if (reader.expectedCount == reader.confirmedCount) {
					if (reader.shootMode != 1) {
						reader.submitCards();
					}
				}

				break;

			case 1: // 拍照成功
				reader.startTime = System.currentTimeMillis();
				byte[] data = (byte[]) message.obj;
				if (data != null && data.length > 0) {
					reader.screenSetting.setVisibility(View.GONE);
					reader.shotCount++;

					if (reader.shootMode == 1) {
						// Mode 1 waits for a single result.
						reader.confirmedCount = 1;
					} else if (reader.shootMode == 2) {

						reader.frameBuffers.add(data);
						reader.showingPreview = true;
						reader.pageView.setText(new StringBuffer().append(reader.shotCount).append("/")
								.append(5));
					}

					new RecognizeThread(reader.getBaseContext(), reader.cameraHandler, data).start();

					// 更新下操作面板
					reader.updateViewState();
					// 如果够5次啦，则显示进度并禁用操作
					if (reader.shotCount == 5) {
						// Five shots is the batch limit: the target becomes 5 and the controls are
						// disabled, so no sixth shot can start.
						reader.confirmedCount = 5;
						reader.showProgress();
						reader.disableControls();
					}
				} else {
					reader.cameraHandler
							.sendEmptyMessage(0);
				}

				break;

			case 3: // 识别取消
				if (reader.shootMode == 1) {

					reader.progressLayout.setVisibility(View.GONE);

					String msg = String.valueOf(message.obj);
					if (message.obj != null) {
						Toast.makeText(reader.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
					}

					// restart the preview
					reader.cameraManager.initDisplay();
					reader.shutterButton.setEnabled(true);

				} else if (reader.shootMode == 2) {
					reader.expectedCount++;
					// A cancelled shot in mode 2 still counts, so the batch can finish.
					if (reader.expectedCount == reader.confirmedCount) {
						reader.submitCards();
					}
				}

				break;
			default:
				break;
			}
		}
	}

}
