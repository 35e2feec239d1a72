/*
 * Handles the reply to a follow or unfollow request. A success code flips the terminal's follow
 * flag, shows a matching toast and redraws the list. Any other code is shown as a message looked
 * up by name.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class FollowResultCallback extends ResultHandler {

        final FollowClickListener followClick;
        
        FollowResultCallback(FollowClickListener followClick,Context context) {
            super(context);
            this.followClick = followClick;
        }

        @Override
        protected void onSuccess(JsonElement e) {
            JsonActionResult result = (JsonActionResult) e;
            // An scode of "0" means the server accepted the toggle. The flag changes only here,
            // after the reply, so the follow icon that getActionIds chooses changes only once the
            // request has succeeded.
            if("0".equals(result.scode)){
                if(followClick.terminal.isFollow){
                    followClick.terminal.isFollow = false;
                    LabelUtils.makeResToast(followClick.holder.getOwnerAdapter().context, R.string.opp_unswitch, Toast.LENGTH_SHORT).show();
                }else{  
                    followClick.terminal.isFollow = true;
                    LabelUtils.makeResToast(followClick.holder.getOwnerAdapter().context, R.string.opp_switch, Toast.LENGTH_SHORT).show();
                }
                // The adapter's notifyDataSetChanged override also refreshes the selection summary
                // bar.
                followClick.holder.getOwnerAdapter().notifyDataSetChanged();
            }else{
                // A non-zero scode is used as a string resource name to find the text of the
                // toast.
                LabelUtils.makeLabelToast(followClick.holder.getOwnerAdapter().context, StringResources.getStringByName(getContext(), result.scode), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onErrorHandled() {
            
        }
        
    }
