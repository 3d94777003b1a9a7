// Stand-in for the QQ SDK's HttpUtils: only its two exception types, which IRequestListener
// passes to the app.
package com.tencent.open.utils;

public class HttpUtils {
    public static class NetworkUnavailableException extends Exception {
        public NetworkUnavailableException(String message) {
            super(message);
        }
    }

    public static class HttpStatusException extends Exception {
        public HttpStatusException(String message) {
            super(message);
        }
    }
}
