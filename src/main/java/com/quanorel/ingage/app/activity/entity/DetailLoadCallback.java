/*
 * Turns a loaded record detail into the extras for a detail screen and then starts that screen.
 * onSuccess keeps the result as main.detailItems and uses main.detail as the source of values,
 * then walks the items. When the preference code is 200 it drops a fixed set of fields. It drops
 * the sale stage field for some records. It copies the value, and sometimes the users, of each
 * item that has the same id in main.detail. Parent-account data goes into the intent along the
 * way, and the finished list goes in as "entity_detail" before the activity is started for result
 * 33.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonAgentDetail;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminalDetail;
import com.quanorel.ingage.app.JsonElement.JsonAccountDetail;
import com.quanorel.ingage.app.JsonElement.JsonDetail;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

/**
 * The intent is built by the caller and only filled in here. Each success overwrites ObjectMain's
 * detailItems and relationItems fields.
 */
class DetailLoadCallback extends ResultHandler {

    private final ObjectMain main;
    /**
     * Receives all the extras and is then launched. It belongs to the caller and is changed in
     * place.
     */
    private final Intent intent;

    DetailLoadCallback(ObjectMain main, Context context, Intent intent) {
        super(context);
        this.main = main;
        this.intent = intent;
    }

    /**
     * Adds nothing on error; the detail screen is started only from onSuccess.
     */
    @Override
    protected void onErrorHandled() {

    }

