/*
 * Builds platform intents for dialing, SMS, sharing, camera and gallery picks, file picks, map
 * directions, market searches, settings and app launches, and starts them from the given Context
 * or Activity. The class holds only constants, so the methods are independent; captureImage alone
 * reads shared state, the folder held by CacheManager. Of the methods that start an activity, only
 * callNumber, launchApp and pickFile catch failures. shareToTwitter and shareToFacebook first look
 * for the activity named by their constant among handlers of a plain-text SEND and otherwise fall
 * back, ending with a web share page opened through openUrl.
 */
package com.quanorel.ingage.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.quanorel.ingage.core.cache.CacheManager;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;

public class IntentHelper
{
  public static final String MIME_EMAIL = "message/rfc822";
  public static final String MIME_HTML = "message/html";
  /**
   * Modes for buildMarketUrl; SEARCH_ALL and any unlisted value add no prefix, and NO_SEARCH_MODE
   * returns the argument unchanged.
   */
  public static final int SEARCH_BY_PACKAGE = 0;
  public static final int SEARCH_BY_PUBLISHER = 1;
  public static final int SEARCH_ALL = 2;
  public static final int NO_SEARCH_MODE = -1;
  public static final String FACEBOOK_SHARE_ACTIVITY = "com.facebook.katana.ShareLinkActivity";
  public static final String TWITTER_POST_ACTIVITY = "com.twitter.android.PostActivity";
  public static final String MIME_TWITTER = "application/twitter";

