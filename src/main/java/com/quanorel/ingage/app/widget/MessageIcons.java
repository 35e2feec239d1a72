/*
 * Shows a conversation avatar in a layout whose first child holds three row layouts of image
 * slots: either one picture on that first child, or a grid of up to nine member icons. bindIcons
 * and startLoad record the type, start a background task on a new thread and collect the row and
 * image views on first use, and bindIcons then calls showIcons itself. showIcons builds a key from
 * the users' icons with iconKey; if a cache file for that key exists, it requests that single
 * image, and otherwise it lays out the grid and submits one load per visible slot. onIconLoaded
 * stores a bitmap only when its key still matches the current users, so a result for a replaced
 * list is dropped.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorel.ingage.app.JsonElement.JsonUser;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.CachedImageLoader;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.adapter.ImageLoader;
import com.quanorel.ingage.core.adapter.ImageRequest;
import com.quanorel.ingage.core.cache.CacheManager;
import com.quanorel.ingage.core.cache.CacheUtils;
import com.quanorel.ingage.core.cache.ImageCache;
import com.quanorel.ingage.core.util.Digests;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class MessageIcons extends LinearLayout {

	/**
	 * Image slots in the order collectViews finds them, row by row; showIcons reads them by
	 * indices 0 to 8.
	 */
	ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * Row layouts from collectViews; showIcons reads indices 0 to 2.
	 */
	ArrayList<LinearLayout> layouts = new ArrayList<LinearLayout>();
	/**
	 * Copy of the list last passed to showIcons; onIconLoaded rebuilds the key from it.
	 */
	ArrayList<JsonUser> users = new ArrayList<JsonUser>();

	ImageLoader imageLoader;
	/**
	 * Key from the last showIcons call; bindIcons compares against it to skip a redraw of the same
	 * group.
	 */
	public String currentKey;

	public MessageIcons(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MessageIcons(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MessageIcons(Context context) {
		super(context);
	}
	
	/**
	 * Binds a loader to this view with a CachedImageLoader task; showIcons calls imageLoader
	 * without a null check, so this must run before it.
	 */
	public void setImageLoader(ImageLoader il){
		imageLoader = new MessageIconLoadCallback(this);
		imageLoader.setTask(new CachedImageLoader());
		
	}
	
	// Joins the first four digest characters of up to nine user icons into one key.
	public String iconKey(ArrayList<JsonUser> arraycopy){
	
		String key = "";
		if(arraycopy != null && arraycopy != null){
			 
			 // Only the first nine users count, matching the nine image slots. A null or empty
			 // list gives the empty key. For example, three users where only the second has no
			 // icon give four digest characters, then "null", then four more: 12 characters.
			 for(int i = 0 ; i < 9 && i < arraycopy.size() ; i++){
				 
				 String icon = null;
				 
				 if(!TextUtils.isEmpty(arraycopy.get(i).icon)){
					 try {
						icon = Digests.Md5.md5(arraycopy.get(i).icon).substring(0, 4) ;
					} catch (Exception e) {
						e.printStackTrace();
						// A failed digest adds nothing for this user, so the key is shorter than
						// four characters per user.
						icon = "";
					}
					
				 }else{
					 icon = "null";
				 }
				 key += icon ;
			 
			 }
		}
		
		return key;
	
	}
	
	/**
	 * Casts child 0 to a LinearLayout, each of its children to a LinearLayout row, and every row
	 * child to an ImageView; other child types throw. Each call appends, so callers run it only
	 * while imageViews is empty.
	 */
	public void collectViews(){
		LinearLayout ll1 = (LinearLayout) getChildAt(0);
		for(int i = 0 ; i < ll1.getChildCount(); i++){
			LinearLayout ll2 = (LinearLayout) ll1.getChildAt(i);
			layouts.add(ll2);
			for(int ii = 0 ; ii< ll2.getChildCount(); ii++){
					ImageView im3 = (ImageView)ll2.getChildAt(ii);
					imageViews.add(im3);
			}
		}
	}
	
	/**
	 * Lists of different sizes are never the same; two empty lists are. The check ignores order:
	 * each of the first nine entries of aU1 must match an aU2 entry by uid, with equal icon and
	 * isOwner. If aU2 repeats a uid, the map keeps the last entry for it.
	 */
	public static boolean sameUsers(ArrayList<JsonUser> aU1, ArrayList<JsonUser> aU2){
		
		boolean same = false;
		if(aU1.size() == aU2.size()){
			HashMap<String, JsonUser> hm = new HashMap<String, JsonUser>();
			for(JsonUser jm : aU2){
				hm.put(jm.uid, jm);
			}
			for(int i = 0 ; i < aU1.size() && i<9 ; i++){
				JsonUser jm = aU1.get(i);
				String uid = jm.uid;
				if(hm.get(uid) != null && 
						TextUtils.equals(jm.icon, hm.get(uid).icon)  && jm.isOwner == hm.get(uid).isOwner ){
				
					
				 }else{
					 return same;
				 }
			}
			
			
			
			same = true;
		 }
		return same;
	}
	
	/**
	 * When users is empty, mykey stays "", so only an empty key would match.
	 */
	public void onIconLoaded(Context act, String key, Bitmap bitmap) {

		String mykey = "";
		if (users != null) {	
			mykey = iconKey(users);
		}
		if(TextUtils.equals(mykey, key)){
			
			// Stores the bitmap under the group key and then clears the in-memory image cache.
			CacheManager.getInstance().store(bitmap, key, CacheManager.getInstance().getWritableDb());
			
			ImageCache.getInstance().clearMemoryCache(); 
			
		}
	}

	JsonPM jsonPM = null;
	public int type;

	/**
	 * Synchronized, so the calls from bindIcons and from other threads update users, currentKey
	 * and the views one at a time.
	 */
	public synchronized void showIcons(ArrayList<JsonUser> aU1, String aKey){
		
		
		loadSize = 0;
		
		currentKey = aKey;
		// A fresh list, so later changes to the caller's list do not change the key that
		// onIconLoaded recomputes.
		users = new ArrayList<JsonUser>();
		
		users.addAll(aU1);
		
		// Child 0 is the container that collectViews reads rows from. Its background is the
		// single-image display and the grid backdrop.
		View owner = getChildAt(0);
		String key = iconKey(users);
		File f = null;
		try {
			// The file name is CacheUtils.digest of the key. If that throws, f stays null and the
			// code draws the grid.
			f = new File(CacheManager.getInstance().getCacheDir(),
					CacheUtils.digest(key));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	
		// A cached image for this group exists. The rows are hidden and the whole group key is
		// requested as one image on the owner view. With no users, the method only hides the rows.
		if(f != null && f.exists()){
			layouts.get(0).setVisibility(View.GONE);
			layouts.get(1).setVisibility(View.GONE);
			layouts.get(2).setVisibility(View.GONE);
			if(!users.isEmpty()){
				owner.setVisibility(View.VISIBLE);
				owner.setBackgroundResource(R.drawable.default_face);
				Bitmap content = null;
				// content is always null here, so the test depends only on the key being
				// non-empty.
				if (!TextUtils.isEmpty(key) && content == null) {
					
					ImageRequest request = new ImageRequest(
							0, key, UserPrefs.loadUser().getToken());
					request.result = key;
					owner.setTag(request);
					imageLoader.addPendingView(owner);
					imageLoader.submitLoad(owner);
					
				} 
			}
			
			return ;
		}
		
		
		// The grid is used only for more than one user and a type other than private. Otherwise
		// the else branch shows the first user's icon.
		if (users.size() > 1 && type != JsonPM.TYPE_PRIVATE) {
			
			owner.setBackgroundResource(R.drawable.icon_round_back);

			int idth = getResources().getDimensionPixelSize(R.dimen.dp_45);
			int dither = getResources().getDimensionPixelSize(R.dimen.dp_1);
			
			// Inner size is 45 dp less four 1 dp gaps. At density 2 that is 90 - 8 = 82 px, so the
			// three-column cells below are 82 / 3 = 27 px, because integer division drops the
			// remainder.
			idth = idth - 4 * dither;

			int scale = 0;
			
			
			// Slot indices here treat 0 to 2 as the first row, 3 to 5 as the second and 6 to 8 as
			// the third. For example, 3 users show slot 0 in row one and slots 3 and 4 in row two,
			// and 7 users show slot 0 and then slots 3 to 8.
			switch (users.size()) {

			case 0:
			case 1:
				scale = 1;
				layouts.get(0).setVisibility(View.GONE);
				layouts.get(1).setVisibility(View.GONE);
				layouts.get(2).setVisibility(View.GONE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.GONE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.GONE);
				imageViews.get(4).setVisibility(View.GONE);
				imageViews.get(5).setVisibility(View.GONE);
				imageViews.get(6).setVisibility(View.GONE);
				imageViews.get(7).setVisibility(View.GONE);
				imageViews.get(8).setVisibility(View.GONE);
				break;

			case 2: {
				scale = 2;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.GONE);
				layouts.get(2).setVisibility(View.GONE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.VISIBLE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.GONE);
				imageViews.get(4).setVisibility(View.GONE);
				imageViews.get(5).setVisibility(View.GONE);
				imageViews.get(6).setVisibility(View.GONE);
				imageViews.get(7).setVisibility(View.GONE);
				imageViews.get(8).setVisibility(View.GONE);
			}
				break;

			case 3: {
				scale = 2;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.GONE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.GONE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.GONE);
				imageViews.get(6).setVisibility(View.GONE);
				imageViews.get(7).setVisibility(View.GONE);
				imageViews.get(8).setVisibility(View.GONE);
			}
				break;

			case 4: {
				scale = 2;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.GONE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.VISIBLE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.GONE);
				imageViews.get(6).setVisibility(View.GONE);
				imageViews.get(7).setVisibility(View.GONE);
				imageViews.get(8).setVisibility(View.GONE);
			}
				break;

			case 5: {
				scale = 3;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.GONE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.VISIBLE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.VISIBLE);
				imageViews.get(6).setVisibility(View.GONE);
				imageViews.get(7).setVisibility(View.GONE);
				imageViews.get(8).setVisibility(View.GONE);
			}
				break;
			case 6: {
				scale = 3;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.GONE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.VISIBLE);
				imageViews.get(2).setVisibility(View.VISIBLE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.VISIBLE);
				imageViews.get(6).setVisibility(View.GONE);
				imageViews.get(7).setVisibility(View.GONE);
				imageViews.get(8).setVisibility(View.GONE);
			}
				break;

			case 7: {
				scale = 3;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.VISIBLE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.GONE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.VISIBLE);
				imageViews.get(6).setVisibility(View.VISIBLE);
				imageViews.get(7).setVisibility(View.VISIBLE);
				imageViews.get(8).setVisibility(View.VISIBLE);

			}
				break;

			case 8: {
				scale = 3;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.VISIBLE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.VISIBLE);
				imageViews.get(2).setVisibility(View.GONE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.VISIBLE);
				imageViews.get(6).setVisibility(View.VISIBLE);
				imageViews.get(7).setVisibility(View.VISIBLE);
				imageViews.get(8).setVisibility(View.VISIBLE);

			}
				break;

			default: {
				scale = 3;
				layouts.get(0).setVisibility(View.VISIBLE);
				layouts.get(1).setVisibility(View.VISIBLE);
				layouts.get(2).setVisibility(View.VISIBLE);

				imageViews.get(0).setVisibility(View.VISIBLE);
				imageViews.get(1).setVisibility(View.VISIBLE);
				imageViews.get(2).setVisibility(View.VISIBLE);
				imageViews.get(3).setVisibility(View.VISIBLE);
				imageViews.get(4).setVisibility(View.VISIBLE);
				imageViews.get(5).setVisibility(View.VISIBLE);
				imageViews.get(6).setVisibility(View.VISIBLE);
				imageViews.get(7).setVisibility(View.VISIBLE);
				imageViews.get(8).setVisibility(View.VISIBLE);
				;
			}
				break;
			}

			int width = idth / scale;

			ArrayList<ImageView> availables = new ArrayList<ImageView>();

			// All nine slots are resized, hidden ones too. Visible ones are collected in index
			// order, and users fill them in that order.
			for (ImageView imv : imageViews) {
				ViewGroup.LayoutParams lp = imv.getLayoutParams();

				lp.height = width;
				lp.width = width;

				imv.setLayoutParams(lp);
				if(imv.getVisibility() == View.VISIBLE){
					availables.add(imv);
				}
			}
			
			

			int index = 0;

			

			for(JsonUser jm : users){
				
				String icon = jm.icon;
				
				// Users beyond the visible slot count are not drawn. For ten users, only the first
				// nine get slots.
				if(availables.size() <= index){
					break;
				}
				
				ImageView imv = availables.get(index);
				
				index++;
				
				Object content;
				
				
					
					// On a cache hit the image is set at once. On a miss the default face is shown
					// and a request is queued, and its result carries the group key rather than
					// the icon.
					content = imageLoader.getCachedBitmap(icon);

					if (content == null) {
						imageLoader.getCachedByKey(icon);
						imv.setImageResource(R.drawable.default_face);
						ImageRequest request = new ImageRequest(
								0, icon, UserPrefs.loadUser().getToken());
						request.result = key;
						imv.setTag(request);
						imageLoader.addPendingView(imv);
						imageLoader.submitLoad(imv);
					} else {
						imageLoader.setImageContent(imv, content);
					}
				
			}
			
			
		} else {
			// Single-avatar path: the owner view shows the first user's icon, or keeps the default
			// face when that icon is empty.
			layouts.get(0).setVisibility(View.GONE);
			layouts.get(1).setVisibility(View.GONE);
			layouts.get(2).setVisibility(View.GONE);
			if(!users.isEmpty()){
				owner.setVisibility(View.VISIBLE);
				String icon = users.get(0).icon;
				owner.setBackgroundResource(R.drawable.default_face);
				Bitmap content = null;
				if (!TextUtils.isEmpty(icon) && content == null) {
					
					ImageRequest request = new ImageRequest(
							0, icon, UserPrefs.loadUser().getToken());
					request.result = key;
					owner.setTag(request);
					imageLoader.addPendingView(owner);
					imageLoader.submitLoad(owner);
					
				} 
			}
		}

		
		
	}

	/**
	 * Sets the type before the task thread starts. collectViews runs afterwards on the calling
	 * thread.
	 */
	public void startLoad(String key, String uids, TextView textview, int aType){
		
		type = aType;
		
		new Thread(new MessageIconLoadTask(this, key, aType, uids, textview)
			).start();
		
		if(imageViews.isEmpty()){
			
			collectViews();
			
		}
	
	}

	
	public void bindIcons(
			TextView textView,
			JsonPM jsonPMe,
			ArrayList<JsonUser> arrayList, 
			String key, 
			int aType) {
		
		type = aType;
		jsonPM = jsonPMe;
		
		// The bind task starts before the views are collected and before showIcons runs here.
		new Thread(new MessageIconBindTask(this, key, aType, textView, arrayList)
		).start();
		
		if(imageViews.isEmpty()){
			
			collectViews();
		}else{
			
			// Skips redrawing when the list size and key match the last showIcons call.
			if(arrayList != null && arrayList.size() == users.size()){
				
				if(key != null && key.equals(currentKey)){
					return ;
				}
			}
			
			
			// With no users, a logged-out state does nothing. A logged-in state substitutes the
			// current user as the only entry, and a non-null empty list passed in is changed in
			// place.
			if (arrayList == null || arrayList.isEmpty()) {
				if (!UserPrefs.isLoggedIn())
					return;

				if (arrayList == null)
					arrayList = new ArrayList<JsonUser>();
				JsonUser su = new JsonUser();
				su.uid = UserPrefs.loadUser().uid;
				su.icon = UserPrefs.loadUser().icon;
				su.name = UserPrefs.loadUser().name;
				
				arrayList.add(su);
			}
			
		}
		
		showIcons(arrayList, key);

	}

	int loadSize = 0;

}
