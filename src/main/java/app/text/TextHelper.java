/*
 * Static helpers that build strings with StringBuilder, StringBuffer or the + operator, write
 * Thrift struct and message framing onto a TProtocol, move a ByteBuffer's position, and compute
 * simple scaled offsets. The methods share no state and each works only on its arguments, so they
 * can be called in any order. Helpers that take an existing StringBuilder append to it. Where
 * those helpers return a String, it is the builder's whole content, including any text already in
 * it.
 */
package app.text;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * The returned string holds everything in the builder, not just the two appended parts, and
     * the builder keeps that text for later appends.
     */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder stringBuilder, String str) {
        stringBuilder.append(parser.getPositionDescription());
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * A null str makes the StringBuffer constructor throw a NullPointerException, while a null
     * append adds the text null.
     */
    public static StringBuffer concatStringBuffer(String str, String append) {
        return new StringBuffer(str).append(append);
    }

    public static StringBuilder buildFromChar(char append) {
        return new StringBuilder().append(append);
    }

    /**
     * The capacity only sizes the initial buffer and the builder grows past it as needed; a
     * negative value throws NegativeArraySizeException.
     */
    public static StringBuilder buildWithCapacity(int capacity, String append) {
        return new StringBuilder(capacity).append(append);
    }

    public static StringBuilder buildWithCapacityFive(int capacity, String append1, int append2, String append3, int append4) {
        return new StringBuilder(capacity).append(append1).append(append2).append(append3).append(append4);
    }

    public static StringBuilder buildWithCapacityFour(int capacity, String append1, String append2, String append3, String append4) {
        return new StringBuilder(capacity).append(append1).append(append2).append(append3).append(append4);
    }

    public static StringBuilder buildString(String append) {
        return new StringBuilder().append(append);
    }

    public static StringBuilder concatWithIntMiddle(String str1, int int2, String str2) {
        return new StringBuilder().append(str1).append(int2).append(str2);
    }

    public static StringBuilder concatAlternating(String str1, int int2, String str2, int int3, String str3) {
        return new StringBuilder().append(str1).append(int2).append(str2).append(int3).append(str3);
    }

    public static StringBuilder concatTwo(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static StringBuilder concatThree(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    public static StringBuilder concatFive(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str1).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Returns a mutable HashMap, so callers may add further entries; a null key or value is
     * accepted.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    /**
     * The wrapper locks each single call, but iterating over the set still needs a synchronized
     * block on the returned set.
     */
    public static Set synchronizedHashSet() {
        return Collections.synchronizedSet(new HashSet());
    }

    /**
     * Only opens the struct, so the caller must then write its fields, a field stop and
     * writeStructEnd, in that order.
     */
    public static void writeStructStart(String name, TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct(name));
    }

    /**
     * Writes a complete struct with no fields; the field stop before writeStructEnd marks the end
     * of its field list for a reader.
     */
    public static void writeEmptyStruct(String str, TProtocol protocol) throws TException {
        protocol.writeStructBegin(new TStruct(str));
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public static void appendFragment(StringBuilder builder, Fragment fragment, String str) {
        builder.append(fragment);
    }

    public static void appendWithChar(StringBuilder stringBuilder, String str, char ch, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(ch);
        stringBuilder.append(str2);
    }

    public static void appendThree(StringBuilder stringBuilder, String str, String str2, String str3) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
    }

    public static void appendFour(StringBuilder stringBuilder, String str, String str2, String str3, String str4) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        stringBuilder.append(str3);
        stringBuilder.append(str4);
    }

    /**
     * A negative count moves the position back; a result below zero or past the limit makes
     * position throw IllegalArgumentException.
     */
    public static void skipBytes(ByteBuffer byteBuffer, int i2) {
        // Called through Buffer so the call binds to Buffer.position(int)
        ((Buffer) byteBuffer).position(byteBuffer.position() + i2);
    }

    /**
     * Shifts f2 by f3, scales by f4, then adds f5; for example 5, 2, 3, 1 gives (5 - 2) * 3 + 1 =
     * 10.
     */
    public static float scaleOffset(float f2, float f3, float f4, float f5) {
        return ((f2 - f3) * f4) + f5;
    }

    /**
     * Adds the four values in argument order; nulls are added as elements, as ArrayList allows.
     */
    public static void addAllStrings(ArrayList arrayList, String str, String str2, String str3, String str4) {
        arrayList.add(str);
        arrayList.add(str2);
        arrayList.add(str3);
        arrayList.add(str4);
    }

    /**
     * Multiplies before dividing so less precision is lost to integer truncation: 7, 3, 2, 1 gives
     * 21 / 2 + 1 = 11, where dividing first would give 3 * 3 + 1 = 10. A zero i4 throws
     * ArithmeticException, and a large product can overflow int.
     */
    public static int scaledIntOffset(int i2, int i3, int i4, int i5) {
        return ((i2 * i3) / i4) + i5;
    }

    /**
     * The exception body is written to other between the message begin and end written to
     * protocol, and the transport flush comes last so the reply is pushed out only after it is
     * complete.
     */
    public static void writeMessage(TProtocol protocol, TMessage message, TApplicationException exception, TProtocol other) throws TException {
        protocol.writeMessageBegin(message);
        exception.write(other);
        protocol.writeMessageEnd();
        protocol.getTransport().flush();
    }

    public static String buildTwoStrings(int capacity, String s1, String s2) {
        return new StringBuilder(capacity).append(s1).append(s2).toString();
    }

    public static String buildThreeStrings(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    public static String buildFourStrings(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4).toString();
    }

    /**
     * Uses the simple class name without the package, for example String rather than
     * java.lang.String; anonymous classes give an empty name.
     */
    public static String appendSimpleName(Class<?> cls, StringBuilder sb, String str) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        return sb.toString();
    }

    public static String buildWithIntSuffix(int capacity, String prefix, int suffix) {
        return new StringBuilder(capacity).append(prefix).append(suffix).toString();
    }

    public static String concatWithChar(String str1, char ch, String str2) {
        // String concatenation turns a null argument into the text null instead of throwing.
        return str1 + ch + str2;
    }

    public static String buildMixedFour(int capacity, String s1, int i2, String s2) {
        return new StringBuilder(capacity).append(s1).append(i2).append(s2).toString();
    }

    public static String concatInt(String str, int number) {
        return str + number;
    }

    public static String buildMixedFive(int capacity, String s1, int i2, String s2, int i3) {
        return new StringBuilder(capacity).append(s1).append(i2).append(s2).append(i3).toString();
    }

    public static String concatWithInt(String str1, int i2, String str2) {
        return str1 + i2 + str2;
    }

    public static String concatTwoInts(String str1, int i2, String str2, int i3) {
        return str1 + i2 + str2 + i3;
    }

    public static String concatLong(String str, long number) {
        return str + number;
    }

    /**
     * String.valueOf maps a null str to the four-character text null, so null and 2 give 6 instead
     * of throwing.
     */
    public static int lengthPlus(String str, int number) {
        return String.valueOf(str).length() + number;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str1, Fragment fragment, String str2) {
        return str1 + fragment + str2;
    }

    public static String concatClass(String str, Class<?> cls) {
        return str + cls;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static String concatStrings(String str1, String str2) {
        return str1 + str2;
    }

    /**
     * checkNotNullParameter throws if str is null and names it with iString. The substring then
     * ends at the smaller of end1 and end2, so abcdef with begin 1 and ends 4 and 10 gives bcd. A
     * begin past that end, or an end past the length, throws StringIndexOutOfBoundsException.
     */
    public static String substringChecked(String str, String iString, int end1, int end2, int begin, String message) {
        Intrinsics.checkNotNullParameter(str, iString);
        String substr = str.substring(begin, Math.min(end1, end2));
        // Throws with message as its text if the value were null; substring itself returns a
        // non-null string.
        Intrinsics.checkNotNullExpressionValue(substr, message);
        return substr;
    }

    public static String joinThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * The int is appended as decimal digits, so a builder holding x, given 12 and a colon, returns
     * x12:.
     */
    public static String appendIntChar(StringBuilder sb, int i2, char ch) {
        sb.append(i2);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int i2, String str) {
        sb.append(i2);
        sb.append(str);
        return sb.toString();
    }

    /**
     * The long is appended in decimal, with a minus sign when negative, before str.
     */
    public static String appendLong(StringBuilder sb, long number, String str) {
        sb.append(number);
        sb.append(str);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str1, String str2, String str3) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
