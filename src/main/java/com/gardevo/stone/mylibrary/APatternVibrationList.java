/*
 * Keeps an ordered list of APatternVibration records, each created with the shared context, and
 * reads their id or name by index.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class APatternVibrationList {

    Context m_context;

    public List<APatternVibration> m_list = null;

    public APatternVibrationList(Context context) {
        this.m_list = new ArrayList<>();
        m_context = context;
    }

    /**
     * Unlike GetUID, this has no size check and throws on an empty list.
     */
    public long GetPatternID(int iIndex){
        return this.m_list.get(iIndex).getM_uid();
    }

    public String GetPatternName(int iIndex){
        return this.m_list.get(iIndex).getM_strPatternName();
    }

    public APatternVibration GetPatternVibrationByIndex(int iIndex){
        return this.m_list.get(iIndex);
    }

    /**
     * Appends a new record and returns indexOf for it, the first index whose record equals it;
     * with 3 records already present and no equal one, this returns 3.
     */
    public int AddPatternVibration(long id, String strPatternName) {
        APatternVibration aTempPatternVibration = new APatternVibration(m_context);
        aTempPatternVibration.setM_strPatternName(strPatternName);
        aTempPatternVibration.setM_uid(id);
        AddRecord(aTempPatternVibration);
        return this.m_list.indexOf(aTempPatternVibration);
    }

    public void AddRecord(APatternVibration aPatternVibration){
        this.m_list.add(aPatternVibration);
    }

    public void AddRecord(int iPos, APatternVibration aPatternVibration){
        this.m_list.add(iPos, aPatternVibration);
    }

    public void DelRecord(int iSelectedIndex){
        this.m_list.remove(iSelectedIndex);
    }

    public void RemoveAllRecord(){
        this.m_list.clear();
    }

    public int GetSize(){
        return this.m_list.size();
    }

    /**
     * Returns -1 only for an empty list; on a non-empty list an index out of range still throws.
     */
    public long GetUID(int iSelectedIndex){
        if (GetSize() > 0){
            return this.m_list.get(iSelectedIndex).getM_uid();
        }else{
            return -1;
        }

    }


}
