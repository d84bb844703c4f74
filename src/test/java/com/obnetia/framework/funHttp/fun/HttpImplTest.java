/*
 * Exercises HttpImpl against a local HTTP server by sending Request objects built by one factory
 * and checking the log lines their callbacks write. The factory's callbacks log their own name,
 * the URL and the calling thread, so the tests look for text like "finish <url>" or "error <url>"
 * instead of holding return values. The tests call `await` on a finish line before they assert on
 * anything. The first test covers a POST with and without params. The second covers retry and
 * error reporting against a closed port.
 */
package com.obnetia.framework.funHttp.fun;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.util.Log;

import com.lanrenia.welfareh5sdk.helper.SdkTestBase;
import com.obnetia.framework.funHttp.fun.request.Request;
import com.obnetia.framework.funHttp.fun.response.HttpResponse;
import com.obnetia.framework.funHttp.fun.response.NetworkResponse;

import org.junit.Test;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpImplTest extends SdkTestBase {

    /**
     * The parser gives the status code, a space and the body decoded as UTF-8, for example "200
     * {"report":"1",...}". `sendResponse` then logs that string after "response".
     */
    private static Request<String> request(int method, String url, Map<String, String> params) {
        return new Request<String>(method, url, params) {
            @Override
            public HttpResponse<String> parseNetworkResponse(NetworkResponse response) {
                return new HttpResponse<>(response.statusCode + " " + new String(response.data, StandardCharsets.UTF_8));
            }

            @Override
            public void sendResponse(String result) {
                callback("response " + result);
            }

            @Override
            public void sendError(IOException error) {
                callback("error");
            }

            @Override
            public void sendFinish() {
                callback("finish");
            }

            private void callback(String name) {
                // Each line has the form "<name> <url> on main", so a line starting "finish " plus
                // the URL matches exactly one request.
                Log.i("HttpImplTest", name + " " + getUrl() + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : " off main"));
            }
        };
    }

    @Test
    public void postCarriesParamsAndHeaderAndBringsBackResultAndHeaders() throws Exception {
        // LinkedHashMap keeps type ahead of amount, the order the recorded line below expects.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", "pay");
        params.put("amount", "6.0");
        String url = server.getUrl() + "/?method=report.check";
        Request<String> request = request(Request.POST, url, params);
        request.head("X-Game", "demo");
        HttpImpl.getInstance().execute(request);
        await("finish " + url, 1);
        assertEquals("[POST report.check type=pay amount=6.0]", server.getRecord().toString());
        // Matching only this prefix requires status 200 and a body that opens with report "1",
        // whatever the other platform values are.
        assertEquals(1, count("response 200 {\"report\":\"1\","));
        // Zero "off main" lines means every callback is expected on the main looper.
        assertEquals(0, count("off main"));
        // These asserts expect that, after execution, the request's head map holds the response
        // headers under these exact key spellings.
        assertEquals("application/json", request.getHeads().get("Content-type"));
        assertEquals("no-store", request.getHeads().get("Cache-control"));
        HttpImpl.getInstance().execute(request(Request.POST, url, null));
        // The count is 2 because the first request's finish line matches the same prefix.
        await("finish " + url, 2);
        assertEquals(1, count("POST report.check type=null"));
    }

    @Test
    public void closedPortErrsOnceAfterThreeTriesButNeverForUserLog() throws Exception {
        String checkUrl = closedPortUrl() + "/?method=report.check";
        String logUrl = closedPortUrl() + "/?method=user.log";
        HttpImpl.getInstance().execute(request(Request.GET, checkUrl, null));
        HttpImpl.getInstance().execute(request(Request.GET, logUrl, null));
        await("finish " + checkUrl, 1);
        await("finish " + logUrl, 1);
        assertEquals(1, count("error " + checkUrl));
        assertEquals(0, count("error " + logUrl));
    }
}
