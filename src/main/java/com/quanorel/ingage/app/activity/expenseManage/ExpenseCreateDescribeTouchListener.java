/*
 * While a finger is on the describe field, the parent is asked not to intercept touch events. This
 * lets vertical drags scroll the field's own text instead of the enclosing layout.
 */
package com.quanorel.ingage.app.activity.expenseManage;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

/**
 * 描述输入框触摸监听器(防止父布局拦截滑动)
 */
class ExpenseCreateDescribeTouchListener implements View.OnTouchListener {
    final ExpenseCreate expenseCreate;

    ExpenseCreateDescribeTouchListener(ExpenseCreate outer) {
        expenseCreate = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        if (v.getId() == R.id.edit_describe) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // The parent may intercept again only once ACTION_UP arrives.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the field still handles it for cursor
        // placement and scrolling.
        return false;
    }
}
