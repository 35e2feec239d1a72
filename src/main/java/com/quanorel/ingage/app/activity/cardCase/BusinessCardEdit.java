/*
 * Edits one business card that arrives in the launching intent under "edit", showing its image in
 * a header and one labeled input row per field. onCreate finishes the screen when no card is
 * supplied; otherwise it sizes and starts the image load, then bindFieldViews fills each row's
 * label, icon and text from the card. onSpecialError sets up the save button, whose clicks reach
 * saveCard through onClick. saveCard copies the trimmed inputs back into the same card object,
 * stores it in the local card database, schedules its submission and hands it back to the caller
 * as the result. CardImageLoader supplies the header bitmap and retries once after clearing the
 * bitmap cache.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ScrollActivity;
import com.quanorel.ingage.core.adapter.ImageLoadTask;
import com.quanorel.ingage.core.adapter.HeightScaledImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.BitmapCache;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.DebugLog;
import com.quanorel.ingage.core.util.PinyinUtil;

import java.io.IOException;

public class BusinessCardEdit extends ScrollActivity{

    private RelativeLayout topLayout;
    ImageView pictureView;
    /**
     * This is the object unpacked from the intent; saveCard edits it in place and returns it in
     * the result intent.
     */
    JsonBusinessCard businessCard;

    private TextView confirmView;
    private LinearLayout nameItem;
    private LinearLayout mobileItem;
    private LinearLayout telItem;
    private LinearLayout emailItem;
    private LinearLayout homePageItem;
    private LinearLayout postItem;
    private LinearLayout companyItem;
    private LinearLayout companyAddressItem;
    private LinearLayout postcodeItem;
    private EditText nameEdit;
    private EditText mobileEdit;
    private EditText telEdit;
    private EditText emailEdit;
    private EditText homePageEdit;
    private EditText postEdit;
    private EditText companyEdit;
    private EditText addressEdit;
    private EditText zipCodeEdit;

    Bitmap bitmap;
    HeightScaledImageLoader imageLoader;

    /**
     * Target size for the header image, in pixels: screen width minus a 30dp margin, and a fixed
     * height of 175dp.
     */
    int imageWidth;
    int imageHeight;
    Display display;

    private BusinessCardDbHelper cardDatabase;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_personal_edit_main);
        cardDatabase = BusinessCardDbHelper.getInstance(this);
        topLayout = (RelativeLayout) findViewById(R.id.edit_top);
        topLayout.setVisibility(View.VISIBLE);
        pictureView = (ImageView) topLayout.findViewById(R.id.large_picture);
        // getParcelableExtra gives null when the extra is missing, and the null check below ends
        // the screen in that case.
        businessCard = getIntent().getParcelableExtra("edit");
        if (businessCard == null) {
            // finish does not stop onCreate; the method simply skips the else branch, so the image
            // load and field binding never run.
            finish();
        } else {
            display = getWindowManager().getDefaultDisplay();
            // getDimension returns pixels as a float, and the int cast drops the fraction; for
            // example, a 1080 px wide screen at density 3 gives 1080 - 90 = 990.
            imageWidth = (int) (display.getWidth() - getResources().getDimension(R.dimen.dp_30));
            imageHeight = getResources().getDimensionPixelSize(R.dimen.dp_175);
            CardImageLoader cardImageLoader = new CardImageLoader();
            // The same CardImageLoader instance is passed to the constructor and to setTask, so
            // one task produces the bitmap for this loader.
            imageLoader = new HeightScaledImageLoader(cardImageLoader, imageWidth, imageHeight);
            imageLoader.setTouchEnabled(false);
            imageLoader.setTask(cardImageLoader);
            // With the MATRIX scale type the view places the bitmap by its image matrix rather
            // than fitting it; the current matrix is written back unchanged.
            pictureView.setScaleType(ImageView.ScaleType.MATRIX);
            Matrix matrix = pictureView.getImageMatrix();
            pictureView.setImageMatrix(matrix);

                // The request holds the card's image URL and the saved user's token, and it goes
                // on the view's tag so the loader can read it from the view passed to submitLoad.
                ImageRequest request = new ImageRequest(0, businessCard.getImageUrl(), UserPrefs.loadUser().getToken());
                pictureView.setTag(request);
                imageLoader.submitLoad(pictureView);
                imageLoader.submitLoad(pictureView);
            pictureView.setOnClickListener(new BusinessCardEditImageClickListener(this));
            bindFieldViews();
        }
    }

    /**
     * 设置各属性名称、图标和内容
     */
    private void bindFieldViews() {
        // Every row uses the same child ids, so each label, icon and input is looked up inside its
        // own row container; a lookup on the activity would return only the first match.
        nameItem = (LinearLayout) findViewById(R.id.card_personal_name);
        ((TextView) nameItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.name));
        ((ImageView) nameItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_name);

        mobileItem = (LinearLayout) findViewById(R.id.card_personal_phone);
        ((TextView) mobileItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.mobile));
        ((ImageView) mobileItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_phone);

        telItem = (LinearLayout) findViewById(R.id.card_personal_tel);
        ((TextView) telItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.tel));
        ((ImageView) telItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_tel);

        emailItem = (LinearLayout) findViewById(R.id.card_personal_email);
        ((TextView) emailItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.profile_email));
        ((ImageView) emailItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_email);

        homePageItem = (LinearLayout) findViewById(R.id.card_personal_web);
        ((TextView) homePageItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.main_page));
        ((ImageView) homePageItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_hom);

        postItem = (LinearLayout) findViewById(R.id.card_personal_position);
        // The position and postcode rows hide their skip arrow, and the other rows keep theirs.
        postItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
        ((TextView) postItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.post));
        ((ImageView) postItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_post);

        companyItem = (LinearLayout) findViewById(R.id.card_personal_company);
        ((TextView) companyItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.company));
        ((ImageView) companyItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_company);

        companyAddressItem = (LinearLayout) findViewById(R.id.card_personal_company_address);
        ((TextView) companyAddressItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.company_address));
        ((ImageView) companyAddressItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_address);

        postcodeItem = (LinearLayout) findViewById(R.id.card_personal_postcode);
        postcodeItem.findViewById(R.id.skip_arrow).setVisibility(View.GONE);
        ((TextView) postcodeItem.findViewById(R.id.card_edit_name)).setText(LabelUtils.getLabelFromApp(R.string.postcode));
        ((ImageView) postcodeItem.findViewById(R.id.card_edit_icon)).setImageResource(R.drawable.card_item_self_postcode);

        // The input fields are kept in members because saveCard reads them back when the user
        // saves.
        nameEdit = (EditText) nameItem.findViewById(R.id.card_edit_content);
        nameEdit.setText(businessCard.getName());
        mobileEdit = (EditText) mobileItem.findViewById(R.id.card_edit_content);
        mobileEdit.setText(businessCard.getMobile());
        telEdit = (EditText) telItem.findViewById(R.id.card_edit_content);
        telEdit.setText(businessCard.getTel());
        emailEdit = (EditText) emailItem.findViewById(R.id.card_edit_content);
        emailEdit.setText(businessCard.getEmail());
        homePageEdit = (EditText) homePageItem.findViewById(R.id.card_edit_content);
        homePageEdit.setText(businessCard.getHomePage());
        postEdit = (EditText) postItem.findViewById(R.id.card_edit_content);
        postEdit.setText(businessCard.getPost());
        companyEdit = (EditText) companyItem.findViewById(R.id.card_edit_content);
        companyEdit.setText(businessCard.getCompany());
        addressEdit = (EditText) companyAddressItem.findViewById(R.id.card_edit_content);
        addressEdit.setText(businessCard.getAddress());
        zipCodeEdit = (EditText) postcodeItem.findViewById(R.id.card_edit_content);
        zipCodeEdit.setText(businessCard.getZipCode());

    }

    /**
     * Sets the title and shows the save button, with the activity itself as its listener, so a tap
     * on it arrives in onClick under R.id.confirm.
     */
    @Override
    protected void onSpecialError() {
        ((TextView) findViewById(R.id.title)).setText(LabelUtils
                .getLabelFromApp(R.string.edit_card));
        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setText(R.string.save);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) throws NullPointerException {
        NBSEventTrace.onClickEvent(v);
        // The base class handles its own views first, and only the confirm id then triggers a
        // save.
        super.onClick(v);
        switch (v.getId()){
            case R.id.confirm:
                saveCard();
                break;
        }
    }

    private void saveCard() {
        // Pinyin is recomputed only when the trimmed name differs from the stored one; a null
        // stored name never equals the text, so it always counts as a change. The company name
        // below follows the same rule.
        if (!nameEdit.getText().toString().trim().equals(businessCard.getName())){
            businessCard.setName(nameEdit.getText().toString().trim());
            businessCard.setPinyin(PinyinUtil.toPinyinLower(nameEdit.getText().toString().trim()));
            businessCard.setPinyinShort(PinyinUtil.toPinyinAbbrLower(nameEdit.getText().toString().trim()));
        }
        if(!companyEdit.getText().toString().trim().equals(businessCard.getCompany())){
            businessCard.setCompany(companyEdit.getText().toString().trim());
            businessCard.setCompanyPinYin(PinyinUtil.toPinyinLower(companyEdit.getText().toString().trim()));
            businessCard.setCompanyPinYinShort(PinyinUtil.toPinyinAbbrLower(companyEdit.getText().toString().trim()));
        }
        // The remaining fields are overwritten with trimmed text every time, even if they did not
        // change.
        businessCard.setMobile(mobileEdit.getText().toString().trim());
        businessCard.setTel(telEdit.getText().toString().trim());
        businessCard.setEmail(emailEdit.getText().toString().trim());
        businessCard.setHomePage(homePageEdit.getText().toString().trim());
        businessCard.setPost(postEdit.getText().toString().trim());
        businessCard.setAddress(addressEdit.getText().toString().trim());
        businessCard.setZipCode(zipCodeEdit.getText().toString().trim());
        businessCard.setChecked(1);
        DebugLog.logError("CardUrl", businessCard.getImageUrl());
        // Status 1 becomes 2, and any other status is left as it was.
        if(businessCard.getStatus()==1){
            businessCard.setStatus(2);
        }
        // The card is stored locally before the submission is scheduled, and the result intent
        // carries the same edited object.
        cardDatabase.saveCard(null, businessCard);
        BusinessCardSubmit.scheduleSingle(this, businessCard);
        Intent intent = new Intent();
        intent.putExtra("card_item_json", businessCard);
        setResult(RESULT_OK, intent);
        // The success toast appears only when the caller set entity_detail to true; the result is
        // set in every case.
        if (getIntent().getBooleanExtra("entity_detail", false)) {
            LabelUtils.makeResToast(this, R.string.edit_success,
                    Toast.LENGTH_SHORT)
                    .show();
        }
        finish();
    }


    /**
     * Loads the header bitmap; if the first attempt gives null, it clears the shared bitmap cache,
     * requests garbage collection and tries once more, returning null if both attempts fail.
     */
    public class CardImageLoader extends ImageLoadTask{
        @Override
        protected Object loadBitmap(ImageRequest request) {
            Bitmap bitmap = loadBitmapOnce(request);
            if (bitmap == null) {
                BitmapCache.getInstance().clear();
                System.gc();
                bitmap = loadBitmapOnce(request);
            }
            return bitmap;
        }

        /**
         * Tries a sampled load first and falls back to getBitmap with the request's URL and key
         * when that gives null; an IOException from either call is printed, not thrown, so the
         * method can return null.
         */
        private Bitmap loadBitmapOnce(ImageRequest request) {
            Bitmap bitmap = null;
            try {
                bitmap = ImageCache.getInstance().loadSampledBitmap(BusinessCardEdit.this,
                        request.getUrl(), -1, -1, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                try {
                    bitmap = (Bitmap) ImageCache.getInstance().getBitmap(request.getUrl(), request.getKey(), -1, -1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }
    }
}
