/*
 * Keeps an ordered list of AVibrationItem steps (amplitude, duration, pause, progress) plus a
 * cursor, m_nCurrentIndex, that walks the steps in a loop. Callers read the current step with
 * GetVibrationItemSeq and advance with VibrationItemIndexPlusPlus, which wraps to 0 past the end.
 * Lookups by index return -1 for a negative index and throw for one past the end.
 */
package com.gardevo.stone.mylibrary;

import java.util.ArrayList;
import java.util.List;

public class AVibrationItemList {
    List<AVibrationItem> m_list = null;

    /**
     * Cursor into m_list; the readers reset it to 0 when it is out of range, so it never points
     * past the end when read.
     */
    int m_nCurrentIndex;

    public AVibrationItemList() {
        m_list = new ArrayList<AVibrationItem>();
        m_nCurrentIndex = 0;
    }

    /**
     * A negative index gives -1; an index at or past the size throws from the list.
     */
    public int get_duration(int index) {
        if(index >= 0)
            return m_list.get(index).getM_nItemDuration();

        return -1;
    }

    public long GetPause(int index) {
        if(index >=0)
            return m_list.get(index).getM_nItemPause();

        return -1;
    }

    public int GetAmp(int index){
        if(index >= 0)
            return m_list.get(index).getM_nItemAmp();

        return -1;
    }

    /**
     * Inserts at row and shifts later items; unlike AddTodoEvent, a negative row is not turned
     * into an append.
     */
    public void AddRecord(int row, AVibrationItem item) {
        m_list.add(row, item);
    }

    public void AddRecord(AVibrationItem item) {
        m_list.add(item);
    }

    public List<AVibrationItem> GetList() {
        return m_list;
    }

    /**
     * Resets progress on every step, for example before replaying the pattern from the start.
     */
    public void SetAllCurrentProgressZero() {
        for(AVibrationItem item : m_list){
            item.setM_nCurrentProgress(0);
        }
    }

    public void SetCurrentProgress(int index, int nProgress) {
        AVibrationItem item = m_list.get(index);
        item.setM_nCurrentProgress(nProgress);
    }

    public int GetCurrentProgress(int index) {
        AVibrationItem item = m_list.get(index);
        return item.getM_nCurrentProgress();
    }

    public void AddVibrationItem(long pattern_id, int nAmp, int nDuration,
                                 int nPause){

        AVibrationItem item = new AVibrationItem();
        item.setM_pattern_id(pattern_id);
        item.setM_nItemAmp(nAmp);
        item.setM_nItemPause(nPause);
        item.setM_nItemDuration(nDuration);

        m_list.add(item);
    }

    /**
     * Wraps the cursor to 0 when it has run past the end; on an empty list get(0) still throws.
     */
    public AVibrationItem GetVibrationItemSeq() {
        if(m_nCurrentIndex >= m_list.size())
            m_nCurrentIndex = 0;

        return m_list.get(m_nCurrentIndex);
    }

    /**
     * Clamps the cursor to 0 when it is negative or at or past the size and stores the clamped
     * value, so this getter can change state.
     */
    public int getM_nCurrentIndex() {
        if(m_nCurrentIndex >= m_list.size())
            m_nCurrentIndex = 0;

        if(m_nCurrentIndex < 0)
            m_nCurrentIndex = 0;

        return m_nCurrentIndex;
    }

    public void setM_nCurrentIndex(int m_nCurrentIndex) {
        this.m_nCurrentIndex = m_nCurrentIndex;
    }

    /**
     * With 3 items the cursor goes 0, 1, 2, then back to 0.
     */
    public void VibrationItemIndexPlusPlus() {
        m_nCurrentIndex++;
        if (m_nCurrentIndex >= m_list.size())
            m_nCurrentIndex = 0;
    }

    void ForLoop() {
        for(AVibrationItem item : m_list){
            int dura = item.getM_nItemDuration();
            int pau = item.getM_nItemPause();
            int amp = item.getM_nItemAmp();
        }
    }

    public AVibrationItem GetVibrationItem(int index) {
        return m_list.get(index);
    }

    /**
     * Builds a fresh item and puts it in place of the old one, so the old item's progress is not
     * carried over; the index must already exist.
     */
    public void UpdateVibrationItem(int index, long uid, long pattern_id, int nAmp, int nDuration,
                                    int nPause){

        AVibrationItem item = new AVibrationItem();
        item.setM_uid(uid);
        item.setM_pattern_id(pattern_id);
        item.setM_nItemAmp(nAmp);
        item.setM_nItemDuration(nDuration);
        item.setM_nItemPause(nPause);

        m_list.set(index, item);
    }

    /**
     * A negative row is ignored; the cursor is not adjusted, so it may move to a different step
     * after a removal.
     */
    public void RemoveRecord(int row) {
        if(row >= 0)
            m_list.remove(row);
    }

    public void RemoveAllRecord() {
        m_list.clear();
    }

    public int GetSize() {
        return m_list.size();
    }

    public long GetUID(int row) {
        if(row >= 0)
            return m_list.get(row).getM_uid();

        return -1;
    }
}
