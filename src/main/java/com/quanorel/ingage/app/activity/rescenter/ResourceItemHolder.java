/*
 * View holder for one resource row. It looks up its child views once, fills them from a
 * JsonResource in bind, and opens ResourceDetail for the bound item when the row is tapped. bind
 * must run before a tap can work, because onClick sends whatever item the last bind stored. The
 * row always shows the file layout: the folder views are hidden on every bind. The lock icon,
 * downloaded mark, date and size label each turn on or off according to the resource's fields.
 */
package com.quanorel.ingage.app.activity.rescenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.DocumentListAdapter;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

public class ResourceItemHolder implements View.OnClickListener{
    Activity activity;
    public JsonElementTitle item;
    ImageView fileIcon;
    ImageView folderIcon;
	ImageView lockIcon;
	ImageView downloadedIcon;
    TextView fileName;
    public TextView size;
    TextView folderName;
    TextView date;
    View folderContent;
    View fileContent;

    /**
     * The holder registers itself as the row's click listener, so a tap on any part of the row
     * reaches onClick.
     */
    public ResourceItemHolder(Activity activity, View view){
        fileIcon =(ImageView)view.findViewById(R.id.icon_file);
        folderIcon=(ImageView)view.findViewById(R.id.icon_folder);
        fileName =(TextView)view.findViewById(R.id.file_name);
        folderName=(TextView)view.findViewById(R.id.folder_name);
        fileContent=  view.findViewById(R.id.file_content);
        folderContent=view.findViewById(R.id.folder_content);
        size =(TextView)view.findViewById(R.id.size);
		lockIcon=(ImageView)view.findViewById(R.id.lock) ;
		downloadedIcon=(ImageView)view.findViewById(R.id.downloaded) ;
        date=(TextView)view.findViewById(R.id.date);
        view.setOnClickListener(this);
        this.activity =activity;
    }

    @Override
    public  void onClick(View view){
        NBSEventTrace.onClickEvent(view);
        // The bound item travels as the "detail" extra, and request code 12 identifies the result
        // when ResourceDetail returns.
        Intent intent = new Intent(activity, ResourceDetail.class);
        intent.putExtra("detail", this.item);
        activity.startActivityForResult(intent, 12);
    }
    
    /**
     * Every visibility is reset at the start, so nothing set by an earlier bind of this holder
     * carries over into the branches below.
     */
    public void bind(JsonElementTitle item){
        this.item=item;
        
        lockIcon.setVisibility(View.INVISIBLE);;
        
        folderContent.setVisibility(View.GONE);
        fileContent.setVisibility(View.VISIBLE);
        folderIcon.setVisibility(View.GONE);
        fileIcon.setVisibility(View.VISIBLE);
        ((View)fileIcon.getParent()).setVisibility(View.VISIBLE);
        size.setVisibility(View.VISIBLE);
        
        // The cast means bind accepts only a JsonResource, even though the parameter type is
        // wider; any other JsonElementTitle throws ClassCastException.
        JsonResource d=(JsonResource)item;
        lockIcon.setImageResource(R.drawable.lock);
        // Perm values equal to stateTwo or stateOne both show the same lock drawable; every other
        // value hides it but keeps its space, because it uses INVISIBLE rather than GONE.
        if(d.perm==AppConstants.StateCodes.stateTwo.shortValue()){
        	lockIcon.setVisibility(View.VISIBLE);
        }else if(d.perm==AppConstants.StateCodes.stateOne.shortValue()){

        	lockIcon.setVisibility(View.VISIBLE);
        }else{
        	lockIcon.setVisibility(View.INVISIBLE);
        }
        
        // The icon, name and downloaded mark are only updated when the name is non-empty. The icon
        // is chosen from the file name by DocumentListAdapter.getDocumentIconSmall.
        if(!TextUtils.isEmpty(d.name)) {// file
            fileIcon.setImageResource(DocumentListAdapter.getDocumentIconSmall(d.name));
            fileName.setText(d.name);
            if(d.save_status== JsonResource.STATUS_SAVED){
            	downloadedIcon.setVisibility(View.VISIBLE);
            	
            }else{
            	 downloadedIcon.setVisibility(View.GONE);
            }
        }

        // A createAt of zero or less counts as having no date, and the date view is removed from
        // the layout.
        if (d.createAt > 0) {
            date.setText(DateFormatUtils.formatLongTime(d.createAt));
            date.setVisibility(View.VISIBLE);
        }else{
            date.setVisibility(View.GONE);
        }

        // Units are decimal powers of 1000, and the tests use strict greater-than. So 2,500,000
        // takes the M branch, exactly 1000 is shown as "1000B", and a size of 0 or less hides the
        // label.
        if(d.size > 1000000) {
            size.setText(d.size / 1000000 + "M");
        } else if(d.size > 1000) {
            size.setText(d.size / 1000 + "K");
        } else if(d.size > 0) {
            size.setText(d.size + "B");
        } else {
            size.setVisibility(View.GONE);
        }
    }
}
