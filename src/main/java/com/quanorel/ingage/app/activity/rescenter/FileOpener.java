package com.quanorel.ingage.app.activity.rescenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.application.BaseApplication;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;

/**
 * Where downloaded resources live on the device, whether one is there, and opening it with the
 * app the system picks for its file type.
 */
public class FileOpener {

	/**
	 * A resource is kept as "<id>_<name>" in the app's folder on external storage, so two files
	 * with the same name do not overwrite each other.
	 */
	public static String getLocalPath(JsonResource resource) {
		File dir = FileStorage.getCacheDir(BaseApplication.APP_PACKAGE);
		dir.mkdirs();
		return new File(dir, resource.id + "_" + resource.name).getPath();
	}

	/**
	 * Saved means the local file exists and, when the size is known, holds all of it.
	 */
	public static boolean isDownloaded(Context context, JsonResource resource) {
		File file = new File(getLocalPath(resource));
		return file.exists() && (resource.size <= 0 || file.length() >= resource.size);
	}

	public static boolean isSaved(Context context, JsonResource resource) {
		return isDownloaded(context, resource);
	}

	public static boolean isFileSaved(Context context, JsonResource resource) {
		return isDownloaded(context, resource);
	}

	public static boolean isResourceSaved(Context context, JsonResource resource) {
		return isDownloaded(context, resource);
	}

	public static boolean canOpen(Context context, JsonResource resource) {
		return isDownloaded(context, resource);
	}

	public static Intent getOpenIntent(String path) {
		File file = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), BaseActivity.mimeTypeOf(file));
		return intent;
	}

	/**
	 * Opens the local copy; nothing happens when no installed app handles its type.
	 */
	public static void openFile(Context context, JsonResource resource) {
		try {
			context.startActivity(getOpenIntent(getLocalPath(resource)));
		} catch (ActivityNotFoundException e) {
		}
	}

	public static void open(Context context, JsonResource resource) {
		openFile(context, resource);
	}

	public static void openLocalFile(Context context, JsonResource resource) {
		openFile(context, resource);
	}

	public static void openResource(Context context, JsonResource resource) {
		openFile(context, resource);
	}

	/**
	 * A finished download is marked saved and shown to the media scanner.
	 */
	public static void notifyDownloaded(Context context, JsonResource resource) {
		resource.save_status = JsonResource.STATUS_SAVED;
		BaseActivity.scanFile(context, new File(getLocalPath(resource)));
	}

	/**
	 * Makes the download notifier with the registering screen, before any download starts.
	 */
	public static void register(Context context) {
		DownloadNotifier.getInstance(context);
	}
}
