/*
 * Static checks for form input: text must be non-blank after trimming, email and phone must match
 * Android's Patterns after trimming, and a password needs six or more characters and no space.
 */
package com.evnenex.dol.cache;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks what the user typed in sign-in, sign-up, member and comment forms.
 */
public class InputValidator {

    private static final int MIN_PASSWORD_LENGTH = 6;

    public static boolean isValid(String text) {
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    public static boolean isValidEmail(String email) {
        return isValid(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone) && Patterns.PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPassword(String password) {
        // The password is not trimmed, so a leading or trailing space fails it.
        return password != null && password.length() >= MIN_PASSWORD_LENGTH && !password.contains(" ");
    }
}
