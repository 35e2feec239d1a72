/*
 * A drop-down filter panel. Callers fill the child group button_part with rows: text, selectable
 * text, return or picture rows, each tagged with a long. The panel is shown or hidden through
 * setVisibility. Showing makes the parent visible, slides button_part down from above by its
 * height plus offset, and turns an optional arrow. Hiding slides it back up and hands the end of
 * the animation to a listener built around this layout. A row click hides the panel, passes the
 * row's tag to the item listener and recolours the text rows, while onDraw caps the scroll area at
 * two thirds of the screen height.
 */
package com.quanorel.ingage.app.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.choosePictures.ImagesActivity;
import com.quanorel.ingage.app.activity.choosePictures.PictureUtils;
import com.quanorel.ingage.core.Fragment.BaseFragmentActivity;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ios风格筛选布局
 */
public class IosFilterLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Container for every row, found by id on first use in each method that needs it, so each of
     * them checks it for null first.
     */
    ViewGroup buttonPart;
    /**
     * Found in onDraw and shrunk there when it grows past two thirds of the screen height.
     */
    ViewGroup scrollView;

    /**
     * Receives the long tag of the clicked row, as set by the adders below.
     */
    public interface OnItemSelectListener {

        public void onItemSelected(long id);
    }

    public interface OnDismissListener {

        public void onDismiss();
    }

    /**
     * Vertical and focusable, with a PictureUtils built from the context; a click on the layout
     * itself goes to a FilterHideClickA built around this view.
     */
    public IosFilterLayout(Context context) {

        super(context);

        setOrientation(VERTICAL);

        chooser = new PictureUtils(context);

        setFocusable(true);

        setOnClickListener(new FilterHideClickA(this));
    }

    public IosFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        chooser = new PictureUtils(context);

        setFocusable(true);
        setOnClickListener(new FilterHideClickB(this));
    }

    /**
     * Vertical and focusable; a click on the layout itself goes to a FilterHideClickC built around
     * this view.
     */
    @SuppressLint("NewApi")
    public IosFilterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setFocusable(true);

        setOnClickListener(new FilterHideClickC(this));
    }

    OnDismissListener dismissListener;
    /**
     * Extra distance added to the panel height for both slides; set through setOffset.
     */
    int offset;
    /**
     * Optional indicator that is turned and swapped on each slide; when it is null, that step is
     * skipped.
     */
    ImageView arrowImage;

    public void setArrowImage(ImageView iv) {
        this.arrowImage = iv;
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Text rows whose colour onClick resets on each selection; picture rows are kept in views
     * instead.
     */
    private ArrayList<TextView> textViews = new ArrayList<TextView>();

    /**
     * Appends a full-width row of fixed dp_50 height showing name; the row keeps the boxed tag
     * that onClick reads back, and rows appear in call order.
     */
    public void addTextItem(String name, long tag) {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        TextView textView = (TextView) View.inflate(getContext(),
                R.layout.list_filter_text, null);
        textView.setText(name);
        buttonPart.addView(textView);
        textView.setTag(tag);
        // The params are built as LinearLayout.LayoutParams, so the cast below cannot fail.
        ViewGroup.LayoutParams vp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.dp_50));
        LinearLayout.LayoutParams vp1 = (LinearLayout.LayoutParams) vp;

        vp1.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(vp1);
        textViews.add(textView);
        textView.setOnClickListener(this);
    }

    /**
     * Same as addTextItem, except that the row starts in the highlight colour when tag equals
     * currentTag; for example, tags 1, 2 and 3 with currentTag 2 colour only the second row.
     */
    public void addSelectableTextItem(String name, long tag, long currentTag) {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        TextView textView = (TextView) View.inflate(getContext(),
                R.layout.list_filter_text, null);
        textView.setText(name);
        if (currentTag == tag)
            textView.setTextColor(Color.parseColor("#FF55ACEE"));
        buttonPart.addView(textView);
        textView.setTag(tag);
        ViewGroup.LayoutParams vp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.dp_50));
        LinearLayout.LayoutParams vp1 = (LinearLayout.LayoutParams) vp;

        vp1.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(vp1);
        textViews.add(textView);
        textView.setOnClickListener(this);
    }

    /**
     * The dp_50 height goes on the outer inflated view, while the tag and the click listener go on
     * its inner TextView, so only the text responds to clicks.
     */
    public void addReturnItem(String name, long tag) {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        View bigView = View.inflate(getContext(), R.layout.list_filter_order_return, null);
        TextView textView = (TextView) bigView.findViewById(R.id.textView);
        textView.setText(name);
        buttonPart.addView(bigView);
        textView.setTag(tag);
        ViewGroup.LayoutParams vp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.dp_50));
        LinearLayout.LayoutParams vp1 = (LinearLayout.LayoutParams) vp;

        vp1.setMargins(0, 0, 0, 0);
        bigView.setLayoutParams(vp1);
        textViews.add(textView);
        textView.setOnClickListener(this);
    }

    /**
     * Picture rows, emptied together with the text rows by clearItems.
     */
    private ArrayList<View> views = new ArrayList<View>();
    PictureUtils chooser;

    /**
     * Builds an album row from the map's image path, name and count, with the count in
     * parentheses: 12 shows as (12). The tag is position, so a click passes the position to the
     * item listener.
     */
    public void addPictureItem(Context context, HashMap<String, String> map,
            long position, ImageLoader imageLoader) {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        View tmpView = inflate(context, R.layout.picture_title_item, null);
        ImageView thumView = (ImageView) tmpView.findViewById(R.id.title_image);
        imageLoader.displayImage(thumView, map.get(ImagesActivity.IMG_PATH_KEY), 0,
                R.drawable.default_img);

        TextView fileName = (TextView) tmpView.findViewById(R.id.title_text);
        fileName.setText(map.get(ImagesActivity.FILE_NAME_KEY));
        TextView count = (TextView) tmpView.findViewById(R.id.title_count);
        count.setText("(" + map.get(ImagesActivity.FILE_COUNT_KEY) + ")");
        buttonPart.addView(tmpView);
        views.add(tmpView);

        tmpView.setTag(position);
        tmpView.setOnClickListener(this);
    }

    /**
     * Drops every row from the container and both lists, taking any highlight with them.
     */
    public void clearItems() {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        buttonPart.removeAllViews();
        textViews.clear();
        views.clear();
    }

    /**
     * A one-pixel-high, full-width line with no tag or listener, so it never reaches onClick.
     */
    public void addDivider() {

        ImageView image = new ImageView(getContext());
        image.setBackgroundColor(Color.parseColor("#FFE1E8ED"));

        image.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 1));
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        buttonPart.addView(image);
    }

    /**
     * Reads the screen height from the hosting Activity, so the context must be an Activity; on a
     * 1920-pixel screen, for example, the cap is 1280.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Activity context = (Activity) getContext();
        Display display = context.getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();

        if (scrollView == null)
            scrollView = (ViewGroup) findViewById(R.id.scrollView);
        // limit the list to two thirds of the screen height
        if (scrollView.getHeight() > screenHeight * 2 / 3) {
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.height = screenHeight * 2 / 3;
            scrollView.setLayoutParams(lp);
        }
    }

    /**
     * Set through setItemListener; without it a click only hides the panel.
     */
    private OnItemSelectListener itemListener;

    /**
     * The tag must be a Long, which every adder sets. The panel starts hiding before the listener
     * hears the tag. With a listener set, all text rows go back to the plain colour and the
     * clicked view is highlighted unless its tag is -1. Picture rows are layouts, not TextViews,
     * so they are never highlighted.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        long tag = (Long) v.getTag();
        setVisibility(View.INVISIBLE);
        if (itemListener != null) {
            itemListener.onItemSelected(tag);
            for (TextView tmpView : textViews) {
                tmpView.setTextColor(Color.parseColor("#ff292f33"));

            }
            if (v instanceof TextView && tag != -1l)
                ((TextView) v).setTextColor(Color.parseColor("#FF55ACEE"));

        }
    }

    /**
     * Any state other than VISIBLE, GONE and INVISIBLE alike, only starts the slide-out; hideNow
     * does the actual hide later. VISIBLE shows the parent first, then this view, then slides in,
     * and sends parent clicks to a FilterHideClickD built around this view.
     */
    public void setVisibility(int state) {
        View parentView = (View) getParent();
        if (state == View.VISIBLE) {
            if (parentView != null) {
                parentView.setVisibility(View.VISIBLE);
            }
            super.setVisibility(state);
            slideIn();
            if (parentView != null) {
                parentView.setOnClickListener(new FilterHideClickD(this));
            }
        } else {
            slideOut();
        }
    }

    /** Hides at once; the slide-out calls this when it ends, where setVisibility would slide again. */
    void hideNow(int state) {
        super.setVisibility(state);
    }

    public void setItemListener(OnItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Starts button_part at -offset - height, fully above its place, and moves it to 0 over 300
     * ms; for example, height 400 and offset 100 start it at -500. The height is read at call
     * time.
     */
    public void slideIn() {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        int height = buttonPart.getHeight();
        TranslateAnimation anim = new TranslateAnimation(0, 0, -offset - height, 0);
        anim.setDuration(300);
        buttonPart.startAnimation(anim);
        if (arrowImage != null) {
            // The arrow turns from -180 to 0 degrees about its centre while its image becomes
            // lead_filter_top.
            RotateAnimation animAr = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animAr.setDuration(300);
            arrowImage.setImageResource(R.drawable.lead_filter_top);
            arrowImage.startAnimation(animAr);
        }
    }

    /**
     * Mirror of slideIn: moves button_part from 0 to -offset - height over 300 ms, with the end
     * listener attached before the start. The arrow plays the same turn but shows lead_filter. The
     * soft keyboard is hidden through whichever of the two base activity types hosts this view;
     * any other context skips that step.
     */
    public void slideOut() {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_part);
        int height = buttonPart.getHeight();
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -offset - height);

        anim.setAnimationListener(new FilterAnimationEndListener(this));
        anim.setDuration(300);
        if (arrowImage != null) {
            RotateAnimation animAr = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animAr.setDuration(300);
            arrowImage.setImageResource(R.drawable.lead_filter);
            arrowImage.startAnimation(animAr);
        }
        buttonPart.startAnimation(anim);
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            baseActivity.hideSoftInput(baseActivity);
        } else if (getContext() instanceof BaseFragmentActivity) {
            BaseFragmentActivity baseActivity = (BaseFragmentActivity) getContext();
            baseActivity.hideSoftInput(baseActivity);
        }

    }
}
