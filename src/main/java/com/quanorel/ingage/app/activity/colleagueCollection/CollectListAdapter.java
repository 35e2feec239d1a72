/*
 * Adapter that shows colleague collections as rows, each with member avatars, a name with its
 * member count and a delete button revealed by a left swipe. Positions past the items show a state
 * row whose type getItemViewType picks from the adapter state. Each row's ItemViewHolder handles
 * its own touches: a mostly horizontal drag turns off list scrolling, and a swipe of more than
 * 20dp opens or closes the delete slot by changing the content area's left margin and animating
 * it. A tap returns the collection in pick mode or opens its item list. The open flag lives on
 * each JsonCollection's deleting field, so bindData redraws it after recycling.
 */
package com.quanorel.ingage.app.activity.colleagueCollection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonCollection;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.PMDetail;
import com.quanorel.ingage.app.model.User;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.widget.MessageIcons;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.adapter.UriImageLoader;
import com.quanorel.ingage.core.widget.ManualListView;

import java.util.ArrayList;

public class CollectListAdapter extends ListStateAdapter<JsonCollection>
{
  /**
   * Default display width in pixels, read once in the constructor; every row's content area is
   * given this width, so it keeps full width while its left margin goes negative.
   */
  public int screenWidth = 0;
  
  int paddingLarge;
  int paddingXLarge;
  /**
   * Margins of a row's content area in the closed position; leftMargin is also part of the open
   * offset and of the slide animation offsets.
   */
  int rightMargin;
  int bottomMargin;
  int leftMargin;
  
  int topMargin;
  /**
   * Its touchEnabled flag is toggled during horizontal drags, and its visible children are scanned
   * to close other open rows.
   */
  ManualListView listView;
  /**
   * When true, a tap returns the collection as the activity result instead of opening it; set
   * through setPickMode.
   */
  boolean pickMode = false;
  TextView addButton;
  User currentUser;
  
