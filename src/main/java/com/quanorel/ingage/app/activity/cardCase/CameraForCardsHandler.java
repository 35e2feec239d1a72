/*
 * Receives recognition messages for the card camera screen: what 2 carries a BizcardInfo or null,
 * and what 3 reports a cancelled recognition. In shootMode 1 a result either returns its last
 * image path to the calling editor or opens BusinessCardEdit with the converted card. In mode 2
 * results collect in cards.cards. photoCount counts recognitions that have finished or been
 * cancelled, and photoIndex is the count to wait for, set by the picture callback or the finish
 * button; submitCards runs when they match.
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
import com.quanorel.ingage.core.util.DebugLog;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.util.ArrayList;

class CameraForCardsHandler extends Handler {

	final CameraForCards cards;

	CameraForCardsHandler(final CameraForCards cards) {
		this.cards = cards;
	}

	@Override
	public void handleMessage(final Message message) {
		synchronized (this) {
			switch (message.what) {
			case 2: // 识别完成
				cards.photoCount++;
				DebugLog.logError("successCount", cards.photoCount + "||" + cards.photoIndex);
				BizcardInfo info = (BizcardInfo) message.obj;
				if (info != null) {
					cards.cards.add(info);

					if (cards.shootMode == 1) {
						if (cards.fromEdit) {
							Intent intent = new Intent();
							String image_url = null;
							if (!info.getIcq().isEmpty()) {
								image_url = info.getIcq().get(info.getIcq().size() - 1);
							} else {
								image_url = "";
							}
							if (!TextUtils.isEmpty(image_url)) {
								intent.putExtra("picture_uri", image_url);
							}

							cards.setResult(Activity.RESULT_OK, intent);
							cards.finish();
						} else {
							/*************** 识别成功，跳转到编辑页面 **************************************************/
							// 此处应该将阅读结果放入BusinessCard 对象中，并调用【编辑名片】的过程。
							ArrayList<JsonBusinessCard> businessCards = new ArrayList<JsonBusinessCard>();
							JsonBusinessCard jbc = JsonBusinessCard.convertToBusinessCard(info);
							businessCards.add(jbc);
							Intent intent = new Intent(cards, BusinessCardEdit.class);
							// 将递过来的名片对象取出，传入编辑名片界面
							intent.putExtra("edit", jbc);
							cards.startActivityForResult(intent, 41);
						}
					}

				} else {
					if (cards.shootMode == 1) {
						// A failed single-shot recognition is posted as what 3, so it takes the
						// cancel path that hides progress and re-enables the shutter.
						cards.handler.sendEmptyMessage(3);
					}
				}

				// Example: three shots and then finish set photoIndex to 3; the third returned
				// result makes photoCount 3 and submits the batch.
				if (cards.photoCount == cards.photoIndex) {
					if (cards.shootMode != 1) {
						cards.submitCards();
					}
				}

				break;
			case 3: // 识别取消
				if (cards.shootMode == 1) {

					cards.progressLayout.setVisibility(View.GONE);

					if (message.obj != null) {
						String msg = String.valueOf(message.obj);
						Toast.makeText(cards.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
					}

					cards.shutterButton.setEnabled(true);
				} else if (cards.shootMode == 2) {
					// A cancelled batch shot still counts, or photoCount could never reach
					// photoIndex.
					cards.photoCount++;
					DebugLog.logError("successCount", cards.photoCount + "||" + cards.photoIndex);
					if (cards.photoCount == cards.photoIndex) {
						cards.submitCards();
					}
				}
				break;
			default:
				break;
			}
		}
	}

}
