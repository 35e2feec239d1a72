/*
 * Maps operation numbers to display labels in one shared map. The map is filled from string
 * resources through LabelUtils on the first call that finds it empty, and the getter returns that
 * same live map.
 */
package com.quanorel.ingage.app.constants;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 1创建 2修改 3删除 4转移 5加入 6移除 7上传
 * 8翻阅 9加载 10合并 12重启
 */
public class OperateLabels {

    /**
     * This field is public and not final, so other code may replace or edit it. The getter handles
     * a null field and an emptied map by rebuilding it.
     */
    public static Map<Integer, String> operateLabels = new HashMap<Integer, String>();

    public static Map<Integer, String> getOperateLabels() {
        if(operateLabels == null){
            operateLabels=new HashMap<Integer, String>();
        }
        // The map is filled only while it is empty. Key 11 is never added, so get(11) returns
        // null, and a cleared map is rebuilt with whatever labels LabelUtils returns at that
        // moment.
        if (operateLabels.isEmpty()) {
            operateLabels.put(1, LabelUtils.getLabelFromApp(R.string.created));
            operateLabels.put(2, LabelUtils.getLabelFromApp(R.string.modification));
            operateLabels.put(3, LabelUtils.getLabelFromApp(R.string.deleted));
            operateLabels.put(4, LabelUtils.getLabelFromApp(R.string.transfer));
            operateLabels.put(5, LabelUtils.getLabelFromApp(R.string.added));
            operateLabels.put(6, LabelUtils.getLabelFromApp(R.string.removed));
            operateLabels.put(7, LabelUtils.getLabelFromApp(R.string.uploaded));
            operateLabels.put(8, LabelUtils.getLabelFromApp(R.string.flipped_through));
            operateLabels.put(9, LabelUtils.getLabelFromApp(R.string.loaded));
            operateLabels.put(10, LabelUtils.getLabelFromApp(R.string.merge));
            operateLabels.put(12, LabelUtils.getLabelFromApp(R.string.restarted));
        }
        return operateLabels;
    }
}
