/*
 * Persists an object in SharedPreferences by Java-serializing it, encoding the bytes as an
 * uppercase hex string and storing that string, and loadObject reverses each step. The key names
 * both the preferences file and the single entry inside it. Errors are printed and swallowed, so a
 * failed save leaves the stored value unchanged and a failed load returns null.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class ObjectPrefsStore {

	public static void saveObject(Context context,String Key,Object object) {  
	try {  
	 SharedPreferences.Editor shared = context.getSharedPreferences(Key,Context.MODE_PRIVATE).edit();  
	 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();  
	 ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);  
	 objectOutputStream.writeObject(object);  
	 String objectVal = bytesToHex(byteArrayOutputStream.toByteArray());  
	 shared.putString(Key, objectVal);  
	 shared.commit();  
	 byteArrayOutputStream.close();  
	 objectOutputStream.close();  
	 } catch (IOException e) {  
	 e.printStackTrace();  
	 }  
	}
	/**
	 * Writes two uppercase digits per byte, e.g. {0x0A, 0xFF} gives "0AFF"; null gives null and an
	 * empty array gives an empty string.
	 */
	public static String bytesToHex(byte[] bytes) {  
	    if (bytes == null) return null;  
	    if (bytes.length == 0) return "";  
	    StringBuffer hexStringBuffer = new StringBuffer(bytes.length);  
	    for (int i = 0; i < bytes.length; i++) {  
	        // Masking with 0xFF maps a negative byte into 0..255, so -1 becomes "ff" and not
	        // "ffffffff".
	        String hexString = Integer.toHexString(0xFF & bytes[i]);  
	        // A leading 0 keeps every byte two characters wide, which hexToBytes needs in order to
	        // pair the digits.
	        if (hexString.length() < 2)  
	            hexStringBuffer.append(0);  
	        hexStringBuffer.append(hexString.toUpperCase());  
	    }  
	    return hexStringBuffer.toString();  
	}  
	/**
	 * Returns null if the key is absent, if its string is empty, or if reading throws a caught I/O
	 * or class-lookup error.
	 */
	public static Object loadObject(Context context,String Key) {  
	    Object object = null;  
	    try {  
	        SharedPreferences shared = context.getSharedPreferences(Key,Context.MODE_PRIVATE);  
	        if (shared.contains(Key)) {  
	            String objectVal = shared.getString(Key, "");  
	            if (!TextUtils.isEmpty(objectVal)) {  
	                byte[] buffer = hexToBytes(objectVal);  
	                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);  
	                ObjectInputStream objectInputStream = new ObjectInputStream(  
	                        byteArrayInputStream);  
	                object = objectInputStream.readObject();  
	                objectInputStream.close();  
	            }  
	        }  
	    } catch (StreamCorruptedException e) {  
	        e.printStackTrace();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } catch (ClassNotFoundException e) {  
	        e.printStackTrace();  
	    }  
	    return object;  
	}  
	/**
	 * Input is uppercased and trimmed, so either case is accepted; an odd length or any non-hex
	 * character gives null, e.g. "ABC" or "0G".
	 */
	public static byte[] hexToBytes(String hexString) {  
	    hexString = hexString.toUpperCase().trim();  
	      
	    if (hexString.length() % 2 != 0) return null;  
	    byte[] buffer = new byte[hexString.length() / 2];  
	    for (int i = 0; i < hexString.length();) {  
	        int tempInt = 0;  
	        char char_first = hexString.charAt(i++);  
	        if (char_first >= 0x30 && char_first <= 0x39) {  
	            // 0x30 is '0' and 0x37 is 'A' minus 10, so "A7" gives 10 * 16 + 7 = 167.
	            tempInt = (char_first - 0x30) * 16;  
	        } else if (char_first >= 0x41 && char_first <= 0x46) {  
	            tempInt = (char_first - 0x37) * 16;  
	        } else {  
	            return null;  
	        }  
	          
	        char char_last = hexString.charAt(i++);  
	        if (char_last >= 0x30 && char_last <= 0x39) {  
	            tempInt += char_last - 0x30;  
	        } else if (char_last >= 0x41 && char_last <= 0x46) {  
	            tempInt += char_last - 0x37;  
	        } else {  
	            return null;  
	        }  
	        // i is now past both digits, so (i - 1) / 2 is the pair's index: after "0A", i is 2
	        // and the byte lands at index 0.
	        buffer[(i - 1) / 2] = (byte) tempInt;  
	    }  
	    return buffer;  
	} 
}
