/*
 * Activity that shows dashboards in two tabs of an EntityListSwitch. The first tab lists titleList
 * through allAdapter, and the second lists recent entries read from RecentDatabase through
 * latelAdapter. onCreate builds the header, sets up the switch with a SwitchListener, selects the
 * first tab and starts the dashboard list request, whose result goes to a DashboardLoadCallback.
 * currentType chooses the header title. A back press first closes a visible filterLayout. A result
 * under request code 62 with a true "value" extra switches back to the mall type and reloads.
 */
package com.quanorel.ingage.app.FMCG.performance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.actions.ChartAdapter;
import com.quanorel.ingage.app.JsonElement.ChartData;
import com.quanorel.ingage.app.JsonElement.JsonDashBoard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.session.RecentDatabase;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.EntityListSwitch;
import com.quanorel.ingage.app.widget.IosFilterLayout;
import com.quanorel.ingage.app.widget.TouchUtils;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class PerformanceDashboardList extends ScrollActivity implements View.OnClickListener {
	
	
	/**
	 * Tab indices passed to entityListSwitch.getIndicator. Only TAB_MALL and TAB_PERFORMANCE are
	 * used in this class.
	 */
	public static final int TAB_MALL = 0;
	public static final int TAB_PERFORMANCE = 1;
	public static final int TAB_ACTION = 2;
	public static final int TAB_CLIENT = 3;
	
	/**
	 * Passed to loadData as its type argument, so loadData(MODE_ALL) sends type 0.
	 */
	public static final int MODE_ALL = 0;
	public static final int MODE_LATEST = 1;
	
	private View header;
	private ImageView backButton;
	private TextView titleView;
	private ImageView titleImage;
	private ListView contentList;
	public IosFilterLayout filterLayout;
	public EntityListSwitch entityListSwitch;
	JsonDashBoard dashBoard;
	ArrayList<ChartData> chartDataList = new ArrayList<ChartData>();
	ChartData chartData = new ChartData();
	LinearLayout titleLayout;
	/**
	 * Compared with the four type fields below in updateTitle. It starts at 1, equal to mallType,
	 * so the first title is mall_chart.
	 */
	public long currentType = 1L;
	
	public long mallType = 1L;
	public long performanceType = 2L;
	public long actionType = 3L;
	public long clientType = 4L;
	
	
	public String keyword = "";
	 ArrayList<JsonElementTitle> titleList= new ArrayList<JsonElementTitle>();
	
	/**
	 * Replaced on each loadData call, so it refers to the parser of the latest request.
	 */
	protected JsonResponseHandler dashBoardHandler;
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// initViews must follow setContentView because it looks up views in this layout.
		setContentView(R.layout.performance_pashboard);
		initViews();
		int color = Color.parseColor("#ff9a9a9a");
		int textColor = getResources().getColor(R.color.dialog_text_blue);

		entityListSwitch = (EntityListSwitch) findViewById(R.id.clients_group);
		((LinearLayout)entityListSwitch.findViewById(R.id.layout_alltext)).setVisibility(View.GONE);
		// The SwitchListener receives this activity. select(0) opens the TAB_MALL tab before the
		// first request starts.
		entityListSwitch.init(getTabNames(), getTabIcons(), getTabSelectedIcons(),color, textColor, new SwitchListener(this));
		entityListSwitch.select(0);
		loadData(MODE_ALL);
		allAdapter = new ChartAdapter(this, R.layout.performance_listview_item,titleList);
	    // The TAB_MALL indicator is the list view for the first tab.
	    allListView = (ManualListView) entityListSwitch.getIndicator(TAB_MALL);
	    allListView.setAdapter(allAdapter);
	}
	@Override
	protected void onSpecialError() {
		
	}
	public ChartAdapter allAdapter;
	public ChartAdapter latelAdapter;
	public ManualListView allListView;
	public ManualListView latelListView;
	
	/**
	 * Looks up the header views, shows titleImage, then lets updateTitle set the title text and
	 * install a FilterLayoutCallback on titleLayout.
	 */
	protected void initViews() {
		header = findViewById(R.id.header);
		backButton = (ImageView) header.findViewById(R.id.back);
		titleView = (TextView) header.findViewById(R.id.title);
		titleLayout = (LinearLayout)header.findViewById(R.id.titleLayout);
		titleImage = (ImageView)header.findViewById(R.id.title_image);
		titleImage.setVisibility(View.VISIBLE);
		updateTitle();
	}
	/**
	 * Fills the second tab. It passes null as the hold listener where updateTitle passes a
	 * FilterLayoutCallback, shows the latel_scan title without the title image, and binds a new
	 * latelAdapter to what RecentDatabase.loadRecent returns.
	 */
	public void loadLatelList(){
		TouchUtils.setTouchHoldListener( titleLayout, null);
		titleView.setText(LabelUtils.getLabelFromApp(R.string.latel_scan));
		titleImage.setVisibility(View.GONE);
		latelListView = (ManualListView) entityListSwitch.getIndicator(TAB_PERFORMANCE);
        RecentDatabase resentDatabase = new RecentDatabase(this);
        ArrayList<JsonElementTitle> resentList = resentDatabase.loadRecent(10, 0);
        latelAdapter = new ChartAdapter(this, R.layout.performance_listview_item,resentList);
        latelListView.setAdapter(latelAdapter);
        // State 2 is set first and replaced by state 3 only when the recent list is empty.
        latelAdapter.setState(2);
        if (resentList.isEmpty()) {
        	
        	latelAdapter.setState(3);
		}
        // The database is closed only after its list has been read and handed to the adapter.
        resentDatabase.close();
	}
	/**
	 * Builds a request to /mobile/dashboard/list.action with the given type and the stored user's
	 * token. A new JsonResponseHandler parses the reply as JsonDashBoard, and
	 * DashboardLoadCallback also receives the type.
	 */
	public void loadData(long type){
		Url url = new Url("/mobile/dashboard/list.action");
		url.putLong("type", type);
		dashBoardHandler = new JsonResponseHandler<>(JsonDashBoard.class);
		Request request = new Request(url, dashBoardHandler, UserPrefs.loadUser().getToken(),
				1);
		startAsync(-1, new IpcResultTask(request), new DashboardLoadCallback(this, this, type));
	}
	/**
	 * Sets the title text for whichever type matches currentType. If none of the four match, the
	 * text is left unchanged, but the FilterLayoutCallback is still installed.
	 */
	private void updateTitle(){
		if (currentType == mallType) {
			TextView temTextView = (TextView) titleLayout.findViewById(R.id.title);
			temTextView.setText(LabelUtils.getTemplateString(this,
					R.string.mall_chart));
		}else if (currentType == performanceType) {
			TextView temTextView = (TextView) titleLayout.findViewById(R.id.title);
			temTextView.setText(LabelUtils.getTemplateString(this,
					R.string.performance_chart));
		}else if (currentType == actionType) {
			TextView temTextView = (TextView) titleLayout.findViewById(R.id.title);
			temTextView.setText(LabelUtils.getTemplateString(this,
					R.string.maction_chart));
		}else if (currentType == clientType) {
			TextView temTextView = (TextView) titleLayout.findViewById(R.id.title);
			temTextView.setText(LabelUtils.getTemplateString(this,
					R.string.mclient_analyze_chart));
		}
		TouchUtils.setTouchHoldListener( titleLayout,new FilterLayoutCallback(this));
	}
	/**
	 * Two labels, in the same order as the TAB_MALL and TAB_PERFORMANCE indices.
	 */
	public String[] getTabNames() {
		return new String[] {
				LabelUtils.getTemplateString(this, R.string.all_performance),
				LabelUtils.getTemplateString(this, R.string.latel_scan) };
	}
	public int[] getTabIcons() {
		return new int[] { R.drawable.all_performace, R.drawable.lately, R.drawable.attention };
	}

	public int[] getTabSelectedIcons() {
		return new int[] { R.drawable.all_performace2, R.drawable.lately2 };
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		v.getId();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the back key only hides filterLayout, the method returns true without calling
		// super, so the key is consumed.
		boolean result = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && filterLayout != null &&
				filterLayout.getVisibility() == View.VISIBLE) {
			filterLayout.setVisibility(View.GONE);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 62 with RESULT_OK is handled here. Any other code falls through after
		// super.
		if (requestCode == 62 && resultCode == Activity.RESULT_OK) {

			// When the extra is true, the title is set to mall_chart directly rather than through
			// updateTitle, so the hold listener on titleLayout is not installed again.
			if (data.getBooleanExtra("value", false)) {
				currentType = mallType;
				loadData(MODE_ALL);
				TextView temTextView = (TextView) titleLayout.findViewById(R.id.title);
				temTextView.setText(LabelUtils.getTemplateString(this,
						R.string.mall_chart));
			}
		}
	}

}
