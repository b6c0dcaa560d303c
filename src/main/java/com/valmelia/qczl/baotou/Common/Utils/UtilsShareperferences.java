/*
 * Keeps a fixed set of string values in one private SharedPreferences file named "baotou", with
 * one key for each setter and getter pair. Each setter opens the file through the Context it is
 * given, puts one string and writes it with commit(). Each getter opens the same file by name
 * through MyApp.getInstance() and returns the stored string, or "" when nothing is stored. The
 * pairs share state only through that file and its keys. A value written by any caller is visible
 * to every later getter, and a getter called before its setter yields "".
 */
package com.valmelia.qczl.baotou.Common.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.valmelia.application.MyApp;

/**
 * Every member is static and needs no instance. A pair only works while its setter and getter use
 * the identical key string: keys are case-sensitive, and a mismatch makes the getter silently
 * return its default.
 */
public class UtilsShareperferences extends Activity {

    /**
     * Overwrites any earlier token. Passing null removes the key, after which getToken() returns
     * "", the same as before any write.
     */
    public static void setToken(Context mcontext, String value) {
        // Activity.MODE_PRIVATE is the same constant as Context.MODE_PRIVATE, so the file stays
        // private to this app.
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("Token", value);
        // commit() writes to disk on the calling thread before returning, so calling it from the
        // UI thread costs disk I/O there. Its boolean result is ignored, so a failed write is not
        // reported.
        editor.commit();
    }

    public static String getToken() {
        // getSharedPreferences returns the same file for the same name within the app, so this
        // read sees what setToken stored through a caller's Context. Example: after setToken(ctx,
        // "abc") this returns "abc"; with nothing stored it returns "".
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("Token", "");
    }

    /**
     * The user id is stored under "UserIds", the key getUserId_2() reads; both strings must
     * change together.
     */
    public static void setUserId(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("UserIds", value);
        editor.commit();
    }

