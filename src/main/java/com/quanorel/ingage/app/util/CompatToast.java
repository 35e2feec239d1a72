/*
 * Changes the window animation of an already-built Toast by using reflection to reach its private
 * mTN field and setting windowAnimations on that object's mParams layout parameters.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

public class CompatToast extends Toast {
	
	public CompatToast(Context context) {
		super(context);
	}
	
	/**
	 * Returns the same toast it was given, so the call can be chained before show(), and resId is
	 * stored as the window's animation style resource.
	 */
	public static Toast setWindowAnimations(Toast toast,int resId) {
		try {
		    Field mTNField = Toast.class.getDeclaredField("mTN");
		    if (mTNField != null) {
		        mTNField.setAccessible(true);
		        Object mTNObject = mTNField.get(toast);
		        if (mTNObject != null) {
		            Field mParamsField = mTNObject.getClass()
		                    .getDeclaredField("mParams");
		            if (mParamsField != null) {
		                mParamsField.setAccessible(true);
		                Object mParamsObject = mParamsField.get(mTNObject);
		                if (mParamsObject != null
		                        && mParamsObject instanceof WindowManager.LayoutParams) {
		                	WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParamsObject;
		                    params.windowAnimations = resId;
		                }
		            }
		        }
		    }
		} catch (Exception e) {
		    // Reflection failures are printed and swallowed, which leaves the toast with its
		    // default animation.
		    e.printStackTrace();
		}
		return toast;
	}
}
