/*
 * Holds the fields read from a scanned business card and turns them into a create request.
 * parseScanResult or fillFromBizcard fills matchedValues, which maps a card key such as TEL or ADR
 * to its candidate strings. buildRequest then maps each form item's property name through
 * KEY_TO_TYPE_MAP and sends the first candidate for that key. hasDuplicates tells ScanResult that
 * some labelled key got more than one candidate. LABEL_MAP and KEY_TO_TYPE_MAP are static and only
 * the no-argument constructor fills them. The model travels as a Parcelable carrying matchedValues
 * and both flags, but not cardValues.
 */
package com.quanorel.ingage.app.activity.scan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanorel.ingage.app.JsonElement.JsonBusinessCard;
import com.quanorel.ingage.app.JsonElement.JsonItem;
import com.quanorel.ingage.app.JsonElement.JsonItems;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.activity.entity.EntityDataHolder;
import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.ipc.elements.Request;
import com.quanorel.ingage.core.ipc.parse.ResponseHandler;
import com.quanorel.ingage.core.ipc.tools.Url;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;
import com.fenvatia.android.bcr.vo.BizcardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.entity.mime.MultipartEntity;

public class ScanModel extends JsonElementTitle {

    /**
     * These are the keys of matchedValues and cardValues; parseScanResult takes the text before a
     * line's first ':' as the key, or CELL or FAX when a ';' part contains those letters.
     */
    public static final String NAME_KEY = "N";
    public static final String TEL_KEY = "TEL";
    public static final String EMAIL_KEY = "EMAIL";
    public static final String FAX_KEY = "FAX";

    public static final String ORG_KEY = "ORG";
    public static final String TITLE_KEY = "TITLE";
    public static final String URL_KEY = "URL";
    public static final String ADDRESS_KEY = "ADR";
    public static final String NICKNAME_KEY = "NICKNAME";
    public static final String BDAY_KEY = "BDAY";
    public static final String NOTE_KEY = "NOTE";
    public static final String IS_SNS_KEY = "X-IS-SNS";
    public static final String IS_IM_KEY = "X-IS-IM";
    public static final String ANNIVERSARY_KEY = "X-ANNIVERSARY";
    public static final String BIRTHDAY_KEY = "BIRTHDAY";
    public static final String CELL_KEY = "CELL";
    /**
     * FAX_ALT_KEY has the same value as FAX_KEY, so both name the same map entry.
     */
    public static final String FAX_ALT_KEY = "FAX";
    public static final String DEPART_KEY = "DEPART";
    public static final String ZIP_CODE_KEY = "ZIP_CODE";

    /**
     * Gives a display label to each key that ScanResult may ask the user to narrow down. Only keys
     * found here can set hasDuplicates or get a section in ScanResult.
     */
    public static final HashMap<String, String> LABEL_MAP = new HashMap<String, String>();

    /**
     * 字段映射
     */
    public static final HashMap<String, String> KEY_TO_TYPE_MAP = new HashMap<String, String>();

    /**
     * Candidate strings per key in the order they were parsed; buildRequest only reads index 0 of
     * each list.
     */
    public HashMap<String, List<String>> matchedValues = new HashMap<String, List<String>>();
    /**
     * Holds one value per key and is filled by fromBusinessCard. It is not written to the Parcel,
     * so it does not survive being passed through an Intent.
     */
    public HashMap<String, String> cardValues = new HashMap<String, String>();
    /**
     * Set by parseScanResult once a labelled key holds two or more candidates; nothing in this
     * class clears it.
     */
    boolean hasDuplicates = false;
    boolean partialMatch = false;

    public static final Parcelable.Creator<ScanModel> CREATOR = new ScanModelCreator();

