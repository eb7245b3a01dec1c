/*
 * Sends a real POST through XRetrofit to a local JDK HttpServer and checks how MyGsonCallback
 * splits the JSON envelope. Status 200 reaches onSuccess with the data parsed. Any other status
 * goes to the BaseView as an error, and onSuccess is not called. The view records start, error and
 * end in a shared list. post polls that list for end while idling Robolectric's main looper, so
 * the posted callbacks run.
 */
package com.evrero.hhej.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrero.hhej.model.SchoolListData;
import com.sun.net.httpserver.HttpServer;
import com.wj.android.http.BaseView;
import com.wj.android.http.XRetrofit;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The envelope {"status","info","data"} through XRetrofit, GsonCallback and MyGsonCallback. */
@RunWith(RobolectricTestRunner.class)
public class MyGsonCallbackTest {

    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Records each callback in order. error stores the Throwable's toString so the test can look
     * for the server's info text in it.
     */
    private final BaseView view = new BaseView() {
        public void start(int code) { events.add("start"); }
        public void end(int code) { events.add("end"); }
        public void error(Throwable error, int code, String msg, String data) { events.add("error " + error); }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which post reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only a body containing name=Dalian gets status 200; any other body gets 4101 with
            // null data. Both are sent with HTTP 200, so only the envelope's status decides the
            // outcome.
            String answer = body.contains("name=Dalian")
                    ? "{\"status\":200,\"info\":\"ok\",\"data\":{\"total\":1,\"list\":[{\"id\":7,\"name\":\"Dalian school\"}]}}"
                    : "{\"status\":4101,\"info\":\"no school\",\"data\":null}";
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Returns the entity onSuccess received, or null when the call ended without a success.
     */
    private ResponseItem<SchoolListData> post(String name) throws InterruptedException {
        final List<ResponseItem<SchoolListData>> got = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        XRetrofit.post("http://127.0.0.1:" + server.getAddress().getPort() + "/v1/school/list", params,
                new MyGsonCallback<ResponseItem<SchoolListData>>(view) {
                    @Override
                    protected void onSuccess(ResponseItem<SchoolListData> entity, BaseView view) {
                        got.add(entity);
                    }
                });
        // Waits up to 500 rounds of 10 ms, about five seconds, for end. Each round runs the tasks
        // queued on the main looper, which Robolectric does not run on its own.
        for (int i = 0; i < 500 && !events.contains("end"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Only the first success is returned; after a failed call, got stays empty.
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void successParsesTheData() throws Exception {
        ResponseItem<SchoolListData> item = post("Dalian");
        assertTrue(item.isSuccess());
        assertEquals("Dalian school", item.getData().getList().get(0).getName());
        assertEquals(7, item.getData().getList().get(0).getId());
        // A success adds no error entry, only start followed by end.
        assertEquals("[start, end]", events.toString());
    }

    @Test
    public void otherStatusReachesTheViewAsApiException() throws Exception {
        // name=Nowhere gets the 4101 answer, so onSuccess never runs.
        assertNull(post("Nowhere"));
        // The events are start, error and end, with the error between the other two.
        assertEquals(3, events.size());
        assertTrue(events.get(1), events.get(1).contains("no school"));
        assertEquals("end", events.get(2));
    }
}
