package com.talvetra.city.util.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.talvetra.city.StubServer;
import com.talvetra.city.base.entity.UserInfoShare;
import com.talvetra.city.util.MyZip;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's rules the jobs rest on, through the app's HttpResult calls. */
@RunWith(RobolectricTestRunner.class)
public class HttpResultTest {

    /** Listens for one reply: data on success, "fail:" + code otherwise. */
    private static class Reply implements HttpResultListener, HttpResultDoSelfListener {
        volatile String value;

        @Override
        public void get(String tag, String result) {
            value = result;
        }

        @Override
        public void success(String tag, String result) {
            value = result;
        }

        @Override
        public void fail(String tag, String code, String message) {
            value = "fail:" + code;
        }

        String await() {
            StubServer.waitFor(() -> value != null);
            return value;
        }
    }

    @Test
    public void unknownTokenAnswersCode8AndClearsTheStoredToken() {
        StubServer.SERVER.port();
        Context app = RuntimeEnvironment.getApplication();
        UserInfoShare.getInstance(app).setToken("no-such-token");
        Reply reply = new Reply();
        HttpResult.getUserInfo(app, null, reply);
        assertEquals("fail:8", reply.await());
        assertEquals("", UserInfoShare.getInstance(app).getToken());
    }

    @Test
    public void notOpenCityAnswersFourFieldsAndOpensWithEnoughVotes() {
        StubServer.SERVER.port();
        Context app = RuntimeEnvironment.getApplication();
        Reply state = new Reply();
        HttpResult.isOpenedCity(app, new RequestParams("cityId", 440400), state);
        String[] fields = state.await().split(",");
        assertEquals(4, fields.length);
        assertEquals("440400", fields[0]);
        assertEquals("3", fields[2]);
        assertEquals("0", fields[3]);
        for (int votes = Integer.parseInt(fields[1]) + 1; votes <= 3; votes++) {
            String token = StubServer.login("1390000505" + votes);
            StubServer.post("updateUserInfo.do?token=" + token, "nativeCity=440400");
            UserInfoShare.getInstance(app).setToken(token);
            RequestParams params = new RequestParams("cityId", 440400);
            params.put("nativeCity", 440400);
            params.put("workCity", 0);
            Reply vote = new Reply();
            HttpResult.voteForCity(app, params, vote);
            assertEquals(votes < 3 ? "440400," + votes + ",3,1" : "1", vote.await());
        }
        Reply opened = new Reply();
        HttpResult.isOpenedCity(app, new RequestParams("cityId", 440400), opened);
        assertEquals("1", opened.await());
    }

    @Test
    public void zippedPicturesOfATopicAreListedAndServedSmall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoShare.getInstance(app).setToken(StubServer.login("13900005061"));
        File dir = new File(app.getCacheDir(), "upload");
        dir.mkdirs();
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/banner.png"));
        Files.write(new File(dir, "a.png").toPath(), png);
        Files.write(new File(dir, "b.png").toPath(), png);
        new MyZip().doZip(dir.getPath(), dir.getPath() + ".zip");
        RequestParams params = new RequestParams("circleId", 5);
        params.put("title", "两张图");
        params.put("content", "长沙的两张图");
        params.put("images", new File(dir.getPath() + ".zip"), "multipart/form-data");
        params.put("desc", "{\"b.png\":\"第二张\",\"a.png\":\"第一张\"}");
        Reply topic = new Reply();
        HttpResult.addSubjectWithFile(app, params, topic);
        Reply pics = new Reply();
        HttpResult.getSubjectPic(app, new RequestParams("id", topic.await()), pics);
        String[] paths = pics.await().split(",");
        assertEquals(2, paths.length);
        for (String path : paths) {
            String small = path.replaceFirst("\\.png$", "-s.png");
            assertEquals(200, ImageIO.read(new URL(HttpClient.BASE_URL + small)).getWidth());
        }
    }
}
