/*
 * Stores the text from a UiHelper string callback as the ModifyStep title; result must be
 * non-null.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.util.UiHelper;

class StepTextCallback
  implements UiHelper.StringCallback
{

    StepTextCallback(ModifyStep modifystep)
    {
        step = modifystep;

    }

    ModifyStep step;
    public void onResult(String result) {
        step.title = result.toString();
    }
}
