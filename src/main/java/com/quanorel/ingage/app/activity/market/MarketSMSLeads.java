/*
 * Shows the leads of one marketing campaign, identified by the campaignId intent extra, in a
 * two-tab entity list that can also act as a single- or multi-pick screen for choosing leads.
 * onCreate sets the pick flags on the current tab's LeadsAdapter, shows the selection bar when
 * many may be chosen, and starts the first load. loadPage builds the campaign leads request with
 * filter, paging and smart-view parameters and hands it to an async task with a LeadsLoadCallback.
 * Loaded leads get their flagged mark when their id is already among the adapter's titles, so
 * earlier picks stay checked after a reload. Results from the create, search and selection screens
 * return through onActivityResult, which reloads, adds one chosen lead or rebuilds the selected
 * set.
 */
package com.quanorel.ingage.app.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonEntities;
import com.quanorel.ingage.app.JsonElement.JsonLeadDec;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMenuPermission;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityList;
import com.quanorel.ingage.app.activity.others.SearchOnline;
import com.quanorel.ingage.app.activity.sales_leads.JsonLead;
import com.quanorel.ingage.app.activity.sales_leads.JsonLeads;
import com.quanorel.ingage.app.activity.sales_leads.LeadsAdapter;
import com.quanorel.ingage.app.activity.sales_leads.LeadsCreate;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.IosBottomDialog;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.adapter.NameValueListAdapter;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.util.ArrayList;

/**
 * Builds on EntityList, whose shared state (tabs, currentTab, chooseMany, chooseForObject,
 * searchText, filterId, smartView, conditionUrl) these methods read and change, and handles header
 * clicks itself through onClick.
 */
public class MarketSMSLeads extends EntityList implements OnClickListener {
   /**
    * Bar holding the selected-count text; it is visible only when chooseMany is set.
    */
   View selectedBar;
   Url url;
   User user;
   /**
    * Read from the intent with a default of 0 and put on every leads request, so it must be set
    * before the first load.
    */
   public long campaignId;

   /**
    * Request code for LeadsCreate; onActivityResult treats it like codes 33 and 28 and reloads the
    * list.
    */
   public static final int REQUEST_CREATE = 0x1;
   public static final int STATE_SELECT = 0x2;

   /**
    * Adapter state that onEntitiesLoaded gives tab 1 when it has no items left after filtering.
    */
   public static final int STATE_SEARCH = 0x3;
   /**
    * Set only when JsonMenuPermission.scan() is positive; while it stays empty, the create button
    * opens the manual form directly.
    */
   String scanLicense;


   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Runs first so the scan license exists before any create click reaches showCreateOptions.
      loadScanLicense();
      // Must come before loadPage below, because the request URL reads campaignId.
      this.campaignId = getIntent().getLongExtra("campaignId", 0);
      ((LeadsAdapter)this.tabs.get(this.currentTab).adapter).pickMode = this.chooseForObject;

      ((LeadsAdapter)this.tabs.get(this.currentTab).adapter).disableUnqualified = getIntent().getBooleanExtra("send_sms", false);

      // 选择线索 操作bar栏部分
      this.selectedBar = findViewById(R.id.selected);

      // In multi-select mode the counter starts with "N" replaced by "0", because nothing is
      // picked yet, and the confirm button starts disabled. Cancel then takes the place of the
      // hidden back button.
      if (this.chooseMany) {
         this.selectedBar.setVisibility(View.VISIBLE);
         ((TextView)this.selectedBar.findViewById(R.id.selected_text)).setText(
                  LabelUtils.getTemplateString(this, R.string.lead_sms_selected).replace("N", "0"));
         this.selectedBar.findViewById(R.id.object_arrow).setVisibility(View.GONE);
         TextView confirm = (TextView)findViewById(R.id.confirm);
         confirm.setVisibility(View.VISIBLE);
         confirm.setText(LabelUtils.getLabelFromApp(R.string.next_step));
         confirm.setEnabled(false);
         confirm.setTextColor(Color.parseColor("#ffffff"));
         confirm.setOnClickListener(new SelectLeadsClickListener(this));
         View cancel = findViewById(R.id.cancel);
         cancel.setOnClickListener(new ExitLeadsClickListener(this));
         cancel.setVisibility(View.VISIBLE);
         findViewById(R.id.back).setVisibility(View.GONE);
      } else {
         this.selectedBar.setVisibility(View.GONE);
      }
      ((LeadsAdapter)this.tabs.get(this.currentTab).adapter).multiSelectMode = this.chooseMany;

