/*
 * Static helpers with no fields that the app's screens and data code call for small repeated jobs.
 * They join strings or append to a StringBuilder the caller passes in, look up string resources,
 * and run SQLite statements whose text was built in such a builder. They also read single cursor
 * columns, fill views and JSON answer objects, and forward log messages. Kotlin Intrinsics checks
 * make a null result fail at once, and each varName argument only names the value in that failure
 * message. Builders, cursors and transactions handed in are changed in place and stay the caller's
 * to finish, close or end.
 */
package app.util;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.app.magnitudegoldkotlin.ui.pelrelin.TransparentAddGroupActivity;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelPiValue;
import com.talvatec.data.QuestionModel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.activity.SettingFragment;
import app.feedback.list.FeedbackListFragment;
import com.bumptech.glide.RequestManager;
import com.microsoft.aad.adal.Logger;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class AppUtils {

    /**
     * Java string concatenation turns the int into decimal text, so ("id", 7) gives "id7".
     */
    public static String appendInt(String a, int b) {
        return a + b;
    }

    /**
     * StringsKt.equals compares the given text with the button label, ignoring letter case only
     * when ignoreCase is true, so "Yes" matches "yes" only in that case.
     */
    public static boolean radioTextMatches(androidx.appcompat.widget.AppCompatRadioButton rb, String text, boolean ignoreCase) {
        return StringsKt.equals(text, rb.getText().toString(), ignoreCase);
    }

    /**
     * Takes the tail from fromIndex to the end: ("hello", 2) gives "llo", and fromIndex equal to
     * the length gives an empty string; a negative or larger index makes substring throw.
     */
    public static String substringFrom(String s, int fromIndex, String varName) {
        String result = s.substring(fromIndex, s.length());
        Intrinsics.checkNotNullExpressionValue(result, varName);
        return result;
    }

    /**
     * Intrinsics.areEqual is a null-tolerant equals, and the view's text is turned into a String
     * first, so spans or styling play no part.
     */
    public static boolean textEquals(androidx.appcompat.widget.AppCompatTextView tv, String text) {
        return Intrinsics.areEqual(tv.getText().toString(), text);
    }

    public static String concatStringIntString(String a, int b, String c) {
        return a + b + c;
    }

    /**
     * The status is turned into text with String.valueOf before the comparison, so a null status
     * becomes "null" rather than failing.
     */
    public static boolean statusEquals(MainModel m, String s) {
        return Intrinsics.areEqual(String.valueOf(m.getStatus()), s);
    }

    /**
     * Evaluated left to right as string concatenation, so ("x", 1, "y", 2) gives "x1y2", not a
     * numeric sum.
     */
    public static String concatStringIntStringInt(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /**
     * Writes the saved answer into the field first, then returns the question's disable flag so
     * the caller can lock the field.
     */
    public static boolean setAnswerAndGetDisabled(QuestionModel q, androidx.appcompat.widget.AppCompatEditText answerEt) {
        answerEt.setText(q.getAnswer());
        return q.isDisable();
    }

    public static String concatMixedFive(String a, int b, String c, int d, String e) {
        return a + b + c + d + e;
    }

    /**
     * checkNotNull throws when the fragment is not attached to an activity, so call this only
     * while the fragment is attached.
     */
    public static FragmentActivity getActivityChecked(FeedbackListFragment f, String varName) {
        FragmentActivity activity = f.getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, varName);
        return activity;
    }

    public static String concatUri(String s, Uri u) {
        return s + u;
    }

    public static String concatFragment(String a, Fragment f, String b) {
        // The fragment goes in through its toString(), between the two strings.
        return a + f + b;
    }

    public static String concatObject(String s, Object o) {
        return s + o;
    }

    /**
     * Adds the list's hash to the running value and scales it: h=1, hash=2, multiplier=31 gives
     * 93; int overflow wraps silently.
     */
    public static int combineListHash(java.util.ArrayList list, int h, int multiplier) {
        return (h + list.hashCode()) * multiplier;
    }

    public static String concatStrings(String s, String t) {
        return s + t;
    }

    /**
     * Uses the device's default locale, so the result can differ between locales; under Turkish,
     * "I" lowers to a dotless i.
     */
    public static String toLowerLocale(String varName, String s, String varName2) {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, varName);
        String lowered = s.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowered, varName2);
        return lowered;
    }

    public static String concatThreeStrings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Appends to the caller's builder and returns its whole content, earlier text included: a
     * builder holding "x=" with (5, ';') returns "x=5;".
     */
    public static String appendIntCharToString(java.lang.StringBuilder sb, int num, char ch) {
        sb.append(num);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendIntStringToString(java.lang.StringBuilder sb, int num, String str) {
        sb.append(num);
        sb.append(str);
        return sb.toString();
    }

    public static String appendAllToString(java.lang.StringBuilder sb, int num, String str1, String str2, String str3) {
        sb.append(num);
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String appendStringCharToString(java.lang.StringBuilder sb, String str, char ch) {
        sb.append(str);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendTwoStringsToString(java.lang.StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * The two strings are added to the builder, but the returned value is the connection's request
     * property for key, not the builder text.
     */
    public static String appendTwoAndGetRequestProperty(java.lang.StringBuilder sb, String s1, String s2, java.net.HttpURLConnection conn, String key) {
        sb.append(s1);
        sb.append(s2);
        return conn.getRequestProperty(key);
    }

    public static String appendBoolCharToString(java.lang.StringBuilder sb, boolean flag, char ch) {
        sb.append(flag);
        sb.append(ch);
        return sb.toString();
    }

    /**
     * Opens a transaction that this method never ends; the caller must mark it successful and end
     * it on the same database.
     */
    public static ContentValues beginTransactionAndNewValues(android.database.sqlite.SQLiteDatabase db) {
        Intrinsics.checkNotNull(db);
        db.beginTransaction();
        return new ContentValues();
    }

    /**
     * Puts the parser's current position description ahead of s, giving text that points at the
     * XML being read.
     */
    public static String appendPositionDescription(XmlPullParser parser, java.lang.StringBuilder sb, String s) {
        sb.append(parser.getPositionDescription());
        sb.append(s);
        return sb.toString();
    }

    /**
     * Returns the builder itself rather than a String, so the caller can keep appending before
     * calling toString().
     */
    public static java.lang.StringBuilder newBuilderWithChar(char ch) {
        return new java.lang.StringBuilder().append(ch);
    }

    public static java.lang.StringBuilder newBuilderWithString(String s) {
        return new java.lang.StringBuilder().append(s);
    }

    public static java.lang.StringBuilder newBuilderWithStringChar(String s, char ch) {
        return new java.lang.StringBuilder().append(s).append(ch);
    }

    /**
     * Each int is appended as decimal text: ("a", 3, "b") yields a builder holding "a3b".
     */
    public static java.lang.StringBuilder newBuilderWithStringIntString(String s1, int num, String s2) {
        return new java.lang.StringBuilder().append(s1).append(num).append(s2);
    }

    public static java.lang.StringBuilder newBuilderWithMixedFive(String s1, int num1, String s2, int num2, String s3) {
        return new java.lang.StringBuilder().append(s1).append(num1).append(s2).append(num2).append(s3);
    }

    /**
     * Computes (value0 - value1) * t + offset: (10, 4, 0.5, 4) gives 7, and passing value1 as
     * offset steps from value1 toward value0 as t goes from 0 to 1.
     */
    public static float interpolate(float value0, float value1, float t, float offset) {
        return (value0 - value1) * t + offset;
    }

    public static java.lang.StringBuilder newBuilderWithTwoStrings(String s1, String s2) {
        return new java.lang.StringBuilder().append(s1).append(s2);
    }

    /**
     * Reads from the row the cursor is already on, then closes it, so the cursor cannot be used
     * after this call.
     */
    public static int getIntColumnAndClose(android.database.Cursor cursor, String columnName) {
        int result = cursor.getInt(cursor.getColumnIndex(columnName));
        cursor.close();
        return result;
    }

    public static java.lang.StringBuilder newBuilderWithThreeStrings(String s1, String s2, String s3) {
        return new java.lang.StringBuilder().append(s1).append(s2).append(s3);
    }

    // Checks each value against its name, then returns a fresh instance.
    public static MutableLiveData createEmptyPair(String value1, String varName1, String value2, String varName2) {
        Intrinsics.checkNotNullParameter(value1, varName1);
        Intrinsics.checkNotNullParameter(value2, varName2);
        return new MutableLiveData();
    }

    public static java.lang.StringBuilder newBuilderWithFourStringsChar(String s1, String s2, String s3, String s4, char ch) {
        return new java.lang.StringBuilder().append(s1).append(s2).append(s3).append(s4).append(ch);
    }

    /**
     * Like the two-value form but with three values; each is checked in order and the first null
     * one fails, and the new LiveData starts with no value set.
     */
    public static MutableLiveData createEmptyTriple(String value1, String varName1, String value2, String varName2, String value3, String varName3) {
        Intrinsics.checkNotNullParameter(value1, varName1);
        Intrinsics.checkNotNullParameter(value2, varName2);
        Intrinsics.checkNotNullParameter(value3, varName3);
        return new MutableLiveData();
    }

    public static java.lang.StringBuilder newBuilderWithFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        return new java.lang.StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * The two parts are joined with stringPlus, which writes "null" for a null base; limit is
     * handed to Glide's placeholder(), which takes a drawable resource id to show while loading.
     */
    public static com.bumptech.glide.request.BaseRequestOptions<?> buildRequestWithLimit(String base, String endpoint, RequestManager rf, int limit) {
        return rf.load(Intrinsics.stringPlus(base, endpoint)).placeholder(limit);
    }

    /**
     * The number is appended to the end of the SQL text before running it, and args fill any '?'
     * placeholders; the returned cursor is the caller's to close.
     */
    public static android.database.Cursor rawQueryFromBuilder(java.lang.StringBuilder sb, int num, android.database.sqlite.SQLiteDatabase db, String[] args) {
        sb.append(num);
        String query = sb.toString();
        Intrinsics.checkNotNull(db);
        return db.rawQuery(query, args);
    }

    /**
     * The binder is read before recycle(), because after recycling the parcel must not be read
     * again.
     */
    public static IObjectWrapper readWrapperAndRecycle(android.os.Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Starts a transaction and returns an iterator over the list, so the caller can write each
     * item inside that transaction and then end it.
     */
    public static java.util.Iterator beginTransactionAndIterate(android.database.sqlite.SQLiteDatabase db, java.util.ArrayList list) {
        Intrinsics.checkNotNull(db);
        db.beginTransaction();
        return list.iterator();
    }

    /**
     * Attaches the protobuf tag number as a property and builds the descriptor, so the encoder
     * writes that field under the given tag.
     */
    public static FieldDescriptor withProtobufTag(int tagNumber, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tagNumber).build()).build();
    }

    /**
     * Decodes the drawable through resourceContext, blurs it through the app.util2 helper using
     * conversionContext, and only after the null check sets the result on the view.
     */
    public static void setDecodedResourceImage(ActionChatListActivity resourceContext, int resourceId, ActionChatListActivity conversionContext, String varName, androidx.appcompat.widget.AppCompatImageView view) {
        Bitmap bitmap = app.util2.AppUtils.INSTANCE.blur(conversionContext, BitmapFactory.decodeResource(resourceContext.getResources(), resourceId));
        Intrinsics.checkNotNullExpressionValue(bitmap, varName);
        view.setImageBitmap(bitmap);
    }

    /**
     * Calls zzh.zzh with the level's enum name, the message id and the parameter list first, then
     * returns the item at index, which throws if index is out of range.
     */
    public static Object getListItemLogged(zzbl level, int messageResId, java.util.List messageParams, int index) {
        zzh.zzh(level.name(), messageResId, messageParams);
        return messageParams.get(index);
    }

    public static void setDecodedFeedbackImage(FeedbackDetailActivity resourceContext, int resourceId, FeedbackDetailActivity conversionContext, String varName, androidx.appcompat.widget.AppCompatImageView view) {
        Bitmap bitmap = app.util2.AppUtils.INSTANCE.blur(conversionContext, BitmapFactory.decodeResource(resourceContext.getResources(), resourceId));
        Intrinsics.checkNotNullExpressionValue(bitmap, varName);
        view.setImageBitmap(bitmap);
    }

    /**
     * The ints are added before appending, so (2, 3) appends "5", not "23".
     */
    public static java.lang.String appendSumToBuilder(int a, int b, java.lang.StringBuilder sb) {
        sb.append(a + b);
        return sb.toString();
    }

    public static void logDebugMessage(java.lang.String logger, java.lang.String message) {
        android.util.Log.d(logger, message);
    }

    /**
     * getString throws Resources.NotFoundException for an unknown id, so the null check only sees
     * a result the lookup found.
     */
    public static java.lang.String getStringResource(android.app.Activity ctx, int resId, java.lang.String varName) {
        java.lang.String string = ctx.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    public static void logInfoMessage(java.lang.String logger, java.lang.String message) {
        android.util.Log.i(logger, message);
    }

    /**
     * Checks the activity first, so a null ctx fails before any resource lookup is tried.
     */
    public static java.lang.String getStringResourceChecked(android.app.Activity ctx, int resId, java.lang.String varName) {
        Intrinsics.checkNotNull(ctx);
        java.lang.String string = ctx.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    public static void logWarnMessage(java.lang.String logger, java.lang.String message) {
        android.util.Log.w(logger, message);
    }

    /**
     * getStringExtra gives null when the key is absent, and checkNotNull then throws, so the
     * launching intent must carry this extra.
     */
    public static java.lang.String getIntentStringExtra(android.content.Intent intent, java.lang.String key, java.lang.String varName) {
        java.lang.String extra = intent.getStringExtra(key);
        Intrinsics.checkNotNull(extra);
        Intrinsics.checkNotNullExpressionValue(extra, varName);
        return extra;
    }

    /**
     * Stores the id as an Integer tag, so code reading the tag later can cast getTag() to Integer.
     */
    public static void setViewTagFromId(ModelPiValue model, androidx.appcompat.widget.AppCompatTextView tv) {
        tv.setTag(java.lang.Integer.valueOf(model.getId()));
    }

    public static int combineObjectHash(java.lang.Object obj, int h, int multiplier) {
        return (h + obj.hashCode()) * multiplier;
    }

    /**
     * Keys the answer by the question id as text; put replaces any earlier value under the same
     * key, so a second answer to one question overwrites the first.
     */
    public static void putAnswerString(QuestionModel question, JSONObject json, String value) throws JSONException {
        json.put(String.valueOf(question.getQuestionId()), value);
    }

    /**
     * Reads from the row the cursor is already on and leaves the cursor open;
     * getStringColumnAndClose is the variant that closes it.
     */
    public static java.lang.String getStringColumn(android.database.Cursor cursor, java.lang.String column, java.lang.String varName) {
        java.lang.String value = cursor.getString(cursor.getColumnIndex(column));
        Intrinsics.checkNotNullExpressionValue(value, varName);
        return value;
    }

    /**
     * Uses the same key space as putAnswerString, so an array here replaces a string stored for
     * the same question, and the reverse.
     */
    public static void putAnswerArray(QuestionModel question, JSONObject json, JSONArray array) throws JSONException {
        json.put(String.valueOf(question.getQuestionId()), array);
    }

    public static java.lang.String getStringColumnAndClose(android.database.Cursor cursor, java.lang.String column, java.lang.String varName) {
        java.lang.String value = cursor.getString(cursor.getColumnIndex(column));
        Intrinsics.checkNotNullExpressionValue(value, varName);
        cursor.close();
        return value;
    }

    /**
     * Logs the finished SQL at info level under tag before running it, so the exact statement
     * shows in logcat.
     */
    public static android.database.Cursor logAndRawQuery(java.lang.StringBuilder sb, int num, String tag, android.database.sqlite.SQLiteDatabase db, String[] args) {
        sb.append(num);
        String query = sb.toString();
        android.util.Log.i(tag, query);
        Intrinsics.checkNotNull(db);
        return db.rawQuery(query, args);
    }

    public static java.lang.String getActivityString(FragmentActivity act, int resId, java.lang.String varName) {
        Intrinsics.checkNotNull(act);
        java.lang.String string = act.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    /**
     * Joins prefix and tag into one tag for the ADAL Logger's verbose call.
     */
    public static void logMessage(String prefix, String tag, String msg) {
        Logger.v(prefix + tag, msg);
    }

    /**
     * Appends the view, its adapter, layout manager and context through their toString() forms, so
     * a missing adapter shows as "null".
     */
    public static java.lang.String appendExceptionLabel(RecyclerView rv, java.lang.StringBuilder sb) {
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    /**
     * Fails at the first null value, naming its matching varName, and returns quietly when all
     * three are set.
     */
    public static void checkPairsEqual(java.lang.String key1, java.lang.String varName1, java.lang.String key2, java.lang.String varName2, java.lang.String key3, java.lang.String varName3) {
        Intrinsics.checkNotNullParameter(key1, varName1);
        Intrinsics.checkNotNullParameter(key2, varName2);
        Intrinsics.checkNotNullParameter(key3, varName3);
    }

    public static java.lang.String getChatListString(ActionChatListActivity resourceContext, int resId, java.lang.String varName) {
        java.lang.String string = resourceContext.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    /**
     * StringsKt.trim removes leading and trailing whitespace, so "  ab " is added as "ab"; each
     * call adds one item, even when the text is already in the list.
     */
    public static void addTrimmedText(java.lang.String text, ArrayList list) {
        list.add(StringsKt.trim(text).toString());
    }

    public static java.lang.String getSettingString(SettingFragment context, int resId, java.lang.String varName) {
        java.lang.String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    public static void addTrimmedCopy(java.lang.String text, java.util.ArrayList list) {
        list.add(StringsKt.trim(text).toString());
    }

    public static java.lang.String getAddGroupString(AddGroupActivity ctx, int resId, java.lang.String varName) {
        java.lang.String string = ctx.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    /**
     * execSQL runs statements that return no rows; the number is appended to the end of the SQL
     * text before it runs.
     */
    public static void executeSql(java.lang.StringBuilder sb, int num, android.database.sqlite.SQLiteDatabase db) {
        sb.append(num);
        String sql = sb.toString();
        Intrinsics.checkNotNull(db);
        db.execSQL(sql);
    }

    public static java.lang.String getFragmentString(FeedbackListFragment fragment, int resId, java.lang.String varName) {
        java.lang.String string = fragment.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    /**
     * Appends in order with no separators: an empty builder with (1, "-", 2, "/") ends as "1-2/";
     * nothing is returned, so the caller reads the builder.
     */
    public static void appendFiveValues(java.lang.StringBuilder sb, int num1, String s1, int num2, String s2) {
        sb.append(num1);
        sb.append(s1);
        sb.append(num2);
        sb.append(s2);
    }

    public static java.lang.String getFeedbackString(FeedbackDetailActivity ctx, int resId, java.lang.String varName) {
        java.lang.String string = ctx.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    public static void appendValuesWithChar(java.lang.StringBuilder sb, int num, String s1, String s2, char ch) {
        sb.append(num);
        sb.append(s1);
        sb.append(s2);
        sb.append(ch);
    }

    public static java.lang.String getNotificationString(NotificationListActivity context, int resId, java.lang.String varName) {
        java.lang.String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    public static void appendFourValues(java.lang.StringBuilder sb, int num, String s1, String s2, String s3) {
        sb.append(num);
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
    }

    /**
     * Same scheme as combineListHash: h=0, "a" (hash 97), multiplier=31 gives 3007.
     */
    public static int combineStringHash(java.lang.String str, int h, int multiplier) {
        return (h + str.hashCode()) * multiplier;
    }

    public static void appendStringCharString(java.lang.StringBuilder sb, String s, char ch, String t) {
        sb.append(s);
        sb.append(ch);
        sb.append(t);
    }

    public static java.lang.String getTransparentString(TransparentAddGroupActivity ctx, int resId, java.lang.String varName) {
        java.lang.String string = ctx.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, varName);
        return string;
    }

    public static void appendFourStrings(java.lang.StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    /**
     * A char is concatenated as a character, not its code: ("a", 'b') gives "ab".
     */
    public static String concatChar(String s, char ch) {
        return s + ch;
    }

    /**
     * Appends the number and then s1 before logging and running the query, so s1 can close the
     * statement after the number.
     */
    public static android.database.Cursor logAndQueryWithArgs(java.lang.StringBuilder sb, int num, String s1, String tag, android.database.sqlite.SQLiteDatabase db, String[] args) {
        sb.append(num);
        sb.append(s1);
        String query = sb.toString();
        android.util.Log.i(tag, query);
        Intrinsics.checkNotNull(db);
        return db.rawQuery(query, args);
    }
}
