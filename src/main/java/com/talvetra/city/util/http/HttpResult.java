/*
 * Builds and sends the app's POST requests, with one static method per server endpoint, each
 * handing off to one of three HttpCommonResult helpers. Each method reads its path constant from
 * HttpClient. All of them except receiveMobileCode, checkMobileCode and login append the stored
 * token as a query parameter through realUrl before passing the address on. The helper chosen
 * fixes the callback type: postResultDoSelf takes an HttpResultDoSelfListener, while postResult
 * and postResultAutoCancelProgress take an HttpResultListener. The class keeps no state of its
 * own, so every token-carrying call looks the token up again.
 */
package com.talvetra.city.util.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.Constants;

/**
 * Every member is static and no field exists, so callers invoke the endpoints directly on the
 * class and nothing is shared between requests here.
 */
public class HttpResult {

    /**
     * Builds the request address for token-carrying calls by appending one query parameter whose
     * name comes from Constants.TOKEN. For a path P and stored token T the result is P + "?" +
     * Constants.TOKEN + "=" + T.
     */
    private static String realUrl(Context context, String urlPath) {
        // The token is fetched through UserInfoShare on every call rather than cached in this
        // class, so each request carries whatever token is stored at that moment.
        return urlPath + "?" + Constants.TOKEN + "=" + UserInfoShare.getInstance(context).getToken();
    }

