/*
 * Standalone main that loads three strings into a case-insensitive TreeSet.
 */
package com.philips.cl.di.ohc.kids.utils;

import java.util.ArrayList;
import java.util.TreeSet;

public class DataCheck {
	public static void main(String[] args) {
		ArrayList<String> list = new ArrayList<String>();
		list.add("Manual");
		list.add("Manual");
		list.add("maniual");

		// CASE_INSENSITIVE_ORDER collapses the two "Manual" entries, while "maniual" stays
		// distinct, so the set holds two.
		TreeSet<String> manualsAvailable = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		manualsAvailable.addAll(list);
	}
}
