/*
 * Popup menu of selectable filters. Callers add item rows, each tagged with its long sid, and
 * dividers into one LinearLayout; the rows are also kept in filterItems so one can be painted as
 * selected. A tap reads the row's sid, dismisses the popup, notifies the listener and moves the
 * highlight to that row. selectItem moves the highlight by sid without notifying. The update
 * overloads wrap the platform calls so that a failing reposition does not propagate.
 */
package com.quanorel.ingage.app.activity.account;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

import java.util.ArrayList;

public class FilterMenuPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Inflated content view; the arrows and the filter container are looked up from it.
     */
    private View rootView;

    public interface OnFilterSelectListener {

        public void onFilterSelected(long sid);

    }

    private LinearLayout filterLayout;

    private OnFilterSelectListener listener;

    /**
     * Only item rows are added here, not dividers, so the selection loops never read a divider's
     * missing tag.
     */
    private ArrayList<LinearLayout> filterItems = new ArrayList<LinearLayout>();

    public FilterMenuPopup(Context context) {

        super(context);

        rootView = View.inflate(context, R.layout.filter, null);


        filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_layout);
        filterLayout.setGravity(Gravity.LEFT);

        setContentView(rootView);
        setHeight(LayoutParams.WRAP_CONTENT);
        setWidth(LayoutParams.WRAP_CONTENT);

        // Along with the focusable and outside-touchable settings below, a background is set so
        // that taps outside the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);
        setOutsideTouchable(true);

    }

    public void showRightArrowOnly() {

        rootView.findViewById(R.id.arrow_left).setVisibility(View.GONE);
        rootView.findViewById(R.id.arrow_right).setVisibility(View.VISIBLE);

    }

    public void addFilterItem(String label, long sid) {

        TextView textView = (TextView) View.inflate(getContentView().getContext(), R.layout.filter_text, null);
        textView.setText(label);

        LinearLayout filterItemLayout = new LinearLayout(rootView.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Row side margins use the dp_10 dimension converted to pixels, so they scale with screen
        // density.
        int padding = getContentView().getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        params.setMargins(padding, 0, padding, 0);
        filterItemLayout.setLayoutParams(params);

        filterItemLayout.addView(textView);

        // The sid is stored boxed as a Long; selectItem and onClick cast it back.
        filterItemLayout.setTag(sid);
        filterLayout.addView(filterItemLayout);
        filterItemLayout.setOnClickListener(this);

        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        filterItems.add(filterItemLayout);

        // Every add paints the new row as unselected and then re-marks the first row. Until a
        // selection is made, the first filter added appears selected; for example, adding three
        // rows leaves row 0 highlighted.
        filterItemLayout.setBackgroundResource(R.drawable.filter_button);
        filterItems.get(0).setBackgroundResource(R.drawable.filter_selected);

    }

    public void addDivider() {

        ImageView imageview = new ImageView(getContentView().getContext());
        imageview.setBackgroundResource(R.drawable.filter_line);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // These margins are raw pixels, unlike the density-based margins on item rows.
        params.setMargins(5, 5, 5, 5);
        imageview.setLayoutParams(params);

        filterLayout.addView(imageview);

    }

    public void removeLastItem() {

        // Removes the container's last child, which may be a divider or an item row. An empty
        // container is left as it is.
        if (filterLayout.getChildCount() > 0) {
            filterLayout.removeView(filterLayout.getChildAt(filterLayout.getChildCount() - 1));
        }

    }

    public void selectItem(long sid) {

        for (View l : filterItems) {
            // The tag is unboxed and compared numerically, so every row whose sid matches is
            // highlighted and all other rows are reset.
            if ((Long) l.getTag() == sid)
                l.setBackgroundResource(R.drawable.filter_selected);
            else l.setBackgroundResource(R.drawable.filter_button);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        long sid = (Long) v.getTag();

        // The popup is dismissed before the listener runs, so listener code sees it already
        // closed.
        dismiss();
        if (listener != null) listener.onFilterSelected(sid);

        for (View l : filterItems) {
            // Here the highlight is matched by view identity rather than by sid.
            if (l == v) l.setBackgroundResource(R.drawable.filter_selected);
            else l.setBackgroundResource(R.drawable.filter_button);
        }

    }

    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    // Exceptions thrown by PopupWindow.update are ignored
    @Override
    public void update() {

        try {

            super.update();
        } catch (Exception e) {

        }
    }

    @Override
    public void update(int x, int y) {

        try {
            super.update(x, y);
        } catch (Exception e) {

        }
    }

    @Override
    public void update(int x, int y, int width, int height) {

        try {
            super.update(x, y, width, height);
        } catch (Exception e) {

        }
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {

        try {
            super.update(x, y, width, height, force);
        } catch (Exception e) {

        }
    }

    @Override
    public void update(View anchor, int xoff, int yoff) {

        try {
            super.update(anchor, xoff, yoff);
        } catch (Exception e) {

        }
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {

        try {
            super.update(anchor, xoff, yoff, width, height);
        } catch (Exception e) {

        }
    }

}
