/*
 * Tests the purchase client and purchase preferences under Robolectric. Each test gets a fresh
 * PurchaseServerStub on a free local port, and the stub is stopped after every test. The HTTP
 * tests point the client at either the stub or a MockWebServer. They then wait on the client's
 * OkHttp dispatcher before checking results, because the calls finish asynchronously.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gardevo.stone.mylibrary.stubs.PurchaseServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Field initializers run again for each test instance, so every test gets its own started
     * server. startStub wraps the IOException because an initializer cannot throw a checked
     * exception.
     */
    private final PurchaseServerStub m_stub = startStub();
    private final APurchaseClient m_client = new APurchaseClient();

    private static PurchaseServerStub startStub() {
        try {
            return new PurchaseServerStub(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs after each test so the listening port is freed.
     */
    @After
    public void stopStub() {
        m_stub.stop();
    }

    /** Runs the calls and waits until the client's dispatcher has finished them all. */
    private void runAndWait(Runnable calls) throws InterruptedException {
        CountDownLatch idle = new CountDownLatch(1);
        // The idle callback is set before the calls are queued, so it fires once the dispatcher
        // has no running calls left. Asserting without this wait would read state before the
        // responses arrive.
        m_client.m_httpclient.dispatcher().setIdleCallback(idle::countDown);
        calls.run();
        assertTrue(idle.await(30, TimeUnit.SECONDS));
    }

    @Test
    public void queryPremiumReadsAPaidAnswerAndSkipsAnEmptyUser() throws Exception {
        MockWebServer paidServer = new MockWebServer();
        paidServer.enqueue(new MockResponse().setBody("1\n"));
        paidServer.start();
        try {
            m_client.setM_strServerUrl("http://" + paidServer.getHostName() + ":" + paidServer.getPort());
            // This query runs outside runAndWait. The later request count of 1 shows that the
            // empty user name sent no request.
            m_client.QueryPremium("My App", "");
            runAndWait(() -> m_client.QueryPremium("My App", "ann@example.org"));
            assertEquals(1, m_client.getM_nIsPremiumMyPurchaseServer());
            assertEquals(1, paidServer.getRequestCount());
            // The query values are percent-encoded: the space in "My App" becomes %20 and "@"
            // becomes %40.
            assertEquals("/query_app_purchase.php?app_name=My%20App&user_name=ann%40example.org",
                    paidServer.takeRequest().getPath());
        } finally {
            paidServer.shutdown();
        }
    }

    @Test
    public void writePremiumReachesTheServerWhichStillAnswersUnpaid() throws Exception {
        m_client.setM_strServerUrl(m_stub.getUrl());
        runAndWait(() -> m_client.WritePremium("My App", "ann", 1));
        assertEquals("1", m_stub.getWrittenPremium("My App", "ann"));

        // The flag is forced to 1 first, so a reading of 0 proves the query overwrote it with the
        // stub's "0".
        m_client.setM_nIsPremiumMyPurchaseServer(1);
        runAndWait(() -> m_client.QueryPremium("My App", "ann"));
        assertEquals(0, m_client.getM_nIsPremiumMyPurchaseServer());
    }

    @Test
    public void queryAllStufHandsTheAnswerToTheCallersCallback() throws Exception {
        m_client.setM_strServerUrl(m_stub.getUrl());
        final AtomicReference<String> answer = new AtomicReference<>();
        runAndWait(() -> m_client.QueryAllStuf("My App", "ann", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.set("failed");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer.set(response.body().string());
            }
        }));
        // The stub answers "0" only on query_app_purchase.php and "refused" on every other path,
        // so "0" also shows which path was hit.
        assertEquals("0", answer.get());
    }

    @Test
    public void preferencesRoundTripAndPremiumNeedsAFlag() {
        Context context = RuntimeEnvironment.getApplication();
        APrefPurchase saved = new APrefPurchase(context, "myapp");
        saved.setM_strUserName("ann");
        saved.setM_strNickName("Annie");
        saved.setM_versionCode(12);
        saved.m_nIsPremiumMyPurchaseServer = 1;
        assertTrue(saved.CheckPremium());
        saved.SavePrefPurchase();

        // Saved under "myapp" but read through "MyApp". The test expects both names to reach the
        // same stored values.
        APrefPurchase loaded = new APrefPurchase(context, "MyApp");
        assertFalse(loaded.CheckPremium());
        loaded.LoadPrefPurchase();
        assertEquals("ann", loaded.getM_strUserName());
        assertEquals("Annie", loaded.getM_strNickName());
        assertEquals(12, loaded.getM_versionCode());
        assertEquals(0, loaded.getM_nIsPremium());
        // CheckPremium is true here while m_nIsPremium is 0, so it must be using the server flag
        // that LoadPrefPurchase restored.
        assertTrue(loaded.CheckPremium());

        // The server flag is cleared and the local flag set, so CheckPremium accepts either flag
        // alone.
        loaded.m_nIsPremiumMyPurchaseServer = 0;
        loaded.setM_nIsPremium(1);
        assertTrue(loaded.CheckPremium());
    }
}
