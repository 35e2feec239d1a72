package com.quanorel.ingage.app.activity.qrCodes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.zXing.encode.QrBitmapEncoder;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.constants.ApiConstants;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.util.DebugLog;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

/**
 * One QR code page per edition of the app (business and fast sales). Each code holds that
 * edition's download address followed by the agent's phone number kept by CreateQrCodes; the
 * share button shares the code of the page shown.
 */
public class ShowQrCodes extends AsyncBaseActivity {

	static final String VALUE_KEY = "qr_code_value";

	String[] editions;
	String[] qrUrls = { ApiConstants.DOWNLOAD_URL, ApiConstants.DOWNLOAD_KX_URL };
	String agentPn;
	Bitmap[] qrBitmaps;
	View[] indicators;
	List<View> pages = new ArrayList<View>();

	/** What the share button last picked: the page's link and its code. */
	String link;
	String pn;
	Bitmap qrBitmap;
	String shareText;
	UMSocialService socialService;

	/** The per-user preferences file that holds the agent's number. */
	static String prefsName() {
		return "qr_code" + UserPrefs.loadUser().getUid();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_qr_codes);
		((TextView) findViewById(R.id.title)).setText(LabelUtils.getLabelFromApp(R.string.xiao_yi_te_yao_qr_code));
		findViewById(R.id.back).setOnClickListener(this);
		ImageView editButton = (ImageView) findViewById(R.id.button);
		editButton.setImageResource(R.drawable.qr_edit);
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);

		agentPn = getSharedPreferences(prefsName(), Activity.MODE_PRIVATE).getString(VALUE_KEY, "");
		editions = new String[] { LabelUtils.getLabelFromApp(R.string.version_business),
				LabelUtils.getLabelFromApp(R.string.version_fast_sale) };
		int size = getResources().getDimensionPixelSize(R.dimen.dp_225);
		qrBitmaps = new Bitmap[qrUrls.length];
		indicators = new View[qrUrls.length];
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicators);
		for (int i = 0; i < qrUrls.length; i++) {
			try {
				qrBitmaps[i] = QrBitmapEncoder.encode(qrUrls[i] + agentPn, size);
			} catch (WriterException e) {
				DebugLog.logErrorWithThrowable("ShowQrCodes", e.getMessage(), e);
			}
			View page = View.inflate(this, R.layout.qr_code_page, null);
			((ImageView) page.findViewById(R.id.iv_qr_codes)).setImageBitmap(qrBitmaps[i]);
			((TextView) page.findViewById(R.id.tv_agent_pn)).setText(LabelUtils.getLabelFromApp(R.string.agent_pn) + ": " + agentPn);
			pages.add(page);
			indicators[i] = View.inflate(this, R.layout.qr_code_indicator, null);
			indicatorLayout.addView(indicators[i]);
		}

		ViewPager pager = (ViewPager) findViewById(R.id.qr_pager);
		QrCodePageChangeListener pageListener = new QrCodePageChangeListener(this);
		pager.setAdapter(new ShowQrCodesPagerAdapter(this));
		pager.setOnPageChangeListener(pageListener);
		pageListener.onPageSelected(0);
		findViewById(R.id.share).setOnClickListener(new QrCodeShareClickListener(this, pager));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.button:
			// The number is changed in CreateQrCodes, which shows the codes again.
			startActivity(new Intent(this, CreateQrCodes.class));
			finish();
			break;
		default:
			break;
		}
	}

	/** The sharing service is made once, on the first share. */
	void initSharePlatforms() {
		if (socialService == null) {
			socialService = new UMSocialService();
		}
	}

	/** The text shared with the code: the edition's download prompt and the link. */
	void share() {
		int prompt = link.startsWith(ApiConstants.DOWNLOAD_KX_URL) ? R.string.go_download_fast_sales_version
				: R.string.go_download_company_version;
		shareText = LabelUtils.getLabelFromApp(prompt) + " " + link;
	}
}
