/*
 * Handles one page of a filtered entity list. On success it checks that the response still belongs
 * to the current filter, then fills the entry's items, scrolls to a requested title and may show
 * the left-slide guide. It then sets a footer state from the page size. Cancel and error set
 * footer states directly, and error also steps the page counter back.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonCustomizes;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.application.AppContext;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class EntityPageCallback extends ResultHandler {
    final ObjectList entityList;
    final ObjectList.ListEntry adapterHolder;
    /**
     * The filter id this request was made for, compared against the list's current filter once the
     * response arrives.
     */
    final long entityId;
    /**
     * The id of a title to select after loading; a value of zero or less means no selection.
     */
    final long titleId;
    final ImageView imageView;

    EntityPageCallback(ObjectList entityList, Context context, ObjectList.ListEntry adapterHolder, long entityId,
                       long titleId, ImageView imageView) {
        super(context);
        this.entityList = entityList;
        this.adapterHolder = adapterHolder;
        this.entityId = entityId;
        this.titleId = titleId;
        this.imageView = imageView;
    }

    @Override
    public void onCancel() {
        // Cancel sets state 2, the same state used below when a non-empty list gets a page of
        // fewer than 20 items.
        adapterHolder.adapter.setState(2);
    }

    @Override
    protected void onSuccess(JsonElement jsonElement) {
        // Mode 4 is cleared back to 1 whenever a response reaches onSuccess, even one whose scode
        // is not "0".
        if (entityList.loadMode == 4) {
            entityList.loadMode = 1;
        }
        // The entities are stored before the scode check, so a failed response also replaces the
        // list's entities.
        entityList.entities = (JsonEntities) jsonElement;
        if (entityList.entities.scode.equals("0")) {
            // handle return filter id
            if (entityId != entityList.filterId) {
                return;
            }
            entityList.hideLoading();
            if (adapterHolder.items == null) {
                adapterHolder.items = new ArrayList<JsonElementTitle>();
            }
            // Page 1 replaces the existing items; any other page appends to them.
            if (adapterHolder.page == 1) {
                adapterHolder.items.clear();
            }
            adapterHolder.adapter.notifyDataSetChanged();
            entityList.onEntitiesChanged(entityList.entities);
            entityList.onListReady(adapterHolder);
            adapterHolder.items.addAll(entityList.entities.getList());
            adapterHolder.listView.onRefreshComplete();
            //___________________________选中__________________________
            if (titleId > 0) {
                // then select the item
                int position = 0;
                // The last match wins. A match at index 0 leaves position at 0, which the check
                // below never scrolls to.
                for (int i = 0; i < adapterHolder.adapter.getItems().size(); i++) {
                    if (adapterHolder.adapter.getItems().get(i) instanceof JsonElementTitle) {
                        JsonElementTitle title = (JsonElementTitle) adapterHolder.adapter.getItems().get(i);
                        if (title.id == titleId) {
                            position = i;
                        }
                    }
                }
                if (position > 0) {
                    // The no-argument Handler posts to the current thread's looper, and the
                    // selection runs 200 ms later.
                    Handler handler = new Handler();
                    handler.postDelayed(new SelectionRunnable(EntityPageCallback.this, position), 200);
                }
            }
            //___________________________引导提示交互功能__________________________
            if (AppContext.getInstance().getPreferences().getBoolean("newLeadLeftSlide_" + UserPrefs.loadUser().getUid(), true)) {
                if (entityList.getAppId() == 524
                        || "saleStageId".equals(entityList.getSortField())
                        || entityList.entities.getList().size() == 0
                        || (jsonElement instanceof JsonCustomizes)) {
                    // do nothing
                } else {
                    entityList.showLeftSlideGuide(adapterHolder, imageView);
                }
            }
            //___________________________底部状态栏__________________________
            if (entityList.entities.getList() != null && !entityList.entities.getList().isEmpty() && entityList.entities.getList().size() >= 20) {
                adapterHolder.adapter.setState(0);
            } else {
                if (adapterHolder.items.isEmpty()) {
                    adapterHolder.adapter.setState(3);
                } else {
                    adapterHolder.adapter.setState(2);
                }
            }
        } else {
            // The scode is used as the name of a string resource for the toast text.
            LabelUtils.makeLabelToast(entityList, StringResources.getStringByName(getContext(), entityList.entities.scode), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onErrorHandled() {
        // After an error the page is stepped back, so page 3 becomes 2, and the footer is set to
        // state 4.
        adapterHolder.adapter.setState(4);
        adapterHolder.page--;
    }
}