    /**
     * Each call writes the same entries into the shared static maps again, so after the first call
     * their contents stay the same. The ScanModel(Parcel) constructor does not fill them.
     */
    public ScanModel() {
        LABEL_MAP.put(NAME_KEY, LabelUtils.getLabelFromApp(R.string.name));
        LABEL_MAP.put(TEL_KEY, LabelUtils.getLabelFromApp(R.string.tel));
        LABEL_MAP.put(CELL_KEY, LabelUtils.getLabelFromApp(R.string.mobile));
        LABEL_MAP.put(EMAIL_KEY, LabelUtils.getLabelFromApp(R.string.mail_message));
        LABEL_MAP.put(ORG_KEY, LabelUtils.getLabelFromApp(R.string.company));
        LABEL_MAP.put(TITLE_KEY, LabelUtils.getLabelFromApp(R.string.post));
        LABEL_MAP.put(ADDRESS_KEY, LabelUtils.getLabelFromApp(R.string.the_address));
        LABEL_MAP.put(NOTE_KEY, LabelUtils.getLabelFromApp(R.string.comment_info));
        LABEL_MAP.put(ZIP_CODE_KEY, LabelUtils.getLabelFromApp(R.string.postcode));

        //联系人
        KEY_TO_TYPE_MAP.put("contact.contactName", NAME_KEY);
        // The left side is the property name that buildRequest gets from a form item. Several
        // properties may map to one card key; for example, contact.accountName, lead.companyName
        // and account.accountName all read ORG.
        KEY_TO_TYPE_MAP.put("contact.mobile", CELL_KEY);
        KEY_TO_TYPE_MAP.put("contact.phone", TEL_KEY);
        KEY_TO_TYPE_MAP.put("contact.email", EMAIL_KEY);
        KEY_TO_TYPE_MAP.put("contact.accountName", ORG_KEY);
        KEY_TO_TYPE_MAP.put("contact.post", TITLE_KEY);
        KEY_TO_TYPE_MAP.put("contact.address", ADDRESS_KEY);
        KEY_TO_TYPE_MAP.put("contact.comment", NOTE_KEY);
        KEY_TO_TYPE_MAP.put("contact.depart", DEPART_KEY);
        KEY_TO_TYPE_MAP.put("contact.zipCode", ZIP_CODE_KEY);


        //线索
        KEY_TO_TYPE_MAP.put("lead.name", NAME_KEY);
        KEY_TO_TYPE_MAP.put("lead.mobile", CELL_KEY);
        KEY_TO_TYPE_MAP.put("lead.phone", TEL_KEY);
        KEY_TO_TYPE_MAP.put("lead.email", EMAIL_KEY);
        KEY_TO_TYPE_MAP.put("lead.companyName", ORG_KEY);
        KEY_TO_TYPE_MAP.put("lead.post", TITLE_KEY);
        KEY_TO_TYPE_MAP.put("lead.address", ADDRESS_KEY);
        KEY_TO_TYPE_MAP.put("lead.comment", NOTE_KEY);
        KEY_TO_TYPE_MAP.put("lead.depart", DEPART_KEY);
        KEY_TO_TYPE_MAP.put("lead.zipCode", ZIP_CODE_KEY);

        //账户
        KEY_TO_TYPE_MAP.put("account.accountName", ORG_KEY);
        KEY_TO_TYPE_MAP.put("account.address", ADDRESS_KEY);
        KEY_TO_TYPE_MAP.put("account.zipCode", ZIP_CODE_KEY);
        KEY_TO_TYPE_MAP.put("account.phone", TEL_KEY);
        KEY_TO_TYPE_MAP.put("account.comment", NOTE_KEY);
        // URL can be filled by parseScanResult or fillFromBizcard but has no LABEL_MAP entry, so
        // URL candidates never set hasDuplicates.
        KEY_TO_TYPE_MAP.put("account.url", URL_KEY);
    }

    /**
     * Restores state only from the Parcel and leaves the static maps as they are.
     */
    public ScanModel(Parcel source) {
        readParcel(source);
    }

