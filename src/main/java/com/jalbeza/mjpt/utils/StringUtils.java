/*
 * Static string helpers with no shared state: format checks, masking of personal data, trimming of
 * number and date strings, and parsing of one address format. All the address helpers first cut
 * everything from the first '|' through subIndex, then split the rest on runs of spaces, so they
 * agree on which part is province, city, district and detail. The input-limit helpers replace any
 * filters already set on the EditText.
 */
package com.jalbeza.mjpt.utils;

import android.text.Html;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.List;

/**
 * 字符串工具：校验、格式化、地址拆分、输入限制
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 是否为手机号（1 开头的 11 位数字）
     */
    public static boolean isMobile(String s) {
        // matches() needs the whole string to fit, so "13800000000" passes while "12800000000" and
        // 12-digit strings fail.
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /**
     * 18 位身份证号校验（含最后一位校验码）
     */
    public static boolean validId18(String s) {
        // The shape check comes first, so the charAt arithmetic below only ever sees digits.
        if (s == null || !s.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight; the sum stays far below int
            // overflow.
            sum += (s.charAt(i) - '0') * weights[i];
        }
        // The remainder indexes the table for the expected last character, compared without case;
        // e.g. sum % 11 == 2 expects 'X', and 0 expects '1'.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    /**
     * SHA-1 摘要，小写十六进制（密码加密后再上传）
     */
    public static String makeSHA1(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            // Hashes the UTF-8 bytes; a null input throws inside the try and so also comes out as
            // IllegalStateException.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) {
                // %02x keeps the leading zero of each byte, which gives 40 hex characters for the
                // 20-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 身份证号只显示前 4 位和后 4 位
     */
    public static String idHandle(String idNo) {
        // Null, empty, and strings of up to 8 characters come back unmasked.
        if (isEmpty(idNo) || idNo.length() <= 8) {
            return idNo;
        }
        // E.g. an 18-character ID keeps 4 + 4 characters with 10 stars between them.
        return idNo.substring(0, 4) + stars(idNo.length() - 8) + idNo.substring(idNo.length() - 4);
    }

    /**
     * 姓名只显示第一个字
     */
    public static String nameHandle(String name) {
        if (isEmpty(name)) {
            return name;
        }
        // E.g. a three-character name becomes its first character plus "**"; a single character
        // stays as it is.
        return name.substring(0, 1) + stars(name.length() - 1);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    public static void setHtmlTextToTextView(TextView textView, String html) {
        textView.setText(Html.fromHtml(html));
    }

    /**
     * 去掉小数末尾的 0，如 "12.0" -> "12"，"12.50" -> "12.5"
     */
    public static String doubleTrans(String number) {
        if (isEmpty(number)) {
            return "";
        }
        try {
            // BigDecimal keeps the exact decimal text, and toPlainString avoids exponent form, so
            // "100.00" gives "100" rather than "1E+2".
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            // Text that is not a number comes back unchanged.
            return number;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd"
     */
    public static String extractDate(String dateTime) {
        if (isEmpty(dateTime)) {
            return "";
        }
        int space = dateTime.indexOf(' ');
        // With no space, the whole string counts as the date.
        return space < 0 ? dateTime : dateTime.substring(0, space);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> "MM-dd"
     */
    public static String extractMonthAndDay(String dateTime) {
        String date = extractDate(dateTime);
        // Characters 5 to 9 of a "yyyy-MM-dd" date are "MM-dd"; shorter strings come back whole.
        return date.length() >= 10 ? date.substring(5, 10) : date;
    }

    /**
     * 日期是星期几，如 "星期一"
     */
    public static String queryWeek(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Null gives "" from extractDate, which fails to parse, so null input and any parse
            // error both yield "".
            calendar.setTime(DateTimeUtils.dateFormat.parse(extractDate(date)));
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
            return DateTimeUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 商品描述的 html 里图片宽度不超过屏幕
     */
    public static String setJsPictureFull(String html) {
        // The fragment is inserted as is, with no escaping.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style></head><body>"
                + html + "</body></html>";
    }

    /**
     * 对象列表转成 json
     */
    public static String beanList2String(List<?> list) {
        return new Gson().toJson(list);
    }

    /**
     * id 列表转成 "1,2,3"
     */
    public static String typeToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives "", and a null item is appended as "null".
        for (Object item : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * 地址 "省 市 区 详细地址|省,市,区的下标" 去掉下标后按空格拆开：{省, 市, 区, 详细地址...}
     */
    public static String[] addrSubIndexAndeDetailOne(String address) {
        // trim plus the " +" pattern leave no empty parts, e.g. " A  B C D E|1,2" gives {A, B, C,
        // D, E}.
        return isEmpty(address) ? new String[0] : subIndex(address).trim().split(" +");
    }

    /**
     * 去掉地址末尾 "|" 起的选择器下标
     */
    private static String subIndex(String address) {
        // Removes from the first '|' to the end; a string with no '|' is unchanged.
        return address.replaceFirst("\\|.*$", "");
    }

    /**
     * 地址里的 "省 市 区"
     */
    public static String addrSubIndexAndeDetail(String address) {
        String[] parts = addrSubIndexAndeDetailOne(address);
        StringBuilder sb = new StringBuilder();
        // Takes at most the first three parts, joined by single spaces; fewer parts give only
        // those that exist.
        for (int i = 0; i < parts.length && i < 3; i++) {
            sb.append(i == 0 ? "" : " ").append(parts[i]);
        }
        return sb.toString();
    }

    /**
     * 地址里 "省 市 区" 后面的详细地址
     */
    public static String addrToDetail(String address) {
        // The limit of 4 keeps the detail's inner spaces, e.g. "A B C no 5 road" gives "no 5
        // road"; fewer than four parts give "".
        String[] parts = isEmpty(address) ? new String[0] : subIndex(address).trim().split(" +", 4);
        return parts.length == 4 ? parts[3] : "";
    }

    /**
     * 列表里显示的地址（去掉下标和分隔的空格）
     */
    public static String addrSubIndex(String address) {
        // Removes every space character, so "A B C D" becomes "ABCD".
        return isEmpty(address) ? "" : subIndex(address).replace(" ", "");
    }

    /**
     * 只能输入数字和字母，最多 maxLength 个
     */
    public static void setEditTextInputNumberAndLetter(EditText editText, int maxLength) {
        setInputFilter(editText, maxLength, "[0-9a-zA-Z]*");
    }

    /**
     * 只能输入数字、字母和汉字，最多 maxLength 个
     */
    public static void setEditTextInputNumberAndLetterZn(EditText editText, int maxLength) {
        setInputFilter(editText, maxLength, "[0-9a-zA-Z\\u4e00-\\u9fa5]*");
    }

    private static void setInputFilter(EditText editText, int maxLength, String regex) {
        InputFilter charFilter = (source, start, end, dest, dstart, dend) ->
                source.subSequence(start, end).toString().matches(regex) ? null : "";
        // The character filter runs before the length filter, and setFilters replaces any filters
        // already on the view, such as an XML maxLength.
        editText.setFilters(new InputFilter[]{charFilter, new InputFilter.LengthFilter(maxLength)});
    }
}
