/*
 * Builds libGDX HTTP requests for the game's level and user server without sending them. Each
 * public factory fills an ordered parameter map whose cmd entry names the server operation. It
 * then hands the map to HttpRequestBaseRequest, which form-encodes it into a POST body for the
 * db_mysqli.php script at the address read from the lostpixels.server system property. The
 * level-list requests share a fixed page size of 20 and an except list of level ids. BuyRequest is
 * the one exception and is built separately against the lostpixels.shop address.
 */
package com.sytenor.utils;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Array;
import com.sytenor.screen.MultiplayerScreen;

import java.util.LinkedHashMap;

public class PostRequests {
    /**
     * Public and non-final; when passed as type to createAddUserRequest, it is sent as the
     * platform value 1.
     */
    public static int ANDROID = 1;

    public static Net.HttpRequest createAddUserRequest(String google_id, String name, int type ) {

        // LinkedHashMap keeps insertion order, so the encoded body lists cmd first and the rest in
        // the order they are put.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_user");
        parameters.put("google_id", google_id);
        parameters.put("name", name);
        parameters.put("platform", String.valueOf(type));

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createCheckGoogleIdRequest(String google_id)
    {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "check_google_id");
        parameters.put("google_id", google_id);

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createSetLevelRequest(String user_id, String level_name, String content)
    {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_level");
        parameters.put("user_id", user_id);
        parameters.put("name", level_name);
        parameters.put("content", content);

        return HttpRequestBaseRequest(parameters);
    }

    /**
     * Unlike createSetLevelRequest, this addresses an existing level by numeric id and sends only
     * the new content, with no name or user.
     */
    public static Net.HttpRequest createEditLevelRequest(int level_id, String content){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_edit_level");
        parameters.put("level_id", String.valueOf(level_id));
        parameters.put("content", content);

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createSetPublishLevelRequest(int level_id){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_publish_level");
        parameters.put("level_id", String.valueOf(level_id));

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createSetRatingRequest(int user_id, int level_id, int rating)
    {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_rating");
        parameters.put("user_id", String.valueOf(user_id));
        parameters.put("level_id", String.valueOf(level_id));
        parameters.put("rating", String.valueOf(rating));

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createGetLevelContentRequest(int level_id)
    {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "get_level_content");
        // The level id goes out under the key id here, where the other level requests use
        // level_id.
        parameters.put("id", String.valueOf(level_id));

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createDeleteLevelRequest(int level_id){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "delete_level");
        parameters.put("level_id", String.valueOf(level_id));

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createSetLaunchRequest(int level_id, int user_id){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_launch");
        parameters.put("level_id", String.valueOf(level_id));
        parameters.put("user_id", String.valueOf(user_id));

        return HttpRequestBaseRequest(parameters);
    }

    /**
     * Asks for up to 20 levels of one user, skipping the ids in exeption_level; the array is only
     * read, never changed.
     */
    public static Net.HttpRequest createGetUserLevels(int user_id, Array<Integer> exeption_level){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "get_user_levels");
        parameters.put("user_id", String.valueOf(user_id));
        parameters.put("number", "20");

        StringBuilder exepLevel = new StringBuilder();
        // Builds the except value: [3, 7, 9] becomes "3,7,9" by appending a comma after each id
        // and deleting the last one, and an empty array sends the literal text null. This matches
        // StringFunctions.ArrayToString.
        if (exeption_level.size != 0) {
            for (int num : exeption_level) {
                exepLevel.append(num + ",");
            }
            exepLevel.deleteCharAt(exepLevel.length() - 1);
        }else{
            exepLevel.append("null");
        }

        parameters.put("except", exepLevel.toString());

        return HttpRequestBaseRequest(parameters);
    }

    public static Net.HttpRequest createGetLevelRequest(int level_id, int user_id){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "get_level");
        parameters.put("level_id", String.valueOf(level_id));
        parameters.put("user_id", String.valueOf(user_id));

        return HttpRequestBaseRequest(parameters);
    }

    /**
     * type is passed through unchanged as the list type, and the except list is built the same way
     * as in createGetUserLevels.
     */
    public static Net.HttpRequest createGetListLevels(String type, Array<Integer> exeption_level, int user_id){

        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "get_list_levels");
        parameters.put("type", type);
        parameters.put("number", "20");
        parameters.put("user_id", String.valueOf(user_id));

        StringBuilder exepLevel = new StringBuilder();
        if (exeption_level.size != 0) {
            for (int num : exeption_level) {
                exepLevel.append(num + ",");
            }
            exepLevel.deleteCharAt(exepLevel.length() - 1);
        }else{
            exepLevel.append("null");
        }

        parameters.put("except", exepLevel.toString());

        return HttpRequestBaseRequest(parameters);
    }


    public static Net.HttpRequest createGetFriendsLevels(String gpg_ids, String vk_ids, String fb_ids, Array<Integer> exeption_level){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "get_friends_levels");
        parameters.put("number", "20");

        // An empty id string leaves its key out of the request entirely, so with only vk_ids set
        // the server receives no gpg_ids or fb_ids parameter.
        if (!"".equals(gpg_ids))
            parameters.put("gpg_ids", gpg_ids);

        if (!"".equals(vk_ids))
            parameters.put("vk_ids", vk_ids);

        if (!"".equals(fb_ids))
            parameters.put("fb_ids", fb_ids);

        parameters.put("except", StringFunctions.ArrayToString(exeption_level));

        return HttpRequestBaseRequest(parameters);
    }

