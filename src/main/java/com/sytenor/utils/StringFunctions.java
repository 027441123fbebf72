/*
 * Holds string helpers used elsewhere: a character filter, MD5 hex hashing, a random hashed token,
 * and the comma-joined id list that PostRequests sends. It also keeps the pair of preferences that
 * record whether levels were bought.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.sytenor.Sytenor;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class StringFunctions {
    /**
     * Accepts only printable ASCII (32 to 126) and Unicode 1024 to 1103, the basic Cyrillic
     * letters; an empty string passes, and null throws.
     */
    public static boolean isValidString(String s){
        for(char c: s.toCharArray()){
            if( (c < 32 || c > 126) &&
                    (c < 1024 || c > 1103))
                return false;
        }
        return true;
    }

    /**
     * Writes a random users value from 0 to 4000 and actions as 5 + users * 17, so users 100 gives
     * 1705. In a second preferences file it writes stat as actions plus the hash of "true";
     * isBuyLevels recomputes all three.
     */
    public static Preferences setBuyLevels(){
        Preferences prefs = Gdx.app.getPreferences("statistics");
        prefs.putBoolean("is_on", true);

        prefs.putInteger("users", MathUtils.random(4000));
        prefs.putInteger("actions", 5 +  prefs.getInteger("users", 0) * 17);
        prefs.flush();

        Preferences prefs2 = Gdx.app.getPreferences("show_menu");
        prefs2.putInteger("stat", prefs.getInteger("actions", 0) + String.valueOf(prefs.getBoolean("is_on", false)).hashCode());
        prefs2.putBoolean("isBuy", true);
        prefs2.flush();

        return prefs;
    }

    public static boolean isBuyLevels(){
        Preferences prefs = Gdx.app.getPreferences("statistics");


        // All three relations written by setBuyLevels must hold, so a missing or edited value in
        // either file fails the check.
        if (Gdx.app.getPreferences("show_menu").getInteger("stat", 0)
                != prefs.getInteger("actions", 0) + String.valueOf(prefs.getBoolean("is_on", false)).hashCode()
                || prefs.getInteger("actions", 0)!= 5 + prefs.getInteger("users", 0) * 17
                || !prefs.getBoolean("is_on", false)){

            // stored purchase data is missing or inconsistent, ask Google Play instead
            if(Gdx.app.getType() == Application.ApplicationType.Android) {

                // A positive answer rewrites both files, so later calls pass without asking again.
                if (Sytenor.getActionResolver().isGoogleBuy()){
                    setBuyLevels();
                    return true;
                }
            }
            return false;
        }


        return true;
    }

    public static String createSecretString(){
        // A random number from 1000000 to 9999999, followed by the current frame rate, is hashed
        // into the returned hex string.
        String secret_string =  String.valueOf(new SecureRandom().nextInt(9000000) + 1000000) + Gdx.graphics.getFramesPerSecond();
        return StringFunctions.md5(secret_string);
    }

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            // Adding 0x100 forces three hex digits and substring drops the leading 1, so byte 0x0A
            // becomes 0a and each byte yields exactly two characters.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toString(
                        (messageDigest[i] & 0xFF) + 0x100, 16).substring(1));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String ArrayToString(Array<Integer> array){
        StringBuilder stringBuilder = new StringBuilder();
        if (array.size != 0) {
            for (int num : array) {
                stringBuilder.append(num + ",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }else{
            stringBuilder.append("null");
        }

        return stringBuilder.toString();
    }


}
