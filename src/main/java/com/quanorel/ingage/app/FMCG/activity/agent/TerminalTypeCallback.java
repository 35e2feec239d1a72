/*
 * Turns the terminal business types returned by the server into a create action on
 * ObjectInAgentTerminalList, at once or through a type picker. The refresh flag given at
 * construction is passed unchanged to every startCreateActivity call. That includes the later call
 * from TerminalTypeSelectListener, which reads the flag back from this callback. The third
 * argument is false on automatic paths and true for a pick, and network errors are ignored.
 */
package com.quanorel.ingage.app.FMCG.activity.agent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class TerminalTypeCallback extends ResultHandler {
    final boolean refresh;
    final ObjectInAgentTerminalList list;

    TerminalTypeCallback(ObjectInAgentTerminalList list, Context context, boolean refresh) {
        super(context);
        this.refresh = refresh;
        this.list = list;
    }

    @Override
    protected void onSuccess(JsonElement result) {
        JsonMulBusinessType types = (JsonMulBusinessType) result;
        if (types != null) {
            // Untyped creation here passes id 0, whereas the opportunity flow passes -1.
            if (types.itemTypes != null) {
                if (types.itemTypes.isEmpty()) {
                    //没有快消终端类型
                    LabelUtils.makeResToast(list, R.string.no_fmcg_type, Toast.LENGTH_SHORT).show();
                } else if (types.itemTypes.size() == 1) {
                    //只有一种快消终端类型，直接创建
                    list.startCreateActivity(types.itemTypes.get(0).typeName, types.itemTypes.get(0).id, false, refresh);
                } else {
                    // The picker layout is stored on list.overlayLayout here, so
                    // TerminalTypeSelectListener can later read the picked label from it.
                    list.overlayLayout = (IosUperLayout) list.findViewById(R.id.ios_uper_layout);
                    TextView tv = (TextView) list.overlayLayout.findViewById(R.id.up_title);
                    tv.setText(LabelUtils.getTemplateString(list, R.string.please_choose_terminal_type));

                    // Items are cleared and a fresh listener set before adding, so a second reply
                    // replaces the choices instead of adding to them.
                    list.overlayLayout.clearItems();
                    list.overlayLayout.setItemListener(new TerminalTypeSelectListener(this));
                    for (int i = 0; i < types.itemTypes.size(); i++) {
                        list.overlayLayout.addItem(types.itemTypes.get(i).typeName, types.itemTypes.get(i).id);
                    }
                    list.overlayLayout.setVisibility(View.VISIBLE);
                }
            } else {
                //没有类型列表，按无类型创建
                list.startCreateActivity(null, 0, false, refresh);
            }
        } else {
            //结果为空，提示失败
            LabelUtils.makeResToast(list, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty: a network error leaves the screen as it was.
     */
    @Override
    protected void onErrorHandled() {

    }
}
