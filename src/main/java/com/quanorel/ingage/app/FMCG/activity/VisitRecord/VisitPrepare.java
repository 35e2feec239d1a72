/*
 * Prepares a field visit for the terminal or agent passed in the intent under "object". onCreate
 * reads that entity, chooses objectType from its isSelected flag and starts an async request to
 * the visit-ready endpoint, whose result goes to VisitPrepareCallback. showVisitTypes reads the
 * loaded visitPrepare, builds one selectable row per visit type with the first one preselected,
 * and fills or hides the last-visit summary. Pressing start checks the local database for a record
 * already running today; if there is none it opens map selection. A location result with request
 * code 34 then launches VisitMain with the chosen visitTypeId and closes this screen.
 */
package com.quanorel.ingage.app.FMCG.activity.VisitRecord;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminal;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitPrepare;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonVisitType;
import com.quanorel.ingage.app.FMCG.activity.agent.AgentMain;
import com.quanorel.ingage.app.FMCG.activity.terminal.TerMinalMain;
import com.quanorel.ingage.app.FMCG.time.DateTimeFormatter;
import com.quanorel.ingage.app.FMCG.visitrecord.VisitRecordDatabase;
import com.quanorel.ingage.app.Fragment.AnalyticsEvents;
import com.quanorel.ingage.app.JsonElement.JsonLocation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.map.MapSwitch;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.constants.EntityHelper;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.DebugLog;

public class VisitPrepare extends AsyncBaseActivity {

    /**
     * Container that showVisitTypes appends to: one inflated row plus a 1-pixel divider for each
     * visit type.
     */
    LinearLayout templateHolder;

    /**
     * Stays unclickable and greyed until showVisitTypes finds at least one visit type and
     * preselects it.
     */
    TextView startVisit;

    /**
     * Location returned by map selection in onActivityResult and forwarded to VisitMain as
     * "location".
     */
    private JsonLocation location;

