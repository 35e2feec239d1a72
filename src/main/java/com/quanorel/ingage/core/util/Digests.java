package com.quanorel.ingage.core.util;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Message digests.
 */
public class Digests {

	public static class Md5 {

		/**
		 * The MD5 of the UTF-8 bytes of text as 32 lower-case hex digits.
		 */
		public static String md5(String text) {
			byte[] bytes;
			try {
				bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			} catch (Exception e) {
				// MD5 and UTF-8 are always present
				throw new IllegalStateException(e);
			}
			String hex = new BigInteger(1, bytes).toString(16);
			while (hex.length() < 32) {
				hex = "0" + hex;
			}
			return hex;
		}
	}
}
