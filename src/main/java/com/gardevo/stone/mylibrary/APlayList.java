/*
 * Collects ASong entries in insertion order in a public list that callers read directly; the
 * stored context is not read.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class APlayList {

    public List<ASong> m_asong_list = null;

    Context m_context;

    public APlayList(Context context){
        this.m_asong_list = new ArrayList<ASong>();
        m_context = context;
    }

    public void AddASong(ASong aSong){
        m_asong_list.add(aSong);
    }

}
