/*
 * Marks a filter option as picked by switching its image to the login_agree drawable. Each click
 * sets the same image, and nothing here switches it back.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class FilterImageClickListener implements View.OnClickListener {
    final ImageView imageView;
    final FilterMateria materia;

    FilterImageClickListener(FilterMateria materia, ImageView imageView) {
        this.materia = materia;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.imageView.setImageResource(R.drawable.login_agree);
    }
}