    public ArrayList<String> wrapInList(String value) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(value);
        return list;
    }


    /**
     * Copies the recognizer's lists straight into matchedValues, replacing any earlier list for
     * each key. A null getter result is stored as a null list, and hasDuplicates is not touched.
     */
    public void fillFromBizcard(BizcardInfo bizcardInfo) {

        // Office numbers are appended to the tel list object itself, so the BizcardInfo's own list
        // grows too. If either list is null, nothing is merged.
        if (bizcardInfo.getTel() != null && bizcardInfo.getTelh() != null) {
            List<String> tel = bizcardInfo.getTel();
            tel.addAll(bizcardInfo.getTelh());
        }

        matchedValues.put(NAME_KEY, bizcardInfo.getName());
        matchedValues.put(TEL_KEY, bizcardInfo.getTel());
        matchedValues.put(EMAIL_KEY, bizcardInfo.getEmail());
        matchedValues.put(FAX_ALT_KEY, bizcardInfo.getFax());
        matchedValues.put(ORG_KEY, bizcardInfo.getCompany());
        matchedValues.put(TITLE_KEY, bizcardInfo.getDesignation());
        matchedValues.put(URL_KEY, bizcardInfo.getWeb());
        matchedValues.put(ADDRESS_KEY, bizcardInfo.getAddress());
        matchedValues.put(NOTE_KEY, bizcardInfo.getMemo());
        matchedValues.put(CELL_KEY, bizcardInfo.getMobile());
        matchedValues.put(FAX_ALT_KEY, bizcardInfo.getFax());
        matchedValues.put(DEPART_KEY, bizcardInfo.getDepartment());
        matchedValues.put(ZIP_CODE_KEY, bizcardInfo.getPostcode());


    }

    /**
     * Reads text made of lines shaped like KEY;PARAM:v1;v2 and adds one joined value per line to
     * matchedValues, appending to the candidates already there. For example, "TEL;CELL:138 0000"
     * has key parts TEL and CELL, gets keyString CELL, and adds "138 0000" to the CELL list. Lines
     * that are empty or have no ':' are skipped.
     */
    public void parseScanResult(String input) {
        DebugLog.logError("scan result", input);
        String[] split = input.split("\n");
        if (split != null) {
            for (String line : split) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                if (!line.contains(":")) {
                    continue;
                }
                // Strips '\r' so that text with CRLF line ends, split on '\n' above, leaves no
                // trailing carriage returns in keys or values.
                String trim = line.replace("\r", "");
                // Only the first ':' splits the key from the value, so later colons, as in a URL,
                // stay in the value.
                int indexOf = trim.indexOf(":");

                String keysStr = trim.substring(0, indexOf);

                String valuesStr = trim.substring(indexOf + 1);
                DebugLog.logError("key", keysStr);
                DebugLog.logError("value", valuesStr);

                String[] values = valuesStr.split(";");

                String[] keys = keysStr.split(";");

                for (int i = 0; i < values.length; i++) {
                    values[i] = values[i].trim();
                }

                // Starts with the first ';' part as the key. The loop then replaces it with CELL
                // or FAX at the first part containing either string, testing CELL before FAX
                // within each part; for example, "TEL;WORK;FAX" gives FAX.
                String keyString = keys.length > 0 ? keys[0] : keysStr;
                if (keys != null && keys.length > 0) {
                    for (String kStr : keys) {
                        if (kStr != null && kStr.contains("CELL")) {
                            keyString = CELL_KEY;
                            break;
                        }
                        if (kStr != null && kStr.contains("FAX")) {
                            keyString = FAX_KEY;
                            break;
                        }
                    }
                    // 需要将部门单独放入一项
                    if (ScanModel.ORG_KEY.equals(keyString) && values != null && values.length > 1) {
                        // For ORG, the second part also goes to DEPART and only the first part is
                        // kept as the company, so "ORG:Acme;Sales" gives ORG "Acme" and DEPART
                        // "Sales". When the first part is empty, every part is kept and joined
                        // below.
                        if (values.length >= 2 && !TextUtils.isEmpty(values[1])) {
                            ArrayList<String> departs = (ArrayList<String>) matchedValues.get(ScanModel.DEPART_KEY);
                            if (departs == null) {
                                departs = new ArrayList<String>();
                            }
                            if (!TextUtils.isEmpty(values[1].trim()))
                                departs.add(values[1].trim());
                            matchedValues.put(ScanModel.DEPART_KEY, departs);
                        }
                        if (!TextUtils.isEmpty(values[0])) {
                            values = new String[]{values[0]};
                        }
                    }

                    // 名片上识别为地址的项,如果有单独为数字的，把数值放入ZIP_CODE一项
                    if (ScanModel.ADDRESS_KEY.equals(keyString) && values.length > 0) {
                        // Each part made only of digits is also copied to ZIP_CODE and stays in
                        // the address as well. An empty part passes isDigitsOnly but is not added.
                        for (String value : values) {
                            if (value != null && isDigitsOnly(value.trim())) {
                                ArrayList<String> zipcodes = (ArrayList<String>) matchedValues.get(ScanModel.ZIP_CODE_KEY);
                                if (zipcodes == null) {
                                    zipcodes = new ArrayList<String>();
                                }
                                if (!TextUtils.isEmpty(value.trim()))
                                    zipcodes.add(value.trim());
                                matchedValues.put(ScanModel.ZIP_CODE_KEY, zipcodes);
                            }
                        }
                    }

                    // 含汉字的地址、不含汉字的姓名，各段顺序倒过来
                    if ((ScanModel.ADDRESS_KEY.equals(keyString) && containsChinese(valuesStr)) || (ScanModel.NAME_KEY.equals(keyString) && !containsChinese(valuesStr))) {
                        // Reverses the parts in place, leaving the middle one alone when the count
                        // is odd. This happens for an ADR whose raw value contains Chinese
                        // characters, or for an N whose raw value has none; for example,
                        // "N:Smith;John" becomes John, Smith.
                        for (int i = 0; i < values.length / 2; i++) {
                            String temp;
                            temp = values[i];
                            values[i] = values[values.length - i - 1];
                            values[values.length - i - 1] = temp;
                        }
                    }
                }

                // Reuses the list already stored for this key so that candidates from several
                // lines add up. The cast requires that list to be an ArrayList.
                ArrayList<String> arrayList = (ArrayList<String>) matchedValues.get(keyString);
                if (arrayList == null) {
                    arrayList = new ArrayList<String>();
                }
                // N parts are joined with no separator and all other keys with single spaces, then
                // the result is trimmed. For example, ADR parts "", "12 Main St" and "Springfield"
                // give "12 Main St Springfield", while N parts John and Smith give "JohnSmith".
                StringBuilder sb = new StringBuilder();
                for (String value : values) {
                    if (ScanModel.NAME_KEY.equals(keyString)) {
                        sb.append(value);
                    } else {
                        sb.append(value).append(" ");
                    }
                }
                String target = sb.toString().trim();

                // A value equal to a stored candidate, or an empty value, is not added again.
                boolean duplicate = false;
                for (String saved : arrayList) {
                    if (target.equals(saved)) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate && !TextUtils.isEmpty(target.trim())) {
                    arrayList.add(target);
                }

                // The key is stored even when nothing was added, so it can hold an empty list,
                // which buildRequest skips.
                matchedValues.put(keyString, arrayList);
                // Only keys labelled in LABEL_MAP count, so this needs the static map to be filled
                // already, and the flag is never reset to false.
                if (LABEL_MAP.containsKey(keyString) && arrayList.size() > 1) {
                    hasDuplicates = true;
                }
            }
        }
    }

    /**
     * Returns true when any character lies in U+4E00 to U+9FA5, the CJK Unified Ideographs range;
     * the pattern is compiled again on every call.
     */
    public boolean containsChinese(String str){
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
        return pattern.matcher(str).find();

    }

    public boolean getHasDuplicates() {
        return hasDuplicates;
    }

    public boolean getPartialMatch() {
        return partialMatch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match readParcel: superclass data, then matchedValues, then
     * hasDuplicates and partialMatch as 1 or 0 ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeMap(matchedValues);
        dest.writeInt(hasDuplicates ? 1 : 0);
        dest.writeInt(partialMatch ? 1 : 0);
    }

    @Override
    public void readParcel(Parcel source) {
        super.readParcel(source);
        matchedValues = (HashMap<String, List<String>>) source.readHashMap(String.class.getClassLoader());
        hasDuplicates = (source.readInt() == 1);
        partialMatch = (source.readInt() == 1);
    }

    public void logValues() {
        for (String key : matchedValues.keySet()) {
            for (String value : matchedValues.get(key)) {
                DebugLog.logError("key:" + key, "value:" + value);
            }
        }
    }

    /**
     * Returns true only if every character is an ASCII digit 0-9, so full-width digits return
     * false. An empty string returns true because the loop never runs.
     */
    public boolean isDigitsOnly(String str) {
        boolean flag = false;
        String num = "1234567890";
        for (int i = 0; i < str.length(); i++) {
            if (num.indexOf(str.charAt(i)) == -1) {
                return flag;
            }
        }
        flag = true;
        return flag;
    }

    /**
     * For each form item, looks up its property name in KEY_TO_TYPE_MAP. When the first candidate
     * for that key is non-empty, it is put on the request Url under the built param key and also
     * set as the item's value. Items with no mapping find no list and are skipped. The ORG
     * candidate is also sent as a plain accountName.
     */
    public Request buildRequest(Url request, JsonItems requestBody, Class clazz) {
        ResponseHandler handler = new ResponseHandler(clazz);
        MultipartEntity entity = new MultipartEntity();
        // Any exception in the loop stops filling at that item and is ignored, and the request is
        // still built with the params set so far.
        try {
            for (JsonItem item : requestBody.getItems()) {
                String matchKey = KEY_TO_TYPE_MAP.get(item.getEntryPropertyName());
                // 名片有可能匹配不上，这里做非空判断
                if (matchedValues == null || matchedValues.get(matchKey) == null || matchedValues.get(matchKey).isEmpty() || TextUtils.isEmpty(matchedValues.get(matchKey).get(0))) {
                    continue;
                }
                request.put(EntityDataHolder.buildParamKey(item.getEntryPropertyName()), matchedValues.get(matchKey).get(0));
                item.setItemValue(matchedValues.get(matchKey).get(0));
            }
        } catch (Exception e) {

        }
        if (matchedValues != null && matchedValues.get(ScanModel.ORG_KEY) != null && !matchedValues.get(ScanModel.ORG_KEY).isEmpty() && !TextUtils.isEmpty(matchedValues.get(ScanModel.ORG_KEY).get(0))) {
            request.put("accountName", matchedValues.get(ScanModel.ORG_KEY).get(0));
        }
        // The request carries the logged-in user's token and an entity with no parts added.
        Request request2 = new Request(request, handler, UserPrefs.loadUser().getToken(), 0);
        request2.multipartEntity = entity;
        return request2;

    }

    /**
     * Builds a model from a stored card with one value per key in cardValues and leaves
     * matchedValues empty. buildRequest reads only matchedValues, so it does not send values set
     * here.
     */
    public static ScanModel fromBusinessCard(JsonBusinessCard card) {
        ScanModel scanModel = new ScanModel();
        scanModel.cardValues.put(NAME_KEY, card.getName());
        scanModel.cardValues.put(TEL_KEY, card.getTel());
        scanModel.cardValues.put(EMAIL_KEY, card.getEmail());
        scanModel.cardValues.put(ORG_KEY, card.getCompany());
        DebugLog.logError("Company", card.getCompany());
        scanModel.cardValues.put(URL_KEY, card.getHomePage());
        scanModel.cardValues.put(ADDRESS_KEY, card.getAddress());
        scanModel.cardValues.put(CELL_KEY,card.getMobile());
        scanModel.cardValues.put(ZIP_CODE_KEY,card.getZipCode());
        scanModel.cardValues.put(TITLE_KEY,card.getPost());
        return scanModel;
    }
}
