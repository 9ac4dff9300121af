/*
 * Applies one style to every integer or decimal number in a text, and sets text on an EditText.
 */
package com.garvifen.common.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextStyler {

	public static Spannable highlightNumbers(String text, Object stype) {
		// The decimal alternative comes first, so "-3.5" matches as one run instead of "-3" and
		// "5".
		Pattern pattern = Pattern.compile("(-?\\d+\\.\\d+)|(-?\\d+)");
		Matcher matcher = pattern.matcher(text);

		Spannable styledText = new SpannableString(text);

		while (matcher.find()) {
			// A CharacterStyle is wrapped anew for each match because one span object can sit at
			// only one range; other span types reuse one object, which ends up on the last match.
			Object span = stype instanceof CharacterStyle
					? CharacterStyle.wrap((CharacterStyle) stype) : stype;
			styledText.setSpan(span, matcher.start(), matcher.end(),
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}

		return styledText;
	}
	
	public static void setText(EditText editText, String value) {
		editText.setText(value);
	}
}
