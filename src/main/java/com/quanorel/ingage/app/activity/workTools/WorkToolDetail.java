/*
 * Abstract base activity for work-tool detail screens: an item with a paged comment list, a
 * comment input bar and an @ colleague picker. onCreate fixes the setup order: layout, image
 * binder, current user and footer views, then the subclass hooks onPrepare, findViews and
 * onInitData, and finally loadData. The helper callbacks read and write its public fields
 * directly. comments, page, hasMore, listView and footerAdapter are shared state, changed by
 * WorkToolCommentCallback and CommentDeleteCallback, which then call back into onDataChanged.
 * loadMore dereferences footerAdapter, pageUrl and loadRequest, none of which this class assigns.
 */
package com.quanorel.ingage.app.activity.workTools;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.Adapter.CommentAdapter;
import com.quanorel.ingage.app.Adapter.RoundedImageBinder;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.JsonElement.JsonComment;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.widget.DetectViewChange;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.util.StringBodyFactory;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.mime.MultipartEntity;

public abstract class WorkToolDetail extends AsyncBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CommentAdapter.OnCommentDeleteListener {

    // 评论列表
    public ListView listView;

    /**
     * Given a UriImageLoader in onCreate, right after it is created.
     */
    protected RoundedImageBinder adapter;
    public ImageView sendButton;
    public EditText messageInput;
    public LinearLayout footerLayout;   // 评论输入栏
    public LinearLayout acceptLayout;
    public RelativeLayout commentButton;    // 评论按钮
    protected Url baseUrl;
    protected Url pageUrl;
    protected Url listUrl;

    protected Request loadRequest;
    protected Request secondaryRequest;
    protected Request tertiaryRequest;

    public DetectViewChange viewChangeDetector;
    /**
     * Current comment page. loadMore increments it before sending, and WorkToolCommentCallback
     * decrements it on failure. A value of 1 makes the callback replace the list instead of
     * appending to it.
     */
    public int page;
    /**
     * Shared with the callbacks: cleared and refilled by WorkToolCommentCallback, and shrunk by
     * CommentDeleteCallback.
     */
    public ArrayList<JsonComment> comments = new ArrayList<>();
    protected Response responseParser;
    /**
     * Set false once a page returns fewer than 10 comments, and set true again after a full page
     * or a failed load.
     */
    protected boolean hasMore;

    public User currentUser;    // 获取当前用户对象
    /**
     * Read by AtButtonClickListener to choose its analytics event. 0 means none, and 1 to 4 each
     * select one event.
     */
    public int atType = 0;     // 标记@的来源对象
    public CommentAdapter footerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called before any findViewById. An override must therefore return a
        // layout that still contains the foot, layout_accept and btn_comment views used here, plus
        // the listView, button_message and message_content views used in findViews.
        setContentView(getLayoutId());
        adapter = new RoundedImageBinder();
        adapter.setTask(new UriImageLoader());
        currentUser = UserPrefs.loadUser();
        footerLayout = (LinearLayout) findViewById(R.id.foot);
        footerLayout.setVisibility(View.GONE);
        acceptLayout = (LinearLayout) findViewById(R.id.layout_accept);
        commentButton = (RelativeLayout) findViewById(R.id.btn_comment);
        // The hooks run in this fixed order. onPrepare and findViews have both finished before
        // onInitData runs, and loadData starts last.
        onPrepare();
        findViews();
        onInitData();
        loadData();
    }

    protected abstract void loadData();

    /** 补充布局Id */
    protected int getLayoutId() {
        return R.layout.work_tool_detail;
    }

    /** 参数的准备 */
    protected void onPrepare() {
    }

    protected void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        sendButton = (ImageView) findViewById(R.id.button_message);
        // The send button starts disabled, showing the pressed-state icon, before any text is
        // entered.
        sendButton.setEnabled(false);
        sendButton.setImageResource(R.drawable.object_btn_send_pressed);
        messageInput = (EditText) findViewById(R.id.message_content);
    }

    /** 下一页评论数据 */
    public void loadMore() {
        // Set before the request goes out. WorkToolCommentCallback later overwrites it with 0, 2
        // or 4.
        footerAdapter.setState(1);
        // Raised before sending and written into pageUrl, for example from 1 to 2; a failed load
        // lowers it back to 1.
        page += 1;
        pageUrl.putInt("page",page);
        startAsync(-1, new IpcResultTask(loadRequest), new WorkToolCommentCallback(WorkToolDetail.this,WorkToolDetail.this));
    }

    /** 初始化其他数据 */
    public void onInitData() {
    }

    protected abstract void onDataChanged(boolean applyAll);

    /** 选取@的联系人 */
    public void openAtSelector() {
        // The picker's result comes back under request code 7.
        Intent i = new Intent(this, ColleagueSelect.class);
        i.putExtra("list_type", 2);
        i.putExtra("recent_action", "action_at");
        startActivityForResult(i, 7);
    }

    /**
     * Builds a one-URL preload batch for the new-count endpoint and runs it. This method does not
     * read the result.
     */
    public void refreshNewCount() {
        PreloadRequests mPreloadRequests = new PreloadRequests();
        mPreloadRequests.addUrl(new Url("/mobile/count/new.action"));
        mPreloadRequests.preload();
    }

    /** 设置监听 */
    public void setListeners() {
        // Dereferences sendButton and messageInput, so it must run after findViews. onCreate does
        // not call it.
        sendButton.setOnClickListener(this);
        messageInput.addTextChangedListener(new CommentInputWatcher(this));
        findViewById(R.id.at).setOnClickListener(new AtButtonClickListener(this));
    }

    @Override
    public void onCommentDelete(JsonComment comment) {
        // Posts the comment id as a multipart form field to the delete endpoint, using the stored
        // user's credential. CommentDeleteCallback handles the reply and changes the list only
        // when scode is "0".
        Url url = new Url("/mobile/comment/delete.action");
        ResponseHandler<JsonActionResult> responseHandler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request r = new Request(url, responseHandler, UserPrefs.loadUser().getCredential(), 1);
        r.multipartEntity = new MultipartEntity();
        try {
            r.multipartEntity.addPart("commentId", StringBodyFactory.createStringBody(String.valueOf(comment.id)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 删除评论
        startAsync(R.string.dealing, new IpcResultTask(r), new CommentDeleteCallback(this,this,comment));
    }
}
