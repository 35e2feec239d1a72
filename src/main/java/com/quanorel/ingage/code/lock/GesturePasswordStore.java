/*
 * Stores and checks a per-user gesture password in SharedPreferences, encoding LockPatternView
 * cells as a bracketed number string. Call getInstance before any instance method, because it
 * binds the static preferences to a file chosen by the user_name saved in the lock_app file.
 * savePattern writes the encoding under the username plus suffix, and getPassword reads it back.
 * checkPattern compares a new pattern's encoding with the stored one, and clearPattern stores an
 * empty string.
 */
package com.quanorel.ingage.code.lock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GesturePasswordStore {

    public static final String lockPwdSuffix = "_lock_pwd";

    private static GesturePasswordStore instance;
    private static Context context;
    private static SharedPreferences preferences;

    public static GesturePasswordStore getInstance(Context context) {
        if (instance == null) {
            instance = new GesturePasswordStore();
        }

        // Context and preferences are static and replaced on every call, so the file in use
        // follows the user_name saved before the latest getInstance call.
        GesturePasswordStore.context = context;

        SharedPreferences sp = GesturePasswordStore.context.getSharedPreferences("lock_app", Context.MODE_PRIVATE);

        String user_name = sp.getString("user_name", "");
        preferences = GesturePasswordStore.context.getSharedPreferences("lock_app" + user_name, Context.MODE_PRIVATE);

        return instance;
    }

    /**
     * Each number b in the bracketed list becomes row b / 3 and column b % 3; 5 gives row 1, column 2.
     */
    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> res = new ArrayList<LockPatternView.Cell>();

        String body = string.replace("[", "").replace("]", "").trim();
        String[] parts = body.length() == 0 ? new String[0] : body.split(",");
        for (int i = 0; i < parts.length; i++) {
            // A part that is not a whole number makes Byte.parseByte throw NumberFormatException.
            byte b = Byte.parseByte(parts[i].trim());
            res.add(LockPatternView.Cell.of(b / 3, b % 3));
        }
        return res;
    }

    public static String patternToString(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // Row 2, column 0 gives 6, and Arrays.toString then yields text such as "[6, 4, 2]",
            // the form stringToPattern reads back.
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return Arrays.toString(res);
    }

    // 第一个参数是密码集合，第二个参数是用户名
    public void savePattern(List<LockPatternView.Cell> pattern, String username) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(username + lockPwdSuffix, patternToString(pattern));
        editor.commit();
    }

    // 获取已保存的密码
    public String getPassword(String username) {
        String password = preferences.getString(username + lockPwdSuffix, "");
        return password;
    }

    @SuppressLint("NewApi")
    public int checkPattern(List<LockPatternView.Cell> pattern, String username) {
        String password = getPassword(username);

        // An empty stored string, from clearPattern or because nothing was ever saved, returns -1
        // before any comparison.
        if (!password.isEmpty()) {
            if (password.equals(patternToString(pattern))) {// 正确
                return 1;
            }
            return 0;// 错误的
        }
        return -1;// 未定义的
    }

    // 清除手势密码的代码
    public void clearPattern(String username) {
        savePattern(null, username);
    }
}
