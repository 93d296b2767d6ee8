package com.galnera.mylibrary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galnera.application.ui.index4.setting.accountsecurity.changepassword.ChangePasswordApi;
import com.galnera.mylibrary.base.BaseViewModel;
import com.galnera.mylibrary.net.model.RequestHandler;
import com.galnera.mylibrary.net.server.ReleaseServer;
import com.hjq.http.EasyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A first-commit Api class sent by BaseViewModel.justRequest through EasyHttp to a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JustRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        EasyConfig.with(new OkHttpClient()).setServer(new ReleaseServer())
                .setHandler(new RequestHandler(RuntimeEnvironment.getApplication()))
                .addParam("token", "t-1").into();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("server.url");
        server.shutdown();
    }

    private RecordedRequest changePassword(String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        BaseViewModel viewModel = new BaseViewModel();
        viewModel.setRequestSucceedListener((code, object) -> results.add(code));
        viewModel.justRequest(new ChangePasswordApi().setPassword("old-1", "new-2"), false);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return request;
    }

    @Test
    public void successSendsTheFieldsAndReportsOne() throws Exception {
        RecordedRequest request = changePassword("{\"code\":1,\"message\":\"ok\",\"data\":null}");
        assertEquals("/api/user/changepwd", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("oldpassword=old-1") && body.contains("newpassword=new-2")
                && body.contains("token=t-1"));
        assertEquals(List.of(1), results);
    }

    @Test
    public void failureCodeReportsMinusOne() throws Exception {
        changePassword("{\"code\":0,\"message\":\"wrong password\",\"data\":null}");
        assertEquals(List.of(-1), results);
    }
}