    /**
     * No token is appended here, so the same bare path is passed both as the first argument and as
     * the request address.
     */
    public static void receiveMobileCode(Context context, RequestParams params,
                                       HttpResultListener httpResultListener) {
        String urlPath = HttpClient.RECEIVE_MOBILE_CODE;
        // Uses the auto-cancel-progress helper, the same one used by most of the write-style calls
        // below, such as login, sign and the create and update methods.
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, urlPath, params, httpResultListener);
    }

    /**
     * Like receiveMobileCode this sends the bare path with no token, but it goes through the plain
     * postResult helper instead of the auto-cancel-progress one.
     */
    public static void checkMobileCode(Context context, RequestParams params,
                                       HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CHECK_MOBILE_CODE;
        HttpCommonResult.postResult(context, urlPath, urlPath, params, httpResultListener);
    }

    /**
     * Sent without a token, which matches the order of use: the token that realUrl reads is not
     * needed for this call.
     */
    public static void login(Context context, RequestParams params,
                             HttpResultListener httpResultListener) {
        String urlPath = HttpClient.LOGIN;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, urlPath, params, httpResultListener);
    }

    /**
     * This is the first endpoint that carries the token. The first argument stays the bare path
     * while the second is the tokenised address built by realUrl.
     */
    public static void getUserInfo(Context context, RequestParams params,
                                   HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_USER_INFO;
        // postResultDoSelf reports through success or fail, so the caller gets a failure code and
        // message instead of a single result string.
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    /**
     * The methods from here through updateUserInfo share one pattern: a tokenised address, an
     * HttpResultListener and the auto-cancel-progress helper. They differ only in the HttpClient
     * path constant.
     */
    public static void sign(Context context, RequestParams params,
                            HttpResultListener httpResultListener) {
        String urlPath = HttpClient.SIGN;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * The params passed in go to the helper unchanged, so any file content for the head upload has
     * to be placed in params by the caller.
     */
    public static void uploadUserHead(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = HttpClient.UP_LOAD_USER_HEAD;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateUserName(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = HttpClient.UP_DATE_USER_NAME;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * setPassword and updatePassword post to different constants, SET_PASS and UPDATE_PASS,
     * through the same helper; which fields each expects is decided by the caller's params.
     */
    public static void setPassword(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = HttpClient.SET_PASS;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updatePassword(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = HttpClient.UPDATE_PASS;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void bindMobile(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = HttpClient.BIND_MOBILE;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateUserInfo(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = HttpClient.UP_DATE_USER_INFO;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * The group getCityVersion, getCities and isOpenedCity all use postResultDoSelf, so their
     * callers must implement both the success and the fail callbacks.
     */
    public static void getCityVersion(Context context, RequestParams params,
                                      HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_CITY_VERSION;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getCities(Context context, RequestParams params,
                                 HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_ALL_CITY;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void isOpenedCity(Context context, RequestParams params,
                                    HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.IS_CITY_ACTIVE;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    /**
     * Unlike the city queries above, this call uses HttpResultListener with the
     * auto-cancel-progress helper.
     */
    public static void voteForCity(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = HttpClient.VOTE_FOR_CITY;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * The three circle queries that follow (official, hot, new) each use postResultDoSelf with a
     * tokenised address and differ only in the path constant.
     */
    public static void getOfficialCircle(Context context, RequestParams params,
                                         HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_OFFICIAL_ZONE;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getHotCircle(Context context, RequestParams params,
                                    HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_HOT_ZONE;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getNewCircle(Context context, RequestParams params,
                                    HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_NEW_ZONE;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    /**
     * Creating a circle uses the auto-cancel-progress helper, while the circle reads right after
     * it use plain postResult.
     */
    public static void createCircle(Context context, RequestParams params,
                                    HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CREATE_ZONE;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * getCircleType, getSortType, getCircleList and getCircle all go through postResult with an
     * HttpResultListener and a tokenised address.
     */
    public static void getCircleType(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_ZONE_TYPE;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getSortType(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_SORT_TYPE;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCircleList(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_ZONE_LIST;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCircle(Context context, RequestParams params,
                                 HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_ZONE;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * updateCircle and updateCircleWithFile differ only in the constant they post to, UPDATE_ZONE
     * or UPDATE_ZONE_WITH_FILE; both pass params through untouched.
     */
    public static void updateCircle(Context context, RequestParams params,
                                    HttpResultListener httpResultListener) {
        String urlPath = HttpClient.UPDATE_ZONE;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateCircleWithFile(Context context, RequestParams params,
                                            HttpResultListener httpResultListener) {
        String urlPath = HttpClient.UPDATE_ZONE_WITH_FILE;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * Follow goes through plain postResult, unlike the collect, report and praise actions further
     * down, which use the auto-cancel-progress helper.
     */
    public static void followCircle(Context context, RequestParams params,
                                    HttpResultListener httpResultListener) {
        String urlPath = HttpClient.FOLLOW_ZONE;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * The followed and created circle lists use postResultDoSelf, matching the other per-user
     * lists such as the created, involved and collected subjects.
     */
    public static void getFollowedCircle(Context context, RequestParams params,
                                         HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_FOLLOWED_ZONE;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getCreatedCircle(Context context, RequestParams params,
                                        HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_MY_ZONE;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    /**
     * getNewSubject, getCreatedSubject, getInvolvedSubject and getCollectedSubject take an
     * HttpResultDoSelfListener, while getSubjectList in between takes an HttpResultListener with
     * postResult.
     */
    public static void getNewSubject(Context context, RequestParams params,
                                     HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_NEW_SUBJECT;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getSubjectList(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_SUBJECT_LIST;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCreatedSubject(Context context, RequestParams params,
                                         HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_CREATED_SUBJECT;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getInvolvedSubject(Context context, RequestParams params,
                                          HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_INVOLVED_SUBJECT;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getCollectedSubject(Context context, RequestParams params,
                                           HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = HttpClient.GET_COLLECTED_SUBJECT;
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    /**
     * The create methods come in pairs, CREATE_TOPIC with CREATE_TOPIC_WITH_FILE and CREATE_REPLY
     * with CREATE_REPLY_WITH_FILE. Each member of a pair is identical apart from its path
     * constant.
     */
    public static void addSubject(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CREATE_TOPIC;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void addSubjectWithFile(Context context, RequestParams params,
                                          HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CREATE_TOPIC_WITH_FILE;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void addPost(Context context, RequestParams params,
                               HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CREATE_REPLY;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void addPostWithFile(Context context, RequestParams params,
                                       HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CREATE_REPLY_WITH_FILE;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * getSubject and getPostList use plain postResult with a tokenised address.
     */
    public static void getSubject(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_SUBJECT;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getPostList(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_REPLY_LIST;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * collectSubject and cancelCollectSubject post to separate constants, so switching between the
     * two states means calling whichever one matches the current state.
     */
    public static void collectSubject(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = HttpClient.COLLECT_SUBJECT;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void reportSubject(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = HttpClient.REPORT_SUBJECT;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void cancelCollectSubject(Context context, RequestParams params,
                                            HttpResultListener httpResultListener) {
        String urlPath = HttpClient.CANCEL_COLLECT_SUBJECT;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * praiseSubject and praisePost share the auto-cancel-progress helper and differ only in the
     * constant, PRAISE_SUBJECT or PRAISE_POST.
     */
    public static void praiseSubject(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = HttpClient.PRAISE_SUBJECT;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void praisePost(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = HttpClient.PRAISE_POST;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * Although it reads data, this call uses the auto-cancel-progress helper rather than
     * postResult, unlike the other reads in this class.
     */
    public static void getSubjectPic(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_SUBJECT_IMGS;
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    /**
     * This call, the last endpoint, goes through plain postResult with a tokenised address and an
     * HttpResultListener.
     */
    public static void getRedDotMsgList(Context context, RequestParams params,
                                          HttpResultListener httpResultListener) {
        String urlPath = HttpClient.GET_RED_DOT_MSG_LIST;
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }
}
