/*
 * Shows three notice pages (mentions, system, department) in a ViewPager with three tab labels and
 * an underline cursor that slides between them. onCreate must run initCursor before initPager,
 * because the page-change listener built there reads offset and cursorWidth once, when it is
 * created. Tapping a tab switches the pager's page, and each page selection animates the cursor
 * from its current tab to the new one, with currentIndex tracking where it sits.
 */
package com.quanorel.ingage.app.activity.notice;

import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.activity.task.AsyncBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NoticeList extends AsyncBaseActivity
{
    private ViewPager pager;
    private List<View> views;
    private View mentionsView;
    private View systemView;
    private View departmentView;
    private TextView tabText1;
    private TextView tabText2;
    private TextView tabText3;
    private ImageView cursor;
    /**
     * Left margin in pixels that centres the cursor under the first of three equal-width tabs; set
     * by initCursor.
     */
    private int offset = 0;
    /**
     * Page the cursor is drawn under; each animation starts from here before it is overwritten.
     */
    private int currentIndex = 0;
    private int cursorWidth;
    /**
     * Maps a tab label to a fixed page; if the page changes, the pager calls onPageSelected, which
     * moves the cursor.
     */
    private class TabClickListener implements View.OnClickListener
    {
        private int pageIndex = 0;
        public TabClickListener(int index)
        {
            this.pageIndex = index;
        }
        @Override
        public void onClick(View v)
        {
            NBSEventTrace.onClickEvent(v);
            pager.setCurrentItem(pageIndex);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Distance between cursor positions under adjacent tabs, which is one cursor width plus
         * the margin on both sides. For example, a 1080 px display and a 60 px line image give
         * offset 150 and a step of 360.
         */
        int pageStep = offset * 2 + cursorWidth;

        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int index)
        {
            Animation animation = null;
            Log.e("index", "" + index);
            // Going from page 0 to page 2 with a step of 360 slides the cursor from 0 to 720; the
            // start uses the old currentIndex.
            animation = new TranslateAnimation(pageStep * currentIndex,
                    pageStep * index, 0, 0);
            currentIndex = index;
            // A TranslateAnimation doesn't move the view itself, so fillAfter keeps the cursor at
            // its end position.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
        }
    }


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_list_new);
        initCursor();
        initTabs();
        initPager();
	}

    private void initPager()
    {
        pager = (ViewPager) findViewById(R.id.vPager);
        views = new ArrayList<View>();
        LayoutInflater manflater = getLayoutInflater();
        mentionsView = manflater.inflate(R.layout.mentions_list, null);
        systemView = manflater.inflate(R.layout.system_notice, null);
        departmentView = manflater.inflate(R.layout.department_notice, null);

        views.add(mentionsView);
        views.add(systemView);
        views.add(departmentView);
        pager.setAdapter(new NoticePagerAdapter(views));
        pager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial page fires no cursor
        // animation.
        pager.setOnPageChangeListener(new PageChangeListener());
        initState();
        initData();
        initContent();
    }

    private void initContent()
    {

    }

    private void initData()
    {

    }

    private void initState()
    {

    }

    private void initTabs()
    {
        tabText1 = (TextView) findViewById(R.id.text1);
        tabText2 = (TextView) findViewById(R.id.text2);
        tabText3 = (TextView) findViewById(R.id.text3);
        tabText1.setOnClickListener(new TabClickListener(0));
        tabText2.setOnClickListener(new TabClickListener(1));
        tabText3.setOnClickListener(new TabClickListener(2));
    }

    private void initCursor()
    {
        cursor = (ImageView) findViewById(R.id.cursor);
        // The underline drawable is decoded only to read its pixel width.
        cursorWidth = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int displayWidth = dm.widthPixels;
        // Integer division is used throughout, so (1080 / 3 - 60) / 2 gives 150.
        offset = ((displayWidth / 3 - cursorWidth) / 2);
        Matrix matrix = new Matrix();
        // This moves the image inside the ImageView, not the view itself; the ImageView applies
        // this matrix only when its scale type is MATRIX.
        matrix.postTranslate(offset, 0);
        cursor.setImageMatrix(matrix);
    }

    /**
     * Serves a fixed list of pre-inflated views, and each page's key object is its view.
     */
    public class NoticePagerAdapter extends PagerAdapter
    {

        private List<View> views;

        public NoticePagerAdapter(List<View> views)
        {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object)
        {

            // Removes the same pre-inflated view so it can be added again if that page is
            // recreated.
            container.removeView(views.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The returned view is the key that isViewFromObject compares by identity.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public int getCount()
        {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }
    }
}
