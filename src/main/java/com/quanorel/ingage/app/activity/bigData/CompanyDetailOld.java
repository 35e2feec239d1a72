/*
 * Shows one company's details fetched by id and lets the user favorite it, turn it into an
 * account, call its contacts or secretary, and open its homepage or a map. onCreate binds the
 * views, reads the companyId extra and starts an asynchronous detail request whose callback object
 * is handed this activity, and showDetail fills the views from a JsonCompanyDetail. Click handling
 * reads the companyDetail field, so every action except going back does nothing until that field
 * is set. Account creation starts with an entity-type request; openAccountCreate then opens
 * AccountCreate for a result, and the detail is reloaded when it returns. The two collapsible text
 * widgets report state through static listeners that are registered here and cleared in onDestroy.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.Application.PreloadRequests;
import com.quanorel.ingage.app.JsonElement.JsonCompanies;
import com.quanorel.ingage.app.JsonElement.JsonCompanyDetail;
import com.quanorel.ingage.app.JsonElement.JsonMenuItem;
import com.quanorel.ingage.app.JsonElement.JsonMulBusinessType;
import com.quanorel.ingage.app.JsonElement.JsonMultyType;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.account.AccountCreate;
import com.quanorel.ingage.app.activity.others.LocationMap;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.app.widget.BottomDialogNew;
import com.quanorel.ingage.app.widget.CollapsibleTextView;
import com.quanorel.ingage.app.widget.CollapsibleTextView2;
import com.quanorel.ingage.app.widget.IosUperLayout;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.IntentHelper;

public class CompanyDetailOld extends AsyncBaseActivity {
    /**
     * Read once from the launching intent in onCreate; every detail, add-favorite and
     * remove-favorite request sends this id.
     */
    private String companyId;

    TextView noContactView;
    private LinearLayout collectionLayout;

    TextView collectionText;
    private TextView transferLeadText;

    private TextView fundView;
    private TextView countView;
    private TextView stockCodeView;
    private TextView nameView;
    private CollapsibleTextView descriptionView;
    private CollapsibleTextView2 businessView;
    private TextView addressView;
    ImageView collectionIcon;
    private ImageView transferLeadIcon;

    /**
     * Package-private and never assigned in this class. onClick and openAccountCreate read it, and
     * the null check in onClick gates every action except go back.
     */
    JsonCompanyDetail companyDetail;

    /**
     * Hidden in initViews. onKeyDown closes it on back when it is visible.
     */
    IosUperLayout slideUpLayout;
    private ImageView mapIcon;
    private RelativeLayout addressLayout;

    private LinearLayout managersLayout;
    private LinearLayout contactLayout;
    private TextView secretaryNameView;
    private ImageView secretaryPhoneIcon;
    private RelativeLayout secretaryLayout;
    private RelativeLayout executivesLayout;

    private CollapsibleTextView.OnStateChangeListener descriptionArrowListener;
    private ImageView descriptionArrow;
    private CollapsibleTextView2.OnStateChangeListener businessArrowListener;
    private ImageView businessArrow;
    /**
     * Hold the most recently inflated row only. Each showDetail loop overwrites them, so they
     * never reference earlier rows.
     */
    private View contactItemView;
    private View managerItemView;
    /**
     * Request code passed to startActivityForResult in openAccountCreate and matched in
     * onActivityResult.
     */
    private static final int ACCOUNT_CREATE_REQUEST = 169;
    public static final int ADD_FAVORITE_REQUEST = 917;
    public static final int DEL_FAVORITE_REQUEST = 918;
    public static final int DETAIL_REQUEST = 919;
    public static final int ENTITY_TYPES_REQUEST = 920;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_detail);
        initViews();
        // The id is read before loadDetail because the request puts it in the URL; a missing extra
        // sends a null id.
        companyId = getIntent().getStringExtra("companyId");
        loadDetail(1, companyId);
        // Both setters are static, so the listeners are shared at class level. They are set after
        // the asynchronous request has been started.
        initArrowListeners();
    }

    private void initArrowListeners() {
        descriptionArrowListener = new DescriptionArrowListener();
        CollapsibleTextView.setListener(descriptionArrowListener);

        businessArrowListener = new BusinessArrowListener();
        CollapsibleTextView2.setListener(businessArrowListener);
    }

    @Override
    protected void onDestroy() {
        // Clearing the static slots stops the widget classes from keeping inner listeners, and
        // through them this finished activity, after it is destroyed.
        CollapsibleTextView.setListener(null);
        CollapsibleTextView2.setListener(null);
        super.onDestroy();
    }

    private void initViews() {
        descriptionArrow = (ImageView) findViewById(R.id.iv_black_arrow);
        descriptionArrow.setOnClickListener(this);
        businessArrow = (ImageView) findViewById(R.id.iv_black_arrow_business);
        businessArrow.setOnClickListener(this);
        mapIcon = (ImageView) findViewById(R.id.iv_goto_map);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);
        noContactView = (TextView) findViewById(R.id.tv_contact_not_available);
        addressLayout.setOnClickListener(this);
        stockCodeView = (TextView) findViewById(R.id.tv_stock_code);
        managersLayout = (LinearLayout) findViewById(R.id.ll_manage);
        secretaryNameView = (TextView) findViewById(R.id.tv_secretary_name);
        secretaryPhoneIcon = (ImageView) findViewById(R.id.iv_secretary_phone);
        secretaryPhoneIcon.setOnClickListener(this);
        secretaryLayout = (RelativeLayout) findViewById(R.id.rl_secretary);
        executivesLayout = (RelativeLayout) findViewById(R.id.rl_executives);
        collectionText = (TextView) findViewById(R.id.tv_collection);
        collectionIcon = (ImageView) findViewById(R.id.iv_collection);
        transferLeadText = (TextView) findViewById(R.id.tv_find_customer_transfer_lead);
        transferLeadIcon = (ImageView) findViewById(R.id.iv_find_customer_tranfer_lead);
        descriptionView = (CollapsibleTextView) findViewById(R.id.tv_description);
        businessView = (CollapsibleTextView2) findViewById(R.id.tv_business);
        fundView = (TextView) findViewById(R.id.tv_fund);
        countView = (TextView) findViewById(R.id.tv_count);
        nameView = (TextView) findViewById(R.id.tv_name);
        addressView = (TextView) findViewById(R.id.tv_address);
        slideUpLayout = (IosUperLayout) findViewById(R.id.ios_uper_layout);
        // Starts hidden; back-key handling depends on its visibility.
        slideUpLayout.setVisibility(View.GONE);
        findViewById(R.id.ll_transfer_account).setOnClickListener(this);
        findViewById(R.id.iv_go_back).setOnClickListener(this);
        findViewById(R.id.ll_homepage).setOnClickListener(this);
        collectionLayout = (LinearLayout) findViewById(R.id.ll_collection);
        collectionLayout.setOnClickListener(this);
        contactLayout = (LinearLayout) findViewById(R.id.ll_contact);

    }

    void showDetail(JsonCompanyDetail cd) {
        // Only listed companies (listed == 1) show stock code, secretary and executives; any other
        // value hides all three.
        if (cd.listed == 1) {

            // An empty code leaves stockCodeView as it was. Otherwise "{replace1}" in the template
            // is swapped for the code, so code "A1" puts "A1" where the placeholder stood.
            if (cd.stockCode != null && !TextUtils.isEmpty(cd.stockCode)) {
                stockCodeView.setVisibility(View.VISIBLE);
                String text = LabelUtils.getTemplateString(CompanyDetailOld.this, R.string.stock_code);
                String rep1 = "" + cd.stockCode;
                text = text.replace("{replace1}", rep1 + "");
                stockCodeView.setText(text);
            }
            //股票信息
            secretaryLayout.setVisibility(View.VISIBLE);
            executivesLayout.setVisibility(View.VISIBLE);
            if (cd.secretary != null) {
                if (cd.secretary != null && !TextUtils.isEmpty(cd.secretary.name)) {
                    secretaryNameView.setText(cd.secretary.name);
                } else {
                    secretaryNameView.setText(getString(R.string.not_available));
                }
            }
            //董秘电话按钮
            if (cd.secretary != null) {
                // An absent or empty list hides the icon. Otherwise the numbers are joined, and the icon
                // shows only if the joined text is non-empty. For example, ["", ""] gives "" and
                // hides it, while ["", "12345"] shows it.
                if (cd.secretary.phonesAndTels == null || cd.secretary.phonesAndTels.size() < 1) {
                    secretaryPhoneIcon.setVisibility(View.GONE);
                } else {
                    String phones = "";

                    for (int i = 0; i < cd.secretary.phonesAndTels.size(); i++) {
                        phones += cd.secretary.phonesAndTels.get(i);
                    }
                    if (TextUtils.isEmpty(phones)) {
                        secretaryPhoneIcon.setVisibility(View.GONE);
                    } else {
                        secretaryPhoneIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                secretaryLayout.setVisibility(View.GONE);
            }
            //高管信息
            if (cd.managers != null) {
                if (cd != null && cd.managers != null && cd.managers.size() > 0) {
                    managersLayout.removeAllViews();
                }

                for (int i = 0; i < cd.managers.size(); i++) {
                    managerItemView = View.inflate(this, R.layout.company_manager, null);
                    // This local shadows the nameView field, so company-name binding later in the
                    // method is unaffected.
                    TextView nameView = (TextView) managerItemView.findViewById(R.id.tv_name);
                    TextView positionView = (TextView) managerItemView.findViewById(R.id.tv_position);
                    // An empty name or title leaves the row's layout default text in place.
                    if (!TextUtils.isEmpty(cd.managers.get(i).name)) {
                        nameView.setText(cd.managers.get(i).name);
                    }
                    if (!TextUtils.isEmpty(cd.managers.get(i).title)) {
                        positionView.setText(cd.managers.get(i).title);
                    }
                    managersLayout.addView(managerItemView);
                }
            } else {
                executivesLayout.setVisibility(View.GONE);
            }
        } else {
            stockCodeView.setVisibility(View.GONE);
            secretaryLayout.setVisibility(View.GONE);
            executivesLayout.setVisibility(View.GONE);
        }
        // Only the transferred state is applied. A value of 0 never resets the text, color or
        // icon, so a later reload cannot undo an earlier "transferred" display.
        if (cd.isAccountedFlg == 1) {
            transferLeadText.setText(getString(R.string.transfer_account_ed));
            transferLeadText.setTextColor(Color.parseColor("#55acee"));
            transferLeadIcon.setImageResource(R.drawable.transfer_lead_selected);
        }

        // As with the account flag, 0 leaves the icon and text unchanged rather than restoring the
        // unfavorited look.
        if (cd.isCollectedFlg == 1) {
            collectionIcon.setImageResource(R.drawable.collection_selected);
            collectionText.setText(getString(R.string.favorited));
        }
        nameView.setText(cd.name);
        // A null field leaves the view untouched, while an empty string shows the not-available
        // label; the same rule holds for count, description, business and address below.
        if (cd.fund != null) {
            if (TextUtils.isEmpty(cd.fund)) {
                fundView.setText(getString(R.string.not_available));
            } else {
                fundView.setText(cd.fund);
            }
        }

        if (cd.count != null) {
            if (TextUtils.isEmpty(cd.count)) {
                countView.setText(getString(R.string.not_available));
            } else {
                countView.setText(cd.count);
            }
        }

        if (cd.description != null) {
            if (TextUtils.isEmpty(cd.description)) {
                descriptionView.setText(getString(R.string.not_available).trim(), TextView.BufferType.NORMAL);
            } else {
                descriptionView.setText(cd.description.trim(), TextView.BufferType.NORMAL);
            }
        }
        if (cd.business != null) {
            if (TextUtils.isEmpty(cd.business)) {
                // Business text is parsed as HTML, so markup in cd.business is rendered rather
                // than shown literally.
                businessView.setText(Html.fromHtml(getString(R.string.not_available).trim()), TextView.BufferType.NORMAL);
            } else {
                businessView.setText(Html.fromHtml(cd.business.trim()), TextView.BufferType.NORMAL);
            }
        }

        if (cd.address != null) {
            if (TextUtils.isEmpty(cd.address)) {
                addressView.setText(getString(R.string.not_available));
            } else {
                addressView.setText(cd.address);
            }
            // The map icon needs both coordinates. It is only updated when address is non-null, so
            // a null address keeps its earlier visibility.
            if (TextUtils.isEmpty(cd.latitude) || TextUtils.isEmpty(cd.longitude)) {
                mapIcon.setVisibility(View.GONE);
            } else {
                mapIcon.setVisibility(View.VISIBLE);
            }
        }
        // An empty or null contact list shows noContactView but leaves earlier rows in
        // contactLayout. A non-empty list hides noContactView again.
        if (cd != null && cd.contacts != null && cd.contacts.size() > 0) {
            contactLayout.removeAllViews();
            noContactView.setVisibility(View.GONE);
        } else {
            noContactView.setVisibility(View.VISIBLE);
        }
        // Rows are appended even when contactLayout was not cleared above; for example, a null
        // list adds nothing and an empty list loops zero times.
        if (cd.contacts != null) {
            for (int i = 0; i < cd.contacts.size(); i++) {
                contactItemView = View.inflate(this, R.layout.company_contact_way, null);
                TextView nameView = (TextView) contactItemView.findViewById(R.id.tv_name);
                TextView positionView = (TextView) contactItemView.findViewById(R.id.tv_position);
                if (!TextUtils.isEmpty(cd.contacts.get(i).name)) {
                    nameView.setText(cd.contacts.get(i).name);
                }
                if (!TextUtils.isEmpty(cd.contacts.get(i).title)) {
                    positionView.setText(cd.contacts.get(i).title);
                }
                ImageView callIcon = (ImageView) contactItemView.findViewById(R.id.iv_call);
                // The tag stores the row's index in cd.contacts, and the listener also receives
                // the whole cd.
                callIcon.setTag(i);//设定tag
                // The icon turns grey when the list is empty or every entry is empty. For example,
                // ["", ""] joins to "" and turns grey, while ["", "5"] shows the active icon.
                if (cd.contacts.get(i).phoneAndTelList.size() < 1) {
                    callIcon.setImageResource(R.drawable.colleague_phone_grey);
                } else {
                    String phones = "";
                    for (int j = 0; j < cd.contacts.get(i).phoneAndTelList.size(); j++) {
                        phones += cd.contacts.get(i).phoneAndTelList.get(j);
                    }
                    if (TextUtils.isEmpty(phones)) {
                        callIcon.setImageResource(R.drawable.colleague_phone_grey);
                    } else {
                        callIcon.setImageResource(R.drawable.colleague_phone);
                    }

                }

                // Each row gets its own listener instance built from this activity and the same
                // cd.
                callIcon.setOnClickListener(new OldContactClickListener(this, cd));
                contactLayout.addView(contactItemView);
            }
        }
    }

    public void addFavorite() {
        // Unlike loadDetail, this request is built with 0 as the Request's last argument.
        // companyId goes out under the plural parameter name companyIds.
        Url url = new Url("/mobile/smart-search/add-favorites.action");
        url.put("companyIds", companyId);
        ResponseHandler handler = new ResponseHandler(JsonCompanies.class);

        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        // Runs asynchronously; OldAddFavoriteCallback receives this activity twice, in the same
        // pattern as the other requests.
        startAsync(-1, new IpcResultTask(request), new OldAddFavoriteCallback(this, this));
    }

    public void removeFavorite() {
        Url url = new Url("/mobile/smart-search/del-favorites.action");
        url.put("companyIds", companyId);
        ResponseHandler handler = new ResponseHandler(JsonCompanies.class);

        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        startAsync(-1, new IpcResultTask(request), new OldRemoveFavoriteCallback(this, this));
    }

    /**
     * siteHierarchy is passed straight into the Request; both callers in this class pass 1.
     */
    private void loadDetail(int siteHierarchy, String id) {
        Url url = new Url("/mobile/smart-search/detail.action");
        url.put("companyId", id);
        ResponseHandler handler = new ResponseHandler(JsonCompanyDetail.class);

        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), siteHierarchy);
        // The first startAsync argument is -1 here, where requestEntityTypes passes
        // R.string.waiting.
        startAsync(-1, new IpcResultTask(request), new OldCompanyDetailCallback(this, this));

    }

    private void requestEntityTypes() {
        Url url = new Url("/mobile/account/entity-types.action");
        // Parsed with JsonResponseHandler into JsonMulBusinessType, unlike the other requests,
        // which use ResponseHandler.
        JsonResponseHandler handler = new JsonResponseHandler<JsonMulBusinessType>(JsonMulBusinessType.class);

        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 2);
        // The same URL is registered with PreloadRequests and preloaded before the tracked request
        // is started with a waiting string.
        PreloadRequests req = new PreloadRequests();
        req.addUrl(url);
        req.preload();
        startAsync(R.string.waiting, new IpcResultTask(request), new OldBusinessTypeCallback(this, this));
    }

    void openAccountCreate(String typeName, long typeId, boolean flag) {
        JsonMultyType type = new JsonMultyType();
        type.typeName = typeName;
        type.id = typeId;
        Intent intent = new Intent();
        intent.setClass(this, AccountCreate.class);
        // Only a positive typeId attaches ACCOUNT_TYPE. For example, -1 or 0 leaves it off, while
        // 7 sends a type with that id and typeName.
        if (typeId != -1 && typeId > 0) {
            intent.putExtra("ACCOUNT_TYPE", type);
        }
        Bundle bundle = new Bundle();
        // The current companyDetail travels as a parcelable, so a null field is passed on as null.
        bundle.putParcelable("json_company_detail", companyDetail);
        intent.putExtras(bundle);
        intent.putExtra("from_find_customer", true);
        intent.putExtra("should_scan", false);
        intent.putExtra("show_type", flag);
        intent.putExtra("from_high_sea", false);
        startActivityForResult(intent, ACCOUNT_CREATE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACCOUNT_CREATE_REQUEST) {
            // On success the transferred look is applied at once, before the reload answers. Any
            // other result only reloads, since account state may still have changed.
            if (resultCode == Activity.RESULT_OK) {//保存新客户成功后更新当前界面
                loadDetail(1, companyId);
                transferLeadIcon.setImageResource(R.drawable.transfer_lead_selected);
                transferLeadText.setText(getString(R.string.transfer_account_ed));
            } else {
                loadDetail(1, companyId);
            }
        }
    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        // finish() does not return, so the checks below still run for this click; none of them
        // match the back button's id.
        if (v.getId() == R.id.iv_go_back) {
            finish();
        }
        if (companyDetail != null) {
            if (v.getId() == R.id.ll_transfer_account) {
                // The permission check comes before the duplicate check. Without create rights the
                // user gets the no-authority alert even for an already-accounted company.
                if (JsonMenuItem.canCreate("account")) {
                    if (companyDetail.isAccountedFlg == 1) {
                        //当前客户已存在，请选择其他公司 
                        UiHelper.showAlertDialog(CompanyDetailOld.this, "",
                                LabelUtils.getTemplateString(this, R.string.this_customer_exist_please_try_other_company),
                                LabelUtils.getLabelFromApp(R.string.ok), null);
                    } else {
                        requestEntityTypes();
                    }
                } else {
                    String label = LabelUtils.getTemplateString(CompanyDetailOld.this,
                            R.string.you_have_not_create_account_authority);
                    UiHelper.showAlertDialog(CompanyDetailOld.this, "", label, LabelUtils.getLabelFromApp(R.string.ok),
                            null);
                }

            } else if (v.getId() == R.id.ll_homepage) {
                // A null or empty homePage falls back to a web search URL with the URL-encoded
                // company name appended.
                String url =
                        companyDetail.homePage == null || TextUtils.isEmpty(companyDetail.homePage) ? "http://www.baidu.com/s?wd="
                                + Uri.encode(companyDetail.name) : companyDetail.homePage;
                IntentHelper.openUrl(this, url);

            } else if (v.getId() == R.id.ll_collection) {
                if (companyDetail != null) {
                    // Only 0 counts as not favorited; any other value removes the favorite.
                    if (companyDetail.isCollectedFlg == 0) {
                        addFavorite();
                    } else {
                        removeFavorite();
                    }
                } else {
                    removeFavorite();
                }
            } else if (v.getId() == R.id.iv_secretary_phone) {

                String tel = null;
                String phone = null;
                // Each list contributes its first entry only, and only when that entry is
                // non-empty.
                if (companyDetail.secretary.phones != null && companyDetail.secretary.phones.size() > 0
                        && !TextUtils.isEmpty(companyDetail.secretary.phones.get(0))) {
                    phone = companyDetail.secretary.phones.get(0);
                }

                if (companyDetail.secretary.tels != null && companyDetail.secretary.tels.size() > 0
                        && !TextUtils.isEmpty(companyDetail.secretary.tels.get(0))) {
                    tel = companyDetail.secretary.tels.get(0);
                }

                if (companyDetail.secretary != null && companyDetail.secretary.phones != null
                        && companyDetail.secretary.phones.size() > 0) {
                    phone = companyDetail.secretary.phones.get(0);
                }

                if (!TextUtils.isEmpty(tel) || !TextUtils.isEmpty(phone)) {
                    BottomDialogNew bdn = (BottomDialogNew) findViewById(R.id.bottom_dialog_new);

                    // phoneNum counts the non-empty numbers, 0 to 2. For example, an empty tel and
                    // phone "5" give 0 and then 1, and both present give 2.
                    int phoneNum = (TextUtils.isEmpty(tel)) ? 0 : 1;
                    phoneNum = (TextUtils.isEmpty(phone)) ? phoneNum : phoneNum + 1;

                    bdn.setItemClickListener(new OldCompanyCallListener(this));
                    bdn.setDismissListener(new OldCompanySmsListener(this));

                    // The dialog is sized for phoneNum items. The tel is added with false and the
                    // phone with true, in that order.
                    if (phoneNum > 0 && bdn != null) {
                        bdn.configure(false, "", 0, phoneNum);
                        if (!TextUtils.isEmpty(tel)) {
                            bdn.addPhoneItem(tel, false);
                        }
                        if (!TextUtils.isEmpty(phone)) {
                            bdn.addPhoneItem(phone, true);
                        }
                    }
                    bdn.setVisibility(View.VISIBLE);
                }

            } else if (v.getId() == R.id.rl_address) {
                // Both coordinate strings are needed to open the in-app map; they are parsed with
                // LabelUtils.parseNumber into doubles.
                if (!TextUtils.isEmpty(companyDetail.latitude) && !TextUtils.isEmpty(companyDetail.longitude)) {
                    LocationMap.startMap(CompanyDetailOld.this, LabelUtils.parseNumber(companyDetail.latitude)
                            .doubleValue(), LabelUtils.parseNumber(companyDetail.longitude).doubleValue(),
                            companyDetail.address, "");
                } else {
                    // Without coordinates, the URL-encoded address is appended to a web map search
                    // URL and opened externally.
                    String url = "http://map.baidu.com/mobile/#s=s%26wd%3D" + Uri.encode(companyDetail.address);

                    IntentHelper.openUrl(this, url);
                }
            } else if (v.getId() == R.id.iv_black_arrow) {
                // The flag is static on the widget class; requestLayout makes the view lay itself
                // out again so the flag can take effect.
                CollapsibleTextView.forceCollapse = true;
                descriptionView.requestLayout();
            } else if (v.getId() == R.id.iv_black_arrow_business) {
                CollapsibleTextView2.forceCollapse = true;
                businessView.requestLayout();
            }
        }
    }

    /**
     * Shows the description arrow on the first state change and keeps its image in step with the
     * widget; other state values change only the visibility.
     */
    private class DescriptionArrowListener implements CollapsibleTextView.OnStateChangeListener {

        @Override
        public void onStateChanged(int state) {
            descriptionArrow.setVisibility(View.VISIBLE);
            // 2: collapsed, 1: expanded
            if (state == 2) {
                descriptionArrow.setImageResource(R.drawable.black_down);
            } else if (state == 1) {
                descriptionArrow.setImageResource(R.drawable.black_up);
            }
        }

    }

    /**
     * Same behavior as DescriptionArrowListener, for the business widget and its arrow.
     */
    private class BusinessArrowListener implements CollapsibleTextView2.OnStateChangeListener {

        @Override
        public void onStateChanged(int state) {
            businessArrow.setVisibility(View.VISIBLE);
            // 2: collapsed, 1: expanded
            if (state == 2) {
                businessArrow.setImageResource(R.drawable.black_down);
            } else if (state == 1) {
                businessArrow.setImageResource(R.drawable.black_up);
            }
        }

    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException. clazz
     * lets the caller choose which activity class receives the companyId extra.
     */
    public static void start(Context context, String id, Class clazz, int requestCode) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("companyId", id);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // An open slide-up panel consumes the first back press, which only closes it.
            if (slideUpLayout.getVisibility() == View.VISIBLE) {
                slideUpLayout.setVisibility(View.GONE);
                return true;
            } else {
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
