/*
 * Keeps one shared asynchronous HTTP client and the full URLs of the server's endpoints, and
 * passes GET and POST calls through to that client. Each endpoint constant is built once, at class
 * initialization, by appending a path to BASE_URL. The server host is therefore fixed for the life
 * of the process, and setting the system property after this class has loaded has no effect.
 * Callers such as HttpCommonResult pass one of these constants together with a response handler,
 * and the outcome arrives through that handler's callbacks rather than as a return value.
 */
package com.talvetra.city.util.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpClient {
  /**
   * The server root comes from the "city.server" system property, with a fixed fallback when the
   * property is unset. It must end with a slash, because the endpoint names below are appended to
   * it with no separator. Static fields initialize in textual order, so this field is set before
   * the constants that use it.
   */
  public static final String BASE_URL = System.getProperty("city.server", "http://203.0.113.10/");

  /**
   * A single client instance serves every request made through get and post. Any configuration
   * applied to it, such as timeouts, headers or cookies, therefore affects all calls.
   */
  private static AsyncHttpClient client = new AsyncHttpClient();

  public static final String TAG = "tag";
  /**
   * The ".do" and ".app" suffixes are part of the server path and are kept exactly as written. For
   * example, LOGIN resolves to BASE_URL followed by "login.app".
   */
  public static final String GET_USER_INFO = BASE_URL + "getUserInfo.do";
  public final static String SET_PASS = BASE_URL + "setPassword.do";
  public final static String LOGIN = BASE_URL + "login.app";
  public static final String SIGN = BASE_URL + "sign.do";
  public static final String VOTE_FOR_CITY = BASE_URL + "voteForCity.do";
  public static final String BIND_MOBILE = BASE_URL + "bindMobile.do";
  public static final String CANCEL_COLLECT_SUBJECT = BASE_URL + "cancelCollectSubject.do";
  public static final String COLLECT_SUBJECT = BASE_URL + "collectSubject.do";
  public static final String CREATE_TOPIC = BASE_URL + "addSubject.do";
  public static final String CREATE_TOPIC_WITH_FILE = BASE_URL + "addSubjectWithFile.do";
  public static final String CREATE_REPLY = BASE_URL + "addPost.do";
  public static final String PRAISE_SUBJECT = BASE_URL + "praiseSubject.do";
  public static final String GET_REPLY_LIST = BASE_URL + "getPostList.app";
  public static final String GET_SUBJECT_IMGS = BASE_URL + "getSubjectPic.app";
  public static final String CREATE_ZONE = BASE_URL + "addCircle.do";
  public static final String UPDATE_ZONE = BASE_URL + "updateCircle.do";
  public static final String FOLLOW_ZONE = BASE_URL + "addFollow.do";
  public static final String GET_MY_ZONE = BASE_URL + "getCreatedCircle.do";
  public static final String GET_FOLLOWED_ZONE = BASE_URL + "getFollowedCircle.do";
  public static final String REPORT_SUBJECT = BASE_URL + "reportSubject.do";
  public static final String GET_INVOLVED_SUBJECT = BASE_URL + "getInvolvedSubject.do";
  public static final String PRAISE_POST = BASE_URL + "praisePost.do";
  public static final String GET_NEW_ZONE = BASE_URL + "getNewCircle.app";
  public static final String GET_HOT_ZONE = BASE_URL + "getHotCircle.app";
  public static final String RECEIVE_MOBILE_CODE = BASE_URL + "sendMobileCode.app";
  public static final String CHECK_MOBILE_CODE = BASE_URL + "checkMobileCode.app";
  public static final String UP_DATE_USER_INFO = BASE_URL + "updateUserInfo.do";
  public static final String UPDATE_ZONE_WITH_FILE = BASE_URL + "updateCircleWithFile.do";
  public static final String GET_COLLECTED_SUBJECT = BASE_URL + "getCollectedSubject.do";
  public static final String GET_NEW_SUBJECT = BASE_URL + "getNewSubject.app";
  public static final String GET_CREATED_SUBJECT = BASE_URL + "getCreatedSubject.do";
  public static final String CREATE_REPLY_WITH_FILE = BASE_URL + "addPostWithFile.do";
  public static final String UPDATE_PASS = BASE_URL + "updatePassword.do";
  public static final String UP_DATE_USER_NAME = BASE_URL + "updateUserName.do";
  public static final String GET_OFFICIAL_ZONE = BASE_URL + "getOfficialCircle.app";
  public static final String UP_LOAD_USER_HEAD = BASE_URL + "uploadUserHead.do";
  public static final String GET_ZONE_TYPE = BASE_URL + "getCircleType.app";
  public static final String GET_SUBJECT_LIST = BASE_URL + "getSubjectList.app";
  public static final String GET_ZONE_LIST = BASE_URL + "getCircleList.app";
  public static final String GET_ALL_CITY = BASE_URL + "getCities.app";
  public static final String IS_CITY_ACTIVE = BASE_URL + "isOpenedCity.app";
  public static final String GET_ZONE = BASE_URL + "getCircle.app";
  public static final String GET_CITY_VERSION = BASE_URL + "getCityVersion.app";
  public static final String GET_RED_DOT_MSG_LIST = BASE_URL + "getRedDotMsgList.do";
  public static final String GET_SUBJECT = BASE_URL + "getSubject.app";
  public static final String GET_SORT_TYPE = BASE_URL + "getSortType.app";
  /**
   * 功能描述 get方法
   *
   * @param url
   * @param responseHandler
   */
  public static void get(String url,
                         AsyncHttpResponseHandler responseHandler) {
    // This returns at once. The handler's onSuccess or onFailure runs later, when the request
    // completes.
    client.get(url, responseHandler);
  }

  /**
   * 功能描述 post方法
   *
   * @param url
   * @param params
   * @param responseHandler
   */
  public static void post(String url, RequestParams params,
                          AsyncHttpResponseHandler responseHandler) {
    // Works like get, but the RequestParams are sent as the body of the POST.
    client.post(url, params, responseHandler);
  }
}
