/*
 * Builds clickable text spans for posts. A SpanWithAt draws an @mention in common_blue without an
 * underline, and a click opens ProfileHomePage with the mention's uid. linkifyMentions marks each
 * "@name" that matches a JsonAt, then web links; linkifyContent marks web links, email addresses
 * and digit runs in a caller-given colour. Span offsets always come from postContent.
 */
package com.quanorel.ingage.app.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonAt;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.profile.ProfileHomePage;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * updateDrawState and onClick read context and jsonAt, which only the three-argument constructor
 * sets.
 */
public class SpanWithAt extends URLSpan {

    JsonAt jsonAt;
    Context context;

    public SpanWithAt(String url) {
        super(url);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.common_blue));
        ds.setUnderlineText(false);
    }

    public SpanWithAt(String atName, JsonAt jsonAt, Context context) {
        super(atName);
        this.jsonAt = jsonAt;
        this.context = context;
    }

    public void setJsonAt(JsonAt jsonAt) {
        this.jsonAt = jsonAt;
    }

    public JsonAt getJsonAt() {
        return jsonAt;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
        Intent intent = new Intent();
        intent.setClass(context, ProfileHomePage.class);
        intent.putExtra("uid", jsonAt.uid);
        context.startActivity(intent);
    }

    public static SpannableString linkifyMentions(Context context, SpannableString spannableString, String postContent, List<JsonAt> jsonAts) {
        SpannableString s = null;
        if (TextUtils.isEmpty(postContent)) {
            return new SpannableString("");
        }
        if (spannableString == null) {
            try {
                if (TextUtils.isEmpty(postContent) || !postContent.contains("@")) {
                    s = new SpannableString(postContent);
                } else {
                    String regex = "@([^\\s@]+)";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(postContent);
                    StringBuffer sb = new StringBuffer();
                    JsonAt tmpAt = null;
                    s = new SpannableString(postContent);
                    // Search start for the next mention, so repeated names map to successive
                    // occurrences: in "@Ann and @Ann", the first is found at 0 and ends at 4, and
                    // the search from 4 finds the second at 9.
                    int lastAtPosition = 0;
                    while (matcher.find()) {
                        String atName = matcher.group(1);
                        if (!TextUtils.isEmpty(atName)) {
                            tmpAt = null;
                            for (int i = 0; i < jsonAts.size(); i++) {
                                if (atName.equals(jsonAts.get(i).name)) {
                                    tmpAt = jsonAts.get(i);
                                    break;
                                }
                            }
                            if (tmpAt == null) {
                                // Unknown names still move the search start past the name, so a
                                // later known mention with the same text is not matched at this
                                // earlier spot.
                                lastAtPosition = postContent.indexOf(atName, lastAtPosition) + atName.toString().trim().length();
                            } else {
                                SpanWithAt spanWithAt = new SpanWithAt(atName.toString(), tmpAt, context);
                                String tmpAtName = "@" + atName;
                                int nameStartIndex = postContent.indexOf(tmpAtName, lastAtPosition);
                                if (nameStartIndex >= 0) {
                                    int nameEndIndex = postContent.indexOf(tmpAtName, lastAtPosition) + tmpAtName.toString().trim().length();
                                    // The span is set and the position advanced only when the
                                    // range fits inside the text.
                                    if (nameStartIndex >= 0 && nameEndIndex <= s.length() && nameStartIndex <= nameEndIndex) {
                                        s.setSpan(spanWithAt, nameStartIndex, nameEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        lastAtPosition = nameEndIndex;
                                    }
                                }
                            }
                        }
                    }
                    matcher.appendTail(sb);
                }
            } catch (Exception e) {
                // Any failure during mention parsing returns the plain text with no spans at all.
                DebugLog.logErrorWithThrowable("span", "span error", e);
                return new SpannableString(postContent);
            }
        } else {
            s = spannableString;
        }
        // Match on website.
        Pattern Website = Pattern.compile(
                "((https://|http://|www\\.|ftp://)[[A-Za-z0-9\\._\\?%&;:+\\-=/#]]*)", Pattern.CASE_INSENSITIVE);

        Matcher m = Website.matcher(postContent);

        while (m.find()) {
            String p = m.group(0);
            String link = p;
            if (link.startsWith("www.")) {
                link = "https://" + link;
            }
            SpanWithLink spanWithLink = new SpanWithLink(p, link, context);
            s.setSpan(spanWithLink, m.start(0), m.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int straightColor = context.getResources().getColor(R.color.dialog_text_blue);

        return s;
    }

    public static SpannableString linkifyContent(Context context, SpannableString s, String postContent, int linkColor) {

        if (TextUtils.isEmpty(postContent)) {

            s = new SpannableString("");
            return s;
        }

        if (s == null) {

            s = new SpannableString(postContent);
        }

        // Match on website.
        Pattern Website = Pattern.compile(
                "((https://|http://|www\\.|ftp://)[[A-Za-z0-9\\._\\?%&;:+\\-=/#]]*)", Pattern.CASE_INSENSITIVE);

        Matcher m = Website.matcher(postContent);

        while (m.find()) {
            String p = m.group(0);
            String link = p;

            if (link.startsWith("www.")) {
                link = "https://" + link;
            }

            SpanWithLink spanWithLink = new SpanWithLink(p, link, context, linkColor, true);

            s.setSpan(spanWithLink, m.start(0), m.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern emailP = Pattern.compile(
                "[A-Z0-9a-z\\._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,4}", Pattern.CASE_INSENSITIVE);

        Matcher matcheremailP = emailP.matcher(postContent);

        while (matcheremailP.find()) {
            String p = matcheremailP.group(0);
            EmailSpan spanWithLink = new EmailSpan(p, p, context, linkColor, true);

            s.setSpan(spanWithLink, matcheremailP.start(0), matcheremailP.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Pattern phoneP = Pattern.compile(
                "[0-9]{7,}", Pattern.CASE_INSENSITIVE);

        Matcher matcherphoneP = phoneP.matcher(postContent);

        while (matcherphoneP.find()) {
            String p = matcherphoneP.group(0);
            PhoneSpan spanWithLink = new PhoneSpan(p, p, context, linkColor, true);

            s.setSpan(spanWithLink, matcherphoneP.start(0), matcherphoneP.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }
}
