/*
 * Sends a ChangePasswordApi request through BaseViewModel.justRequest to a local MockWebServer,
 * whose URL is put in the server.url system property. It then checks what reached the server and
 * which code the view model reported. Each test queues one canned JSON reply, captures the request
 * and spins the main looper until the succeed listener has recorded a code. The reply's code 1
 * must be reported as 1, and code 0 as -1. One server, started once before any test, serves the
 * whole class.
 */
package com.galnera.mylibrary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnera.application.ui.index4.setting.accountsecurity.changepassword.ChangePasswordApi;
import com.galnera.mylibrary.base.BaseViewModel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A first-commit Api class sent by BaseViewModel.justRequest through EasyHttp, as MyApplication sets it
 * up, to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class JustRequestTest {
    private static final MockWebServer server = new MockWebServer();
    /**
     * Fresh for each test, since JUnit makes a new instance per test method; the succeed listener
     * fills it.
     */
    private final List<Integer> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("server.url", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("server.url");
        server.shutdown();
    }

    private RecordedRequest changePassword(String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        BaseViewModel viewModel = new BaseViewModel();
        viewModel.setRequestSucceedListener((code, object) -> results.add(code));
        viewModel.justRequest(new ChangePasswordApi().setPassword("old-1", "new-2"), false);
        // takeRequest waits up to 5 seconds for the request to arrive and returns null on timeout.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The reply is handled asynchronously, so this loop idles the main looper every 10 ms, up
        // to 500 times (about 5 seconds), and stops as soon as a code is recorded.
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
                && body.contains("token="));
        assertTrue(request.getHeader("timestamp") != null);
        assertEquals(List.of(1), results);
    }

    @Test
    public void failureCodeReportsMinusOne() throws Exception {
        changePassword("{\"code\":0,\"message\":\"wrong password\",\"data\":null}");
        // A reply code of 0 still reaches the succeed listener, reported as -1.
        assertEquals(List.of(-1), results);
    }
}
