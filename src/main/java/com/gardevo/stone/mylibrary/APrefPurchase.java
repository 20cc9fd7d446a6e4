/*
 * Holds one app's purchase state (user name, nickname, version code and two premium flags) in
 * memory and persists it to a SharedPreferences file named after the app. The constructor only
 * sets defaults, so callers run LoadPrefPurchase to pick up stored values and SavePrefPurchase to
 * write them back. CheckPremium reads the in-memory flags only and never touches storage.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class APrefPurchase {
    Context m_context;
    public String m_strAppName;
    public String m_strUserName;
    public String m_strNickName;
    /**
     * Premium flag from the local purchase path; only the value 1 counts as premium in
     * CheckPremium.
     */
    int m_nIsPremium;
    public int m_versionCode;
    /**
     * Premium flag reported by the purchase server; like m_nIsPremium, only 1 counts as premium.
     */
    public int m_nIsPremiumMyPurchaseServer;

    public String getM_strUserName() {
        return m_strUserName;
    }

    public void setM_strUserName(String m_strUserName) {
        this.m_strUserName = m_strUserName;
    }

    public int getM_nIsPremium() {
        return m_nIsPremium;
    }

    public void setM_nIsPremium(int m_nIsPremium) {
        this.m_nIsPremium = m_nIsPremium;
    }

    public int getM_versionCode() {
        return m_versionCode;
    }

    public void setM_versionCode(int m_versionCode) {
        this.m_versionCode = m_versionCode;
    }

    public String getM_strNickName() {
        return m_strNickName;
    }

    public void setM_strNickName(String m_strNickName) {
        this.m_strNickName = m_strNickName;
    }

    /**
     * m_versionCode is not set here and keeps the int default of 0 until LoadPrefPurchase or the
     * setter runs.
     */
    public APrefPurchase(Context context, String strAppName) {
        m_context = context;
        m_strAppName = strAppName;

        m_strUserName = "";
        m_strNickName = "";
        m_nIsPremium = 0;
        m_nIsPremiumMyPurchaseServer = 0;
    }

    /**
     * Either flag alone is enough, so a local 0 with a server 1 still returns true; values such as
     * 2 count as not premium.
     */
    public boolean CheckPremium() {
        if(m_nIsPremium == 1)
            return true;

        if(m_nIsPremiumMyPurchaseServer == 1)
            return true;

        return false;
    }

    public void SavePrefPurchase() {

        // Upper-casing the name means "Demo" and "DEMO" share one preferences file; mode 0 is the
        // private mode.
        SharedPreferences prefs = m_context.getSharedPreferences(m_strAppName.toUpperCase(), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("UserName", m_strUserName);
        editor.putInt("Premium", m_nIsPremium);
        editor.putInt("PremiumMyPurchaseServer", m_nIsPremiumMyPurchaseServer);
        editor.putString("NickName", m_strNickName);
        editor.putInt("VersionCode", m_versionCode);
        // apply() commits to memory at once and writes to disk in the background, so a Load right
        // after sees the new values.
        editor.apply();
    }

    public void LoadPrefPurchase() {
        // Must use the same upper-cased name as SavePrefPurchase, or it opens a different file and
        // gets only defaults.
        SharedPreferences prefs= m_context.getSharedPreferences(m_strAppName.toUpperCase(), 0);
        m_strUserName = prefs.getString("UserName", "");
        m_strNickName = prefs.getString("NickName", "");
        // Missing keys fall back to "" and 0, matching the constructor's defaults, so a first run
        // reads as not premium.
        m_nIsPremium = prefs.getInt("Premium", 0);
        m_versionCode = prefs.getInt("VersionCode", 0);
        m_nIsPremiumMyPurchaseServer = prefs.getInt("PremiumMyPurchaseServer", 0);
    }

}