      // The online-search entry is shown in both single- and multi-select mode.
      View seekView = findViewById(R.id.search_on_line_for_select);
      seekView.setVisibility(View.VISIBLE);
      ((TextView)seekView.findViewById(R.id.seek_text)).setText(LabelUtils.getLabelFromApp(R.string.seek_edit_lead));
      seekView.setOnClickListener(new SearchLeadsClickListener(this));
      // Loads tab 0 with request type 1 and belongId 1; refresh resets paging, so the first
      // request asks for page 1.
      loadPage(0, 1, 1, true);
   }

   // 获取请求根地址
   @Override
   public Url getBaseUrl() {
      // Same path and campaignId parameter as the default URL built in loadPage.
      Url url = new Url("/mobile/campaign/leads.action");
      url.putLong("campaignId", this.campaignId);
      return url;
   }

   // 获取数据
   @Override
   public void onEntitiesReceived(JsonEntities entities) {
      // Marks each returned lead flagged when its id equals the id of a title the adapter already
      // holds. For example, titles with ids {5, 9} and results with ids {3, 5} flag only lead 5.
      // Flags are only ever set here, never cleared, and the cost grows with titles times results.
      ArrayList<JsonElementTitle> listRresult = entities.getList();
      for(int i = 0; i < this.tabs.get(this.currentTab).adapter.getAllTitles().size(); i++) {
         JsonElementTitle tmp = (JsonElementTitle)this.tabs.get(this.currentTab).adapter.getAllTitles().get(i);
         for(int j = 0; j < listRresult.size(); j++) {
            if((listRresult.get(j) instanceof JsonLead) && tmp.id == listRresult.get(j).id) {
               ((JsonLead)listRresult.get(j)).flagged = true;
            }
         }
      }

      // Repeats the same id matching over the typed leads field. The cast means entities must be a
      // JsonLeads.
      ListTab tab = this.tabs.get(this.currentTab);
      ArrayList<JsonLead> leads = ((JsonLeads)entities).leads;
      for(int i = 0; i < tab.adapter.getAllTitles().size(); i++) {
         JsonElementTitle tmp = (JsonElementTitle)tab.adapter.getAllTitles().get(i);
         for(int j = 0; j < leads.size(); j++) {
            if((leads.get(j) instanceof JsonLead) && tmp.id == leads.get(j).id) {
               leads.get(j).flagged = true;
            }
         }
      }
   }

   @Override
   public Class getEntityClass() {
      return JsonLeads.class;
   }

   // 新建按钮部分
   @Override
   protected void onSpecialError() {
      // Sets up the header shown in this case: back toggles the side menu through onClick, and the
      // create button is visible only with create permission for "lead" and when not picking.
      View header = findViewById(R.id.new_header);
      header.setVisibility(View.VISIBLE);
      ImageView back = (ImageView)header.findViewById(R.id.back);
      back.setImageResource(R.drawable.setting_menu);
      back.setOnClickListener(this);
      ImageView create = (ImageView)header.findViewById(R.id.button);
      // Starts hidden; the permission and pick-mode checks below decide the final visibility.
      create.setVisibility(View.GONE);
      create.setImageResource(R.drawable.object_add_xml);
      create.setOnClickListener(this);
      ImageView more = (ImageView)header.findViewById(R.id.null_imageview);
      more.setVisibility(View.VISIBLE);
      if(JsonMenuItem.canCreate("lead")) {
         create.setVisibility(View.VISIBLE);
      }else {
         create.setVisibility(View.GONE);
      }
      // Pick mode overrides permission, so creating is never offered while choosing leads.
      if(this.chooseForObject || this.chooseMany) {
         create.setVisibility(View.GONE);
      }
      View seach = findViewById(R.id.clear);
      seach.setOnClickListener(this);
      // When opened from the more-apps entry, back shows a back arrow and uses
      // CancelLeadsClickListener instead of toggling the menu.
      if(this.getIntent().getBooleanExtra("from_more_app", false)) {
         back.setImageResource(R.drawable.login_back_xml);
         View.OnClickListener listener = new CancelLeadsClickListener(this);
         back.setOnClickListener(listener);
      }
   }

   // 快速搜索
   @Override
   public void filterSearch(String filter) {
      // Both checks are needed so that a filter of only spaces falls through to the full cached
      // list.
      if(!TextUtils.isEmpty(filter) && !TextUtils.isEmpty(filter.trim())) {
         String trimString = filter.toString().trim();
         JsonLeads newJson = new JsonLeads();
         newJson.leads = new ArrayList<JsonLead>();

         // Keeps the current tab's items whose title matches the text by PinyinUtil.titleMatches.
         // JsonElementTitleHref entries are skipped, and every other item is cast to JsonLead.
         for(JsonElementTitle j : this.tabs.get(this.currentTab).items) {
            if(!(j instanceof JsonElementTitleHref) && PinyinUtil.titleMatches(j, trimString)) {
               newJson.leads.add((JsonLead)j);
            }
         }

         this.tabs.get(this.currentTab).adapter.setItems(newJson.leads);
         this.tabs.get(this.currentTab).adapter.notifyDataSetChanged();
         this.updateEmptyView();
         // If the search box changed while this ran, filtering repeats with the current text. This
         // stops once the two texts match, or when the box is empty and the else branch runs.
         if(!filter.equals(this.searchText.getText().toString())) {
            this.filterSearch(this.searchText.getText().toString());
         }
      }else {
         // An empty filter restores the tab's full item list.
         this.showCachedList();
         this.updateEmptyView();
      }
   }

   @Override
   public int getContentLayout() {
      return R.layout.list_leads;
   }

   @Override
   public NameValueListAdapter createTabAdapter(int index) {
      // Each tab gets a LeadsAdapter bound to its own items and list view; the LeadsAdapter casts
      // elsewhere rely on this.
      return new LeadsAdapter(this, R.layout.list_entity_inner, this.tabs.get(index).items, this.tabs.get(index).listView);
   }

   @Override
   public void onClick(View view) {
      // The click is passed to NBSEventTrace before it is handled.
      NBSEventTrace.onClickEvent(view);
      switch(view.getId()) {
         case R.id.clear:

            this.searchText.setText("");
            break;
         case R.id.back:

            // menuActivity can be null, in which case back does nothing here.
            if(this.menuActivity != null) {
               this.menuActivity.toggleMenu();
            }
            break;
         case R.id.search_on_line:
         case R.id.search_on_line_in_list:

            // chooseForObject forces type 4 and chooseMany forces type 2; the second assignment
            // wins, so if both are set the type is 2.
            this.listType = this.chooseForObject ? 4 : this.listType;
            this.listType = this.chooseMany ? 2 : this.listType;
            SearchOnline.startSearch(this, 4, this.searchText.getText().toString(), this.listType);
            break;
         case R.id.button:
            showCreateOptions();
            break;
         default:
            break;
      }
   }

   // 列表加载条件
   @Override
   public void loadData() {
      // With the "action" extra and an updated lead, the current tab reloads with type 4 around
      // that lead's id, and RESULT_OK passes the action flag back to the caller. With the action
      // extra but no lead, nothing loads.
      if(getIntent().getBooleanExtra("action", false)) {
         JsonLeadDec lead = (JsonLeadDec)getIntent().getParcelableExtra("entity_update_result");
         if(lead != null && lead.getJsonLead() != null) {
            JsonLead actionLead = lead.getJsonLead();
            this.loadPage(this.currentTab, 4, actionLead.id, true);
            Intent intent = new Intent();
            intent.putExtra("action", getIntent().getBooleanExtra("action", false));
            this.setResult(Activity.RESULT_OK, intent);
         }
      }else {
         int tab = this.currentTab;
         this.loadPage(tab, 4, -1, true);
      }
   }

   @Override
   public int getListType() {
      return 522;
   }

   @Override
   public long getBelongId() {
      return EntityHelper.EntityKeys.idEleven;
   }

   @Override
   public String[] getTabTitles() {
      // The two titles, icons and colors are in the same order, so index i of each array describes
      // tab i.
      return new String[]{LabelUtils.getTemplateString(this, R.string.all_leads),LabelUtils.getTemplateString(this, R.string.latel_scan)};
   }

   @Override
   public int[] getTabIcons() {
      return new int[]{R.drawable.tab_lead,R.drawable.lately};
   }

   @Override
   public int[] getTabColors() {
      return new int[]{R.drawable.tab_lead2,R.drawable.lately2};
   }

   @Override
   public void updateTitle() {
      TextView title = (TextView)this.titleLayout.findViewById(R.id.title);
      title.setText(LabelUtils.getTemplateString(this, R.string.lead));
   }

   @Override
   public void onEntitiesLoaded(JsonEntities e) {
      // Always fills tab 1, whatever tab is current. Its items are cleared and refilled, and
      // onEntitiesReceived runs first so flags are set before the leads are added.
      ListTab je = this.tabs.get(1);
      JsonLeads jsonLeads = (JsonLeads)e;
      ((LeadsAdapter)je.adapter).setLeads(jsonLeads);
      if(je.items == null) {
         je.items = new ArrayList<>();
      }

      je.items.clear();
      this.onEntitiesReceived(e);
      je.items.addAll(e.getList());
      // Drops leads whose delFlg is 1; stepping i back after a removal checks the element that
      // shifted into that slot. For example, [a(deleted), b(deleted), c] removes a at i=0, then b
      // at i=0 again, and keeps c.
      for(int i = 0; i < je.items.size(); i++) {
         JsonLead test = (JsonLead)je.items.get(i);
         if(test.delFlg == 1) {
            je.items.remove(i);
            --i;
         }
      }

      // An empty tab gets STATE_SEARCH; otherwise the adapter state is set to 2.
      if(this.tabs.get(1).items.isEmpty()) {
         this.tabs.get(1).adapter.setState(STATE_SEARCH);
      }else {
         this.tabs.get(1).adapter.setState(2);
      }

   }

   @Override
   public void loadPage(int currentTab, int type, long belongId, boolean refresh) {

      ListTab state = this.tabs.get(currentTab);

      this.requestType = type;

      // A refresh resets page to 0, and the increment below makes the request ask for page 1.
      if(refresh) {
         state.page = 0;
      }

      // A load-more call (no pull-refresh running and page above 0) sets the adapter state to 1.
      // For example, after page 2 a call without refresh sets state 1 and requests page 3.
      if(!state.listView.isRefreshing() && state.page > 0) {
         state.adapter.setState(1);
      }

      Request req;
      Url url = new Url("/mobile/campaign/leads.action");
      url.putLong("campaignId",this.campaignId);
      // When conditionUrl is set, the parameters below are written into that object instead of the
      // fresh campaign URL, so the same object is updated on every call.
      Url tempUrl = this.conditionUrl != null?this.conditionUrl:url;

      // filterId is sent both as filter and as smartViewId; pages hold 20 leads.
      tempUrl.putLong("filter",this.filterId);
      tempUrl.putLong("smartViewId",this.filterId);
      tempUrl.putInt("size", 20);
      ++state.page;
      tempUrl.putInt("page", state.page);
      // A new handler each call parses the reply into getEntityClass, which is JsonLeads.
      this.smartViewHandler = new JsonResponseHandler<>(this.getEntityClass());
      if(this.smartView != null) {
         String smartViewCondition = "";

         // Takes the conditions of the smart-view filter whose id equals filterId; the last match
         // wins, and with no match no conditions parameter is sent.
         for(int i = 0; i < this.smartView.filters.size(); ++i) {
            smartViewCondition = this.filterId == this.smartView.filters.get(i).id?this.smartView.filters.get(i).conditions:smartViewCondition;
         }

         if(!TextUtils.isEmpty(smartViewCondition)) {
            tempUrl.put("conditions", smartViewCondition);
         }
      }

      req = new Request(tempUrl, this.smartViewHandler,UserPrefs.loadUser().getCredential(),type);
      IpcResultTask task = new IpcResultTask(req);
      // The task runs asynchronously; LeadsLoadCallback receives the tab state and belongId to
      // apply the result.
      startAsync(-1, task, new LeadsLoadCallback(this,this,state,belongId));
   }

   public void loadScanLicense()
   {  // scan() 大于0时生成扫描牌照字符串
      // The license is the user's uid, an underscore and the scan() value; for example, uid 42 and
      // scan 3 give "42_3".
      if(JsonMenuPermission.scan()>0){
         this.scanLicense=UserPrefs.loadUser().getUid()+"_"+JsonMenuPermission.scan();
      }
   }

   private void showCreateOptions(){
      // Without a scan license the manual create form opens at once. Otherwise the bottom dialog
      // offers scanning a card or typing by hand, both drawn in the same color, with the listeners
      // in the same order as the labels.
      if(TextUtils.isEmpty(scanLicense)){
         openLeadsCreate(false);
      }else{
         IosBottomDialog bottomDialog = (IosBottomDialog) this.findViewById(R.id.ios_bottom_dialog);
         int blueColor = Color.parseColor("#FF2898E0");

         String[] strs = new String[]{LabelUtils.getTemplateString(this, R.string.scan_card),LabelUtils.getTemplateString(this, R.string.self_input)};//显示string
         int[] colors = new int[]{blueColor,blueColor};
         OnClickListener[] listeners = new OnClickListener[]{ new SmsLeadsScanCardListener(this),new SmsLeadsManualInputListener(this)};//对应链接

         bottomDialog.setButtons(strs,colors,listeners);
         bottomDialog.setVisibility(View.VISIBLE);
      }}

   protected void openLeadsCreate(Boolean scan){
      Intent newIntent=new Intent();
      newIntent.setClass(this, LeadsCreate.class);
      // The license goes only with the scan request; the result returns through onActivityResult
      // with REQUEST_CREATE.
      newIntent.putExtra("should_scan",scan);
      if(scan){
         newIntent.putExtra("license", scanLicense);
      }
      newIntent.putExtra("createType","1");
      startActivityForResult(newIntent, REQUEST_CREATE);	}

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      // Only RESULT_OK results are handled here, but super.onActivityResult runs for every result.
      if(resultCode==Activity.RESULT_OK){
         // After a create or edit, the tab reloads with type 1, around the returned lead's id if
         // there is one, or with -1 if only an "object" extra came back. If neither extra is
         // present, nothing reloads.
         if ((requestCode == REQUEST_CREATE)||(requestCode==33)||(requestCode == 28 )||(requestCode==33)) {
            JsonLeadDec result;
            JsonElement ele;
            result=(JsonLeadDec)data.getParcelableExtra("entity_update_result");
            ele=(JsonElement)data.getParcelableExtra("object");

            if(result!=null&&result.getJsonLead()!=null){
               JsonLead jsonLead=result.getJsonLead();
               this.loadPage(this.currentTab, 1, jsonLead.id, true);
            }else if(ele!=null){
               this.loadPage(this.currentTab, 1, -1, true);
            }
         }else if (requestCode == 61){
            if(data!=null){
               JsonElementTitle lead=(JsonElementTitle)data.getParcelableExtra("chosen_object");
               if(lead!=null){
                  LeadsAdapter adapter=(LeadsAdapter)tabs.get(currentTab).adapter;
                  ((JsonLead)lead).flagged=true;
                  adapter.addTitle(lead);
                  adapter.notifyDataSetChanged();
               }

            }
         }else if (requestCode == 25){
            if(data!=null){
               JsonElement ele=(JsonElement)data.getParcelableExtra("chosen_object");
               //如果多选
               if(ele==null){
                  ArrayList<JsonLead> tobeSelect = data.getParcelableArrayListExtra("selected");
                  if(tobeSelect==null){}else{
                     tabs.get(currentTab).adapter.getAllTitles().clear();
                     for(int i=0;i<tobeSelect.size();i++){
                        JsonElementTitle tempTitle = (JsonElementTitle)tobeSelect.get(i);

                        if(((JsonLead)tempTitle).flagged){
                           tabs.get(currentTab).adapter.getAllTitles().add(tempTitle);
                        }else {
                           tabs.get(currentTab).adapter.getAllTitles().remove(tempTitle);
                        }
                        // Copies each returned lead's flagged state onto the tab item with the
                        // same id, so list rows agree with the selection.
                        for(int j=0;j<tabs.get(currentTab).items.size();j++){
                           JsonElementTitle temp2= tabs.get(currentTab).items.get(j);
                           if(temp2 instanceof JsonLead &&  tempTitle.id == temp2.id){
                              if(((JsonLead)tempTitle).flagged){
                                 ((JsonLead)temp2).flagged=true;
                              }else{
                                 ((JsonLead)temp2).flagged=false;
                              }
                           }
                        }
                     }
                     tabs.get(currentTab).adapter.notifyDataSetChanged();
                     return;
                  }}
               //如果单选
               Intent i = new Intent();
               i.putExtra("chosen_object", ele);
               this.setResult(Activity.RESULT_OK, i);
               finish();
            }
         }else if (requestCode == 35){
            if(data!=null){
               ArrayList<JsonLead> tobeSelect = data.getParcelableArrayListExtra("list");
               if(tobeSelect==null){}else{
                  tabs.get(currentTab).adapter.getAllTitles().clear();
                  for(int i=0;i<tobeSelect.size();i++){
                     JsonElementTitle tempTitle = (JsonElementTitle)tobeSelect.get(i);

                     if(((JsonLead)tempTitle).flagged){
                        tabs.get(currentTab).adapter.getAllTitles().add(tempTitle);
                     }else {
                        tabs.get(currentTab).adapter.getAllTitles().remove(tempTitle);
                     }
                     for(int j=0;j<tabs.get(currentTab).items.size();j++){
                        JsonElementTitle temp2= tabs.get(currentTab).items.get(j);
                        if(temp2 instanceof JsonLead &&  tempTitle.id == temp2.id){
                           if(((JsonLead)tempTitle).flagged){
                              ((JsonLead)temp2).flagged=true;
                           }else{
                              ((JsonLead)temp2).flagged=false;
                           }
                        }
                     }
                  }
                  tabs.get(currentTab).adapter.notifyDataSetChanged();
               }
            }
         }
      }
      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void showCachedList()
   {
      // Resets the adapter to the tab's full items, keeping only JsonLead entries. A null or empty
      // item list leaves the adapter unchanged.
      if(this.tabs.get(this.currentTab).items!=null && !this.tabs.get(this.currentTab).items.isEmpty()){
         ArrayList<JsonLead> newJson = new ArrayList<JsonLead>();
         for(JsonElementTitle e : this.tabs.get(this.currentTab).items){
            if(e instanceof JsonLead)
               newJson.add((JsonLead)e);
         }
         JsonLeads newLeads = new JsonLeads();
         newLeads.leads = newJson;
         this.tabs.get(this.currentTab).adapter.setItems(newJson);
      }
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
   }
}
