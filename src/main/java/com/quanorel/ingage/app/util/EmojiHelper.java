/*
 * Holds the emoji tag table and its drawables, builds the paged emoji keyboard, and turns tags in
 * text into inline images. buildPages sets the static sizes, bitmapSize among them, that
 * applyEmojiSpans uses to scale images, so it needs to run before toSpannable. Tags are bracketed
 * strings found with one regex and matched exactly against emojiTags. A tag's position in that
 * array is also its index into emojiIcons and the position given to EmojiInsertListener. Decoded
 * bitmaps are cached per tag behind soft references.
 */
package com.quanorel.ingage.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.core.util.DebugLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {

    public static boolean enabled = true;
    /**
     * Emojis list column number
     */
    public static int columns = 7;
    public static int pageCount;
    public static int cellSize;
    public static int iconSize;
    /**
     * Emoji cells per page, the last one being the delete key
     */
    public static int pageLength = 21;
    /**
     * Edge length in pixels of emoji images inside text, set by buildPages. createScaledBitmap
     * rejects 0, so spanning before buildPages ends in toSpannable's catch.
     */
    public static int bitmapSize = 0;
    public static Bundle extras = new Bundle();

    /**
     * The trailing number is the tag's index in emojiTags, where empty strings fill positions 20
     * and 41 for the delete cells; the same index picks its drawable in emojiIcons.
     */
    public static String smileTag= "[微笑]";//0
    public static String grinTag= "[呲牙]";//1
    public static String sneerTag= "[偷笑]";//2
    public static String dazedTag= "[发呆]";//3
    public static String pickNoseTag = "[抠鼻]";//4
    public static String cryTag = "[流泪]";//5
    public static String sweatTag = "[擦汗]";//6
    public static String kissTag = "[亲亲]";//7
    public static String evilGrinTag = "[坏笑]";//8
    public static String questionTag = "[疑问]";//9
    public static String loveLookTag = "[色]";//10
    public static String shyTag = "[害羞]";//11
    public static String wrongedTag = "[委屈]";//12
    public static String pitifulTag = "[可怜]";//13
    public static String goodbyeTag = "[再见]";//14
    public static String dizzyTag = "[晕]";//15
    public static String fightTag = "[奋斗]";//16
    public static String scornTag = "[鄙视]";//17
    public static String sleepTag = "[睡]";//18
    public static String ruinedTag = "[衰]";//19
    public static String handshakeTag = "[握手]";//21
    public static String fistBumpTag = "[抱拳]";//22
    public static String fistTag = "[拳头]";//23
    public static String beckonTag = "[勾引]";//24
    public static String okTag = "[OK]";//25
    public static String noTag = "[NO]";//26
    public static String victoryTag = "[胜利]";//27
    public static String badTag = "[差劲]";//28
    public static String strongTag = "[强]";//29
    public static String weakTag = "[弱]";//30
    public static String heartTag = "[爱心]";//31
    public static String brokenHeartTag = "[心碎]";//32
    public static String cakeTag = "[蛋糕]";//33
    public static String pillTag = "[药]";//34
    public static String knifeTag = "[菜刀]";//35
    public static String coffeeTag = "[咖啡]";//36
    public static String beerTag = "[啤酒]";//37
    public static String loveTag = "[示爱]";//38
    public static String bombTag = "[炸弹]";//39
    public static String poopTag = "[便便]";//40

    /**
     * Emojis list
     */
    public static String[] emojiTags = new String[]{smileTag, grinTag, sneerTag, dazedTag, pickNoseTag,
            cryTag, sweatTag, kissTag, evilGrinTag, questionTag,
            loveLookTag, shyTag, wrongedTag, pitifulTag, goodbyeTag,
            dizzyTag, fightTag, scornTag,sleepTag,ruinedTag,"",
            handshakeTag, fistBumpTag, fistTag, beckonTag,
            okTag, noTag , victoryTag,badTag, strongTag,
            weakTag, heartTag, brokenHeartTag, cakeTag,
            pillTag, knifeTag, coffeeTag, beerTag, loveTag,
            bombTag,poopTag,"",};
    /**
     * Emojis images
     */
    public static Integer[] emojiIcons = new Integer[]{
            R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4, R.drawable.emoji_5,
            R.drawable.emoji_6, R.drawable.emoji_7, R.drawable.emoji_8, R.drawable.emoji_9, R.drawable.emoji_10,
            R.drawable.emoji_11, R.drawable.emoji_12, R.drawable.emoji_13, R.drawable.emoji_14,R.drawable.emoji_15,
            R.drawable.emoji_16, R.drawable.emoji_17, R.drawable.emoji_18, R.drawable.emoji_19, R.drawable.emoji_20,
            R.drawable.emoji_delete, R.drawable.emoji_21, R.drawable.emoji_22, R.drawable.emoji_23,
            R.drawable.emoji_24, R.drawable.emoji_25, R.drawable.emoji_26, R.drawable.emoji_27, R.drawable.emoji_28,
            R.drawable.emoji_29, R.drawable.emoji_30, R.drawable.emoji_31, R.drawable.emoji_32, R.drawable.emoji_33,
            R.drawable.emoji_34, R.drawable.emoji_35, R.drawable.emoji_36, R.drawable.emoji_37, R.drawable.emoji_38,
            R.drawable.emoji_39, R.drawable.emoji_40,R.drawable.emoji_delete};
    /**
     * Keyed by tag text; soft references let the system reclaim bitmaps under memory pressure,
     * after which applyEmojiSpans decodes them again.
     */
    private static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();

    /**
     * Get a list of emoji android.view.View
     *
     * @return emoji list
     */
    public static ArrayList<View> buildPages(Context context, EditText editText) {
        int edgeWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_5);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_3);
        int margin1 = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Screen width is split into seven columns after taking off both side margins of each icon
        // and the page padding; a width of 1080 and a margin of 9 give (1080 - 126 - 18) / 7 =
        // 133.
        iconSize = (((Activity) context).getWindowManager().
                getDefaultDisplay().getWidth() - columns * margin * 2 - margin * 2) / columns;
        cellSize = iconSize + margin1 * 2;
        // Ceiling division of the tag count by 21; the 42 entries give 2 pages.
        pageCount = emojiTags.length % 21 == 0 ? emojiTags.length / 21 : emojiTags.length / 21 + 1;
        // bitmapSize starts as icon size plus half of margin1, then is scaled by 3/2 and by
        // density / 3; iconSize 133, margin1 30 and density 3 give 148, then 222, then 222.
        bitmapSize = iconSize + margin1 / 2;
        float density = context.getResources().getDisplayMetrics().density;
        bitmapSize = bitmapSize * 3 / 2;
        DebugLog.logError("density", "" + density);
        bitmapSize = (int) (density * (bitmapSize) / 3);
        ArrayList<View> views = new ArrayList<View>();
        LinearLayout background;
        for (int i = 0; i < pageCount; i++) {
            background = new LinearLayout(context);
            background.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            background.setOrientation(LinearLayout.VERTICAL);
            background.setPadding(margin, context.getResources().getDimensionPixelSize(R.dimen.dp_10), margin, context.getResources().getDimensionPixelSize(R.dimen.dp_10));
            views.add(background);
        }
        LinearLayout line = null;
        ImageView imageView;
        // Cells are laid out in rows of seven; a new row starts at every multiple of columns.
        for (int i = 0; i < emojiTags.length; i++) {
            if (i % columns == 0) {
                line = new LinearLayout(context);
                line.setOrientation(LinearLayout.HORIZONTAL);
            }
            imageView = (ImageView) View.inflate(context, R.layout.layout_emoji, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
            params.setMargins(margin, margin1, margin, margin1);
            imageView.setLayoutParams(params);
            imageView.setPadding(edgeWidth, edgeWidth, edgeWidth, edgeWidth);
            // Every 21st cell and the last cell become delete keys; these are positions 20 and 41,
            // which hold the empty tags.
            if ((i + 1) % pageLength == 0 || i == emojiTags.length - 1) {
                imageView.setImageResource(R.drawable.emoji_delete);
                imageView.setOnClickListener(new EmojiBackspaceListener(editText));
            } else {
                imageView.setImageResource(emojiIcons[i]);
                imageView.setOnClickListener(new EmojiInsertListener(editText, context, i));
            }

            line.addView(imageView);

            // Finished rows are attached by index: rows ending below position 21 go to page 0, and
            // rows ending from 21 to 41, plus the final cell's row, go to page 1, which fits the
            // two pages the 42 entries produce.
            if ((i + 1) % columns == 0 && i < columns * 3) {
                ((ViewGroup) views.get(0)).addView(line);
            } else if ((i + 1) % columns == 0 && i >= columns * 3 && i < columns * 6 || i == emojiTags.length - 1) {
                ((ViewGroup) views.get(1)).addView(line);
            }
        }
        return views;
    }

    /**
     * The string contains emoji signs
     *
     * @param s input emoji text
     * @return whether the text has emoji to replace it
     */
    public static boolean containsEmoji(String s) {
        boolean b = false;
        SpannableString spannableString = new SpannableString(s);
        // The pattern finds any bracketed run without a ']' inside. A run counts only if it equals
        // a tag exactly, so "[OK]" is found but "[ok]" is not.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String emojiText = matcher.group();
            for (int index = 0; index < emojiTags.length; index++) {
                if (emojiText.equals(emojiTags[index])) {
                    return true;
                }
            }
        }
        return b;
    }


    /**
     * 计算表情数量
     */
    public static int countEmoji(SpannableString s) {
        // Counts matched runs equal to a tag; the non-empty tags are distinct, so each run adds at
        // most one. "[微笑]x[微笑][abc]" gives 2.
        int count = 0;
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(s);
        while (matcher.find()) {
            String emojiText = matcher.group();
            for (int index = 0; index < emojiTags.length; index++) {
                if (emojiText.equals(emojiTags[index])) {
                    ++count;
                    if (count > 40) {
                        break;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Get emoji from tag
     *
     * @param context   current screen
     * @param emojiText emoji text to span
     * @return Spannabled Emoji
     */
    public static SpannableString toSpannable(Context context, String emojiText) {
        // Null or empty input gives an empty SpannableString.
        if (TextUtils.isEmpty(emojiText)) {
            return new SpannableString("");
        } else {
            SpannableString spannableString = new SpannableString(emojiText);
            Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            try {
                applyEmojiSpans(context, spannableString, pattern);
            } catch (Exception e) {
                // A failure while spanning is logged, and the text is returned with whatever spans
                // were set before it.
                Log.e("dealExpression", e.getMessage());
            }
            return spannableString;
        }
    }

    /**
     * Each matched tag keeps its characters and gets an ImageSpan over them, so the string's
     * length and content do not change, and backspace handling can still find the tag text.
     */
    private static void applyEmojiSpans(Context context, SpannableString spannableString, Pattern pattern) {
        Matcher matcher = pattern.matcher(spannableString);
        Calendar calendarStart = Calendar.getInstance();
        long spannableStartTime = calendarStart.getTimeInMillis();
        while (matcher.find()) {
            String emojiTag = matcher.group();
            int resourceIndex = -1;
            // Find the emoji tag and associate the correct resource
            for (int index = 0; index < emojiTags.length; index++) {
                // The loop keeps the last matching index; the empty delete entries never match,
                // because the pattern needs at least one character between the brackets.
                if (emojiTag.equals(emojiTags[index])) {
                    resourceIndex = index;
                }
            }
            int start = matcher.start();
            int end = start + emojiTag.length();
            // Replace the tag with its image
            if (resourceIndex != -1) {
                Bitmap bitmap = null;
                if (bitmapCache.containsKey(emojiTag)) {
                    // A cached reference whose bitmap was reclaimed returns null and falls through
                    // to decoding.
                    bitmap = bitmapCache.get(emojiTag).get();
                }
                if (bitmap == null) {
                    int id = emojiIcons[resourceIndex];
                    bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), id);
                    // Images are scaled to a bitmapSize square before caching, so a later change
                    // of bitmapSize leaves cached tags at the old size until clearCache runs.
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmapSize, bitmapSize, true);
                    bitmapCache.put(emojiTag, new SoftReference<Bitmap>(bitmap));
                }
                ImageSpan imageSpan = new ImageSpan(bitmap);
                spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        Calendar calendarEnd = Calendar.getInstance();
        long spannableEndTime = calendarEnd.getTimeInMillis();
    }

    public static void clearCache() {
        // After clearing, the next toSpannable decodes and scales each tag again at the current
        // bitmapSize.
        bitmapCache.clear();
    }
}
