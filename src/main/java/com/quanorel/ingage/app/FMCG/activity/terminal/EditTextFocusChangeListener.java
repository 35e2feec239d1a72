/*
 * Ties an icon's visibility to focus: the ImageView is shown while the listened view has focus. It
 * is set to GONE, which frees its layout space, once focus leaves.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;
import android.widget.ImageView;

class EditTextFocusChangeListener implements View.OnFocusChangeListener {

    final TerMinalCreate owner;
    final ImageView imageView;
    EditTextFocusChangeListener(TerMinalCreate _activity, ImageView temImageView){
        owner = _activity;
        imageView = temImageView;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }
}
