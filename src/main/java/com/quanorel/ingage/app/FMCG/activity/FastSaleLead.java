/*
 * Runs a four-page swipe guide whose pages are built once, kept in pages, and served to a
 * ViewPager by GuidePagerAdapter. Selecting a page stores its index in currentPage and calls
 * playPageAnimation, which wipes backgrounds, cancels delayed tasks and starts that page's
 * animation; the first page is started from instantiateItem instead. Each play method hides a
 * page's children, sets their images, starts view animations and hands later steps to listener and
 * runnable classes. The skip buttons lead toward openLogin, and onDestroy clears backgrounds, the
 * list and pending tasks.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.login.LoginHome;
import com.quanorel.ingage.core.activity.task.BaseActivity;

import java.util.ArrayList;

public class FastSaleLead extends BaseActivity {
    private final int slideDistance = 200;
    /**
     * Index of the selected page. It starts at 0 and is set only by GuidePageChangeListener.
     */
    int currentPage;
    ViewPager pager;
    /**
     * Screen size in pixels, read in onCreate and used as the start offset of the slide-in
     * animations.
     */
    int screenHeight;
    ArrayList<RelativeLayout> pages;
    Runnable page1Task;
    Runnable page2Task;
    Runnable page3Task;
    Runnable page4Task;
    Runnable page5Task;
    /**
     * Each handler is kept with its task so that removePendingCallbacks can cancel a delayed step
     * when the page changes or the activity ends.
     */
    Handler page1Handler;
    Handler page2Handler;
    Handler page3Handler;
    Handler page4Handler;
    Handler page5Handler;
    int screenWidth;
    public static final String FAST_SALE_LEAD = "fast_sale_lead";
    /**
     * Stays true until instantiateItem has started the first page once.
     */
    boolean firstPageShown;

    public FastSaleLead() {
        this.pages = new ArrayList();
        this.firstPageShown = true;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_sale_lead);
        this.pager = ((ViewPager) findViewById(R.id.viewPager));
        this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        this.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Builds all four pages up front, each index with its own layout. The view with id
        // imageView on each page gets that page's main picture.
        for (int i = 0; i < 4; i++) {
            RelativeLayout page = null;
            ImageView bg;
            switch (i) {
                case 0:
                    page = (RelativeLayout) View.inflate(this, R.layout.fast_sale_lead_page_1, null);
                    bg = (ImageView) page.findViewById(R.id.imageView);
                    bg.setBackgroundResource(R.drawable.fast_sale_lead_one_main);
                    break;
                case 1:
                    page = (RelativeLayout) View.inflate(this, R.layout.fast_sale_lead_page_2, null);
                    bg = (ImageView) page.findViewById(R.id.imageView);
                    bg.setBackgroundResource(R.drawable.fast_sale_lead_two_main);
                    break;
                case 2:
                    page = (RelativeLayout) View.inflate(this, R.layout.fast_sale_lead_page_3, null);
                    bg = (ImageView) page.findViewById(R.id.imageView);
                    bg.setBackgroundResource(R.drawable.fast_sale_lead_three_main);
                    break;
                case 3:
                    page = (RelativeLayout) View.inflate(this, R.layout.fast_sale_lead_page_4, null);
                    bg = (ImageView) page.findViewById(R.id.imageView);
                    bg.setBackgroundResource(R.drawable.fast_sale_lead_four_main);
            }

            this.pages.add(page);
        }

        this.pager.setAdapter(new FastSaleLead.GuidePagerAdapter());

        this.pager.setOnPageChangeListener(new FastSaleLead.GuidePageChangeListener());
    }

    protected void playPageAnimation() {
        RelativeLayout root = this.pages.get(this.currentPage);
        int pageNum = this.pages.size();
        int i = 0;
        // Drops the background of every child except child 0 on all pages. On the page at index 3,
        // children 1, 2 and 4 also keep theirs. So on page 1 children 1 to n-1 are cleared, while
        // on page 3 child 3 is cleared but child 4 is not.
        while (i < pageNum) {
            RelativeLayout p = this.pages.get(i);
            int childNum = p.getChildCount();
            for (int j = 0; j < childNum; j++) {
                if ((j != 0) && (((i != 3) || ((j != 1) && (j != 2) && (j != 4))))) {
                    View v = p.getChildAt(j);
                    v.setBackgroundDrawable(null);
                }
            }
            i++;
        }

        // Cancels tasks posted for an earlier page so that none of them runs against a page no
        // longer shown.
        removePendingCallbacks();
        switch (this.currentPage) {
            case 0:
                playFirstPage(root);
                break;
            case 1:
                playSecondPage(root);
                break;
            case 2:
                // While the third page shows, the fourth page's children 1 and 4 get the same
                // bookcase and point images that playFourthPage sets, so they are in place before
                // that page is selected.
                RelativeLayout p = this.pages.get(3);
                p.getChildAt(1).setBackgroundResource(R.drawable.fast_sale_lead_four_bookcase1);
                p.getChildAt(4).setBackgroundResource(R.drawable.fast_sale_lead_four_point);
                playThirdPage(root);
                break;
            case 3:
                playFourthPage(root);
        }


    }

    protected void playFirstPage(RelativeLayout root) {
        // Hides every child except child 0, then turns on the background, the skip button and the
        // blink scene.
        int childNum = root.getChildCount();
        for (int i = 0; i < childNum; i++) {
            if ((i != 0)) {
                View v = root.getChildAt(i);
                v.setVisibility(View.GONE);
            }
        }

        ImageView bg = (ImageView) root.findViewById(R.id.imageView);
        bg.setVisibility(View.VISIBLE);

        ImageView skip = (ImageView) root.findViewById(R.id.imageView5);
        skip.setBackgroundResource(R.drawable.fast_sale_lead_skip);
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(new FastSaleLeadTapListener(this));

        ImageView senceView = (ImageView) root.findViewById(R.id.imageView1);
        senceView.setBackgroundDrawable(null);
        // The blink resource must be an animation-list for the AnimationDrawable cast below. It is
        // set anew on each call after the old background is cleared.
        senceView.setBackgroundResource(R.anim.fast_sale_lead_one_blink);
        senceView.setVisibility(View.VISIBLE);

        ImageView handView = (ImageView) root.findViewById(R.id.imageView2);
        // The hand view gets its image here and is passed, with the blink animation, to
        // LeadStopAnimRunnable.
        handView.setBackgroundResource(R.drawable.lead_one_hand);

        AnimationDrawable handsDraw = (AnimationDrawable) senceView.getBackground();
        handsDraw.start();
        if (this.page1Handler == null) {
            this.page1Handler = new Handler();
        }

        // Created on every call, because setBackgroundResource above makes a new blink animation
        // each time and the task must stop this one, not the one from an earlier visit.
        this.page1Task = new LeadStopAnimRunnable(this, handsDraw, senceView, handView, root);

        // After 1600 ms the runnable takes over. If the page changes first, removePendingCallbacks
        // cancels it.
        this.page1Handler.postDelayed(this.page1Task, 1600L);
    }

    protected void playSecondPage(RelativeLayout root) {
        int childNum = root.getChildCount();
        for (int i = 0; i < childNum; i++) {
            if (i != 0) {
                View v = root.getChildAt(i);
                v.setVisibility(View.GONE);
            }
        }

        ImageView bg = (ImageView) root.findViewById(R.id.imageView);
        bg.setVisibility(View.VISIBLE);

        ImageView skip = (ImageView) root.findViewById(R.id.imageView3);
        skip.setBackgroundResource(R.drawable.fast_sale_lead_skip);
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(new FastSaleLeadTouchListener(this));

        ImageView title = (ImageView) root.findViewById(R.id.imageView1);
        title.setBackgroundResource(R.drawable.lead_two_people_1);


        // Drops the title from a full screen height above its place down to its place in 200 ms.
        // The delayed task created below is given this animation.
        TranslateAnimation charAnim1 = new TranslateAnimation(0.0F, 0.0F, -this.screenHeight, 0.0F);
        charAnim1.setDuration(200L);
        ImageView topImage2 = (ImageView) root.findViewById(R.id.imageView2);
        topImage2.setVisibility(View.VISIBLE);
        topImage2.setBackgroundResource(R.drawable.fast_sale_lead_two_location);


        // Bobs the location marker up by 5% of the screen height, so 96 px on a 1920 px tall
        // screen. A repeat count of 3 with REVERSE gives four 200 ms passes (up, down, up, down),
        // so after 800 ms it ends where it began.
        TranslateAnimation topAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) -(this.screenHeight * 0.05));
        topAnim.setDuration(200L);
        topAnim.setRepeatMode(Animation.REVERSE);
        topAnim.setRepeatCount(3);
        topImage2.startAnimation(topAnim);
        if (this.page2Handler == null) {
            this.page2Handler = new Handler();
        }

        // The task is built only on the first visit. Later visits post that same object with the
        // title and animation captured back then.
        if (this.page2Task == null) {
            this.page2Task = new LeadSlideRunnable(this, title, charAnim1);
        }

        // Runs 600 ms later. The listener set just after this is attached in time, because this
        // method finishes on the handler's thread before the delayed task can run.
        this.page2Handler.postDelayed(this.page2Task, 600L);

        charAnim1.setAnimationListener(new LeadFirstAnimListener(this, title));
    }

    protected void playThirdPage(RelativeLayout root) {
        int childNum = root.getChildCount();
        int i = 0;
        while (i < childNum) {
            if (i != 0) {
                View v = root.getChildAt(i);
                v.setVisibility(View.GONE);
            }
            i++;
        }

        TranslateAnimation handAnim = null;
        // A 300 ms fade-in for a later step, handed to LeadSecondAnimListener. fillAfter keeps the
        // views fully opaque after it ends.
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(300L);
        fadeIn.setFillAfter(true);

        ImageView bg = (ImageView) root.findViewById(R.id.imageView);
        bg.setVisibility(View.VISIBLE);

        ImageView skip = (ImageView) root.findViewById(R.id.imageView4);
        skip.setBackgroundResource(R.drawable.fast_sale_lead_skip);
        skip.setVisibility(View.VISIBLE);
        skip.setOnClickListener(new FastSaleLeadPressListener(this));

        ImageView caochuan = (ImageView) root.findViewById(R.id.imageView1);
        caochuan.setBackgroundResource(R.drawable.fast_sale_lead_three_phone);


        // Slides the phone in from one screen width to the left and dp_200 below its place,
        // reaching its place in 300 ms. On a 1080 px wide screen it starts at x = -1080.
        handAnim = new TranslateAnimation(-this.screenWidth, 0.0F, getResources().getDimensionPixelSize(R.dimen.dp_200), 0.0F);
        handAnim.setDuration(300L);
        caochuan.setVisibility(View.VISIBLE);
        caochuan.startAnimation(handAnim);

        // When the slide ends, LeadSecondAnimListener continues with the page and the fade-in.
        handAnim.setAnimationListener(new LeadSecondAnimListener(this, root, fadeIn));
    }

    protected void playFourthPage(RelativeLayout root) {

        int childNum = root.getChildCount();
        for (int i = 0; i < childNum; i++) {
            // Only children 1, 3, 5 and 6 are hidden here. The other children keep the visibility
            // they had from the last showing.
            if ((i == 1) || (i == 3) || (i == 5) || (i == 6)) {
                View v = root.getChildAt(i);
                v.setVisibility(View.GONE);
            }
        }

        ImageView bg = (ImageView) root.findViewById(R.id.imageView);
        bg.setBackgroundResource(R.drawable.fast_sale_lead_four_main);

        ImageView r = (ImageView) root.findViewById(R.id.imageView3);
        r.setBackgroundResource(R.drawable.fast_sale_lead_four_people1);


        TranslateAnimation rightAnim = null;

        // Slides the person image in from one screen width to the left over 500 ms.
        rightAnim = new TranslateAnimation(-this.screenWidth, 0.0F, 0.0F, 0.0F);
        rightAnim.setDuration(500);
        r.setVisibility(View.VISIBLE);
        r.startAnimation(rightAnim);

        bg = (ImageView) root.findViewById(R.id.imageView2);
        bg.setBackgroundResource(R.drawable.fast_sale_lead_four_round);
        bg.setVisibility(View.VISIBLE);

        // bg now points at the bookcase view, and that is the view the listener below receives.
        bg = (ImageView) root.findViewById(R.id.imageView1);
        bg.setBackgroundResource(R.drawable.fast_sale_lead_four_bookcase1);
        bg.setVisibility(View.VISIBLE);

        ImageView point = (ImageView) root.findViewById(R.id.imageView4);
        point.setBackgroundResource(R.drawable.fast_sale_lead_four_point);
        point.setVisibility(View.VISIBLE);
        // The point starts with no click handler.
        point.setOnClickListener(null);

        // LeadFourthAnimListener receives the person, bookcase and point views and the page, and
        // handles the steps that follow the slide.
        rightAnim.setAnimationListener(new LeadFourthAnimListener(this, r, bg, point, root));
    }

    protected void openLogin() {
        Intent intent = new Intent(this, LoginHome.class);
        startActivity(intent);

        // Finishing takes the guide off the back stack, so Back from the login screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears every child background on all pages, including child 0, so the retained views
        // hold no drawables once the activity is gone.
        int pageNum = this.pages.size();
        for (int i = 0; i < pageNum; i++) {
            RelativeLayout p = this.pages.get(i);
            int childNum = p.getChildCount();
            for (int j = 0; j < childNum; j++) {
                View v = p.getChildAt(j);
                v.setBackgroundDrawable(null);
            }
        }

        this.pages.clear();

        // Cancels delayed tasks so that none of them runs after the activity is destroyed.
        removePendingCallbacks();
    }

    /**
     * A handler or task stays null if its page was never played, hence each pair is checked.
     */
    protected void removePendingCallbacks() {
        if ((this.page1Handler != null) && (this.page1Task != null)) {
            this.page1Handler.removeCallbacks(this.page1Task);
        }

        if ((this.page2Handler != null) && (this.page2Task != null)) {
            this.page2Handler.removeCallbacks(this.page2Task);
        }

        if ((this.page3Handler != null) && (this.page3Task != null)) {
            this.page3Handler.removeCallbacks(this.page3Task);
        }

        if ((this.page4Handler != null) && (this.page4Task != null)) {
            this.page4Handler.removeCallbacks(this.page4Task);
        }

        if ((this.page5Handler != null) && (this.page5Task != null)) {
            this.page5Handler.removeCallbacks(this.page5Task);
        }
    }

    public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        public GuidePageChangeListener() {
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageSelected(int pos) {

            // The index is stored before playing, because playPageAnimation reads currentPage to
            // choose the page.
            FastSaleLead.this.currentPage = pos;

            FastSaleLead.this.playPageAnimation();
        }

    }

    public class GuidePagerAdapter extends PagerAdapter {
        public GuidePagerAdapter() {
        }

        public int getCount() {
            return FastSaleLead.this.pages.size();
        }

        /**
         * The key object returned by instantiateItem is the page view itself, so comparing
         * identity is enough.
         */
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout page = FastSaleLead.this.pages.get(position);
            container.addView(page);

            // ViewPager does not call onPageSelected for the initial page, so the first page is
            // started here. The flag keeps later re-creations of position 0 from replaying it;
            // after that, replays come only through onPageSelected.
            if ((FastSaleLead.this.firstPageShown) && (position == 0)) {

                FastSaleLead.this.firstPageShown = false;

                FastSaleLead.this.playFirstPage(page);
            }

            return page;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            // This only detaches the view. It stays in pages and is added again when the position
            // is re-created.
            container.removeView((View) object);
        }
    }
}
