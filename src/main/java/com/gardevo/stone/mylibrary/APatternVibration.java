/*
 * Holds one named vibration pattern, a numeric id and a display name, set through setters; the
 * constructor only keeps the given context.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

public class APatternVibration {

    Context m_context;

    private long m_uid;
    private String m_strPatternName;

    public APatternVibration(Context context) {
        m_context = context;
    }

    public long getM_uid() { return m_uid; }

    public void setM_uid(long m_uid) { this.m_uid = m_uid; }

    public String getM_strPatternName() { return m_strPatternName; }

    public void setM_strPatternName(String m_strPatternName) { this.m_strPatternName = m_strPatternName; }
}
