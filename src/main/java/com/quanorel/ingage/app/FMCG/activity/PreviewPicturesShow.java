/*
 * Shows a picture from the intent's data URI, scaled to the display size, and lets the user
 * confirm or cancel it. Confirm compresses the bitmap and uploads it as a multipart request for
 * the account id in the objectId extra, and PreviewImageCallback handles the reply. Cancel and
 * Back both return RESULT_OK with the take_photo flag the caller passed in. The activity ends at
 * once when the picture cannot be loaded or no objectId was supplied.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.FMCG.JsonElement.JsonSingleImageResult;
import com.quanorel.ingage.app.Jsonhanlder.JsonResponseHandler;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;
import com.quanorel.ingage.core.activity.task.IpcResultTask;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.http.KnownLengthInputStreamBody;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.util.ImageUtils;

import java.io.ByteArrayInputStream;

import org.apache.http.entity.mime.MultipartEntity;

public class PreviewPicturesShow extends AsyncBaseActivity
{
    ImageView imageView;

    Bitmap bitmap;

    /**
     * Copied from the take_photo extra and sent back unchanged in the result.
     */
    boolean takePhoto;

    Uri imageUri;

    TextView cancelButton;

    TextView confirmButton;

    Display display;

    /**
     * Account id for the upload. A value of -1 means the extra was missing.
     */
    long objectId;

    /** 
     * {@inheritDoc}
     * @see com.quanorel.ingage.core.activity.task.AsyncBaseActivity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_show_layout_fmcg);
        takePhoto = getIntent().getBooleanExtra("take_photo", false);
        imageUri = getIntent().getData();
        imageView = (ImageView) findViewById(R.id.show_image);

        display = getWindowManager().getDefaultDisplay();

        bitmap = ImageUtils.getBitmapFromUri(this, imageUri, display.getWidth(), display.getHeight(), true);

        if (bitmap != null)
        {

            // The id is checked only after the bitmap loads. A missing picture and a missing id
            // both simply finish.
            objectId = getIntent().getLongExtra("objectId", -1);

            if (objectId == -1)
            {
                finish();
            }
            else
            {
                imageView.setImageDrawable(new BitmapDrawable(bitmap));
                cancelButton = (TextView) findViewById(R.id.cancel);
                confirmButton = (TextView) findViewById(R.id.confirm);
                // The activity itself is the click listener, and onClick dispatches by view id.
                cancelButton.setOnClickListener(this);
                confirmButton.setOnClickListener(this);
            }

        }
        else
        {
            finish();
        }
    }

    @Override
    public void onClick(View v) throws NullPointerException
    {
        NBSEventTrace.onClickEvent(v);
        // The base class handles the click first, before the confirm or cancel branch.
        super.onClick(v);
        switch (v.getId())
        {

        case R.id.confirm:
            //确认，上传图片
            uploadPicture();
            break;

        case R.id.cancel:
            //取消  直接返回
            Intent intent = new Intent();
            intent.putExtra("take_photo", takePhoto);
            setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }
    }

    private void uploadPicture()
    {
        Url url = new Url("/mobile/fmcg-account/update-icon.action");
        url.putLong("accountId", objectId);
        // This returns early on a null bitmap. onCreate already finishes before wiring the buttons
        // when the bitmap is null.
        if (bitmap == null)
        {
            finish();
            return;
        }

        JsonResponseHandler handler = new JsonResponseHandler(JsonSingleImageResult.class);
        Request request = new Request(url, handler, UserPrefs.loadUser().getToken(), 0);
        request.entity = new MultipartEntity();
        // JPEG at quality 70. data.length is passed to the body so the multipart part has a known
        // length.
        byte[] data = ImageUtils.bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, 70);

        // The file name is the current time in milliseconds followed by .jpg, for example
        // 1234567890123.jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        KnownLengthInputStreamBody body = new KnownLengthInputStreamBody(new ByteArrayInputStream(data),
                data.length, "image/png", fileName);

        // The image bytes go in the part named portrait.
        request.entity.addPart("portrait", body);
        // The request runs asynchronously, and PreviewImageCallback receives the result with this
        // activity as its context.
        startAsync(R.string.wait, new IpcResultTask(request), new PreviewImageCallback(this, this));
    }

    @Override
    public void onBackPressed()
    {
        // Back returns the same result as cancel rather than RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("take_photo", takePhoto);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

}