    /**
     * Callers cannot tell a missing id from a stored empty string, because both come back as "".
     */
    public static String getUserId_2() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("UserIds", "");
    }

    /**
     * "areaId" is independent of the "infoareaId" key used by setInfoAreaId, so writing one never
     * changes the other.
     */
    public static void setAreaId(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("areaId", value);
        editor.commit();
    }

    public static String getAreaId() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("areaId", "");
    }

    /**
     * The value is stored verbatim under "Result"; any structure inside the string is up to the
     * caller to encode and decode.
     */
    public static void setResult(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("Result", value);
        editor.commit();
    }

    public static String getResult() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("Result", "");
    }

    /**
     * The flag is kept as a string rather than a boolean, so callers must compare text. Until this
     * setter runs, getIsFirst returns "", not any true or false form.
     */
    public static void setIsFirst(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("isFirst", value);
        editor.commit();
    }

    public static String getIsFirst() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("isFirst", "");
    }

    /**
     * The vsInData keys (1, 2, 3, 4 and 15) are separate entries with no shared structure, so each
     * must be written and read on its own.
     */
    public static void setVsInData1(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("vsInData1", value);
        editor.commit();
    }

    public static String getVsInData1() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("vsInData1", "");
    }

    public static void setVsInData2(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("vsInData2", value);
        editor.commit();
    }

    public static String getVsInData2() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("vsInData2", "");
    }

    public static void setVsInData3(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("vsInData3", value);
        editor.commit();
    }

    /**
     * Like every getter here, this reopens the preferences by name on each call and holds no
     * cached copy in the class.
     */
    public static String getVsInData3() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("vsInData3", "");
    }

    public static void setVsInData15(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("vsInData15", value);
        editor.commit();
    }

    public static String getVsInData15() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("vsInData15", "");
    }


    /**
     * Stored as plain text under "meid"; each call replaces the previous value.
     */
    public static void setMeid(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("meid", value);
        editor.commit();
    }

    public static String getMeid() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("meid", "");
    }

    /**
     * Each call replaces the whole stored string rather than appending to it. A caller keeping a
     * list must serialize the full list and pass all of it each time, or earlier entries are lost.
     */
    public static void setHistory(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("history", value);
        editor.commit();
    }

    public static String getHistory() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("history", "");
    }

    /**
     * Same replace-not-append rule as setHistory, under the key "attention".
     */
    public static void setAttentionList(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("attention", value);
        editor.commit();
    }

    public static String getAttentionList() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("attention", "");
    }

    /**
     * The "collect" and "NoCollect" keys are separate entries. Writing one leaves the other
     * untouched, so keeping them consistent is the caller's job.
     */
    public static void setCollectList(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("collect", value);
        editor.commit();
    }

    public static String getCollectList() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("collect", "");
    }

    public static void setNoCollectList(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("NoCollect", value);
        editor.commit();
    }

    public static String getNoCollectList() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("NoCollect", "");
    }

    /**
     * The key is spelled "adress". Changing that literal in only one method, or in both, stops
     * existing stored values from being read back.
     */
    public static void setAdress(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("adress", value);
        editor.commit();
    }

    public static String getAdress() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("adress", "");
    }

    /**
     * "District" starts with a capital letter; a read with "district" would find nothing and
     * return "".
     */
    public static void setDistrict(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("District", value);
        editor.commit();
    }

    public static String getDistrict() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("District", "");
    }

    public static void setVsInData4(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("vsInData4", value);
        editor.commit();
    }

    public static String getVsInData4() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("vsInData4", "");
    }

    /**
     * "infoadress" is a different key from "adress", so the two address values are kept apart.
     */
    public static void setInfoAdress(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("infoadress", value);
        editor.commit();
    }

    public static String getInfoAdress() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("infoadress", "");
    }

    /**
     * Paired with getInfoAreaId() through "infoareaId"; the key's capitalization must match
     * exactly in both methods.
     */
    public static void setInfoAreaId(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("infoareaId", value);
        editor.commit();
    }

    public static String getInfoAreaId() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("infoareaId", "");
    }

    /**
     * The value is stored under "Name"; each call overwrites the previous one.
     */
    public static void setName(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("Name", value);
        editor.commit();
    }

    public static String getName() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("Name", "");
    }

    /**
     * The method name starts with a lower-case "v", but the key is "vsOutData15", which is
     * distinct from "vsInData15".
     */
    public static void setvsOutData15(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("vsOutData15", value);
        editor.commit();
    }

    public static String getvsOutData15() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("vsOutData15", "");
    }

    /**
     * The key repeats the method's spelling, "PublishVideoDeilog"; the getter reads it with the
     * same spelling.
     */
    public static void setPublishVideoDeilog(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("PublishVideoDeilog", value);
        editor.commit();
    }

    public static String getPublishVideoDeilog() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("PublishVideoDeilog", "");
    }

    /**
     * "videohistory" is independent of "history", so the two histories are stored and replaced
     * separately.
     */
    public static void setVideoHistory(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("videohistory", value);
        editor.commit();
    }

    public static String getVideoHistory() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("videohistory", "");
    }

    /**
     * A single slot: each call replaces the previous parameter string, and only the latest one is
     * kept.
     */
    public static void setParamValue(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("paramValue", value);
        editor.commit();
    }

    public static String getParamValue() {
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("paramValue", "");
    }


    /**
     * The flag goes to disk with commit(), so it survives a process restart and may still hold the
     * last value written before the app was killed.
     */
    public static void setIsCurAppTop(Context mcontext, String value) {
        SharedPreferences mySharedPreferences = mcontext.getSharedPreferences("baotou", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("isCurAppTop", value);
        editor.commit();
    }

    public static String getIsCurAppTop() {
        // Returns "" until setIsCurAppTop has been called once; callers must decide how to treat
        // that empty default.
        return MyApp.getInstance().getSharedPreferences("baotou", Activity.MODE_PRIVATE).getString("isCurAppTop", "");
    }
}
