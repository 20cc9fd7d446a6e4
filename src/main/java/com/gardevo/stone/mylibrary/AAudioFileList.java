/*
 * Keeps an ordered list of AAudioFile records, sorts it by their created-date text, and deletes
 * their files. Delete removes a record only after its file is deleted, so one delete keeps the
 * list and storage in step, while DeleteAllFiles deletes the files but leaves every record in
 * place until Clear is called. The index accessors read the record directly and throw on an index
 * out of range.
 */
package com.gardevo.stone.mylibrary;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AAudioFileList {

    private List<AAudioFile> m_list = null;

    public AAudioFileList(){
        m_list = new ArrayList<>();
    }

    public void AddRecord(int iPos, AAudioFile audioFile){
        m_list.add(iPos, audioFile);
    }

    public void AddRecord(AAudioFile audioFile){
        m_list.add(audioFile);
    }

    /**
     * Each file's delete result is ignored and no record is removed here.
     */
    public void DeleteAllFiles(){
        for (int i = 0; i < m_list.size(); i++) {
            m_list.get(i).DeleteFile();
        }
    }

    /**
     * A negative index returns false without touching the list; an index at or past the size
     * throws from get before any delete.
     */
    public boolean Delete(int selected_index) {
        if ((selected_index >= 0) && m_list.get(selected_index).DeleteFile()){
            m_list.remove(selected_index);
            return true;
        }else{
            return false;
        }
    }

    public void Clear() {
        m_list.clear();
    }

    /**
     * Returns 0 for every order; a value the switch does not handle leaves the list unsorted.
     */
    public int Sort(ASortE order){
        switch(order){
            case CREATED_OLDEST_FIRST:{
                return SortCreatedOldestFirst();
            }
            case CREATED_NEWEST_FIRST:{
                return SortCreatedNewestFirst();
            }
            default:
                return 0;
        }
    }

    public int SortCreatedOldestFirst(){
        Collections.sort(m_list, new Comparator<AAudioFile>() {
            // Dates must match the pattern ADir writes; one that fails to parse is rethrown as
            // IllegalArgumentException out of Collections.sort. Each sort gets its own formatter
            // instance.
            DateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            @Override
            public int compare(AAudioFile lhs, AAudioFile rhs) {
                try {
                    return f.parse(lhs.getM_strCreatedDate()).compareTo(f.parse(rhs.getM_strCreatedDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return 0;
    }

    public int SortCreatedNewestFirst(){
        Collections.sort(m_list, new Comparator<AAudioFile>() {
            DateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            @Override
            public int compare(AAudioFile lhs, AAudioFile rhs) {
                try {
                    // The arguments are swapped relative to the oldest-first comparator, so the
                    // later date sorts first.
                    return f.parse(rhs.getM_strCreatedDate()).compareTo(f.parse(lhs.getM_strCreatedDate()));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        });
        return 0;
    }

    public AAudioFile GetRecord(int iPosition){
        return m_list.get(iPosition);
    }

    public String GetModifiedDate(int iPosition) {
        return m_list.get(iPosition).getM_strCreatedDate();
    }

    public String GetFilePath(int iPosition) {
        return m_list.get(iPosition).getM_strFilePath();
    }

    public String GetFileName(int iPosition) {
        return m_list.get(iPosition).getM_strFileName();
    }

    public long GetLength(int iPosition) {
        return m_list.get(iPosition).getM_nLength();
    }

    public int GetListSize() {
        return m_list.size();
    }

}
