/*
 * Lists customize records in a name/value list that belongs to one parent object. Each row uses an
 * ItemHolder kept in the view's tag: createItemView makes the holder, and bindItemView points it
 * at the row's current item. Tapping a row opens that record in CustomizeMain through
 * ObjectMain.startCustomizeObject.
 */
package com.quanorel.ingage.app.activity.customize;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCustomize;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.ObjectMain;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

public class CustomizeAdapter extends NameValueListAdapter<JsonElementTitle> {
    /**
     * An empty title means getListName builds the heading from the template and objectName.
     */
    String title = "";
    private String objectName;
    /**
     * The value is kept as a string but parsed as both a long and an int on each click. It must be
     * numeric and within int range, or parsing throws.
     */
    private String entityId;

    public CustomizeAdapter(Context context, int id, ArrayList container, String objectName, String entityId) {
        super(context, id, container);
        this.objectName = objectName;
        this.entityId = entityId;
    }

    @Override
    protected void bindItemView(int pos, JsonElementTitle item, View view, boolean shouldCache) {
        CustomizeAdapter.ItemHolder holder = (CustomizeAdapter.ItemHolder) view.getTag();
        holder.bind((JsonCustomize) item);
    }

    @Override
    protected View createItemView(int pos, JsonElementTitle item, ViewGroup parent, boolean shouldCache) {
        View view = this.inflateLayout(parent);
        CustomizeAdapter.ItemHolder holder = new CustomizeAdapter.ItemHolder(view, (JsonCustomize) item);
        view.setTag(holder);
        return view;
    }

    @Override
    public String getListName() {
        // With an empty title, the {replace1} placeholder is filled with objectName. For example,
        // objectName "Project" fills the customize template with "Project".
        return TextUtils.isEmpty(this.title) ? LabelUtils.getTemplateString(this.context, R.string.customize).replace("{replace1}", this.objectName) : this.title;
    }

    /**
     * The holder is also the row's click listener, so a click always opens the record last passed
     * to bind, even after the view is reused for another row.
     */
    private class ItemHolder implements View.OnClickListener {
        TextView textView;
        JsonCustomize customize;


        public ItemHolder(View view, JsonCustomize customize) {
            this.textView = (TextView) view.findViewById(R.id.textView);
            this.customize = customize;
            view.setOnClickListener(this);
        }

        public void bind(JsonCustomize item) {
            this.customize = item;
            this.textView.setText(item.name);
        }


        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The same entityId string is passed as a long and as an int.
            ObjectMain.startCustomizeObject(CustomizeAdapter.this.context, this.customize, CustomizeMain.class, Long.parseLong(entityId), Integer.parseInt(entityId), objectName);

        }
    }

}
