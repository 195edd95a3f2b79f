/*
 * Formats bank card input into groups of four digits as the user types and checks the number with
 * the Luhn algorithm. Each text change reaches formatText through the attached watcher. formatText
 * rewrites the text, which fires the watcher again, so the formatting flag makes that second pass
 * return at once. After each pass the optional listener hears about numbers that fail the check.
 */
package com.jalbeza.mjpt.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 *银行卡输入框
 */
public class BandCardEditText extends AppCompatEditText {

    /**
     * Toggles on every pass. It is true while formatText's own setText is echoed back through the
     * watcher, and that echoed call resets it.
     */
    private boolean formatting = false;//是否正在格式化银行卡
    private final String space = " ";
    private InvalidCardListener invalidListener;

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        formatText(getText());
        // The first formatText runs before the watcher is attached, so no echo arrives to clear
        // the flag. Without this reset the user's first edit would be skipped.
        formatting = false;
        super.setFocusable(true);
        super.setEnabled(true);
        super.setFocusableInTouchMode(true);
        addTextChangedListener(new CardTextWatcher());
    }

    private void formatText(Editable editable) {
        if (formatting) {
            formatting = false;
            return;
        }
        formatting = true;
        // Existing spaces are stripped so the groups are rebuilt from scratch after inserts or
        // deletes in the middle.
        String input = editable.toString().trim().replaceAll(" ", "");
        int length = input.length();
        StringBuilder sb = new StringBuilder();
        //每四位用空格划分
        for (int i = 0; i < length; i++) {
            sb.append(input.charAt(i));
            // A space follows the 4th, 8th, 12th, 16th and 20th digit unless that digit is the
            // last one. For example, 1234567890123456 becomes "1234 5678 9012 3456" with no
            // trailing space.
            if ((i == 3 || i == 7 || i == 11 || i == 15 || i == 19) && i != (length - 1)) {
                sb.append(space);
            }
        }
        //重新设置text
        int selection = sb.length();
        setText(sb.toString());
        // The cursor always moves to the end of the reformatted text.
        setSelection(selection);
        // The listener runs on every edit, so incomplete numbers typed so far also trigger
        // onInvalid.
        if (invalidListener != null) {
            if (isBankCardValid()) {
                char[] chars = getBankCardText().toCharArray();
            } else {
                invalidListener.onInvalid();
            }
        }
    }

    public String getBankCardText() {
        // Removes the display spaces so validation sees only the digits.
        return getText().toString().trim().replaceAll(space, "");
    }

    public boolean isBankCardValid() {
        return isValidNumber(getBankCardText());
    }

    /**
     * 核心校验算法
     * 1、从银行卡号的最后一位的偶数位开始把每位的数相加；
     * 2、从银行卡号的最后一位的奇数位开始取出该位数X2，加到上面的总合，直接取出是讲个位和十位相加；
     */
    public boolean isValidNumber(String cardNum) {
        if (TextUtils.isEmpty(cardNum)) {
            return false;
        }

        // The last digit is the check digit; the rest must be 15 to 18 digits, so whole numbers of
        // 16 to 19 digits can pass.
        char checkBit = computeLuhnCheckDigit(cardNum.substring(0, cardNum.length() - 1));
        if (checkBit == 'N') {
            return false;
        }

        return cardNum.charAt(cardNum.length() - 1) == checkBit;
    }

    /**
     * 估算校验位
     * @param cardNum 不含校验位的卡号
     */
    public char computeLuhnCheckDigit(String cardNum) {
        if (TextUtils.isEmpty(cardNum) || !cardNum.matches("\\d+") || cardNum.length() < 15 || cardNum.length() > 18) {
            return 'N';
        }
        char[] arr = cardNum.trim().toCharArray();
        int sum = 0;
        // 从最右一位开始遍历
        for (int i = arr.length - 1, pos = 0; i >= 0; i--, pos++) {
            // pos counts from the rightmost payload digit. Because the check digit is excluded,
            // pos 0 is one of the doubled positions.
            int digit = arr[i] - '0';
            if (pos % 2 == 0) {
                digit *= 2;//偶数乘以2
                // Adds the digits of a doubled value: 7 doubles to 14, then 1 + 4 = 5.
                digit = digit / 10 + digit % 10;//整十部分和个位部分相加
            }
            sum += digit;
        }

        // The check digit brings the total to a multiple of ten. A sum of 67 leaves 7, so the
        // digit is 3; a sum of 70 gives 0.
        int i = sum % 10;
        if (i != 0) {
            i = 10 - i;
            return (char) (i + '0');
        } else {
            return '0';
        }
    }

    public void setBankCardListener(InvalidCardListener listener){
        this.invalidListener = listener;
    }

    public interface InvalidCardListener{
        public void onInvalid();
    }

    class CardTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            formatText(s);
        }
    }
}
