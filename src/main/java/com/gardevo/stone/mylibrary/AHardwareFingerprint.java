/*
 * Identifies the device by its Android ID and its Google Services Framework ID, and checks the
 * Android ID against an allow list. The list starts with one built-in entry and can be extended
 * from a JSON array fetched over HTTP on a background task, whose result is merged on the main
 * thread. check_white_list sees only entries present when it runs, so a call before the fetch
 * finishes checks just the built-in entry.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AHardwareFingerprint {

    Context m_context;
    String m_str_device_id;
    String m_str_gsfid;
    final String m_base_url = "https://licensing.example/";

    List<String> m_white_list = null;

    final Uri sUri = Uri.parse("content://com.google.android.gsf.gservices");

    public AHardwareFingerprint(Context context){
        m_context = context;
        m_white_list = new ArrayList<String>();
        // Upper-casing makes the ID match list entries written in upper case.
        m_str_device_id = Settings.Secure.getString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
        m_str_gsfid = getGSFID();
        this.m_white_list.add("DF3E977BD0AA4F90");

    }

    public String getM_str_gsfid() {
        return m_str_gsfid;
    }

    public void setM_str_gsfid(String m_str_gsfid) {
        this.m_str_gsfid = m_str_gsfid;
    }

    public String get_device_id(){
        return this.m_str_device_id;
    }

    /**
     * Matching is exact and case-sensitive; an empty list returns false.
     */
    public boolean check_white_list(){
        for (int i = 0; i < this.m_white_list.size(); i++) {
            if (this.m_white_list.get(i).equals(this.m_str_device_id)) {
                return true;
            }
        }
        return false;
    }

    // Reads the Google Services Framework id and returns it as upper-case hex.
    public String getGSFID() {
        try {
            // The provider is queried with "android_id" as the selection argument, and the value
            // is read from the second column of the first row.
            final Cursor cursor = m_context.getContentResolver().query(sUri, null, null, new String[]{ "android_id" }, null);
            if (cursor == null) {
                return "Not found";
            }

            if (!cursor.moveToFirst() || cursor.getColumnCount() < 2) {
                cursor.close();
                return "Not found";
            }

            final String value = cursor.getString(1);
            // The stored value is decimal text converted to hex, e.g. 255 gives FF; text that is
            // not a valid long throws NumberFormatException, which is caught below and yields
            // null.
            final String hex = Long.toHexString(Long.parseLong(value));
            cursor.close();
            return hex.toUpperCase().trim();
        }
        catch(java.lang.SecurityException ex){
            ex.printStackTrace();
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Each element must be an object with a string "content" field; entries are appended after
     * existing ones without a duplicate check, and a malformed element throws partway, leaving
     * earlier ones added.
     */
    private void load_into_list(String json) throws JSONException {
        JSONArray ja = new JSONArray(json);
        String[] sa = new String[ja.length()];
        for (int i = 0; i < ja.length(); i++) {
            JSONObject jo = ja.getJSONObject(i);
            this.m_white_list.add(jo.getString("content"));
        }
    }


    /**
     * The download runs in doInBackground off the main thread, and onPostExecute runs on the main
     * thread, so m_white_list is modified only there. Any network or read error returns null and
     * leaves the list unchanged.
     */
    void get_white_list(final String str_url){
        //creating asynctask object and executing it
        class GetJSON extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (s == null) {
                    return;
                }
                try {
                    load_into_list(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    URL url = new URL(str_url);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    StringBuilder sb = new StringBuilder();
                    BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    String json;
                    while ((json = br.readLine()) != null) {
                        sb.append(json + "\n");
                    }

                    return sb.toString().trim();

                } catch (Exception e) {
                    return null;
                }
            }
        } //End Asynctask

        GetJSON gj = new GetJSON();
        gj.execute();

    }
}
