/*
 * Applies the input-mode toggle held in a DelayedShowRunnable. When its visibility is VISIBLE, the
 * attach icons are cleared and the picture panel hidden. Otherwise the icons are restored, the
 * voice panel is hidden, and the function chooser and picture panel are shown. In both cases
 * recording stops, a visible touch_voice view gives way to the text input, and the voice button
 * goes back to the object_mike icon.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.view.View;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class VoiceModeSwitcher implements Runnable {
	final DelayedShowRunnable state;

	VoiceModeSwitcher(DelayedShowRunnable runnable) {
		state = runnable;
		
	}

	public void run() {
		if (state.visibility == View.VISIBLE) {
			state.parent.detail.clearAttachIcons();
		} else {
			state.parent.detail.setAttachIcons();
			state.parent.detail.findViewById(R.id.voice_input_part).setVisibility(
					View.GONE);
			state.parent.detail.findViewById(R.id.function_choose_part).setVisibility(
					View.VISIBLE);
		}
		state.parent.detail.addPicturePart.setVisibility(state.visibility == View.VISIBLE ? View.GONE
				: View.VISIBLE);
		state.parent.detail.stopVoice();// 停止录音

		if (state.parent.detail.findViewById(R.id.touch_voice).getVisibility() == View.VISIBLE) {
			state.parent.detail.findViewById(R.id.touch_voice).setVisibility(View.GONE);// 隐藏录音框。显示输入框。
			state.parent.detail.messageInput.setVisibility(View.VISIBLE);
		}
		ImageView voiceIcon = (ImageView) state.parent.detail
				.findViewById(R.id.voice_record);
		voiceIcon.setImageResource(R.drawable.object_mike);
	}
}
