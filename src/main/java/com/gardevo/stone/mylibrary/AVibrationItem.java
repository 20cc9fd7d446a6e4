/*
 * One step of a vibration pattern: an amplitude, a vibration duration and a following pause, tied
 * to its pattern by a pattern id, plus a progress value kept per item.
 */
package com.gardevo.stone.mylibrary;

public class AVibrationItem {

    private long m_uid;
    private long m_pattern_id;
    private int m_nItemAmp;
    private int m_nItemDuration;
    private int m_nItemPause;
    /**
     * Per-item progress that the item list sets one item at a time and can reset to zero for all
     * items.
     */
    private int m_nCurrentProgress;

    /**
     * Every field starts at zero until a setter changes it.
     */
    public AVibrationItem() {
    }

    public long getM_uid() { return m_uid; }

    public void setM_uid(long m_uid) { this.m_uid = m_uid; }

    public long getM_pattern_id() { return m_pattern_id; }

    public void setM_pattern_id(long m_pattern_id) { this.m_pattern_id = m_pattern_id; }

    public int getM_nItemAmp() { return m_nItemAmp; }

    public void setM_nItemAmp(int m_nItemAmp) { this.m_nItemAmp = m_nItemAmp; }

    public int getM_nItemDuration() { return m_nItemDuration; }

    public void setM_nItemDuration(int m_nItemDuration) { this.m_nItemDuration = m_nItemDuration; }

    public int getM_nItemPause() { return m_nItemPause; }

    public void setM_nItemPause(int m_nItemPause) { this.m_nItemPause = m_nItemPause; }

    public int getM_nCurrentProgress() { return m_nCurrentProgress; }

    public void setM_nCurrentProgress(int m_nCurrentProgress) { this.m_nCurrentProgress = m_nCurrentProgress; }
}
