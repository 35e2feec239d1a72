/*
 * Watches the chat text box and switches the send control after each edit, reading the owner's
 * sendMode flag every time.
 */
package com.quanorel.ingage.app.activity.entity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quanorel.ingage.app.R;

class MessageTextWatcher implements TextWatcher
{
    final AbstractVoiceRecorder owner;

    MessageTextWatcher(AbstractVoiceRecorder activity)
    {
        this.owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Outside send mode the send button and the voice toggle swap places; in send mode both
        // stay where setSendMode put them, and only the send button's enabled state and image
        // change.
        if (!owner.sendMode)
        {
            // The text is not trimmed here, so a box holding just a space still shows the send
            // button.
            if (TextUtils.isEmpty(s))
            {
                owner.sendButton.setVisibility(View.GONE);
                owner.voiceRecordButton.setVisibility(View.VISIBLE);
            }
            else
            {
                owner.sendButton.setVisibility(View.VISIBLE);
                owner.voiceRecordButton.setVisibility(View.GONE);
            }
        }
        else
        {
            // The text is trimmed here, so "  " disables the button with the pressed image,
            // matching setSendMode.
            if (TextUtils.isEmpty(s.toString().trim()))
            {
                owner.sendButton.setEnabled(false);
                owner.sendButton.setImageResource(R.drawable.object_btn_send_pressed);
            }
            else
            {
                owner.sendButton.setEnabled(true);
                owner.sendButton.setImageResource(R.drawable.object_btn_send_normal);
            }
        }
    }
}
