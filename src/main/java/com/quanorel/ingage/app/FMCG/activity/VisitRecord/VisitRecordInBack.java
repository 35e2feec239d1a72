/*
 * Uploads locally stored visit records in the background. scheduleUploadAlarm sets a 20-second
 * repeating alarm whose broadcast reaches VisitSubmitReceiver, and that receiver starts
 * ImageUploadRunnable on a new thread. uploadPendingRecords takes the first unsent record and
 * uploads its local image files, replacing each file path with the returned remote URL. Once no
 * local paths remain, it saves the record through uploadRecord, and the inventory check follows
 * when stock checking is on. A successful upload waits ten seconds, deletes the local record and
 * broadcasts "send_record_success". Finding no unsent records cancels the alarm and clears the
 * static running flag.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonRecordResult;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonUpImageResult;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntityList;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitEntryType;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitRecord;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.alarm.AlarmHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.HttpConnectionUtils;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;

public class VisitRecordInBack {

    /**
     * Process-wide flag: set at the start of uploadPendingRecords and cleared only by
     * cancelUpload.
     */
    public static boolean running = false;

    /**
     * Target of createSubmitIntent. onReceive runs on the main thread, so each alarm broadcast
     * starts a new thread for the network work.
     */
    public static class VisitSubmitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive( final Context context, Intent intent ) {
            new Thread(new ImageUploadRunnable(this,context)).start();
        }
    }

    /**
     * Handles at most one record per call, always index 0 of the unsent list; other records wait
     * for later alarm ticks.
     */
    public static void uploadPendingRecords(Context context) {
        running = true;
        VisitRecordDatabase database = VisitRecordDatabase.getInstance(context );
        ArrayList<JsonVisitRecord> records = database.listUnsentRecords();
        if ( records.size() == 0 ) {
            cancelUpload( context );
            return;
        }
        long recordId = records.get( 0 ).recordId;
        JsonVisitEntityList entityTypes = database.queryEntityList( recordId );
        // A positive visitId with checkStock means the visit was saved earlier but its inventory
        // upload failed (see uploadInventoryCheck), so the else branch resends only the inventory.
        if(entityTypes.visitId<=0||!entityTypes.checkStock) {
            // Marked as sending before any network work starts.
            database.updateStatus( recordId, JsonVisitRecord.STATUS_SENDING );
            Map<String, String> urlImageMap = database.getUrlImageMap( recordId );
            Map<String, String> urlItemMap = database.getUrlItemMap( recordId );
            boolean imageUploadOk = true;
            ArrayList<JsonVisitEntryType> productItems = new ArrayList<JsonVisitEntryType>();
            // Only typeCode 1 steps are expanded, and their products are collected so that "@@"
            // image keys can be matched to product items below.
            for ( JsonVisitEntryType entryType : entityTypes.getSteps() ) {
                if ( entryType.typeCode == 1 ) {
                    entryType.expandSpecialItemValue();
                }
                if ( entryType.typeCode == 1 ) {
                    for ( JsonVisitEntryType product : entryType.productTypes.getSteps() ) {
                        productItems.add( product );
                    }
                }
            }
            for ( Map.Entry<String, String> imageEntry : urlImageMap.entrySet() ) {
                // Skips empty values, values already holding an http URL, and paths whose file no
                // longer exists.
                if ( TextUtils.isEmpty( imageEntry.getValue() ) || imageEntry.getValue().contains( "http" ) || !new File( imageEntry.getValue() ).exists() ) {
                    continue;
                }
                Url url = new Url( "/mobile/visit/uploadImg.action" );
                ResponseHandler<JsonUpImageResult> handler = new ResponseHandler<JsonUpImageResult>( JsonUpImageResult.class );
                Request request = new Request( url, handler, UserPrefs.loadUser().getToken(), 0 );
                request.entity = new MultipartEntity();
                ImagesActivity.addVisitImagePart( CacheManager.getInstance().getContext(), request.entity, "imageFile", imageEntry.getValue() );
                HttpConnectionUtils.executeRequest( request );
                JsonUpImageResult imageResult = (JsonUpImageResult) request.response.getElement();
                // One failed image cancels the repeating alarm and skips the remaining images, so
                // the record is not sent on this run.
                if ( !imageResult.isResultOk() ) {
                    imageUploadOk = false;
                    cancelUpload( context );
                    break;
                }
                // For a key such as "42_@@%…", the part before "_@@%" is 42, so item 42 in
                // entityTypes.items receives the image value and the map entry becomes the remote
                // URL.
                if ( imageEntry.getKey().contains( "@@%" ) ) {
                    imageEntry.getKey().split( "%" );
                    for ( JsonItem item : entityTypes.items ) {
                        if ( item.id == Long.valueOf( imageEntry.getKey().split( "_@@%" )[ 0 ] ) ) {
                            item.setImageValue( imageResult.itemValue );
                            imageEntry.setValue( imageResult.imageUrl );
                            break;
                        }
                    }
                } else if ( imageEntry.getKey().contains( "@@" ) ) {
                    String spiltString = imageEntry.getKey().split( "@@" )[ 0 ];
                    if ( !TextUtils.isEmpty( spiltString ) ) {
                        String[] splits = spiltString.split( "_" );
                        if ( splits.length == 2 ) {
                            for (JsonVisitEntryType product : productItems) {
                                if ( splits[ 1 ].equals( String.valueOf( product.productId ) ) ) {
                                    for (JsonItem item : product.items) {
                                        if ( splits[ 0 ].equals( String.valueOf( item.id ) ) ) {
                                            item.setItemValue( imageResult.itemValue );
                                            imageEntry.setValue( imageResult.imageUrl );
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // the record is only sent once every image has been replaced by its remote URL
            boolean hasLocalImage = false;
            // Checked only after every upload succeeded. Any non-empty value without "http" blocks
            // sending for this run.
            if ( imageUploadOk ){
                for ( Map.Entry<String, String> urlImageEntry : urlImageMap.entrySet() ) {
                    if ( TextUtils.isEmpty( urlImageEntry.getValue() ) ) {
                        continue;
                    }
                    if (!urlImageEntry.getValue().contains( "http" )) {
                        hasLocalImage = true;
                        break;
                    }
                }
            }
            if(imageUploadOk&&!hasLocalImage) uploadRecord(entityTypes,urlItemMap,recordId,database,context);
        }else {
            // Keeps the last typeCode 3 step that has inventory items, resends it against the
            // server visit id stored in visitId, and only then marks the record as sending.
            JsonVisitEntryType inventoryCheck = null;
            for (JsonVisitEntryType entryType : entityTypes.getSteps()) {
                if (entryType.typeCode== 3){
                    if (entryType.inventoryItems.size()>0){
                        inventoryCheck = entryType;
                    }
                }
            }
            uploadInventoryCheck(database, recordId, entityTypes.visitId, inventoryCheck,entityTypes);
            database.updateStatus( recordId, JsonVisitRecord.STATUS_SENDING );
        }
    }

    /**
     * Builds the save request from visitTypeId, the non-empty urlItemMap entries, the non-empty
     * item values and each typeCode 1 step's product JSON, each key wrapped by toParamKey.
     */
    private static void uploadRecord(JsonVisitEntityList entityTypes, Map<String, String> urlItemMap, long recordId, VisitRecordDatabase database, Context context) {
        Url url = new Url( "/mobile/visit/save.action" );
        DebugLog.logError( "visitTime", "我在上传拜访" );
        url.putLong( "visitTypeId", entityTypes.visitTypeId );
        for ( Map.Entry<String, String> entry : urlItemMap.entrySet() ) {
            if ( TextUtils.isEmpty( entry.getValue() ) ) continue;
            String replacedKeys = toParamKey( entry.getKey() );
            url.put( replacedKeys, entry.getValue() );
        }
        for ( JsonItem item : entityTypes.items ) {
            if ( TextUtils.isEmpty( item.getItemValue() ) ) {
                continue;
            }
            String fieldName = item.getEntryPropertyNameOnly();
            String replacedKeys = toParamKey( fieldName );
            url.put( replacedKeys, item.getItemValue() );
        }
        for ( JsonVisitEntryType entryType : entityTypes.getSteps() ) {
            if ( entryType.typeCode != 1 ) {
                continue;
            }
            if ( entryType.productTypes != null && entryType.productTypes.getSteps().size() > 0 ) {
                // An empty product array "[]" is not sent.
                if (!entryType.productTypes.toProductListJson().equals( "[]" )) {
                    url.put( toParamKey( "product" + entryType.id ), entryType.productTypes.toProductListJson() );
                    DebugLog.logError("不空产品",entryType.productTypes.toProductListJson());
                } else {
                    DebugLog.logError("空产品",entryType.productTypes.toProductListJson());
                }
            }
        }
        ResponseHandler<JsonRecordResult> resultHandler = new ResponseHandler<JsonRecordResult>( JsonRecordResult.class );
        DebugLog.logError("Url内容",url.toString());
        Request request = new Request( url, resultHandler, UserPrefs.loadUser().getToken(), 0 );
        HttpConnectionUtils.executeRequest( request );
        JsonRecordResult result = (JsonRecordResult) request.response.getElement();
        // On success with checkStock, the first typeCode 3 step decides the next step: with items
        // the inventory is uploaded, and without items the record is deleted. When no such step
        // exists the record is deleted too. On failure the status returns to waiting, so a later
        // alarm tick retries.
        if ( result.isResultOk() ) {
            if (entityTypes.checkStock) {
                boolean uploadedInventory = false;
                for (JsonVisitEntryType entryType : entityTypes.getSteps()) {
                    if (entryType.typeCode == 3 && entryType.inventoryItems.size() > 0) {
                        uploadInventoryCheck(database, recordId, result.recordId, entryType, entityTypes);
                        uploadedInventory = true;
                        break;
                    } else if (entryType.typeCode == 3 && entryType.inventoryItems.size() == 0) {
                        waitThenDeleteRecord(database, result.recordId,recordId);
                        uploadedInventory = true;
                        break;
                    }
                }
                if (!uploadedInventory) {
                    waitThenDeleteRecord(database, result.recordId, recordId);
                }
            } else {
                waitThenDeleteRecord(database, result.recordId,recordId);
            }
        } else {
            DebugLog.logError("上传失败","我又把状态该回去了");
            database.updateStatus( recordId, JsonVisitRecord.STATUS_WAITING );
        }
    }

    /**
     * Posts the inventory JSON as customData, with visitId set to the server record id and
     * accountId set to objectStockId. On failure that server id is stored in list.visitId and
     * persisted, so the next run retries only the inventory.
     */
    private static void uploadInventoryCheck(VisitRecordDatabase database, long recordId, long entityRecordId, JsonVisitEntryType entryType,JsonVisitEntityList list ) {
        Url url = new Url( "/mobile/fmcg-inventory/save-check-product.action" );
        url.putLong( "visitId", entityRecordId );
        url.putLong("accountId",list.objectStockId);
        JSONArray json = entryType.inventoryToJson();
        url.put( "customData", NBSJSONArrayInstrumentation.toString(json) );
        DebugLog.logError("库存",NBSJSONArrayInstrumentation.toString(entryType.inventoryToJson()));
        ResponseHandler<JsonRecordResult> resultHandler = new ResponseHandler<JsonRecordResult>( JsonRecordResult.class );
        DebugLog.logError("Url内容",url.toString());
        Request request = new Request( url, resultHandler, UserPrefs.loadUser().getToken(), 0 );
        HttpConnectionUtils.executeRequest( request );
        JsonRecordResult result = (JsonRecordResult) request.response.getElement();
        if ( result.isResultOk() ) {
            waitThenDeleteRecord(database, entityRecordId, recordId );
        }else {
            list.visitId = entityRecordId;
            database.updateEntityTypes( recordId, list );
        }
    }

    /**
     * Blocks the calling thread for ten seconds; an interrupt is only printed and deletion still
     * goes ahead. It then deletes the local record and broadcasts "send_record_success" with both
     * the local id and the server id.
     */
    public static void waitThenDeleteRecord(VisitRecordDatabase database, long id, long visitRecordId){
        try {
            DebugLog.logError("睡一会","嗯，睡十秒");
            Thread.sleep( 10 * 1000 );
        } catch ( InterruptedException e ) {
            e.printStackTrace();
        }
        DebugLog.logError("我要删除数据了","嗯 ，删吧！");
        database.deleteRecord( visitRecordId );
        Intent intent = new Intent();
        intent.putExtra("visitRecordId",visitRecordId);
        intent.putExtra("id",id);
        intent.setAction("send_record_success");
        CacheManager.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * Fires immediately and then every 20000 ms with RTC_WAKEUP; nothing is scheduled when no
     * AlarmManager is available.
     */
    public static void scheduleUploadAlarm(Context context, boolean startNow) {
        AlarmManager mgr = AlarmHelper.getAlarmManager( context );
        if ( mgr != null ) {
            long interval = 20 * 1000;
            long firstTime = System.currentTimeMillis();
            PendingIntent statsIntent = createSubmitIntent( context );
            mgr.setRepeating( AlarmManager.RTC_WAKEUP, firstTime, interval, statsIntent );
        }
    }

    /**
     * Cancel works because createSubmitIntent rebuilds an equal PendingIntent (same receiver,
     * action and request code).
     */
    public static void cancelUpload(Context context) {
        DebugLog.logError("不能传了","好吧，那我就停了");
        running = false;
        AlarmManager mgr = AlarmHelper.getAlarmManager( context );
        PendingIntent statsIntent = createSubmitIntent( context );
        mgr.cancel( statsIntent );
    }

    /**
     * Request code 0 and the fixed action make every call return the same PendingIntent, and
     * FLAG_UPDATE_CURRENT updates it in place.
     */
    public static PendingIntent createSubmitIntent(Context context) {
        Intent submitIntent = new Intent( context, VisitSubmitReceiver.class );
        submitIntent.setAction( "visit_submit" );
        PendingIntent statsIntent = PendingIntent.getBroadcast( context, 0, submitIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        return statsIntent;
    }

    protected static Activity getHostActivity(Context context) {
        // VisitMain and BaseFragmentActivity contexts are cast to BaseFragmentActivity; any other
        // context is cast to AsyncBaseActivity.
        Activity activity = context instanceof VisitMain || context instanceof BaseFragmentActivity ? (BaseFragmentActivity) context : (AsyncBaseActivity) context;
        return activity;
    }

    /**
     * Drops everything up to the first '.' when that dot is past index 0, then wraps the rest, so
     * "entity.name" becomes "paramMap['name']" and ".x" becomes "paramMap['.x']". Null is returned
     * unchanged.
     */
    public static String toParamKey( String fieldName ) {
        if ( fieldName != null ) {
            int index = fieldName.indexOf( '.' );
            if ( index > 0 ) {
                fieldName = fieldName.substring( index + 1 );
            }
            fieldName = "paramMap['" + fieldName + "']";
        }
        return fieldName;
    }
}
