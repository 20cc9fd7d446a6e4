/*
 * Keeps an ordered list of AToDoEvent objects with index-based add, remove and field lookups, and
 * sorts it in place by each event's date and time string. Each index-based call works on the
 * public list directly and throws for an out-of-range row as the list does.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AToDoEventList {

    public List<AToDoEvent> m_todoevent_list = null;

    Context m_context;

    public AToDoEventList(Context context) {
        m_todoevent_list = new ArrayList<AToDoEvent>();
        m_context = context;
    }

    /**
     * A negative row appends at the end; a row from 0 to size inserts there and shifts later
     * events up.
     */
    public void AddTodoEvent(int row, AToDoEvent aToDoEvent){
        if(row >= 0)
            m_todoevent_list.add(row, aToDoEvent);
        else
            m_todoevent_list.add(aToDoEvent);
    }

    /**
     * Removes by index, not by uid, and shifts later events down, so stored row numbers go stale
     * after a removal.
     */
    public void RemoveTodoEvent(int row) {
        m_todoevent_list.remove(row);
    }

    public void RemoveAllTodoEvent() {
        m_todoevent_list.clear();
    }

    public String GetToDoEventContent(int nRow) {
        return m_todoevent_list.get(nRow).getM_strEventContent();
    }

    public String GetToDoEventDate(int row){
        return m_todoevent_list.get(row).getM_strEventDate();
    }

    public String GetToDoEventTime(int row){
        return m_todoevent_list.get(row).getM_strEventTime();
    }

    public AToDoEvent GetToDoEvent(int row){
        return m_todoevent_list.get(row);
    }

        public int GetToDoEventChecked(int row){
        return m_todoevent_list.get(row).getM_nEventChecked();
    }

    public int GetToDoEventSize() {
        return m_todoevent_list.size();
    }


    public long GetToDoEventUID(int row){
        return m_todoevent_list.get(row).getM_uid();
    }

    /**
     * Only the two creation-order values are handled; any other ASortE value leaves the list
     * unchanged, and the return is always 0.
     */
    public int SortToDoEvent(ASortE sortE) {
        switch (sortE){
            case CREATED_NEWEST_FIRST:
                SortCreatedNewestFirstToDoEvent();
                break;
            case CREATED_OLDEST_FIRST:
                SortCreatedOldestFirstToDoEvent();
                break;
        }

        return 0;
    }

    // date format yyyy/MM/dd HH:mm:ss
    public int SortCreatedOldestFirstToDoEvent(){
        // Sorts in place with the earliest date and time first; each comparison parses both
        // events' strings again.
        Collections.sort(m_todoevent_list, new Comparator<AToDoEvent>() {
                    private final DateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                    @Override
                    public int compare(AToDoEvent o1, AToDoEvent o2) {
                        try {
                            return f.parse(o1.getM_strEventDateTime()).compareTo(f.parse(o2.getM_strEventDateTime()));
                        } catch (ParseException e) {
                            // A string that does not parse aborts the whole sort with
                            // IllegalArgumentException, leaving the list order unspecified.
                            throw new IllegalArgumentException(e);
                        }
                    }
                }
        );
        return 0;
    }

    // date format yyyy/MM/dd HH:mm:ss
    public int SortCreatedNewestFirstToDoEvent(){
        // Same parsing as the oldest-first sort, with the comparison reversed so later dates come
        // first.
        Collections.sort(m_todoevent_list, new Comparator<AToDoEvent>() {
                    private final DateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

                    @Override
                    public int compare(AToDoEvent o1, AToDoEvent o2) {
                        try {
                            // Swapping o1 and o2 reverses the order without a separate reverse
                            // pass.
                            return f.parse(o2.getM_strEventDateTime()).compareTo(f.parse(o1.getM_strEventDateTime()));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                }
        );
        return 0;
    }
}
