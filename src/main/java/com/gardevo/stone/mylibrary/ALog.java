/*
 * Writes warnings to Logcat under a tag fixed at construction; the stored context is not read.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.util.Log;

public class ALog {
    Context m_context;
    String m_strTAG;

    public ALog(Context context, String strTAG) {
        m_context = context;
        m_strTAG = strTAG;
    }

    public void Logw(String strLogcat) {
        Log.w(m_strTAG, strLogcat);

    }
}