  public CollectListAdapter(Context context, int layoutRes, ArrayList<JsonCollection> newsContentList, ManualListView listView)
  {
    super(context, layoutRes, newsContentList);
    this.secondLayoutRes = R.layout.search_type_item;
    currentUser = UserPrefs.loadUser();
    this.listView = listView;
    // Goes through the override below.
    setState(2);
    // The context must be an Activity, or this cast throws.
    screenWidth = ((Activity)this.context).getWindowManager().getDefaultDisplay().getWidth();
    this.paddingLarge = context.getResources().getDimensionPixelSize(R.dimen.dp_17);
    this.paddingXLarge = context.getResources().getDimensionPixelSize(R.dimen.dp_27);
    this.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
    this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_4_5);
    this.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_7_5);
    this.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_9_5);
    // ImageViewBinder rounds the corners of loaded avatars; each row holder hands this loader to
    // its icon view, and loading uses a single thread.
    this.imageLoader = new ImageViewBinder(this);
    setImageTask(new UriImageLoader());
    getImageLoader().setThreadCount(1);
    this.addButton = ((TextView)this.emptyView.findViewById(R.id.text_content_btn));
    // The add button is shown and wired only when the host is the collection list activity; other
    // hosts see just the empty text.
    if ((this.context instanceof ColleagueCollectList))
    {
      this.addButton.setVisibility(View.VISIBLE);
      this.addButton.setText(LabelUtils.getLabelFromApp(R.string.add_collect));
      this.addButton.setOnClickListener(new AddCollectClickListener(this));
    }
    // Six types, matching the values 0 to 5 that getItemViewType can return.
    setViewTypeCount(6);
  }
  
  @Override
  public String getEmptyText(Context context, ListStateAdapter adapter)
  {
    return LabelUtils.getLabelFromApp(R.string.collect_list_no_result);
  }
  
  @Override
  public int getItemViewType(int position)
  {
    // Positions past the last item get a state row type: states 1, 0, 3 and 4 give types 1, 2, 3
    // and 4, and any other state, such as 2, gives 0. Positions within the items are type 5.
    // Example: with 3 items in state 0, position 3 gives type 2.
    if (this.items.size() <= position)
    {
      if (1 == this.state) {
        return 1;
      }
      if (this.state == 0) {
        return 2;
      }
      if (3 == this.state) {
        return 3;
      }
      if (4 == this.state) {
        return 4;
      }
    }
    else if (this.items.size() > position)
    {
      return 5;
    }
    return 0;
  }
  
  public void setNoResultText(String hint)
  {
    // Replaces the text of the empty view's no-result label.
    TextView textView = (TextView)this.emptyView.findViewById(R.id.no_result_label);
    textView.setText(hint);
  }
  
  @Override
  protected View createItemView(int position, JsonCollection item, ViewGroup parent, boolean shouldClear)
  {
    View itemView = inflateLayout(parent);
    // The holder is stored as the view tag, and bindItemView casts it back on every bind.
    ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
    itemView.setTag(itemViewHolder);
    return itemView;
  }
  
  @Override
  protected void bindItemView(int position, JsonCollection item, View view, boolean shouldClear)
  {
    // Any exception while binding, including a failed tag cast, is printed, and the row is left as
    // it was.
    try
    {
      ItemViewHolder rowHolder = (ItemViewHolder)view.getTag();
      rowHolder.bindData(item, view, position);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public String getListName()
  {
    return LabelUtils.getTemplateString(this.context, R.string.colleague_collection);
  }
  
  @Override
  public void setState(int position)
  {
    // State 4 is treated as state 2; the parameter carries a state, not a list position.
    if (position == 4) {
      position = 2;
    }
    super.setState(position);
  }
  
  /**
   * Holds one row's views and the collection currently bound to it. As both the click and the
   * touch listener, it handles the delete button, swipes and taps. The collection field is
   * replaced on every rebind, so the listeners always act on the row's current item.
   */
  class ItemViewHolder
    implements View.OnClickListener, View.OnTouchListener
  {
    MessageIcons iconsView;
    ImageView bottomLine;
    TextView nameView;
    public View deleteButton;
    View contentArea;
    JsonCollection collection;
    
    ItemViewHolder(View view)
    {
      this.iconsView = ((MessageIcons)view.findViewById(R.id.icons));
      this.iconsView.setImageLoader(CollectListAdapter.this.imageLoader);
      this.bottomLine = ((ImageView)view.findViewById(R.id.botton_line));
      this.nameView = ((TextView)view.findViewById(R.id.collect_name));
      view.setOnClickListener(this);
      this.deleteButton = view.findViewById(R.id.delete);
      this.deleteButton.setOnClickListener(this);
      this.contentArea = view.findViewById(R.id.content_area);
      view.setOnClickListener(this);
      // onTouch returns true for down and up while the list is idle, so row taps are handled there
      // rather than through onClick.
      view.setOnTouchListener(this);
    }
    
    @Override
    public void onClick(View view)
    {
      NBSEventTrace.onClickEvent(view);
      // Clicks on a view with id pm_layout are ignored. The delete button asks the list activity
      // to confirm deletion of the bound collection, and any other view opens PMDetail with
      // request code 10.
      if (view.getId() != R.id.pm_layout)
      {
        if (view.getId() == R.id.delete)
        {
          if ((CollectListAdapter.this.context instanceof ColleagueCollectList)) {
            ((ColleagueCollectList)CollectListAdapter.this.context).confirmDelete(this.collection);
          }
        }
        else
        {
          Intent intent = new Intent(CollectListAdapter.this.context, PMDetail.class);
          ((Activity)CollectListAdapter.this.context).startActivityForResult(intent, 10);
        }
      }
    }
    
    public void bindData(JsonCollection collection, View view, int position)
      throws Exception
    {
      // Kept for the click and touch handlers.
      this.collection = collection;
      view.setBackgroundResource(R.drawable.feed_list_back);
      LinearLayout.LayoutParams layoutParams;
      // A row marked deleting is drawn already open, with its left margin at minus 60dp, which
      // keeps the open state across view recycling.
      if (collection.deleting)
      {
        layoutParams = (LinearLayout.LayoutParams)this.contentArea.getLayoutParams();
        layoutParams.width = CollectListAdapter.this.screenWidth;
        layoutParams.setMargins(-CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_60), 
          CollectListAdapter.this.topMargin, CollectListAdapter.this.rightMargin, CollectListAdapter.this.bottomMargin);
        this.contentArea.setLayoutParams(layoutParams);
      }
      else
      {
        layoutParams = (LinearLayout.LayoutParams)this.contentArea.getLayoutParams();
        layoutParams.width = CollectListAdapter.this.screenWidth;
        layoutParams.setMargins(CollectListAdapter.this.leftMargin, CollectListAdapter.this.topMargin, 
          CollectListAdapter.this.rightMargin, CollectListAdapter.this.bottomMargin);
        this.contentArea.setLayoutParams(layoutParams);
      }
      this.iconsView.startLoad(collection.memberIds, collection.name, this.nameView, 1);
      // The member count comes from the comma-separated id string: empty gives 0, no comma gives
      // 1, otherwise the number of split parts. For example, "12,34,56" gives 3. split drops
      // trailing empty strings, so "12,34," counts 2.
      int number = 0;
      if (!TextUtils.isEmpty(collection.memberIds))
      {
        if (collection.memberIds.contains(",")) {
          number = collection.memberIds.split(",").length;
        } else {
          number = 1;
        }
      }
      // A named collection shows as name(count); an unnamed one gets a fixed placeholder label.
      if (!TextUtils.isEmpty(collection.name)) {
        this.nameView.setText(collection.name + "(" + number + ")");
      } else {
        this.nameView.setText("未设置名称");
      }
    }
    
    /**
     * Down position in view coordinates, -1 until the first down; the move check needs both values
     * above 0.
     */
    int touchStartX = -1;
    int touchStartY = -1;
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
      NBSEventTrace.onTouchEvent(v, event);
      try
      {
        // While the list is scrolling (scroll state not 0), touches fall through to normal
        // handling.
        if (CollectListAdapter.this.getScrollState() != 0) {
          return false;
        }
        // Returning true keeps the later move and up events coming to
        // this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
          this.touchStartX = ((int)event.getX());
          this.touchStartY = ((int)event.getY());
          return true;
        }
        // In integer math shiftX must exceed one and a half times shiftY:
        // with shiftY 10, shiftX must be above 15.
        if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
          int endX = (int)event.getX();
          int endY = (int)event.getY();
          // A move tints the row light grey, and up or cancel restores white.
          v.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
          int shiftX = Math.abs(endX - this.touchStartX);
          int shiftY = Math.abs(endY - this.touchStartY);
          // a mostly horizontal move keeps the list from scrolling
          if ((this.touchStartX > 0) && (this.touchStartY > 0) && (shiftX > shiftY * 3 / 2)
            && (CollectListAdapter.this.listView != null))
          {
            CollectListAdapter.this.listView.touchEnabled = false;
            return true;
          }
          // Any other move, including a touch that began at x or y 0, gives touch back to the
          // list.
          CollectListAdapter.this.listView.touchEnabled = true;
          return false;
        }
        else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
        {
          String colorValue = "#ffffffff";
          
          v.setBackgroundColor(Color.parseColor(colorValue));
          if (CollectListAdapter.this.listView != null) {
            CollectListAdapter.this.listView.touchEnabled = true;
          }
          // A swipe needs more than 20dp of horizontal travel between down and up. For example, if
          // 20dp is 40px, a down at x 300 and an up at x 250 is a 50px left swipe.
          int endX = (int)event.getX();
          int endY = (int)event.getY();
          int horShift;
          
          // swipe right: hide the delete button
          if (endX - this.touchStartX > CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_20))
          {
            // Only an open row closes. Its margin returns to leftMargin, and the slide runs from
            // -60dp plus leftMargin back to 0 over 200 ms.
            if (this.collection.deleting)
            {
              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.contentArea.getLayoutParams();
              layoutParams.setMargins(CollectListAdapter.this.leftMargin, CollectListAdapter.this.topMargin, CollectListAdapter.this.rightMargin, CollectListAdapter.this.bottomMargin);
              this.contentArea.setLayoutParams(layoutParams);
              this.collection.deleting = false;
              horShift = -CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_60);
              TranslateAnimation slide = new TranslateAnimation(
                horShift + CollectListAdapter.this.leftMargin, 0.0F, 0.0F, 0.0F);
              slide.setDuration(200L);
              this.contentArea.startAnimation(slide);
              this.deleteButton.startAnimation(slide);
            }
          }
          // swipe left: show the delete button and close the other open rows
          else if (this.touchStartX - endX > CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_20))
          {
            // The margin is set before deleting is checked, so an already open row is reset to
            // minus 60dp minus leftMargin and returns false without animating.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.contentArea.getLayoutParams();
            layoutParams.setMargins(
              -CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_60) - CollectListAdapter.this.leftMargin, 
              CollectListAdapter.this.topMargin, CollectListAdapter.this.rightMargin, CollectListAdapter.this.bottomMargin);
            this.contentArea.setLayoutParams(layoutParams);
            if (this.collection.deleting) {
              return false;
            }
            horShift = CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_60);
            // The content starts 60dp plus leftMargin to the right of its new spot and slides to
            // it over 200 ms, with the delete button moving alongside.
            final TranslateAnimation slide = new TranslateAnimation(horShift + CollectListAdapter.this.leftMargin, 
              0.0F, 0.0F, 0.0F);
            slide.setAnimationListener(new Animation.AnimationListener()
            {
              @Override
              public void onAnimationStart(Animation animation) {}
              
              @Override
              public void onAnimationRepeat(Animation animation) {}
              
              @Override
              public void onAnimationEnd(Animation animation)
              {
                // Once this row is open, every other visible row still marked deleting is closed,
                // with rows told apart by collection id. Rows that are off screen keep their
                // flags.
                for (int i = 0; i < CollectListAdapter.this.listView.getChildCount(); i++)
                {
                  View child = CollectListAdapter.this.listView.getChildAt(i);
                  if ((child.getTag() != null) && ((child.getTag() instanceof CollectListAdapter.ItemViewHolder)))
                  {
                    CollectListAdapter.ItemViewHolder rowHolder = (CollectListAdapter.ItemViewHolder)child.getTag();
                    View childContent = rowHolder.contentArea;
                    View childDelete = rowHolder.deleteButton;
                    JsonCollection collection = rowHolder.collection;
                    if ((collection.id != CollectListAdapter.ItemViewHolder.this.collection.id) && (collection.deleting))
                    {
                      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)childContent.getLayoutParams();
                      layoutParams.setMargins(CollectListAdapter.this.leftMargin, CollectListAdapter.this.topMargin, CollectListAdapter.this.rightMargin, CollectListAdapter.this.bottomMargin);
                      childContent.setLayoutParams(layoutParams);
                      collection.deleting = false;
                      int horShift = -CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_60) - CollectListAdapter.this.leftMargin;
                      TranslateAnimation slideBack = new TranslateAnimation(horShift, 0.0F, 0.0F, 0.0F);
                      slideBack.setDuration(200L);
                      childContent.startAnimation(slideBack);
                      childDelete.startAnimation(slideBack);
                    }
                  }
                }
              }
            });
            slide.setDuration(200L);
            this.contentArea.startAnimation(slide);
            this.deleteButton.startAnimation(slide);
            // Set as soon as the slide starts, so a rebind during the animation draws the row
            // open.
            this.collection.deleting = true;
          }
          // tap: close the open rows, then pick or open the collection
          else if ((event.getAction() != MotionEvent.ACTION_CANCEL) && (endY > 0) && (endY < v.getHeight())
            && (Math.abs(endX - this.touchStartX) < CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_20)))
          {
            // A tap is an up (not a cancel) inside the row's height with less than 20dp of
            // horizontal travel. Travel of exactly 20dp matches none of the three branches, and
            // neither does a right swipe on a closed row.
            for (int i = 0; i < CollectListAdapter.this.listView.getChildCount(); i++)
            {
              View child = CollectListAdapter.this.listView.getChildAt(i);
              if ((child.getTag() != null) && ((child.getTag() instanceof CollectListAdapter.ItemViewHolder)))
              {
                CollectListAdapter.ItemViewHolder rowHolder = (CollectListAdapter.ItemViewHolder)child.getTag();
                View childContent = rowHolder.contentArea;
                View childDelete = rowHolder.deleteButton;
                JsonCollection collection = rowHolder.collection;
                if (collection.deleting)
                {
                  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)childContent.getLayoutParams();
                  layoutParams.setMargins(CollectListAdapter.this.leftMargin, CollectListAdapter.this.topMargin, CollectListAdapter.this.rightMargin, CollectListAdapter.this.bottomMargin);
                  childContent.setLayoutParams(layoutParams);
                  collection.deleting = false;
                  horShift = -CollectListAdapter.this.context.getResources().getDimensionPixelSize(R.dimen.dp_60);
                  TranslateAnimation slideBack = new TranslateAnimation(horShift + CollectListAdapter.this.leftMargin, 0.0F, 0.0F, 0.0F);
                  slideBack.setDuration(200L);
                  childContent.startAnimation(slideBack);
                  childDelete.startAnimation(slideBack);
                }
              }
            }
            // In pick mode, the collection goes back under the extra key "object", and the
            // activity finishes.
            if (CollectListAdapter.this.pickMode)
            {
              Intent intent = new Intent();
              intent.putExtra("object", this.collection);
              ((Activity)CollectListAdapter.this.context).setResult(Activity.RESULT_OK, intent);
              ((Activity)CollectListAdapter.this.context).finish();
            }
            else
            {
              // Otherwise CollectItemList opens with request code 41, receiving the collection and
              // its name as the title.
              Intent intent = new Intent(CollectListAdapter.this.context, CollectItemList.class);
              intent.putExtra("object", this.collection);
              intent.putExtra("title", this.collection.name);
              ((Activity)CollectListAdapter.this.context).startActivityForResult(intent, 41);
            }
          }
          // Up and cancel are always consumed.
          return true;
        }
      }
      catch (Exception e){}
      // Actions other than down, move, up and cancel, and any exception caught above, end here and
      // count as consumed.
      return true;
    }
  }
  
  public void setPickMode(boolean pickMode)
  {
    this.pickMode = pickMode;
  }
}
