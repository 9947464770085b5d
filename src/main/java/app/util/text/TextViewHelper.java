/*
 * Static helpers that glue strings, numbers and objects into text, push that text into Android
 * views, adapter holders, logs and multipart request parts, and wrap a few one-off view, intent,
 * location and popup setups. The class holds no state, so any method can be called in any order.
 * Many methods write into a StringBuilder the caller passes in, so that builder keeps the appended
 * text after the call. String concatenation here turns a null reference into the text "null"
 * rather than throwing.
 */
package app.util.text;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.nearby.request.PageRequest;
import app.core.UserManager;
import app.core.user.data.PreferenceStore;
import app.base.image.ImageLoader;
import app.base.log.util.AppLogger;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alneto.app.android.common.view.PageStateView;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.location.LocationRequest;
import com.google.gson.Gson;
import com.netease.lava.api.Trace;
import com.netease.lava.webrtc.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.xmlpull.v1.XmlPullParser;

/**
 * Each member is static and independent; none calls another member of this class.
 */
public class TextViewHelper {

    public static String joinStringInt(String prefix, int value) {
        // Java string concatenation, so prefix "id" and value 7 give "id7"; a null prefix gives
        // "null7".
        return prefix + value;
    }

    public static String joinStringIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinStringIntStringInt(String prefix, int middle, String suffix, int value) {
        return prefix + middle + suffix + value;
    }

    public static String joinMixedFive(String prefix, int middle, String separator, int value, String suffix) {
        return prefix + middle + separator + value + suffix;
    }

    public static String joinStringIntStrings(String prefix, int middle, String suffix, String value) {
        return prefix + middle + suffix + value;
    }

    public static String joinTwoStrings(String first, String second) {
        return first + second;
    }

    public static String joinStringLong(String prefix, long suffix) {
        return prefix + suffix;
    }

    public static String joinStringUri(String prefix, Uri suffix) {
        return prefix + suffix;
    }

    public static String joinFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static StringBuilder newBuilderWithCapacity(int capacity, String first, String second,
                                                       String third, String fourth) {
        // The capacity is only the starting buffer size and the builder grows past it; a negative
        // capacity throws NegativeArraySizeException.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static StringBuilder newBuilderFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder newBuilderMixedFive(String first, int middle, String second, int value, String suffix) {
        // The overloaded append(int) writes decimal digits, so ("a", 1, "b", 2, "c") yields
        // "a1b2c".
        return new StringBuilder().append(first).append(middle).append(second).append(value).append(suffix);
    }

    public static StringBuilder newBuilderIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderFrom(String value) {
        return new StringBuilder().append(value);
    }