    @Override
    protected void onSuccess(JsonElement json) {

            // If the result is null, all item work is skipped, but the launch at the end still
            // runs.
            JsonDetail loaded = (JsonDetail) json;
            if (loaded != null) {
                main.detailItems = loaded;
                // From here on, detailItems is the list being trimmed. relationItems, which is the
                // detail already loaded, is only read to find matching values.
                main.relationItems = main.detail;
                // Local and cleared straight away, so it starts empty on each call. It collects
                // one holder per parent-account match.
                ArrayList<ObjectMain.ObjectMainHolder> stringHolders = new ArrayList<ObjectMain.ObjectMainHolder>();
                int i = 0;
                stringHolders.clear();
                // The list changes while it is walked, so size() is read again on each pass and
                // each removal steps i back by one. For items a, b, c with b removed at i = 1, the
                // list becomes a, c and i drops to 0. The loop then raises i to 1, so c is checked
                // next and no item is skipped.
                for (i = 0; i < main.detailItems.getItems().size(); i++) {

                    /*
                     * dropping the listed items while AppPreferences.getPcCode() == 200.
                     */
                    if (AppPreferences.getPcCode() == 200) {

                        // Each name is matched against the full property name. The three
                        // dbcRelation names are also matched against the name-only form, so those
                        // fields are dropped under either spelling.
                        if ("campaign.campaignName".equals((main.detailItems.getItems().get(i).getEntryPropertyName()))
                                || "dbcRelation1".equals((main.detailItems.getItems().get(i).getEntryPropertyName()))
                                || "dbcRelation1".equals((main.detailItems.getItems().get(i).getEntryPropertyNameOnly()))
                                || "dbcRelation2".equals((main.detailItems.getItems().get(i).getEntryPropertyName()))
                                || "dbcRelation2".equals((main.detailItems.getItems().get(i).getEntryPropertyNameOnly()))
                                || "dbcRelation3".equals((main.detailItems.getItems().get(i).getEntryPropertyName()))
                                || "dbcRelation3".equals((main.detailItems.getItems().get(i).getEntryPropertyNameOnly()))
                                || "approvalTargetId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "agentRecruitApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "agentRecruitTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "agentTrainingTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "agentTrainingApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "memberDevelopmentTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "memberDevelopmentApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "lectureInvitedTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "lectureInvitedApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "publicCourseTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "publicCourseApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "professionalCourseTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "professionalCourseApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "diamondCardConsultingTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "diamondCardConsultingApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "wanXueTangTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "wanXueTangApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "professionalAbilityTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "professionalAbilityApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "internetProductsTrainerId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "internetProductsApproverId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())
                                || "targetUserId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())) {
                            // Because of the continue, the later rules and the value copy never
                            // see a dropped item.
                            main.detailItems.getItems().remove(i);
                            i--;
                            continue;
                        }

                        // For records whose entityKey is "target", the name, targetYear and
                        // targetMonth fields are dropped as well, each by its own block.
                        if (!TextUtils.isEmpty(main.detail.entityKey) && main.detail.entityKey != null
                                && main.detail.entityKey.equals("target")) {
                            if ("name".equals(main.detailItems.getItems().get(i).getEntryPropertyName())) {
                                main.detailItems.getItems().remove(i);
                                i--;
                                continue;
                            }
                        }

                        if (!TextUtils.isEmpty(main.detail.entityKey) && main.detail.entityKey != null
                                && main.detail.entityKey.equals("target")) {
                            if ("targetYear".equals(main.detailItems.getItems().get(i).getEntryPropertyName())) {
                                main.detailItems.getItems().remove(i);
                                i--;
                                continue;
                            }
                        }
                        if (!TextUtils.isEmpty(main.detail.entityKey) && main.detail.entityKey != null
                                && main.detail.entityKey.equals("target")) {
                            if ("targetMonth".equals(main.detailItems.getItems().get(i).getEntryPropertyName())) {
                                main.detailItems.getItems().remove(i);
                                i--;
                                continue;
                            }
                        }

                        // Two more campaign fields are dropped whatever the entityKey is.
                        if ("campaign.startDate".equals((main.detailItems.getItems().get(i).getEntryPropertyName()))
                                || "campaign.campaignType".equals((main.detailItems.getItems().get(i).getEntryPropertyName()))) {
                            main.detailItems.getItems().remove(i);
                            i--;
                            continue;
                        }

                        // Drops name for any record whose entityKey is non-null and not "agent".
                        // With a null entityKey the field stays. For "target" the field has
                        // already been removed by the rule above.
                        if (main.detail.entityKey != null && !main.detail.entityKey.equals("agent")) {
                            if ("name".equals(main.detailItems.getItems().get(i).getEntryPropertyName())) {
                                main.detailItems.getItems().remove(i);
                                i--;
                                continue;
                            }
                        }
                    }

                    // This rule runs whatever the preference code is.
                    if ("opportunity.saleStageId".equals(main.detailItems.getItems().get(i).getEntryPropertyName())) {
                        // The sale stage is hidden only when both conditions hold: isSalesAdmin is
                        // not 1 and status is 2. For example, isSalesAdmin 0 with status 1 keeps
                        // the field.
                        if (main.detail.isSalesAdmin != 1 && main.detail.status == 2) {
                            main.detailItems.getItems().remove(i);
                            i--;
                            continue;
                        }
                    }

                    // Matches the current item to entries in main.detail by id. The loop does not
                    // stop at the first match, so every entry with that id is applied and the last
                    // one sets the value.
                    for (int j = 0; j < main.relationItems.getItems().size(); j++) {
                        if (main.detailItems.getItems().get(i).getId()
                                .equals(main.relationItems.getItems().get(j).getId())) {

                            // For the parent-account field, the parent's id and name are read from
                            // whichever of the three detail types main.detail is. They are stored
                            // in a holder and as two plain extras.
                            if (main.detailItems.getItems().get(i).getEntryPropertyName()
                                    .equals("account.parentAccountId")) {
                                ObjectMain.ObjectMainHolder stringHolder = main.new ObjectMainHolder();
                                // Each detail type keeps its parent under its own field name,
                                // hence the three branches. For any other type the holder keeps
                                // its defaults.
                                if (main.detail instanceof JsonAgentDetail) {
                                    stringHolder.amount = ((JsonAgentDetail) main.detail).parentAccount.id;
                                    stringHolder.text = ((JsonAgentDetail) main.detail).parentAccount.name;
                                } else if (main.detail instanceof JsonTerminalDetail) {
                                    stringHolder.amount = ((JsonTerminalDetail) main.detail).accountParent.id;
                                    stringHolder.text = ((JsonTerminalDetail) main.detail).accountParent.name;
                                } else if (main.detail instanceof JsonAccountDetail) {
                                    stringHolder.text = ((JsonAccountDetail) main.detail).parent.name;
                                    stringHolder.amount = ((JsonAccountDetail) main.detail).parent.id;
                                }
                                stringHolders.add(stringHolder);
                                // These extras are set for each matching entry, so a later match
                                // replaces them.
                                intent.putExtra("accountParentName", stringHolder.text);
                                intent.putExtra("accountParentId", stringHolder.amount);
                            }

                            // This test uses the relation entry's name. The whole parent object is
                            // passed as "accountParent", alongside the plain name and id extras.
                            if (main.relationItems.getItems().get(j).getEntryPropertyName()
                                    .equals("account.parentAccountId")) {
                                if (main.detail instanceof JsonAccountDetail) {
                                    intent.putExtra("accountParent", ((JsonAccountDetail) main.detail).parent);
                                } else if (main.detail instanceof JsonTerminalDetail) {
                                    intent.putExtra("accountParent", ((JsonTerminalDetail) main.detail).accountParent);
                                } else if (main.detail instanceof JsonAgentDetail) {
                                    intent.putExtra("accountParent", ((JsonAgentDetail) main.detail).parentAccount);
                                }
                            }

                            // Users are copied only under code 200 and only when the relation
                            // entry has at least one. itemValue below is copied on every id match.
                            if (AppPreferences.getPcCode() == 200 && main.relationItems.getItems().get(j).users.size() > 0) {
                                main.detailItems.getItems().get(i).users = main.relationItems.getItems().get(j).users;
                            }
                            main.detailItems.getItems().get(i).itemValue = main.relationItems.getItems().get(j).itemValue;
                        }
                    }
                }
                // The trimmed and filled list is passed on whole. It is the same object held in
                // main.detailItems.
                intent.putExtra("entity_detail", main.detailItems);
            }

            // Runs even when loaded is null, in which case the intent carries only what the caller
            // put in it. 33 is the request code the result will come back with.
            main.startActivityForResult(intent, 33);
    }

}
