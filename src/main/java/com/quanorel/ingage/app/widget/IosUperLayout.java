/*
 * A panel that slides up from below. Rows added with addItem go into button_up_part, and labels
 * remembers each row's label by tag. Row clicks go either to onClick, which hides the panel and
 * reports the tag, or to a listener the caller supplies. setVisibility(VISIBLE) shows the parent
 * and raises the up_all group from its own height below; any other state lowers it and hands the
 * end of the animation to a listener built around this layout. onDraw caps the scroll area at
 * maxHeight, and setOrderCancelVisible shows or hides a cancel row.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ios风格筛选布局
 */
public class IosUperLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Row container, found by id on first use in the adders and in clearItems.
     */
    ViewGroup buttonPart;
    /**
     * Found in onDraw; until then the adders skip resetting its height.
     */
    ViewGroup scrollView;
    /**
     * The whole sliding group; if it is still null, slideIn and slideOut look it up again.
     */
    ViewGroup upAll;

    public interface OnItemSelectListener {

        public void onItemSelected(long id);
    }

    public interface OnDismissListener {

        public void onDismiss();
    }

    public IosUperLayout(Context context) {

        super(context);

        setOrientation(VERTICAL);

        upAll = (ViewGroup) findViewById(R.id.up_all);

        // A LinearLayout with no background skips onDraw unless this is cleared, and onDraw is
        // where the height cap lives.
        setWillNotDraw(false);
    }

    public IosUperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        upAll = (ViewGroup) findViewById(R.id.up_all);
        setWillNotDraw(false);
    }

    /**
     * Unlike the other two constructors, this one makes the view focusable and does not look up
     * upAll; slideIn or slideOut finds it later.
     */
    public IosUperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        setFocusable(true);

        setWillNotDraw(false);
    }

    OnDismissListener dismissListener;

    private ArrayList<TextView> textViews = new ArrayList<TextView>();
    /**
     * Maps each tag to the last name added with it; a second item with the same tag overwrites the
     * entry, while both rows stay in the list.
     */
    HashMap<Long, String> labels = new HashMap<Long, String>();

    /**
     * Returns null for a tag that was never added or has been cleared.
     */
    public String getLabel(long id) {
        return labels.get(id);
    }

    public void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The tag and the click go on the whole inflated row, while the dp_50 height goes on its inner
     * text. Each add resets up_all and the scroll area to WRAP_CONTENT, undoing any cap onDraw set
     * earlier; onDraw then caps again if the list is still too tall.
     */
    public void addItem(String name, long tag) {
        labels.put(tag, name);
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_up_part);

        View bigView = View.inflate(getContext(), R.layout.ios_up_text, null);

        TextView textView = (TextView) bigView.findViewById(R.id.item_name);
        textView.setText(name);
        buttonPart.addView(bigView);
        bigView.setTag(tag);
        ViewGroup.LayoutParams vp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_50));
        LinearLayout.LayoutParams vp1 = (LinearLayout.LayoutParams) vp;

        vp1.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(vp1);
        textViews.add(textView);
        bigView.setOnClickListener(this);
        if (upAll != null) {
            ViewGroup.LayoutParams layout = upAll.getLayoutParams();
            layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            upAll.setLayoutParams(layout);
        }
        if (scrollView != null) {
            ViewGroup.LayoutParams layout = scrollView.getLayoutParams();
            layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            scrollView.setLayoutParams(layout);
        }
    }

    /**
     * Same as the two-argument addItem, except that clicks go to the caller's listener instead of
     * onClick, so the panel neither hides nor reports on its own.
     */
    public void addItem(String name, long tag, View.OnClickListener listener) {
        labels.put(tag, name);
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_up_part);

        View bigView = View.inflate(getContext(), R.layout.ios_up_text, null);

        TextView textView = (TextView) bigView.findViewById(R.id.item_name);
        textView.setText(name);
        buttonPart.addView(bigView);
        bigView.setTag(tag);
        ViewGroup.LayoutParams vp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_50));
        LinearLayout.LayoutParams vp1 = (LinearLayout.LayoutParams) vp;

        vp1.setMargins(0, 0, 0, 0);
        textView.setLayoutParams(vp1);
        textViews.add(textView);
        bigView.setOnClickListener(listener);
        if (upAll != null) {
            ViewGroup.LayoutParams layout = upAll.getLayoutParams();
            layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            upAll.setLayoutParams(layout);
        }
        if (scrollView != null) {
            ViewGroup.LayoutParams layout = scrollView.getLayoutParams();
            layout.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            scrollView.setLayoutParams(layout);
        }
    }

    /**
     * Also empties labels, so getLabel returns null for every old tag.
     */
    public void clearItems() {
        if (buttonPart == null)
            buttonPart = (ViewGroup) findViewById(R.id.button_up_part);
        buttonPart.removeAllViews();
        textViews.clear();
        labels.clear();
    }

    /**
     * Pairs titles with listeners by index and gives every row tag 0, so labels keeps only the
     * last title. ocl needs at least as many entries as titlesList.
     */
    public void addItems(ArrayList<String> titlesList, ArrayList<View.OnClickListener> ocl) {
        for (int i = 0; i < titlesList.size(); i++) {
            addItem(titlesList.get(i), 0l, ocl.get(i));
        }

    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Field initialiser that runs after super() in each constructor, so the dimension comes from
     * the given context's resources.
     */
    int maxHeight = (int) getContext().getResources().getDimension(R.dimen.dp_300);

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    /**
     * Found by id the first time setOrderCancelVisible runs.
     */
    public TextView orderCancel;

    /**
     * Every exception inside is swallowed. An empty buttonPart skips the divider step, and the
     * cancel visibility is still applied.
     */
    public void setOrderCancelVisible(boolean isVisible) {
        try {
            if (orderCancel == null)
                orderCancel = (TextView) findViewById(R.id.order_cancel);
            if (buttonPart != null && buttonPart.getChildCount() > 0) {
                // hide the divider of the last item and put it back in place
                int childCount = buttonPart.getChildCount();
                View lastView = buttonPart.getChildAt(childCount - 1);
                // The last row must hold an item_line view; if it does not, the null leads to the
                // catch, which also skips setting the cancel row's visibility.
                View lineView = lastView.findViewById(R.id.item_line);
                lineView.setVisibility(View.GONE);
                buttonPart.removeViewAt(childCount - 1);
                buttonPart.addView(lastView, childCount - 1);
            }
            if (isVisible)
                orderCancel.setVisibility(View.VISIBLE);
            else
                orderCancel.setVisibility(View.GONE);

            // A click on the cancel row goes to an UperHideClickA built around this view; the
            // listener is set again on every call.
            orderCancel.setOnClickListener(new UperHideClickA(this));
        } catch (Exception e) {

        }

    }

    /**
     * For example, with maxHeight 600 a scroll area laid out at 800 is set to 600, and it stays
     * there until the next addItem resets it.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (scrollView == null)
            scrollView = (ViewGroup) findViewById(R.id.scrollUpView);

        if (scrollView.getHeight() > maxHeight) {
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.height = maxHeight;
            scrollView.setLayoutParams(lp);
        }
    }

    private OnItemSelectListener itemListener;

    /**
     * Reached only from rows added by the two-argument addItem; the panel starts sliding out
     * before the listener hears the tag.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        long tag = (Long) v.getTag();

        setVisibility(View.INVISIBLE);

        if (itemListener != null) {
            itemListener.onItemSelected(tag);
        }

    }

    /**
     * Any state other than VISIBLE only starts the slide-out, and hideNow hides the view when it
     * ends. VISIBLE shows the parent, then this view, then slides in, and sends parent clicks to
     * an UperHideClickB built around this view.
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
                parentView.setOnClickListener(new UperHideClickB(this));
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

    /**
     * For example, a height of 300 starts up_all 300 pixels below its place and raises it into
     * place over 300 ms.
     */
    public void slideIn() {
        if (upAll == null)
            upAll = (ViewGroup) findViewById(R.id.up_all);
        int height = upAll.getHeight();
        TranslateAnimation anim = new TranslateAnimation(0, 0, height, 0);
        anim.setDuration(300);
        upAll.startAnimation(anim);

    }

    /**
     * Lowers up_all by its own height over 300 ms, with the end listener attached before the
     * start; the soft keyboard is hidden only when a BaseActivity hosts this view.
     */
    public void slideOut() {
        if (upAll == null)
            upAll = (ViewGroup) findViewById(R.id.up_all);
        int height = upAll.getHeight();
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, height);
        anim.setAnimationListener(new UperAnimationEndListener(this));
        anim.setDuration(300);
        upAll.startAnimation(anim);
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            baseActivity.hideSoftInput(baseActivity);
        }

    }
}