    public static String appendIntString(StringBuilder builder, int value, String suffix) {
        // This mutates the caller's builder, so the caller still sees the appended value and
        // suffix after the returned copy is taken.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        // append(char) adds the character itself, not its numeric code, so value 5 with ':' gives
        // "5:".
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static void appendAndSetTextView(StringBuilder builder, String text, TextView target) {
        // The view gets the whole builder content, including anything the caller appended earlier,
        // not just the new text.
        builder.append(text);
        target.setText(builder.toString());
    }

    public static void appendIntAndSetText(StringBuilder builder, int value, String suffix, TextView target) {
        builder.append(value);
        builder.append(suffix);
        target.setText(builder.toString());
    }

    public static void appendIntegerAndSetText(StringBuilder builder, Integer value, String suffix, TextView target) {
        // A null Integer is appended as "null" rather than throwing, unlike an unboxing
        // conversion.
        builder.append(value);
        builder.append(suffix);
        target.setText(builder.toString());
    }

    public static void appendIntAndSetHolderText(StringBuilder builder, int value, String suffix, BaseViewHolder holder, int viewId) {
        builder.append(value);
        builder.append(suffix);
        holder.setText(viewId, builder.toString());
    }

    public static View setHolderTextAndGetView(int offset, int value, StringBuilder builder, String suffix,
                                               BaseViewHolder holder, int textId, int viewId) {
        // The sum is computed before appending, so offset 1 and value 4 append "5".
        builder.append(offset + value);
        builder.append(suffix);
        holder.setText(textId, builder.toString());
        // The returned view is looked up by viewId, which can differ from textId, the view whose
        // text was just set.
        return holder.getView(viewId);
    }

    public static StringBuilder setHolderText(BaseViewHolder holder, int viewId, String value) {
        holder.setText(viewId, value);
        // The returned builder is new and empty and has no link to the holder or its text.
        return new StringBuilder();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder builder) {
        // The label starts with a space and puts together the toString forms of the RecyclerView,
        // its adapter, layout manager and context; a null adapter or layout manager appears as
        // "null".
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }

    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void appendSeparated(StringBuilder builder, String base, char separator, String suffix) {
        builder.append(base);
        builder.append(separator);
        builder.append(suffix);
    }

    public static String appendPackageName(Context context, StringBuilder builder, String suffix) {
        builder.append(context.getPackageName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String concatIntStrings(int first, String second, String third) {
        // The int is the left operand of a String concatenation, so 3, "a", "b" give "3ab" with no
        // arithmetic.
        return first + second + third;
    }

    public static String appendHexInt(int value, StringBuilder builder, String suffix) {
        // Integer.toHexString treats the int as unsigned and uses lowercase digits, so 255 gives
        // "ff" and -1 gives "ffffffff".
        builder.append(Integer.toHexString(value));
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendIntSum(int first, int second, StringBuilder builder, String suffix) {
        // The int addition happens before appending, so 2 and 3 append "5", and a sum past
        // Integer.MAX_VALUE wraps to a negative number.
        builder.append(first + second);
        builder.append(suffix);
        return builder.toString();
    }

    public static String trimmedText(EditText editText) {
        // trim drops leading and trailing characters up to and including the space character, so "
        // ab " becomes "ab".
        return editText.getText().toString().trim();
    }

    public static String trimmedTextView(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static int trimmedLength(EditText editText) {
        // The length is measured after trimming, so text made only of whitespace counts as 0.
        return editText.getText().toString().trim().length();
    }

    public static boolean isTextEmpty(TextView textView) {
        // The text is not trimmed, so whitespace-only content is not empty.
        return TextUtils.isEmpty(textView.getText().toString());
    }

    public static String substringAfterLast(String value, String delimiter, int offset) {
        // When the delimiter is missing, lastIndexOf returns -1, so with offset 1 the whole string
        // comes back; for "a/b.png" with "/" and 1 the result is "b.png".
        return value.substring(value.lastIndexOf(delimiter) + offset);
    }

    public static String appendSimpleName(Class<?> clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getSimpleName());
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static String stringIntConcat(int capacity, String first, int second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static int stringLengthPlus(String value, int offset) {
        // A null String goes to String.valueOf(Object) and becomes "null", so null with offset 1
        // gives 5.
        return String.valueOf(value).length() + offset;
    }

    public static String joinStringFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the parent's context while root decides layout params; with
        // attachToRoot true, LayoutInflater returns root instead of the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static int parseTextInt(TextView textView) {
        // The text is not trimmed, so empty text, " 12" or any non-numeric text throws
        // NumberFormatException; the Integer is unboxed to int.
        return Integer.valueOf(textView.getText().toString());
    }

    public static void putPairInSparseArray(String first, String second, SparseArray target, int key) {
        // SparseArray.put replaces any value already stored under the key.
        target.put(key, new Pair(first, second));
    }

    public static String buildStringFour(int capacity, String first, int second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /**
     * This overload differs from the one above only in taking the second piece as a String instead
     * of an int.
     */
    public static String buildStringFour(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String buildStringFive(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String buildStringWithInt(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String readStringColumnAndClose(Cursor cursor, String columnName) {
        // The cursor must already sit on a row that has this column; the value is read before
        // closing.
        String value = cursor.getString(cursor.getColumnIndex(columnName));
        // The cursor is closed here, so callers must not use it after this call.
        cursor.close();
        return value;
    }

    public static void setPagerOffscreenLimit(ArrayList<?> list, int subtract, ViewPager viewPager) {
        // The limit is the list size minus subtract, so 5 pages with subtract 1 keep 4 pages
        // offscreen.
        viewPager.setOffscreenPageLimit(list.size() - subtract);
    }

    public static StringBuilder loadImageIntoFragment(Fragment fragment, String path, ImageView target, int placeholder, int error) {
        ImageLoader.loadImage(fragment, path, target, placeholder, error);
        // The empty builder returned has no link to the image load.
        return new StringBuilder();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static RequestBody createRequestWithFiles(File firstFile, String firstName, File secondFile, String secondName,
                                            File outputFile, MediaType mediaType) {
        // Non-null checks on the two file parameters
        Intrinsics.checkNotNullParameter(firstFile, firstName);
        // checkNotNullParameter throws NullPointerException naming the given string when its file
        // is null; these checks only guard the call, and the body's content comes from outputFile
        // alone.
        Intrinsics.checkNotNullParameter(secondFile, secondName);
        return RequestBody.create(mediaType, outputFile);
    }

    public static float normalizeAndOffset(float base, float start, float range, float offset) {
        // Maps base into the start..start+range span and then shifts it, so base 15, start 10,
        // range 20, offset 1 gives 0.25 + 1 = 1.25; a zero range gives an infinite or NaN float
        // instead of throwing.
        return ((base - start) / range) + offset;
    }

    public static PreferenceStore saveStringPreference(SharedPreferences preferences, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not wait on the disk.
        preferences.edit().putString(key, value).apply();
        return PreferenceStore.getInstance();
    }

    public static PageRequest resetPageStateView(PageStateView view) {
        // The view is switched to loading before the fresh request object is handed back for the
        // caller to fill.
        view.showLoading();
        return new PageRequest();
    }

    public static String joinThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static void putSizeInMap(int width, int height, HashMap<String, Size> target, String key) {
        // HashMap.put replaces any Size stored under the same key.
        target.put(key, new Size(width, height));
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IObjectWrapper stub = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled after the binder is read, so the caller must not touch it again.
        parcel.recycle();
        return stub;
    }

    public static void setPopupBackgroundColor(int color, PopupWindow popupWindow) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static LocationRequest createLocationRequest(long interval, long fastestInterval, int priority) {
        LocationRequest request = LocationRequest.create();
        // LocationRequest intervals are in milliseconds; the fastest interval caps how often
        // updates can arrive when other clients request more often.
        request.setInterval(interval);
        request.setFastestInterval(fastestInterval);
        request.setPriority(priority);
        return request;
    }

    public static PopupWindow createPopupWindow(View view, int width, int height, int animationStyle, boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(view, width, height);
        popupWindow.setAnimationStyle(animationStyle);
        // The popup is only built here and is not visible until it is shown, for example through
        // showPopupAtLocation.
        popupWindow.setFocusable(focusable);
        return popupWindow;
    }

    public static void setLinearInterpolator(AnimatorSet animatorSet) {
        animatorSet.setInterpolator(new LinearInterpolator());
    }

    public static float solveLinear(float slope, float x, float intercept, float divisor) {
        // Solves slope * x + divisor * y = intercept for y, so slope 2, x 3, intercept 10, divisor
        // 2 gives (10 - 6) / 2 = 2.
        return (intercept - (slope * x)) / divisor;
    }

    public static void showPopupAtLocation(Activity activity, PopupWindow popupWindow, int gravity, int x, int y) {
        // The decor view of the activity window is the anchor, so that window must already be
        // attached when this runs.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, x, y);
    }

    public static int hashCodeScaled(String value, int offset, int multiplier) {
        // String hash codes are deterministic, so "a" (hash 97) with offset 3 and multiplier 2
        // gives 200; int overflow wraps silently.
        return (value.hashCode() + offset) * multiplier;
    }

    public static void startActivityOfClass(Context context, Class<?> target) {
        // No new-task flag is added, so the context is expected to be an Activity.
        context.startActivity(new Intent(context, target));
    }

    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        // Integer division truncates toward zero, so value 7, multiplier 3, divisor 2, offset 1
        // gives 21 / 2 = 10, then 11; a zero divisor throws ArithmeticException.
        return ((value * multiplier) / divisor) + offset;
    }

    public static void startActivityWithExtra(Context context, Class<?> target, String extraKey, String extraValue) {
        Intent intent = new Intent(context, target);
        intent.putExtra(extraKey, extraValue);
        context.startActivity(intent);
    }

    public static long combineLongs(long value, long multiplier, long offset, long addend) {
        // Value 3, multiplier 10, offset 2, addend 1 gives 33; long overflow wraps.
        return (value * multiplier) + offset + addend;
    }

    public static void traceInfo(String message, int value, String tag) {
        // The message and value are joined before the call, so "count=" with 4 logs "count=4"
        // under the tag.
        Trace.i(tag, message + value);
    }

    public static void traceInfoBoolean(String message, boolean value, String tag) {
        Trace.i(tag, message + value);
    }

    public static void setTextColorFromResource(View view, int colorRes, TextView textView) {
        textView.setTextColor(view.getContext().getResources().getColor(colorRes));
    }

    public static void logDebug(String message, int value, String tag) {
        Log.d(tag, message + value);
    }

    public static void reportWithLabel(String label, int value, String tag, String message, int code) {
        // The label and value are joined into the last argument, while tag, message and code pass
        // through unchanged.
        AppLogger.AppUtils.log(tag, message, code, label + value);
    }

    public static void appendAndReportLabel(StringBuilder builder, String label, String tag, String message, int code) {
        builder.append(label);
        // The builder keeps the appended label, so repeated calls with one builder build up text
        // across reports.
        AppLogger.AppUtils.log(tag, message, code, builder.toString());
    }

    public static void appendIntAndReport(StringBuilder builder, int value, String tag, String message, int code) {
        builder.append(value);
        AppLogger.AppUtils.log(tag, message, code, builder.toString());
    }

    public static void setLayoutVisibilityAndType(RelativeLayout layout, int visibility, int type) {
        // The two effects are unrelated: one sets the layout's visibility and the other sets the
        // type on the UserManager singleton.
        layout.setVisibility(visibility);
        UserManager.getInstance().setType(type);
    }

    public static void appendAndPutParam(StringBuilder builder, int value, String suffix, MediaType mediaType, LinkedHashMap<String, RequestBody> params, String key) {
        builder.append(value);
        builder.append(suffix);
        // The builder text becomes the part body; putting an existing key replaces its body but
        // keeps that key's original place in the LinkedHashMap order.
        params.put(key, RequestBody.create(mediaType, builder.toString()));
    }

    public static void logWarning(String message, int value, String tag) {
        // This writes through ExoPlayer's Log wrapper, not android.util.Log as logDebug does.
        com.google.android.exoplayer2.util.Log.w(tag, message + value);
    }

    public static void logWarningConcat(String left, String right, String tag) {
        com.google.android.exoplayer2.util.Log.w(tag, left + right);
    }

    public static FrameLayout.LayoutParams createBackgroundLayoutParams(FrameLayout view, int backgroundColor, int width, int height) {
        view.setBackgroundColor(backgroundColor);
        // The params are only created, not applied; the caller must attach them to a view.
        return new FrameLayout.LayoutParams(width, height);
    }

    public static RequestOptions createRequestOption(int placeholder) {
        // The given resource is set as the error image only; no placeholder is configured on these
        // options.
        return new RequestOptions().error(placeholder);
    }

    public static String toJson(List<?> list) {
        // A new Gson instance with default settings is made on every call.
        return new Gson().toJson(list);
    }
}
