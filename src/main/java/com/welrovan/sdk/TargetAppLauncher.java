/*
 * Starts one fixed installed app through its launch intent and passes data as intent extras,
 * always adding isFromSdk set to true. Callers should check isTargetInstalled first, since each
 * launch method uses the launch intent directly. launchWithContact copies a fixed set of
 * ContactInfo fields. launchWithObject instead copies every declared field of any object by
 * calling its getter through reflection.
 */
package com.welrovan.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.welrovan.sdk.model.ContactInfo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

public class TargetAppLauncher {

	private TargetAppLauncher() {}
	
	private static TargetAppLauncher instance = null;
	/**
	 * Creates the shared instance on the first call and returns it after that.
	 */
	public static TargetAppLauncher getInstance() {
		if (instance == null) {
			instance = new TargetAppLauncher();
		}
		return instance;
	}
	
	private final static String TARGET_PACKAGE = "cn.focusmedia.www.sellfm";
	
	/**
	 * 检测目标软件是否安装
	 */
	public boolean isTargetInstalled(Context mActivity) {
		boolean result = false;
		PackageManager pm = mActivity.getPackageManager();
		// Flag 0 asks for no extra package details. The loop stops at the first exact name match.
		List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
		
		for (int i=0; i<packageInfo.size(); i++) {
			if (packageInfo.get(i).packageName.equals(TARGET_PACKAGE)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * 传送邮件地址并启动目标软件,注意需要先判断目标软件是否安装
	 */
	public void launchWithEmail(Context c, String email, String customName) {
		PackageManager packageManager = c.getPackageManager();
		Intent it = packageManager.getLaunchIntentForPackage(TARGET_PACKAGE);
		// The keys email, customName and isFromSdk are also used by launchWithContact.
		it.putExtra("email", email);
		it.putExtra("customName", customName);
		it.putExtra("isFromSdk", true);
		c.startActivity(it);
	}
	
	/**
	 * 传送联系方式并启动目标软件,注意需要先判断目标软件是否安装
	 */
	public void launchWithContact(Context c, ContactInfo info) {
		PackageManager packageManager = c.getPackageManager();
		Intent it = packageManager.getLaunchIntentForPackage(TARGET_PACKAGE);
		it.putExtra("email", info.getEmail());
		it.putExtra("customName", info.getCustomName());
		
		// Most keys equal the field names, but higherAuth and totalPeople are sent as higher_auth
		// and total_people.
		it.putExtra("level", info.getLevel());
		it.putExtra("profession", info.getProfession());
		it.putExtra("city", info.getCity());
		it.putExtra("address", info.getAddress());
		it.putExtra("tel", info.getTel());
		it.putExtra("postcode", info.getPostcode());
		it.putExtra("fax", info.getFax());
		it.putExtra("url", info.getUrl());
		it.putExtra("weibo", info.getWeibo());
		it.putExtra("comments", info.getComments());
		it.putExtra("higher_auth", info.getHigherAuth());
		it.putExtra("total_people", info.getTotalPeople());
		it.putExtra("department", info.getDepartment());
		it.putExtra("sales", info.getSales());
		it.putExtra("isFromSdk", true);
		c.startActivity(it);
	}
	
	/**
	 * 将object对象属性推入intent并启动目标软件
	 */
	public void launchWithObject(Context c, Object o) {
		// Any failure, including an exception from a getter, is printed, and the app is then not
		// started.
		try {
			sendObjectFields(c, o);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void sendObjectFields(Context c, Object o) throws Exception {
		PackageManager packageManager = c.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(TARGET_PACKAGE);
		intent.putExtra("isFromSdk", true);
		
		// getDeclaredFields covers only o's own class, not its superclasses, and includes private
		// fields. Each value is cast to Serializable, so a value that is not serializable throws
		// and ends the launch.
		Field[] fields = o.getClass().getDeclaredFields();
        for (int i=0; i<fields.length; i++)
        {
            Type type =fields[i].getGenericType();
            String fieldName = fields[i].getName();
            // type.toString() is "boolean" only for a primitive boolean; a Boolean wrapper gives
            // its class name, so the get prefix is used.
            Object fieldValue = readFieldValue(o,type.toString(),fieldName,null);
            intent.putExtra(fields[i].getName(), (Serializable) fieldValue);
        }
        
        c.startActivity(intent);
	}
	
    /**
     * Builds the getter name, e.g. email gives getEmail. If no such public method exists, it
     * returns a message string naming the getter instead of the value.
     */
    private static Object readFieldValue(Object o,String type,String fieldName,Object[] arg) throws Exception
    {
        
        Class<?> cls = o.getClass();
        Object row = null;
        Method m = null;
        String getter ="get";
        String temp=null;
        
        try {
            if("boolean".equals(type)){
                // boolean fields use is plus the capitalized name, e.g. active gives isActive
                temp ="is"+fieldName.substring(0,1).toUpperCase();
                temp +=fieldName.substring(1);
                getter =temp;
                m = cls.getMethod(temp);
            }else{
                getter += fieldName.substring(0,1).toUpperCase();
                getter += fieldName.substring(1);
                m = cls.getMethod(getter);
            }
        } catch (SecurityException e1) {
        } catch (NoSuchMethodException e1) {
            row = " can't find '"+getter+"' method";
            return row;
        }
        
        row = m.invoke(o);
        return row;
    }
}