  /**
   * 
   * 调用电话拨号
   */
public static void callNumber(Context paramContext, String phoneNumber)
{
  try  {
	if (!TextUtils.isEmpty(phoneNumber)) {
		// With more than one '-', the part after the last '-' is dropped, e.g. "010-1234-56" dials
		// "010-1234"; "010-1234" is kept whole.
		String[] arrayOfString = phoneNumber.split("-");

		if (arrayOfString.length > 2) {
			phoneNumber = phoneNumber.substring(0, phoneNumber.lastIndexOf("-"));
		}

		// CALL dials at once and needs the call permission; any failure, a missing permission
		// included, is swallowed, and an empty number does nothing.
		Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));

		// NEW_TASK lets a non-Activity Context start the call screen.
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		paramContext.startActivity(localIntent);
	}
  }
  catch (Exception localException) {
  }
}
  /**调用分享功能**/
  public static void shareText(Context paramContext, String email, String subject, String nickname, String text)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    String[] arrayOfString = new String[1];
    arrayOfString[0] = email;

    // The text argument is used as the MIME type and nickname as the body; when the type equals
    // MIME_HTML the body is parsed into styled text.
    if (MIME_HTML.equals(text))
      localIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(nickname));
    else
      localIntent.putExtra("android.intent.extra.TEXT", nickname);
    localIntent.putExtra("android.intent.extra.SUBJECT", subject);
    // EMAIL gets a one-element array, or an empty String when email is empty.
    localIntent.putExtra("android.intent.extra.EMAIL", TextUtils.isEmpty(email) ? "" : (Serializable) arrayOfString);
    localIntent.setType(text);
    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // subject is also the chooser title.
    paramContext.startActivity(Intent.createChooser(localIntent, subject));
  }

  public static void openLocationSettings(Context paramContext)
  {
    paramContext.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
  }


  /**
   * 
   * 获取URI地址，并调用系统相机功能
   */
  public static Uri captureImage(Activity paramActivity, int paramInt, String paramString1, String paramString2)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("title", paramString1);
    localContentValues.put("description", paramString2);
    Uri localUri;
    // The photo file is <CacheManager app dir>/<current millis>.jpg whichever value refreshDirs
    // returns.
    if (CacheManager.getInstance().refreshDirs()) {
      localUri = Uri.fromFile(new File(CacheManager.getInstance().getAppDir() + "/" + System.currentTimeMillis() + ".jpg"));
    }
    else {
      localUri = Uri.fromFile(new File(CacheManager.getInstance().getAppDir() + "/" + System.currentTimeMillis() + ".jpg"));
    }

    Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
    localIntent.putExtra("return-data", true);
    // The camera writes to the output URI; returning it lets the caller find the photo once the
    // result comes back.
    localIntent.putExtra("output", localUri);
    paramActivity.startActivityForResult(localIntent, paramInt);

    return localUri;
  }

  /**
   * 从图库选择图片
   */
  public static void pickImage(Activity paramActivity, int paramInt)
  {
    // Picks from the external images table; the chosen item's URI comes back under request code
    // paramInt.
    paramActivity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), paramInt);
  }

  /**
   * 启动应用
   */
  public static boolean launchApp(Context paramContext, String paramString1, String paramString2)
  {
    Intent localIntent = new Intent("android.intent.action.MAIN");
    localIntent.addCategory("android.intent.category.LAUNCHER");
    // paramString1 is the package and paramString2 the activity class; only
    // ActivityNotFoundException becomes false, other exceptions propagate.
    localIntent.setClassName(paramString1, paramString2);

    boolean bool = false;
    try {
      paramContext.startActivity(localIntent);
      bool = true;
    }
    catch (ActivityNotFoundException localActivityNotFoundException) {
    }
    return bool;
  }
  /**
   * 查看联系人
   */
  public static void viewContact(Context paramContext, long paramLong)
  {
    // Views the contact whose id is appended to Contacts.People.CONTENT_URI.
    paramContext.startActivity(new Intent("android.intent.action.VIEW", ContentUris.withAppendedId(Contacts.People.CONTENT_URI, paramLong)));
  }

  /**
   * 用浏览器打开网站
   */
  public static void openUrl(Context paramContext, String paramString)
  {
    // Throws ActivityNotFoundException when nothing handles the URI; the share methods use it for
    // their web fallback.
    paramContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(paramString)));
  }
  /**
   * 发送信息
   */
  public static void sendSms(Context paramContext, String phoneNumber, String sms)
  {
    // The number goes unencoded into an smsto: URI; the Context is cast to Activity and request
    // code 100 is fixed.
    Uri localUri = Uri.parse("smsto:" + phoneNumber);
    Intent localIntent = new Intent("android.intent.action.SENDTO", localUri);
    localIntent.putExtra("sms_body", sms);
    ((Activity)paramContext).startActivityForResult(localIntent, 100); 
  }

  /**
   * 打开地图路线导航
   */
  public static void openDirections(Context paramContext, double paramDouble1, double paramDouble2, double paramDouble3, double paramDouble4)
   {
    // Start and destination are written as comma-joined coordinate pairs, e.g. (1.5, 2.0) gives
    // saddr=1.5,2.0, and the hl parameter is fixed.
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("http://maps.google.com/maps?f=d&saddr=");
    localStringBuilder.append(paramDouble1).append(',').append(paramDouble2);
    localStringBuilder.append("&daddr=");
    localStringBuilder.append(paramDouble3).append(',').append(paramDouble4);
    localStringBuilder.append("&hl=fr");
     Uri localUri = Uri.parse(localStringBuilder.toString());
    paramContext.startActivity(new Intent("android.intent.action.VIEW", localUri));
  }

  public static void openMarket(Context paramContext, String paramString, int paramInt)
  {
    Intent localIntent = new Intent("android.intent.action.VIEW");
    localIntent.setData(Uri.parse(buildMarketUrl(paramString, paramInt)));
    paramContext.startActivity(localIntent);
  }

  public static String buildMarketUrl(String paramString, int paramInt)
  {
    if (paramInt != -1) {
      StringBuilder localStringBuilder = new StringBuilder("market://search?q=");

      switch (paramInt)
      {
      case 0:
        localStringBuilder.append("pname:");
        break;
      case 1:
        localStringBuilder.append("pub:");
      }

      localStringBuilder.append("\"").append(paramString).append("\"");
      paramString = localStringBuilder.toString();
    }

    return paramString;
  }

  /**
   * paramString1 is the chooser title, paramString2 the shared text.
   */
  public static void shareTextChooser(Context paramContext, String paramString1, String paramString2)
  {
    Intent localIntent = new Intent("android.intent.action.SEND");
    localIntent.setType("text/plain");
    localIntent.putExtra("android.intent.extra.TEXT", paramString2);
    paramContext.startActivity(Intent.createChooser(localIntent, paramString1));
  }

  public static void shareToTwitter(Context paramContext, String paramString1, String paramString2)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();

    Object localObject1 = new Intent("android.intent.action.SEND");
    ((Intent)localObject1).putExtra("android.intent.extra.TEXT", paramString1);
    ((Intent)localObject1).setType("text/plain");
    // Lists handlers of a plain-text SEND and sends an explicit intent to the first whose activity
    // name matches TWITTER_POST_ACTIVITY, with text and URL joined by one space.
    List<ResolveInfo> localList1 = localPackageManager.queryIntentActivities((Intent)localObject1, 0);

    for (ResolveInfo localResolveInfo : localList1) {
      if (!"com.twitter.android.PostActivity".equals(localResolveInfo.activityInfo.name)) {
        continue;
      }

      ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
      ComponentName localComponentName = new ComponentName(localActivityInfo.applicationInfo.packageName, localActivityInfo.name);

      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.putExtra("android.intent.extra.TEXT", new StringBuilder(paramString1).append(' ').append(paramString2).toString());
      localIntent.addCategory("android.intent.category.LAUNCHER");
      // The flags start the target in a new task, resetting that task if needed, so a non-Activity
      // Context works.
      localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      localIntent.setComponent(localComponentName);
      paramContext.startActivity(localIntent);

      return;
    }

    // Second try: a SEND typed MIME_TWITTER, shown in a chooser whenever at least one activity
    // handles it.
    localObject1 = new Intent("android.intent.action.SEND");
    ((Intent)localObject1).putExtra("android.intent.extra.TEXT", new StringBuilder(paramString1).append(' ').append(paramString2).toString());
    ((Intent)localObject1).setType("application/twitter");

    List<ResolveInfo> localList2 = localPackageManager.queryIntentActivities((Intent)localObject1, 0);

    if (localList2.size() > 0) {
      if (localList2.size() != 0)
        localObject1 = Intent.createChooser((Intent)localObject1, "test");

      paramContext.startActivity((Intent)localObject1);
    }
    else {
      // Last resort opens the web share page; only the text is URL-encoded and the URL is appended
      // as given.
      openUrl(paramContext, "http://www.twitter.com/share?text=" + URLEncoder.encode(paramString1) + "&url=" + paramString2);
    }
  }

  public static void shareToFacebook(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();

    Intent localIntent1 = new Intent("android.intent.action.SEND");
    localIntent1.putExtra("android.intent.extra.TEXT", paramString2);
    localIntent1.setType("text/plain");
    // Same lookup as shareToTwitter, matched against FACEBOOK_SHARE_ACTIVITY; the explicit intent
    // carries summary and URL joined by a space, without the title.
    List<ResolveInfo> localList = localPackageManager.queryIntentActivities(localIntent1, 0);

    for (ResolveInfo localResolveInfo : localList) {
      if (!"com.facebook.katana.ShareLinkActivity".equals(localResolveInfo.activityInfo.name)) {
        continue;
      }

      ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
      ComponentName localComponentName = new ComponentName(localActivityInfo.applicationInfo.packageName, localActivityInfo.name);

      Intent localIntent2 = new Intent("android.intent.action.SEND");
      localIntent2.putExtra("android.intent.extra.TEXT", new StringBuilder(paramString2).append(' ').append(paramString3).toString());
      localIntent2.addCategory("android.intent.category.LAUNCHER");
      localIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      localIntent2.setComponent(localComponentName);
      paramContext.startActivity(localIntent2);

      return;
    }

    // Web fallback: title, summary and URL are each URL-encoded with the default charset into the
    // sharer query, and the built link is logged.
    StringBuilder localStringBuilder = new StringBuilder("http://www.facebook.com/sharer.php?s=100&p[title]=");
    localStringBuilder.append(URLEncoder.encode(paramString1));
    localStringBuilder.append("&p[summary]=");
    localStringBuilder.append(URLEncoder.encode(paramString2));
    localStringBuilder.append("&p[url]=");
    localStringBuilder.append(URLEncoder.encode(paramString3));
    Log.d("share", "link" + localStringBuilder.toString());
    openUrl(paramContext, localStringBuilder.toString());
  }

  public static boolean hasActivities(Context paramContext, String paramString, int paramInt)
  {
    // paramString is an intent action and paramInt is passed to PackageManager as query flags.
    return queryActivities(paramContext, paramString, paramInt).size() > 0;
  }

  public static boolean isIntentHandled(Context paramContext, String paramString)
  {
    // Same check as hasActivities with the flag value 65536 fixed.
    return queryActivities(paramContext, paramString, 65536).size() > 0;
  }

  public static List<ResolveInfo> queryActivities(Context paramContext, String paramString, int paramInt)
  {
    PackageManager localPackageManager = paramContext.getPackageManager();
    // The intent carries only the action, with no data or type, so filters that require either do
    // not match.
    return localPackageManager.queryIntentActivities(new Intent(paramString), paramInt);
  }

  public static void pickFile(Activity paramActivity, int paramInt)
  {
    // Accepts any MIME type from openable sources; failures such as no handler are only logged.
    try { Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
      localIntent.setType("*/*");
      localIntent.addCategory("android.intent.category.OPENABLE");
      paramActivity.startActivityForResult(localIntent, paramInt); } catch (Exception localException) {
      DebugLog.logErrorWithThrowable("Exeption", "exception", localException);
    }
  }
}
