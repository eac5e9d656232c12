/*
 * Checks ServiceCall's HTTP post against a local JDK HttpServer. The hrportal.server system
 * property points the call at that server, which records the method, path, content type and body
 * it receives. The test then compares both the returned body and that record. A second test points
 * the property at a port with no listener and expects a null response. clearServer removes the
 * property after each test so no later test is sent to a stopped server.
 */
package com.example.farsightdemo.servicecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;


import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.http.entity.StringEntityHC4;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearServer() {
        System.clearProperty("hrportal.server");
    }

    @Test
    public void postsTheJsonBodyToTheConfiguredServerAndReturnsItsAnswer() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back through getAddress to build the
        // property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"Result\":\"Success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            // Only the host comes from the property: the request keeps the given URL's path, as
            // the recorded line shows.
            System.setProperty("hrportal.server", "http://127.0.0.1:" + server.getAddress().getPort());
            String response = new ServiceCall(context, "http://app.hrportal.example/HRPORTAL/LoginService.svc/GetCompanyID",
                    new StringEntityHC4("{\"CompanyKey\":\"K\"}")).getServiceResponse();

            assertEquals("{\"Result\":\"Success\"}", response);
            assertEquals("POST /HRPORTAL/LoginService.svc/GetCompanyID application/json {\"CompanyKey\":\"K\"}", seen.get());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void answersNullWhenNothingListens() throws Exception {
        int port;
        // Opening and closing a socket on port 0 yields a port that is free but has no listener,
        // so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("hrportal.server", "http://127.0.0.1:" + port);

        // ServiceCall reports the refused connection as a null response instead of throwing.
        assertNull(new ServiceCall(context, "http://app.hrportal.example/HRPORTAL/LoginService.svc/GetCompanyID",
                new StringEntityHC4("{}")).getServiceResponse());
    }
}
