/*
 * Lists the contents of one document folder, using a single row layout and switching which half is
 * visible for folder rows and file rows. Navigation is kept in folderStack: tapping a folder
 * pushes it, tapping a back-to-parent row pops it, and both then call the context's
 * FolderChangeListener so it can reload. The top of the stack is the current folder, and an empty
 * stack stands for a root folder with id -1. Tapping a file opens ResourceDetail for result.
 * execute clears the stack and the expanded-key map, and the static helpers choose icons from
 * extension text found in a name.
 */
package com.quanorel.ingage.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonFolder;
import com.quanorel.ingage.app.JsonElement.JsonResource;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.rescenter.ResourceDetail;
import com.quanorel.ingage.app.constants.AppConstants;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.BaseActivity;
import com.quanorel.ingage.core.adapter.ListStateAdapter;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DateFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class DocumentListAdapter extends ListStateAdapter<JsonElementTitle>
{

	/**
	 * Holds opened folders bottom-first; the top is the current folder, and an empty stack means
	 * the root.
	 */
	Stack<JsonFolder> folderStack = new Stack<JsonFolder>();
	/**
	 * Records keys marked expanded; keys never marked read as not expanded.
	 */
	HashMap<String, Boolean> expandedMap = new HashMap<String, Boolean>();

	public DocumentListAdapter(Context context, int itemLayout, ArrayList items){
		super(context, itemLayout, items);
		// Starts in state 2, the same state notifyDataSetChanged falls back to from state 4.
		setState(2);
	}

	public void markExpanded(String key){
		expandedMap.put(key, true);
	}

	public boolean isExpanded(String key){
		Boolean result = expandedMap.get(key);
		return result != null ? result : false;
	}

	public void pushFolder(JsonFolder folder){
		folderStack.push(folder);
	}

	public void clearFolders(){
		folderStack.clear();
	}

	public JsonFolder currentFolderOrRoot(){
		new JsonFolder();
		// A new root folder is built on every call, so callers may change the returned root
		// without affecting later calls. When folders are pushed, the top folder itself is
		// returned instead.
		JsonFolder root = new JsonFolder();
		root.isRoot = true;
		root.id = -1L;
		root.name = "";
		return (folderStack == null || folderStack.isEmpty()) ? root : folderStack.peek();
	}

	public void popFolder(){
		if (!folderStack.isEmpty()){
			folderStack.pop();
		}
	}

	/**
	 * Returns the folder one below the top. With [A, B] pushed it returns A; with one folder or
	 * none pushed it returns a fresh root with id -1 and an empty name.
	 */
	public JsonFolder getParentFolder(){
		JsonFolder result = null;
		// The stack's array keeps push order, so its last element is the top.
		Object[] elems = folderStack.toArray();
		if (elems.length > 1){
			result = (JsonFolder)elems[elems.length - 2];
		}
		if (result == null){
			result = new JsonFolder();
			result.isRoot = true;
			result.id = -1L;
			result.name = "";
		}
		return result;
	}

	/**
	 * Gives the same result as currentFolderOrRoot, read from the array copy instead of through
	 * peek.
	 */
	public JsonFolder peekFolder(){
		JsonFolder result = null;
		Object[] elems = folderStack.toArray();
		if (elems.length > 0){
			result = (JsonFolder)elems[elems.length - 1];
		}
		if (result == null){
			result = new JsonFolder();
			result.isRoot = true;
			result.id = -1L;
			result.name = "";
		}
		return result;
	}

	@Override
	public void execute(){
		// Resetting after the base call means each execute starts again at the root with nothing
		// expanded.
		super.execute();
		folderStack.clear();
		expandedMap.clear();
	}

	@Override
	public String getListName(){
		return LabelUtils.getTemplateString(context, R.string.documents);
	}

	@Override
	protected void bindItemView(int position, JsonElementTitle item, View view, boolean first){
		// Rows without a holder tag are left unchanged.
		if (view != null && view.getTag() != null){
			DocumentViewHolder holder = (DocumentViewHolder)view.getTag();
			holder.bind(item);
		}
	}

	@Override
	protected View createItemView(int position, JsonElementTitle item, ViewGroup parent, boolean first){
		View view = inflateLayout(parent);
		view.setTag(new DocumentViewHolder(view));
		return view;
	}

	class DocumentViewHolder implements View.OnClickListener, View.OnLongClickListener
	{

		JsonElementTitle item;
		ImageView fileIcon;
		TextView fileName;
		TextView sizeText;
		ImageView lockIcon;
		ImageView downloadedIcon;
		TextView dateText;

		// 文件夹view
		ImageView folderIcon;
		TextView folderName;
		TextView countText;
		View fileContent;
		View folderContent;

		DocumentViewHolder(View view){
			fileIcon = (ImageView)view.findViewById(R.id.icon_file);
			folderIcon = (ImageView)view.findViewById(R.id.icon_folder);
			fileName = (TextView)view.findViewById(R.id.file_name);
			folderName = (TextView)view.findViewById(R.id.folder_name);
			fileContent = view.findViewById(R.id.file_content);
			folderContent = view.findViewById(R.id.folder_content);
			sizeText = (TextView)view.findViewById(R.id.size);
			lockIcon = (ImageView)view.findViewById(R.id.lock);
			downloadedIcon = (ImageView)view.findViewById(R.id.downloaded);
			dateText = (TextView)view.findViewById(R.id.date);
			countText = (TextView)view.findViewById(R.id.count);

			view.setOnClickListener(this);
		}

		public void bind(JsonElementTitle item){
			this.item = item;

			// 初始化隐藏锁控件
			lockIcon.setVisibility(View.INVISIBLE);
			if (item instanceof JsonFolder){
				// 文件夹
				JsonFolder folder = (JsonFolder)item;
				folderIcon.setImageResource(R.drawable.folder_icon);
				// A back-to-parent row shows the back label, four spaces, then the name of the
				// folder below the current one. That name is empty when the folder below is the
				// root.
				folderName.setText(folder.forParent ? LabelUtils.getTemplateString(context,
						R.string.back_to_parent) + "    " + getParentFolder().name : folder.name);
				sizeText.setVisibility(View.GONE);
				folderIcon.setVisibility(View.VISIBLE);
				fileIcon.setVisibility(View.GONE);
				((View) fileIcon.getParent()).setVisibility(View.GONE);
				folderContent.setVisibility(View.VISIBLE);
				fileContent.setVisibility(View.GONE);
				// Back rows show no count. Other folders replace N in the file-count template with
				// folder.count, so a count of 5 turns N into 5.
				if (!folder.forParent){
					countText.setVisibility(View.VISIBLE);
					countText.setText(LabelUtils.getTemplateString(context, R.string.file_count).replace("N",
							"" + folder.count));
				} else {
					countText.setVisibility(View.GONE);
				}
			} else {
				folderContent.setVisibility(View.GONE);
				fileContent.setVisibility(View.VISIBLE);
				folderIcon.setVisibility(View.GONE);
				fileIcon.setVisibility(View.VISIBLE);
				((View) fileIcon.getParent()).setVisibility(View.VISIBLE);

				sizeText.setVisibility(View.VISIBLE);
				// Every non-folder item is cast to JsonResource, so the list must hold only
				// JsonFolder and JsonResource items.
				JsonResource resource = (JsonResource)item;
				lockIcon.setImageResource(R.drawable.lock);
				// The lock appears for permission values equal to stateTwo or stateOne. Any other
				// value makes it invisible, which still keeps its space in the row.
				if (resource.perm == AppConstants.StateCodes.stateTwo.shortValue()){
					lockIcon.setVisibility(View.VISIBLE);
				} else if (resource.perm == AppConstants.StateCodes.stateOne.shortValue()){
					lockIcon.setVisibility(View.VISIBLE);
				} else {
					lockIcon.setVisibility(View.INVISIBLE);
				}

				// Dates of zero or below are treated as missing, and the date view is removed.
				if (resource.createAt > 0){
					dateText.setVisibility(View.VISIBLE);
					dateText.setText(DateFormatUtils.formatLongTime(resource.createAt));
				} else {
					dateText.setVisibility(View.GONE);
				}
				// label
				if (!TextUtils.isEmpty(resource.name)){
					// The icon is picked from the full file name, since the helper only looks for
					// an extension substring.
					int drawable = DocumentListAdapter.getDocumentIconSmall(resource.name);
					fileIcon.setImageResource(drawable);
					fileName.setText(resource.name);

					// 是否保存到本地
					if (resource.save_status == JsonResource.STATUS_SAVED){
						downloadedIcon.setVisibility(View.VISIBLE);
					} else {
						downloadedIcon.setVisibility(View.GONE);
					}
				}

				// size
				if (resource.size > 1000000){
					sizeText.setText((resource.size / 1000000) + "M");
				} else if (resource.size > 1000){
					sizeText.setText((resource.size / 1000) + "K");
				} else {
					sizeText.setText(resource.size + "B");
				}

			}
		}

		@Override
		public void onClick(View v){
			NBSEventTrace.onClickEvent(v);
			// The stack changes before the listener is told, so the context sees the new current
			// folder when it reloads. The context must implement FolderChangeListener.
			if (item instanceof JsonFolder){
				if (((JsonFolder) item).forParent){
					// 后退时文件夹往上一位
					popFolder();
					((FolderChangeListener)context).onFolderChanged(true, -1);
				} else {
					pushFolder((JsonFolder) item);
					((FolderChangeListener)context).onFolderChanged(true, -1);
				}
			} else {
				// Files open ResourceDetail with the item under detail and deletion allowed, using
				// request code 12.
				Intent intent = new Intent(context, ResourceDetail.class);
				intent.putExtra("detail", item);
				intent.putExtra("can_delete", true);
				((Activity) context).startActivityForResult(intent, 12);
			}
		}

		@Override
		public boolean onLongClick(View v){
			// Returning false leaves a long press unconsumed.
			return false;
		}

	}

	/**
	 * Implemented by the hosting context and called after each folder push or pop, with execute
	 * true and position -1.
	 */
	public interface FolderChangeListener
	{
		public void onFolderChanged(boolean execute, int position);
	}

	@Override
	public int computeFooterHeight(){

		// The context must be a BaseActivity. listHeight keeps its last value when there is no
		// window or list view yet.
		BaseActivity act = (BaseActivity) context;
		if (act.getWindow() != null){
			ListView listView = act.getListView(this);
			if (listView != null){
				listHeight = listView.getHeight();
			}
		}
		// 判断是否有内容
		if (getDataCount() == 0){
			if (!items.isEmpty()){
				listHeight -= context.getResources().getDimension(R.dimen.dp_44);
			}
		} else {
			listHeight = 0;
		}

		return listHeight == 0 ? -1 : listHeight;
	}

	@Override
	public String getEmptyText(Context context, ListStateAdapter listView){
		return LabelUtils.getTemplateString(context, R.string.empty_folder);
	}

	@Override
	public int getDataCount(){
		// Counts every item, including folder rows and back rows.
		return items.size();
	}

	@Override
	public void notifyDataSetChanged(){
		// State 4 is turned back into state 2 before the base adapter redraws.
		if (state == 4){
			state = 2;
		}
		super.notifyDataSetChanged();
	}

	/**
	 * Picks a size-32 icon by lowercased substring match, checking doc, xls, ppt and pdf in that
	 * order. Null or empty text gives the default icon.
	 */
	public static int getDocumentIcon32(String extension){
		// 默认文件
		int defaultRes = R.drawable.file_document_32;
		int resource = defaultRes;

		if (!TextUtils.isEmpty(extension)){
			// 转成小列
			extension = extension.toLowerCase();
			// Because ".doc" is tested first, "a.docx" matches it and "a.doc.pdf" gets the Word
			// icon; any text containing ".docx" already contains ".doc".
			if (extension.contains(".doc") || extension.contains(".docx")){
				// word
				resource = R.drawable.file_word_32;
			} else if (extension.contains(".xls") || extension.contains(".xlsx")){
				// excel
				resource = R.drawable.file_excel_32;
			} else if (extension.contains(".ppt") || extension.contains(".pptx")){
				// ppt
				resource = R.drawable.file_ppt_32;
			} else if (extension.contains(".pdf")){
				// pdf
				resource = R.drawable.file_pdf_32;
			}
		}

		return resource;
	}

	/**
	 * Uses the same matching rule as getDocumentIcon32 but returns the small icon set, which bind
	 * uses for file rows.
	 */
	public static int getDocumentIconSmall(String extension){
		// 默认文件
		int defaultRes = R.drawable.file_normal_small;
		int resource = defaultRes;

		if (!TextUtils.isEmpty(extension)){
			// 转成小列
			extension = extension.toLowerCase();

			if (extension.contains(".doc") || extension.contains(".docx")){
				// word
				resource = R.drawable.file_doc_small;
			} else if (extension.contains(".xls") || extension.contains(".xlsx")){
				// excel
				resource = R.drawable.file_xls_small;
			} else if (extension.contains(".ppt") || extension.contains(".pptx")){
				// ppt
				resource = R.drawable.file_ppt_small;
			} else if (extension.contains(".pdf")){
				// pdf
				resource = R.drawable.file_pdf_small;
			}
		}

		return resource;
	}

	/**
	 * Uses the same matching rule again and returns the regular-size icons.
	 */
	public static int getDocumentIcon(String extension){
		// 默认文件
		int defaultRes = R.drawable.file_normal;
		int resource = defaultRes;

		if (!TextUtils.isEmpty(extension)){
			// 转成小列
			extension = extension.toLowerCase();

			if (extension.contains(".doc") || extension.contains(".docx")){
				// word
				resource = R.drawable.file_doc;
			} else if (extension.contains(".xls") || extension.contains(".xlsx")){
				// excel
				resource = R.drawable.file_xls;
			} else if (extension.contains(".ppt") || extension.contains(".pptx")){
				// ppt
				resource = R.drawable.file_ppt;
			} else if (extension.contains(".pdf")){
				// pdf
				resource = R.drawable.file_pdf;
			}
		}

		return resource;
	}

}
