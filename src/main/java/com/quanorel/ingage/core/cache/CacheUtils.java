package com.quanorel.ingage.core.cache;

import android.text.TextUtils;

import com.quanorel.ingage.core.ipc.parse.Response;
import com.quanorel.ingage.core.util.Digests;
import com.quanorel.ingage.core.util.FileStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 缓存工具类
 * 
 */
public class CacheUtils {
	public static final long KB = 1024;

	/**
	 * These numbers match the request.retryCount values that CacheManager.loadWithPolicy branches
	 * on.
	 */
	public static final int POLICY_NONE = 0;

	public static final int POLICY_CACHE_FIRST = 1;

	public static final int POLICY_NETWORK_FIRST = 2;

	public static final int POLICY_CACHE_ONLY = 3;

	public static final int POLICY_NETWORK_ONLY = 4;
	
	public static final int POLICY_TODAY = 5;

	/**
	 * 计算机信息文摘加密
	 * 
	 * @param key
	 *            秘钥
	 * @return md5加密后的值
	 * @throws Exception
	 */
	public static String digest(String key) throws Exception {
		return Digests.Md5.md5(key); // md5计算
	}

	/**
	 * 构造缓存 key：有 key 时用 key，否则用 id
	 * 
	 * @param cachedDataType
	 *            缓存数据类型
	 * @param feedId
	 *            分类id
	 * @param key
	 *            附加key
	 * @return 结果
	 */
	public static String buildKey(int cachedDataType, long feedId, String key) {
		// cachedDataType is not used. A non-empty key wins, otherwise feedId is used in decimal.
		// For example, (t, 42, null) gives "42" and (t, 42, "a") gives "a". The String-only
		// overload with an empty key gives "-1".
		StringBuilder b = new StringBuilder();
		// 如果没有key就设置为id
		if (TextUtils.isEmpty(key)) {
			b.append(feedId);
		} else {
			b.append(key);
		}
		return b.toString();
	}

	/**
	 * 用 id 构造缓存 key
	 * 
	 * @param cachedDataType
	 *            缓存数据类型
	 * @param feedId
	 *            分类id
	 * @return 结果
	 */
	public static String buildKey(int cachedDataType, long feedId) {
		return buildKey(cachedDataType, feedId, null);
	}

	/**
	 * 
	 * @param cachedDataType
	 *            Cached data type
	 * @param key
	 *            Additional key
	 * @return The result
	 */
	public static String buildKey(int cachedDataType, String key) {
		return buildKey(cachedDataType, -1, key);
	}

	/**
	 * 读取Json文件
	 * 
	 * @param dir
	 *            文件夹
	 * @param fileName
	 *            文件名
	 * @param resp
	 *            解析response
	 * @return 解析后的元素
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static Object readJsonFile(File dir, String fileName, Response resp)
			throws FileNotFoundException, IOException {
		// Returns null when the directory or file is missing or the file is empty. If the read
		// returns null, resp's current element is returned unparsed.
		Object ret = null;
		//如果文件夹存在
		if (dir.exists()) {
			File f = new File(dir, fileName);
			//如果文件存在且不为空
			if (f.exists() && f.length() != 0) {
				//读取文件内容
				Object data = FileStorage.readStream(new InputStreamReader(new FileInputStream(f)), 0);
				//进行解释
				if (data != null) {
					resp.parseResponse((String) data);
				}
				ret = resp.getElement();
			}
		}
		return ret;
	}
}
