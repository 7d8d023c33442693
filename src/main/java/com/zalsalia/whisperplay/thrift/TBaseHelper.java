/*
 * Static helpers that order Thrift-style values and render bytes as hex. The primitive overloads
 * return -1, 0 or 1, with false ordered before true. Collections and byte arrays compare by size
 * first, then element by element through the Object overload, so nested lists, maps and sets
 * recurse. The byte formatters turn each byte into two uppercase hex digits and cap output at 128
 * bytes.
 */
package com.zalsalia.whisperplay.thrift;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TBaseHelper {
	public static Boolean booleanValueOf(boolean b)
	{
		if (b) {
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	public static int compareTo(byte x0, byte x1)
	{
		if (x0 < x1) {
			return -1;
		}
		if (x1 < x0) {
			return 1;
		}
		return 0;
	}

	/**
	 * If either value is NaN both tests fail, so NaN compares equal to every value.
	 */
	public static int compareTo(double x, double y)
	{
		if (x < y) {
			return -1;
		}
		if (y < x) {
			return 1;
		}
		return 0;
	}

	public static int compareTo(int x0, int x1)
	{
		if (x0 < x1) {
			return -1;
		}
		if (x1 < x0) {
			return 1;
		}
		return 0;
	}

	public static int compareTo(long x, long y)
	{
		if (x < y) {
			return -1;
		}
		if (y < x) {
			return 1;
		}
		return 0;
	}

	public static int compareTo(Boolean x, Boolean y)
	{
		if (x.booleanValue() == y.booleanValue()) {
			return 0;
		}
		if (x.booleanValue()) {
			return 1;
		}
		return -1;
	}

	public static int compareTo(Boolean x, boolean y)
	{
		if (x.booleanValue() == y) {
			return 0;
		}
		if (x.booleanValue()) {
			return 1;
		}
		return -1;
	}

	public static int compareTo(Comparable c, Comparable c2) {
		return c.compareTo(c2);
	}

	/**
	 * Dispatches on x only and casts y to the same kind, so y must be of x's kind; values of none
	 * of these kinds are compared by their toString text.
	 */
	public static int compareTo(Object x, Object y)
	{
		if ((x instanceof Comparable)) {
			return compareTo((Comparable)x, (Comparable)y);
		}
		if ((x instanceof List)) {
			return compareTo((List)x, (List)y);
		}
		if ((x instanceof Map)) {
			return compareTo((Map)x, (Map)y);
		}
		if ((x instanceof Set)) {
			return compareTo((Set)x, (Set)y);
		}
		return compareTo(x.toString(), y.toString());
	}

	public static int compareTo(String x, String y)
	{
		return x.compareTo(y);
	}

	public static int compareTo(List<?> x, List<?> y)
	{
		int n = compareTo(x.size(), y.size());
		if (n != 0) {
			return n;
		}
		for (int i = 0; i < x.size(); i++)
		{
			n = compareTo(x.get(i), y.get(i));
			if (n != 0) {
				return n;
			}
		}
		return 0;
	}

	/**
	 * Keys are paired in each map's own iteration order, and the values are compared only when the
	 * paired keys are equal; the first non-zero result ends the loop.
	 */
	public static int compareTo(Map x, Map y)
	{
		int n = compareTo(x.size(), y.size());
		if (n != 0) {
			return n;
		}
		Iterator iter1 = x.keySet().iterator();
		Iterator iter2 = y.keySet().iterator();
		while ((n == 0) && (iter1.hasNext()))
		{
			Object key1 = iter1.next();
			Object key2 = iter2.next();
			n = compareTo(key1, key2);
			if (n == 0) {
				n = compareTo(x.get(key1), y.get(key2));
			}
		}
		return n;
	}

	public static int compareTo(Set<?> x, Set<?> y)
	{
		int n = compareTo(x.size(), y.size());
		if (n != 0) {
			return n;
		}
		Iterator iter1 = x.iterator();
		Iterator iter2 = y.iterator();
		while (iter1.hasNext())
		{
			Object o1 = iter1.next();
			Object o2 = iter2.next();
			n = compareTo(o1, o2);
			if (n != 0) {
				return n;
			}
		}
		return 0;
	}

	public static int compareTo(short x, short y)
	{
		if (x < y) {
			return -1;
		}
		if (y < x) {
			return 1;
		}
		return 0;
	}

	public static int compareTo(boolean x, boolean y)
	{
		if (x == y) {
			return 0;
		}
		if (x) {
			return 1;
		}
		return -1;
	}

	public static int compareTo(byte[] x, byte[] y)
	{
		int n = compareTo(x.length, y.length);
		if (n != 0) {
			return n;
		}
		for (int i = 0; i < x.length; i++)
		{
			n = compareTo(x[i], y[i]);
			if (n != 0) {
				return n;
			}
		}
		return 0;
	}

	public static String paddedByteString(byte b)
	{
		// OR-ing in bit 8 and masking to nine bits gives a three-digit hex number whose leading
		// digit is 1, which substring(1) drops; e.g. (byte)-1 becomes 0x1FF, giving FF, and 10
		// becomes 0x10A, giving 0A.
		int extended = (b | 0x100) & 0x1FF;
		return Integer.toHexString(extended).toUpperCase().substring(1);
	}

	public static void toString(byte[] bs, int start, int len, StringBuffer sb)
	{
		int endidx;
		// At most 128 bytes are printed; with start 0 and a 200-byte array, endidx is 128 and
		// "..." is appended.
		if (len - start > 128) {
			endidx = start + 128;
		} else {
			endidx = len;
		}
		for (int i = start; i < endidx; i++)
		{
			if (i > start) {
				sb.append(" ");
			}
			sb.append(paddedByteString(bs[i]));
		}
		if (len != endidx) {
			sb.append("...");
		}
	}

	public static void toString(byte[] bs, StringBuffer sb)
	{
		toString(bs, 0, bs.length, sb);
	}
}
