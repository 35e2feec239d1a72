/*
 * Lets the user pick the app language from a fixed list and sends the choice to the server. On
 * create it reads the stored choice from a per-user preferences file, builds the options and
 * inflates one row per option, showing the check image on the stored one. Row clicks go to
 * LanguageItemClickListener. The confirm button posts selectedLanguage, and SaveQuickSetCallback
 * handles the reply. clearCaches empties static label caches held in other classes.
 */
package com.quanorel.ingage.app.activity.quickSeting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.OperateLabels;
import com.quanorel.ingage.app.constants.TypeLabels;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;

import java.util.ArrayList;
import java.util.Locale;

/**
 *         语言选择页面
 */
public class Language extends AsyncBaseActivity {

    /**
     * 中文选项
     */
    public static final int LANGUAGE_CHINESE = 1;

    /**
     * 英文选项
     */
    public static final int LANGUAGE_ENGLISH = 2;

    /**
     * 存储用户选择的语言 ;
     */
    public static String LANGUAGE_MODE_KEY = "languageMode";

    /**
     * Opened per user: the file name and the key are both the user's uid followed by
     * LANGUAGE_MODE_KEY.
     */
    SharedPreferences preferences;

    /**
     * 选择的语言编号
     */
    int selectedLanguage = 0;

    /**
     * 所有拥有的语言
     */
    ArrayList<LanguageOption> languages = new ArrayList<LanguageOption>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);

        // The uid is read again for the key on the next line, and both reads must give the same
        // uid for a saved choice to be found.
        preferences = getSharedPreferences(UserPrefs.loadUser().getUid() + LANGUAGE_MODE_KEY, Context.MODE_PRIVATE);
        // Defaults to LANGUAGE_CHINESE (1) when nothing is stored. This number is 1-based and
        // matches row index plus one, while LanguageOption.value is 0-based: English is row 1 with
        // value 1, but selectedLanguage 2.
        selectedLanguage = preferences.getInt(UserPrefs.loadUser().getUid() + LANGUAGE_MODE_KEY, LANGUAGE_CHINESE);
        setupHeader();

        loadLanguages();
        populateList();
    }

    /**
     * Builds a fresh list on each call, in display order with Simplified Chinese first and then
     * English; that order fixes which selectedLanguage number each row stands for.
     */
    public static ArrayList<LanguageOption> buildLanguages() {
        ArrayList<LanguageOption> languages = new ArrayList<LanguageOption>();

        {
            LanguageOption option = new LanguageOption();
            option.value = 0;
            option.name = "简体中文";
            option.locale = Locale.SIMPLIFIED_CHINESE;
            languages.add(option);

        }
        {
            LanguageOption option = new LanguageOption();
            option.value = 1;
            option.name = "English";
            option.locale = Locale.ENGLISH;
            languages.add(option);
        }


        return languages;
    }

    protected void setupHeader() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils
                .getLabelFromApp(R.string.language));

        TextView confirm = ((TextView) findViewById(R.id.confirm));
        confirm.setOnClickListener(this);
        confirm.setVisibility(View.VISIBLE);
    }

    protected void loadLanguages() {
        languages = buildLanguages();
    }

    protected void populateList() {
        LinearLayout content = ((LinearLayout) findViewById(R.id.content));
        for (int i = 0; i < languages.size(); i++) {
            LanguageOption option = languages.get(i);
            View item = View.inflate(this, R.layout.select_item, null);

            ((TextView) item.findViewById(R.id.select_content)).setText(option.name);
            ImageView selectImage = (ImageView) item.findViewById(R.id.image_selected);
            // Row i is checked when selectedLanguage equals i + 1, so a stored 2 checks the
            // English row, and a value outside 1..2 checks no row.
            if (this.selectedLanguage == i + 1) {
                selectImage.setVisibility(View.VISIBLE);
            }
            item.setOnClickListener(new LanguageItemClickListener(this, content, selectImage, i));

            content.addView(item);
        }
    }

    @Override
    public void onClick(View view) throws NullPointerException {
        NBSEventTrace.onClickEvent(view);

        // Only the confirm button triggers a save; every click, confirm included, still reaches
        // the base class onClick afterwards.
        switch (view.getId()) {
            case R.id.confirm:
                saveLanguage();
                break;
            default:
                break;
        }
        super.onClick(view);
    }

    /**
     * 保存语言请求
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    protected void saveLanguage() {
        Url url = new Url("/mobile/profile/lang-save.action");
        // Sends the 1-based selectedLanguage number, not LanguageOption.value.
        url.putInt("lang", selectedLanguage);
        ResponseHandler<JsonActionResult> handler = new ResponseHandler<JsonActionResult>(JsonActionResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getCredential(), 0);
        // The request runs through startAsync while the waiting message shows, and the reply is
        // handled by SaveQuickSetCallback, not by this method.
        startAsync(R.string.waiting, new IpcResultTask(request), new SaveQuickSetCallback(this, this));
    }

    /**
     * 清除标签的缓存
     */
    public static void clearCaches() {
        // Clears only these three static caches; nothing is reloaded here.
        OperateLabels.operateLabels.clear();
        TypeLabels.menuLabelCache.clear();
        TypeLabels.typeLabelCache.clear();
    }

    public static class LanguageOption {
        public int value;
        public String name;
        public Locale locale;
    }
}