    /**
     * Rounded-image binder with two loader threads, used only for the last submitter's icon.
     */
    ImageLoader imageLoader;
    /**
     * 上次拜访记录的时间和提交人信息
     */
    TextView submitTime, takeTime, storeName;
    ImageView memberIcon;
    /**
     * Entity being visited, read from the "object" extra. Its isSelected flag picks both
     * objectType and whether the detail button opens TerMinalMain or AgentMain.
     */
    JsonTerminal terminal;
    LinearLayout noTemplate;
    LinearLayout storeTemplateLayout;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView ( R.layout.activity_fmcg_visit_prepare );
        ((TextView)findViewById( R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.fmcg_visit_prepare));
        memberIcon = (ImageView) findViewById( R.id.visit_member_icon );
        storeTemplateLayout = (LinearLayout) findViewById( R.id.store_template_layout );
        templateHolder = (LinearLayout) findViewById( R.id.template_holder );
        noTemplate = (LinearLayout) findViewById( R.id.no_template );
        startVisit = (TextView) findViewById( R.id.start_visit );
        // Shown by default so the screen reads as empty until visit types arrive.
        noTemplate.setVisibility( View.VISIBLE );
        startVisit.setOnClickListener( this );
        startVisit.setClickable( false );
        findViewById( R.id.go_to_agent ).setOnClickListener( this );
        findViewById( R.id.go_to_last ).setOnClickListener( this );
        storeName = (TextView) findViewById( R.id.store_name );
        submitTime = (TextView) findViewById( R.id.submit_time );
        takeTime = (TextView) findViewById( R.id.take_time );
        imageLoader = new RoundedImageBinder();
        imageLoader.setThreadCount( 2 );
        imageLoader.setTask( new UriImageLoader() );
        terminal = getIntent().getParcelableExtra( "object" );
        // Without an entity nothing can be requested, so the screen returns RESULT_OK and closes
        // before any network call.
        if (terminal == null) {
            setResult( RESULT_OK );
            finish();
            return;
        }
        storeName.setText( terminal.name );
        // The two entity keys distinguish a terminal (isSelected) from an agent; the choice is
        // sent to the server as objectType.
        objectType = terminal.isSelected ? EntityHelper.EntityKeys.idSixtySeven : EntityHelper.EntityKeys.idSixtySix;
        loadPrepareData();
    }

    private void loadPrepareData() {
        // Asks the ready endpoint for this entity's visit types and last record, authenticated
        // with the saved user's token, and parses the response as JsonVisitPrepare.
        Url url = new Url( "/mobile/visit/ready.action" );
        url.putLong( "objectType", objectType );
        url.putLong( "objectId", terminal.id );
        JsonResponseHandler<JsonVisitPrepare> handler = new JsonResponseHandler<JsonVisitPrepare>( JsonVisitPrepare.class );
        Request request = new Request( url, handler, UserPrefs.loadUser().getToken(), 1 );
        // The request runs through startAsync with R.string.wait, and its result is handed to
        // VisitPrepareCallback built for this activity.
        startAsync( R.string.wait, new IpcResultTask( request ), new VisitPrepareCallback( this, this ) );
    }

    long objectType;

    /**
     * Server preparation data; it is null until loaded, and onClick dereferences it for the
     * last-record and member-icon actions.
     */
    JsonVisitPrepare visitPrepare;

    /**
     * -1 means no visit type chosen; it is sent to VisitMain as "type".
     */
    long visitTypeId = -1;

    /**
     * Three types, for example, add six children (a row and a divider each); row 0 is ticked and
     * its typeId becomes visitTypeId.
     */
    final void showVisitTypes() {
        if ( visitPrepare != null && visitPrepare.visitTypes.size() > 0 ) {
            noTemplate.setVisibility( View.GONE );
            for ( int i = 0 ; i < visitPrepare.visitTypes.size() ; i++ ) {
                JsonVisitType visitType = visitPrepare.visitTypes.get( i );
                View child = View.inflate( this, R.layout.template_layout, null );
                TextView templateName = (TextView) child.findViewById( R.id.template_name );
                templateName.setText( visitType.typeName );
                TextView templateIntroduce = (TextView) child.findViewById( R.id.template_introduce );
                templateIntroduce.setText( visitType.description );
                ImageView selectState = (ImageView) child.findViewById( R.id.select_statue );
                selectState.setImageResource( R.drawable.send_sms_blank );
                // Only the first row starts ticked, so start is enabled as soon as any type
                // exists.
                if ( i == 0 ) {
                    selectState.setImageResource( R.drawable.box_tick );
                    visitTypeId = visitType.typeId;
                    startVisit.setClickable( true );
                    startVisit.setTextColor( Color.parseColor( "#55acee" ) );
                }
                // The row's tag carries its typeId for SelectToggleClickListener, which also
                // receives that row's tick image.
                child.setTag( visitType.typeId );
                child.setOnClickListener( new SelectToggleClickListener( this, selectState ) );
                templateHolder.addView( child );
                ImageView line = new ImageView( this );
                line.setBackgroundColor( Color.parseColor( "#ccd6dd" ) );
                // Full-width, 1-pixel-high grey divider under each row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 1 );
                templateHolder.addView( line, params );
            }
        } else {
            noTemplate.setVisibility( View.VISIBLE );
            startVisit.setClickable( false );
            startVisit.setTextColor( Color.parseColor( "#ccd6dd" ) );
        }
        // The last-visit summary is shown when either a positive last record id or a last
        // submitter is present.
        if ( visitPrepare != null && ( visitPrepare.lastRecordId > 0 || visitPrepare.lastRecordUser != null ) ) {
            DebugLog.logError( "巡访记录", "我进来了" );
            submitTime.setText( LabelUtils.getLabelFromApp( R.string.fmcg_submit_time ).replace( "{replace1}", DateTimeFormatter.formatDateTime( visitPrepare.createdAt ) ) );
            // A zero period is replaced by 1 and written back into visitPrepare before it is
            // formatted as a duration.
            visitPrepare.period = visitPrepare.period == 0l ? 1l : visitPrepare.period;
            takeTime.setText( LabelUtils.getLabelFromApp( R.string.fmcg_take_time ).replace( "{replace1}", DateTimeFormatter.formatDuration( visitPrepare.period ) ) );
            if ( visitPrepare.lastRecordUser != null ) {
                // The icon becomes clickable only here, because the member_icon click dereferences
                // lastRecordUser.uid.
                imageLoader.displayImage( memberIcon, visitPrepare.lastRecordUser.icon, 0, R.drawable.default_face );
                memberIcon.setOnClickListener( this );
            }
        } else {
            // With no previous record the summary and arrow are hidden and go_to_last loses its
            // listener, so it can no longer open a record.
            findViewById( R.id.last_holder ).setVisibility( View.GONE );
            findViewById( R.id.go_to_last ).setOnClickListener( null );
            findViewById( R.id.visit_last_alter ).setVisibility( View.VISIBLE );
            findViewById( R.id.jump_arrow ).setVisibility( View.GONE );
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Code 34 results carry the chosen location; a missing data intent leaves the screen
            // open.
            case 34:
                if (data != null) {
                    location = data.getParcelableExtra( "location" );
                    DebugLog.logError( "定位结果", location.name );
                    // Starts VisitMain with the location, selected visit type, entity name and the
                    // entity itself as "agent", then finishes so Back does not return to this
                    // screen.
                    Intent intent = new Intent( this, VisitMain.class );
                    intent.putExtra( "location", location );
                    intent.putExtra( "type", visitTypeId );
                    intent.putExtra( "name", terminal.name );
                    intent.putExtra( "agent", terminal );
                    startActivity( intent );
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick( View v ) throws NullPointerException {
        NBSEventTrace.onClickEvent( v );
        super.onClick( v );
        switch (v.getId()) {
            case R.id.go_to_agent:
                AnalyticsEvents.trackEvent(this,"event_visit_prepare_agent");
                Intent intent = new Intent();
                // The same isSelected flag that chose objectType routes to the terminal or the
                // agent detail screen.
                if (terminal.isSelected) {
                    intent.setClass( this, TerMinalMain.class );
                } else {
                    intent.setClass( this, AgentMain.class );
                }
                intent.putExtra( "object", terminal );
                startActivity( intent );
                break;
            case R.id.go_to_last:
                AnalyticsEvents.trackEvent(this,"event_visit_prepare_lase");
                // Opens the last record in VisitMain in read-only mode through see_only,
                // identified by lastRecordId.
                Intent intent2 = new Intent( this, VisitMain.class );
                intent2.putExtra( "name", terminal.name );
                intent2.putExtra( "visitRecordId", visitPrepare.lastRecordId );
                intent2.putExtra( "name", terminal.name );
                intent2.putExtra( "see_only", true );
                startActivity( intent2 );
                break;
            case R.id.visit_member_icon:
                ProfileHomePage.launch(this, Long.valueOf( visitPrepare.lastRecordUser.uid ).longValue());
                break;
            case R.id.start_visit:
                // A returned id above -1 means a record is already in progress today; a two-button
                // dialog is shown instead, and the map is not opened.
                long id = VisitRecordDatabase.getInstance( this ).queryTodayRecordId();
                if ( id > -1 ) {
                    UiHelper.showTwoButtonCallbackDialog( this, LabelUtils.getTemplateString( this, R.string.dialog_hint ), LabelUtils.getTemplateString( this, R.string.visit_record_has_runing ), LabelUtils
                            .getTemplateString( this, R.string.visit_record_runing_ok ), LabelUtils.getTemplateString( this, R.string.cancel ), new VisitPrepareClickListener( this ),
                            new VisitPrepareFinishListener( this, id ) ).show();
                    return;
                }
                // Opens map selection with an empty location; the chosen location comes back
                // through onActivityResult.
                MapSwitch.startMapSelection( this, null, new JsonLocation() );
                break;

            default:
                break;
        }
    }
}
