/*
 * String helpers for user-entered names: finding and replacing quote and comma characters, and
 * masking a phone id.
 */
package com.dranotro.lady_bug.controller;

public class StringManager {

	/**
	 * Commas matter because the score text is split on them into fields.
	 */
	public static boolean containsIllegalChars(String string) {

		return string.matches(".*('|,|\")+.*");
	}
	
	public static String replaceAllIllegalChars(String string){
		
		return string.replaceAll(",", ".").replaceAll("'|\"", "`");
	}

	/**
	 * Masks all but the last four characters with '*', so "12345678" gives "****5678". An id
	 * shorter than four characters comes back unchanged.
	 */
	public static String getLast4Digits(String phoneId) {

		int totalDigitSize = phoneId.length();
		int last4digitSize = 4;

		int start = totalDigitSize - last4digitSize;

		if (start >= 0) {
			int end = totalDigitSize;

			StringBuilder phoneIdBuilder = new StringBuilder();

			for (int i = 0; i < start; i++) {
				phoneIdBuilder.append("*");
			}

			phoneIdBuilder.append(phoneId.substring(start, end));

			return phoneIdBuilder.toString();
		}

		return phoneId;
	}

}
