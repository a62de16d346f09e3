/*
 * Turns Chinese characters in a string into lowercase, toneless pinyin and copies all other
 * characters unchanged, one character at a time, with pinyin4j.
 */
package com.braletro.stbkread.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChineseToSpell {


    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String getPinyinString(String inputString) {
        // No tone marks, lowercase, and ü written as v, so "绿" becomes "lv". Syllables are joined
        // with nothing between them unless the input has whitespace there.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // A null input throws here.
        char[] input = inputString.toCharArray();
        StringBuilder output = new StringBuilder();

        for (char curchar : input) {
            // Each whitespace character, including tabs and newlines, becomes one plain space, so
            // "中 国" gives "zhong guo". Only characters in the range U+4E00 to U+9FA5 are looked
            // up; anything outside it goes to the last branch.
            if (Character.isWhitespace(curchar)) {
                output.append(" ");
            } else if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
                try {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
                    // A character with several readings always takes the first one returned; one
                    // with no reading is left out.
                    if (temp != null) {
                        output.append(temp[0]);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // With a bad format combination the stack trace is printed and that character
                    // is dropped from the output.
                    e.printStackTrace();
                }
            } else {
                output.append(Character.toString(curchar));
            }
        }
        return output.toString();
    }
}
