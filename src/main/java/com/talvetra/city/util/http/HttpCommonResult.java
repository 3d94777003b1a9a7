/*
 * Sends requests to the server and wraps each one in a response handler that parses a JSON
 * envelope with a "code" field and an optional "data" field. On success, the "data" value goes to
 * the caller's listener under the request tag, or an empty string if the key is absent. Other
 * recognized codes go to a fail callback in postResultDoSelf and become short toasts in the other
 * parsing methods; a not-logged-in code also clears the stored user info.
 * postResultAutoCancelProgress shows the shared progress dialog and sends the request from the
 * dialog's background callback. getResultNoDeal returns the raw body, and setImg fills an image
 * view.
 */
package com.talvetra.city.util.http;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.talvetra.city.R;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.base.iface.BackTaskListener;
import com.talvetra.city.util.Constants;
import com.talvetra.city.util.MyBitmap;
import com.talvetra.city.util.MyDialog;
import com.talvetra.city.util.MyToast;

import cz.msebera.android.httpclient.Header;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and hold no state of their own. Shared state lives in the HttpClient
 * instance, the MyDialog singleton and UserInfoShare.
 */
public class HttpCommonResult {
  /**
   * post 请求
   *
   * @param context
   * @param tag                    请求标识
   * @param url
   * @param params                 请求参数
   * @param httpResultDoSelfListener 结果处理接口
   */
  public static void postResultDoSelf(final Context context, final String tag, String url, RequestParams params, final HttpResultDoSelfListener httpResultDoSelfListener) {
    // The handler runs asynchronously, so this method returns before any result exists. The caller
    // learns the outcome only through httpResultDoSelfListener, which receives the same tag on
    // each call.
    HttpClient.post(url, params, new AsyncHttpResponseHandler() {

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
          // The body bytes are turned into text with the platform default charset, both here for
          // the log and below for parsing.
          Log.i("HttpCommonResult解析数据", tag + " = " + new String(responseBody));
          // A body that is not a JSON object throws JSONException here. That exception is reported
          // to the listener as RESULT_JSON_FAIL by the catch block.
          JSONObject datajson = new JSONObject(new String(responseBody));
          // getString throws JSONException when "code" is missing, so such a body also ends in the
          // catch block. The cases compare the code as a string against the Constants values.
          switch (datajson.getString("code")) {
            case Constants.RESULT_SUCCESS:
              boolean flag = false;
              // The loop checks whether a "data" key exists before reading it, so a success reply
              // without data gives an empty string instead of an exception. For example, a success
              // reply whose data is [1,2] reaches the listener as "[1,2]", while one with only a
              // code reaches it as "".
              Iterator<String> iter = datajson.keys();
              while (iter.hasNext()) {
                String key = iter.next();
                if ("data".equals(key)) {
                  flag = true;
                  break;
                }
              }
              if (flag) {
                // getString turns a non-string value, such as an object or an array, into its JSON
                // text. The listener must parse that text itself.
                httpResultDoSelfListener.success(tag, datajson.getString("data"));
              } else {
                httpResultDoSelfListener.success(tag, "");
              }
              break;
            case Constants.RESULT_BACK_MESSAGE:
              // For this code the server's message is read from "data". If the key is absent,
              // getString throws and the listener receives RESULT_JSON_FAIL instead.
              httpResultDoSelfListener.fail(tag, Constants.RESULT_BACK_MESSAGE, datajson.getString("data"));
              break;
            case Constants.RESULT_UN_LOGIN:
              // 未登录或者登录超时
              httpResultDoSelfListener.fail(tag, Constants.RESULT_UN_LOGIN, "未登录或者登录超时");
              // The stored user info is cleared only after fail returns, so the listener still
              // sees the old login state while it runs.
              UserInfoShare.getInstance(context).clear();
              break;
            case Constants.RESULT_SERVICE_UN_WORK:
              httpResultDoSelfListener.fail(tag, Constants.RESULT_SERVICE_UN_WORK, "服务器异常");
              break;
          }
        } catch (JSONException e) {
          e.printStackTrace();
          Log.i("HttpCommonResult", tag + "|解析失败");
          // Parse errors go to the fail callback with their own code, so the listener can tell
          // them apart from network failures.
          httpResultDoSelfListener.fail(tag, Constants.RESULT_JSON_FAIL, "解析失败");
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        Log.d("HttpCommonResult", "onFailure_statusCode = (" + tag + ")"
            + statusCode);
        // The library delivers both HTTP error statuses and connection errors here. The status is
        // only logged; the listener receives RESULT_NET_FAIL with no status.
        httpResultDoSelfListener.fail(tag, Constants.RESULT_NET_FAIL, "网络连接失败");
      }
    });

  }

  /**
   * post 请求
   *
   * @param context
   * @param tag                 请求标识
   * @param url
   * @param params              请求参数
   * @param httpResultListener 结果处理接口
   */
  public static void postResult(final Context context, final String tag, String url, RequestParams params, final HttpResultListener httpResultListener) {
    // Parses the reply the same way as postResultDoSelf, but only a success reaches
    // httpResultListener. Every other handled outcome becomes a toast, so the listener is never
    // told that a request failed.
    HttpClient.post(url, params, new AsyncHttpResponseHandler() {

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
          Log.i("HttpCommonResult解析数据", tag + " = " + new String(responseBody));
          JSONObject datajson = new JSONObject(new String(responseBody));
          switch (datajson.getString("code")) {
            case Constants.RESULT_SUCCESS:
              boolean flag = false;
              Iterator<String> iter = datajson.keys();
              while (iter.hasNext()) {
                String key = iter.next();
                if ("data".equals(key)) {
                  flag = true;
                  break;
                }
              }
              if (flag) {
                httpResultListener.get(tag, datajson.getString("data"));
              } else {
                httpResultListener.get(tag, "");
              }
              break;
            case Constants.RESULT_BACK_MESSAGE:
              // The server's message in "data" is shown to the user directly instead of being
              // handed back to the caller.
              MyToast.showShort(context, datajson.getString("data"));
              break;
            case Constants.RESULT_UN_LOGIN:
              // 未登录或者登录超时
              MyToast.showShort(context, "未登录或者登录超时");
              // Clearing the stored user info here logs the user out locally after the server
              // reports that no valid login exists.
              UserInfoShare.getInstance(context).clear();
              break;
            case Constants.RESULT_SERVICE_UN_WORK:
              MyToast.showShort(context, "服务器异常");
              break;
          }
        } catch (JSONException e) {
          e.printStackTrace();
          Log.i("HttpCommonResult", tag + "|解析失败");
          MyToast.showShort(context, "解析失败");
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        Log.d("HttpCommonResult", "onFailure_statusCode = (" + tag + ")"
            + statusCode);
        MyToast.showShort(context, "网络连接失败");
      }
    });

  }

  /**
   * post 请求,显示progress，并在返回结果后关闭
   *
   * @param context
   * @param tag                 请求标识
   * @param url
   * @param params              请求参数
   * @param httpResultListener 结果处理接口
   */
  public static void postResultAutoCancelProgress(final Context context, final String tag, final String url, final RequestParams params, final HttpResultListener httpResultListener) {
    // The request is sent only from the dialog's doBack callback, so it starts after showProgress
    // has run. Each listed code, the catch block and onFailure then close the dialog through the
    // same MyDialog singleton.
    MyDialog.getInstance().showProgress(context, new BackTaskListener() {
      @Override
      public void doBack() {
        HttpClient.post(url, params, new AsyncHttpResponseHandler() {

          @Override
          public void onSuccess(int statusCode, Header[] headers,
                                byte[] responseBody) {
            try {
              Log.i("HttpCommonResult解析数据", tag + " = " + new String(responseBody));
              JSONObject datajson = new JSONObject(new String(responseBody));
              switch (datajson.getString("code")) {
                case Constants.RESULT_SUCCESS:
                  boolean flag = false;
                  Iterator<String> iter = datajson.keys();
                  while (iter.hasNext()) {
                    String key = iter.next();
                    if ("data".equals(key)) {
                      flag = true;
                      break;
                    }
                  }
                  if (flag) {
                    httpResultListener.get(tag, datajson.getString("data"));
                  } else {
                    httpResultListener.get(tag, "");
                  }
                  // The dialog is closed only after the listener returns, so it stays visible
                  // while the listener does its work.
                  MyDialog.getInstance().cancelProgress();
                  break;
                case Constants.RESULT_BACK_MESSAGE:
                  MyToast.showShort(context, datajson.getString("data"));
                  MyDialog.getInstance().cancelProgress();
                  break;
                case Constants.RESULT_UN_LOGIN:
                  // 未登录或者登录超时
                  MyToast.showShort(context, "未登录或者登录超时");
                  UserInfoShare.getInstance(context).clear();
                  MyDialog.getInstance().cancelProgress();
                  break;
                case Constants.RESULT_SERVICE_UN_WORK:
                  MyToast.showShort(context, "服务器异常");
                  MyDialog.getInstance().cancelProgress();
                  break;
              }
            } catch (JSONException e) {
              e.printStackTrace();
              Log.i("HttpCommonResult", tag + "|解析失败");
              MyToast.showShort(context, "解析失败");
              MyDialog.getInstance().cancelProgress();
            }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers,
                                byte[] responseBody, Throwable error) {
            Log.d("HttpCommonResult", "onFailure_statusCode = (" + tag + ")"
                + statusCode);
            MyToast.showShort(context, "网络连接失败");
            MyDialog.getInstance().cancelProgress();
          }
        });
      }
    });
  }

  /**
   * get 请求
   *
   * @param context
   * @param tag                 请求标识
   * @param url                 请求地址
   * @param httpResultListener 结果处理接口
   */
  public static void getResult(final Context context, final String tag, String url, final HttpResultListener httpResultListener) {
    // Uses GET with the same envelope parsing and toasts as postResult. Its handled branches also
    // close the shared progress dialog, so a dialog the caller opened before this request is
    // dismissed when the reply arrives.
    HttpClient.get(url, new AsyncHttpResponseHandler() {

      @Override
      public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
        try {
          Log.i("HttpCommonResult解析数据", tag + " = " + new String(responseBody));
          JSONObject datajson = new JSONObject(new String(responseBody));
          switch (datajson.getString("code")) {
            case Constants.RESULT_SUCCESS:
              boolean flag = false;
              Iterator<String> iter = datajson.keys();
              while (iter.hasNext()) {
                String key = iter.next();
                if ("data".equals(key)) {
                  flag = true;
                  break;
                }
              }
              if (flag) {
                httpResultListener.get(tag, datajson.getString("data"));
              } else {
                httpResultListener.get(tag, "");
              }
              // Closing the dialog after the listener call matches the order used in
              // postResultAutoCancelProgress.
              MyDialog.getInstance().cancelProgress();
              break;
            case Constants.RESULT_BACK_MESSAGE:
              MyToast.showShort(context, datajson.getString("data"));
              MyDialog.getInstance().cancelProgress();
              break;
            case Constants.RESULT_UN_LOGIN:
              // 未登录或者登录超时
              MyToast.showShort(context, "未登录或者登录超时");
              UserInfoShare.getInstance(context).clear();
              MyDialog.getInstance().cancelProgress();
              break;
            case Constants.RESULT_SERVICE_UN_WORK:
              MyToast.showShort(context, "服务器异常");
              MyDialog.getInstance().cancelProgress();
              break;
          }
        } catch (JSONException e) {
          e.printStackTrace();
          Log.i("HttpCommonResult", tag + "|解析失败");
          MyToast.showShort(context, "解析失败");
          MyDialog.getInstance().cancelProgress();
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        Log.d("HttpCommonResult", "onFailure_statusCode = (" + tag + ")"
            + statusCode);
        MyToast.showShort(context, "网络连接失败");
        MyDialog.getInstance().cancelProgress();
      }
    });
  }

  /**
   * 不处理数据,供外部处理
   *
   * @param context
   * @param tag                 请求标识
   * @param url                 请求地址
   * @param httpResultListener 结果处理接口
   */
  public static void getResultNoDeal(final Context context, final String tag, String url, final HttpResultListener httpResultListener) {
    // Skips all envelope parsing and hands the whole body text to the listener, even when that
    // body carries an error code. A network failure still shows a toast and closes the progress
    // dialog.
    HttpClient.get(url, new AsyncHttpResponseHandler() {

      @Override
      public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
        Log.i("HttpCommonResult解析数据", tag + " = " + new String(responseBody));
        // The listener receives the unparsed response and must read "code" itself.
        httpResultListener.get(tag, new String(responseBody));
        MyDialog.getInstance().cancelProgress();
      }

      @Override
      public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        Log.d("HttpCommonResult", "onFailure_statusCode = (" + tag + ")"
            + statusCode);
        MyToast.showShort(context, "网络连接失败");
        MyDialog.getInstance().cancelProgress();
      }
    });
  }

  /**
   * get 请求
   *
   * @param context
   * @param imageView
   * @param url       图片地址
   */
  public static void setImg(final Context context, final ImageView imageView, String url) {
    // Fetches image bytes with a plain GET and sets them on the view from the handler callbacks.
    // No listener is involved.
    HttpClient.get(url, new AsyncHttpResponseHandler() {

      @Override
      public void onSuccess(int statusCode, Header[] headers,
                            byte[] responseBody) {
        Log.d("HttpCommonResult解析数据", "onSuccess_statusCode = " + statusCode);
        // onSuccess also runs for other 2xx statuses, but only 200 replaces the image. For
        // example, a 204 reply leaves the view unchanged.
        if (200 == statusCode) {
          // The bytes are decoded into a bitmap and passed through MyBitmap.compressImage before
          // the view shows them.
          imageView.setImageBitmap(MyBitmap.compressImage(context, BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length)));
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers,
                            byte[] responseBody, Throwable error) {
        Log.d("HttpCommonResult", "onFailure_statusCode = " + statusCode);
        // On any failure the view shows the bundled default image resource instead.
        imageView.setImageBitmap(MyBitmap.decodeResource(context, R.mipmap.icon_load_default_img));
      }
    });
  }
}
