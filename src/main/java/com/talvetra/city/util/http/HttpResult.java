package com.talvetra.city.util.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.Constants;

public class HttpResult {

    private static String realUrl(Context context, String urlPath) {
        return urlPath + "?" + Constants.TOKEN + "=" + UserInfoShare.getInstance(context).getToken();
    }

    public static void receiveMobileCode(Context context, RequestParams params,
                                       HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/sendMobileCode.app";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, urlPath, params, httpResultListener);
    }

    public static void checkMobileCode(Context context, RequestParams params,
                                       HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/checkMobileCode.app";
        HttpCommonResult.postResult(context, urlPath, urlPath, params, httpResultListener);
    }

    public static void login(Context context, RequestParams params,
                             HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/login.app";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, urlPath, params, httpResultListener);
    }

    public static void getUserInfo(Context context, RequestParams params,
                                   HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getUserInfo.do";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void sign(Context context, RequestParams params,
                            HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/sign.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void uploadUserHead(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/uploadUserHead.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateUserName(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/updateUserName.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void setPassword(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/setPassword.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updatePassword(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/updatePassword.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void bindMobile(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/bindMobile.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateUserInfo(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/updateUserInfo.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCityVersion(Context context, RequestParams params,
                                      HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getCityVersion.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getCities(Context context, RequestParams params,
                                 HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getCities.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void isOpenedCity(Context context, RequestParams params,
                                    HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/isOpenedCity.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void voteForCity(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/voteForCity.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getOfficialCircle(Context context, RequestParams params,
                                         HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getOfficialCircle.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getHotCircle(Context context, RequestParams params,
                                    HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getHotCircle.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getNewCircle(Context context, RequestParams params,
                                    HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getNewCircle.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void createCircle(Context context, RequestParams params,
                                    HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/addCircle.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCircleType(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getCircleType.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getSortType(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getSortType.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCircleList(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getCircleList.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCircle(Context context, RequestParams params,
                                 HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getCircle.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateCircle(Context context, RequestParams params,
                                    HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/updateCircle.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void updateCircleWithFile(Context context, RequestParams params,
                                            HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/updateCircleWithFile.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void followCircle(Context context, RequestParams params,
                                    HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/addFollow.do";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getFollowedCircle(Context context, RequestParams params,
                                         HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getFollowedCircle.do";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getCreatedCircle(Context context, RequestParams params,
                                        HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getCreatedCircle.do";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getNewSubject(Context context, RequestParams params,
                                     HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getNewSubject.app";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getSubjectList(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getSubjectList.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getCreatedSubject(Context context, RequestParams params,
                                         HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getCreatedSubject.do";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getInvolvedSubject(Context context, RequestParams params,
                                          HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getInvolvedSubject.do";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void getCollectedSubject(Context context, RequestParams params,
                                           HttpResultDoSelfListener httpResultDoSelfListener) {
        String urlPath = "http://203.0.113.10/getCollectedSubject.do";
        HttpCommonResult.postResultDoSelf(context, urlPath, realUrl(context, urlPath), params, httpResultDoSelfListener);
    }

    public static void addSubject(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/addSubject.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void addSubjectWithFile(Context context, RequestParams params,
                                          HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/addSubjectWithFile.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void addPost(Context context, RequestParams params,
                               HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/addPost.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void addPostWithFile(Context context, RequestParams params,
                                       HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/addPostWithFile.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getSubject(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getSubject.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getPostList(Context context, RequestParams params,
                                   HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getPostList.app";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void collectSubject(Context context, RequestParams params,
                                      HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/collectSubject.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void reportSubject(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/reportSubject.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void cancelCollectSubject(Context context, RequestParams params,
                                            HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/cancelCollectSubject.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void praiseSubject(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/praiseSubject.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void praisePost(Context context, RequestParams params,
                                  HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/praisePost.do";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getSubjectPic(Context context, RequestParams params,
                                     HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getSubjectPic.app";
        HttpCommonResult.postResultAutoCancelProgress(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }

    public static void getRedDotMsgList(Context context, RequestParams params,
                                          HttpResultListener httpResultListener) {
        String urlPath = "http://203.0.113.10/getRedDotMsgList.do";
        HttpCommonResult.postResult(context, urlPath, realUrl(context, urlPath), params, httpResultListener);
    }
}