    /**
     * Uses the same paging and except list as createGetFriendsLevels, but identifies the friends
     * by a single users_id string instead of per-network id lists.
     */
    public static Net.HttpRequest createGetFriendsLevelsChache( String ids, Array<Integer> exeption_level){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "get_friends_levels_cache");
        parameters.put("number", "20");
        parameters.put("users_id", ids);

        parameters.put("except", StringFunctions.ArrayToString(exeption_level));

        return HttpRequestBaseRequest(parameters);
    }


    public static Net.HttpRequest setSocialId(String social_type, String social_id){
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("cmd", "set_social_id");
        // The user comes from MultiplayerScreen.playerId as it stands when the request is built,
        // so it must be set before this is called.
        parameters.put("user_id", MultiplayerScreen.playerId + "");
        parameters.put("social_type", social_type);
        parameters.put("social_id", social_id);

        return HttpRequestBaseRequest(parameters);
    }




    /**
     * Shared by every cmd request. HttpParametersUtils.convertHttpParameters URL-encodes the map
     * into key=value pairs joined by &, which matches the form Content-Type header set below. The
     * system property is read on every call, so changing it affects requests built afterwards.
     */
    private static Net.HttpRequest HttpRequestBaseRequest(LinkedHashMap<String, String> parameters){
        Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
        httpPost.setUrl(System.getProperty("lostpixels.server", "http://lp.gamestudio.example") + "/db_mysqli.php");
        httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("X-Requested-With", "XMLHttpRequest");

        return  httpPost;
    }

    /**
     * Uses its own lostpixels.shop address and iaplp.php script and sends no cmd; the product id
     * and token go with a fixed package name and version. The form-encoded parameters are set as
     * the content of a GET request, not as a query string.
     */
    public static Net.HttpRequest BuyRequest(String product_id, String token) {

        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("product_id", String.valueOf(product_id));
        parameters.put("token", String.valueOf(token));
        parameters.put("package_name", "com.example.lostpixels");
        parameters.put("version", "1.1");

        Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.GET);
        httpPost.setUrl(System.getProperty("lostpixels.shop", "http://gamestudio.example") + "/iaplp.php");
        httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));

        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.setHeader("X-Requested-With", "XMLHttpRequest");

        return  httpPost;
    }
}
