/*
 * Talks to a purchase server over HTTP with OkHttp, building GET URLs from the app name and user
 * name. QueryPremium and WritePremium send their requests asynchronously; QueryPremium stores the
 * server's answer in m_nIsPremiumMyPurchaseServer for later reads through the getter, and
 * QueryAllStuf passes the raw response to a caller-supplied callback instead. All three do nothing
 * when the user name is empty.
 */
package com.gardevo.stone.mylibrary;

import android.net.Uri;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class APurchaseClient {
    OkHttpClient m_httpclient;
    /**
     * Written from OkHttp's callback thread in QueryPremium and read from the caller's thread
     * through the getter, so it holds 0 until a query has completed.
     */
    int m_nIsPremiumMyPurchaseServer;
    String m_strServerUrl = "https://purchase.example";

    public String getM_strServerUrl() {
        return m_strServerUrl;
    }

    public void setM_strServerUrl(String m_strServerUrl) {
        this.m_strServerUrl = m_strServerUrl;
    }

    public int getM_nIsPremiumMyPurchaseServer() {
        return m_nIsPremiumMyPurchaseServer;
    }

    public void setM_nIsPremiumMyPurchaseServer(int m_nIsPremiumMyPurchaseServer) {
        this.m_nIsPremiumMyPurchaseServer = m_nIsPremiumMyPurchaseServer;
    }

    public APurchaseClient() {
        // One client is shared by every request this object sends, so they reuse its connection
        // pool.
        m_httpclient = new OkHttpClient().newBuilder().build();

        m_nIsPremiumMyPurchaseServer = 0;
    }

    //----------------------------------------------------------------------------------------------
    public void QueryPremium(String strApp, final String strUserName)
    {
        // An empty user name skips the request, so the stored flag keeps its previous value.
        if("".equals(strUserName))
            return;

        // Uri.encode escapes both query values, so spaces or '&' in a name cannot break the query
        // string.
        String url = m_strServerUrl + "\\query_app_purchase.php?app_name="
                + Uri.encode(strApp) + "&user_name=" + Uri.encode(strUserName);
        Request request = new Request.Builder().url(url).build();

        // enqueue returns at once; the result arrives later on an OkHttp worker thread.
        m_httpclient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // trim() drops surrounding whitespace such as a trailing newline, so a body of
                // "1\n" parses as 1.
                String result = response.body().string().trim();

                int premium = Integer.valueOf(result);
                // Any integer the server sends is stored as is; APrefPurchase-style checks treat
                // only 1 as premium.
                m_nIsPremiumMyPurchaseServer = premium;
            }
        });
    }

    //----------------------------------------------------------------------------------------------
    public void WritePremium(String strApp, final String strUserName, int nPremium)
    {
        if("".equals(strUserName))
            return;

        // The premium value is appended as a plain decimal number, for example "&premium=1".
        String url = m_strServerUrl + "\\write_app_purchase.php?app_name="
                + Uri.encode(strApp) + "&user_name=" + Uri.encode(strUserName) + "&premium=" + nPremium;
        Request request = new Request.Builder().url(url).build();

        m_httpclient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body through string() consumes it and closes the response.
                response.body().string();
            }
        });
    }
    /**
     * Sends the same query as QueryPremium but leaves parsing, and closing the response, to the
     * given callback; an empty user name means the callback is never called.
     */
    public void QueryAllStuf(String strApp, final String strUserName, final Callback callback)
    {
        if("".equals(strUserName))
            return;

        String url = m_strServerUrl + "\\query_app_purchase.php?app_name="
                + Uri.encode(strApp) + "&user_name=" + Uri.encode(strUserName);
        Request request = new Request.Builder().url(url).build();

        m_httpclient.newCall(request).enqueue(callback);
    }
}
