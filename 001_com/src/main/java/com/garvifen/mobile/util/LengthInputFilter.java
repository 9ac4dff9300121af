/*
 * Caps text length with a limit chosen per edit: chineseMaxLength when the current or incoming
 * text has a character from U+4E00 to U+9FA5, otherwise asciiMaxLength.
 */
package com.garvifen.mobile.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LengthInputFilter implements InputFilter{
    private int effectiveMax;
    private int chineseMaxLength;
    private int asciiMaxLength;

    public LengthInputFilter() {
    }

    public void setChineseMaxLength(int chineseMaxLength) {
        this.chineseMaxLength = chineseMaxLength;
    }

    public void setAsciiMaxLength(int asciiMaxLength) {
        this.asciiMaxLength = asciiMaxLength;
    }



    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        Log.w("Android_12", "source(" + start + "," + end + ")=" + source + ",dest(" + dstart + "," + dend + ")="+dest);
        if(containsChinese(dest.toString()) || containsChinese(source.toString())){
            effectiveMax = chineseMaxLength;
        }else{
            effectiveMax = asciiMaxLength;
        }

        // keep is the room left once the replaced span is removed. With a cap of 10, 8 existing
        // chars and 5 being inserted, keep is 2 and only the first 2 are accepted. Both caps start
        // at 0, so all input is rejected until a setter runs.
        int keep = effectiveMax - (dest.length() - (dend - dstart));

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }

    public boolean containsChinese(String str) {
        String regEx = "[\\u4e00-\\u9fa5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find();
    }
}
