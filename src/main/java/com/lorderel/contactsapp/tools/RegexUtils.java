package com.lorderel.contactsapp.tools;

public class RegexUtils {

    private RegexUtils() {
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /** A mobile number, or a landline with an optional area code and extension. */
    public static boolean isPhone(String phone) {
        return isMobileNO(phone) || (phone != null && phone.matches("(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?"));
    }

    /** Text made of Chinese characters and English letters only. */
    public static boolean isChainNumberNO(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5a-zA-Z]+");
    }

    /**
     * An 18-digit ID card number with a valid birth date and check digit.
     */
    public static boolean is18ByteIdCardComplex(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == checks[sum % 11];
    }
}
