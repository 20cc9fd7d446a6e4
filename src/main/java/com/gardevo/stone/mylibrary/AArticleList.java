/*
 * Keeps an ordered in-memory list of AArticle records and reads single fields of the record at a
 * given index. Every accessor indexes the list directly, so an index outside 0..size-1 throws
 * IndexOutOfBoundsException; the stored context is not read here.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AArticleList {

    public List<AArticle> m_article_list = null;

    Context m_context;

    public AArticleList(Context context){
        m_article_list = new ArrayList<>();
        m_context = context;
    }

    /**
     * A negative position appends, e.g. -1 on a list of 3 puts the article at index 3; a position
     * above the size throws.
     */
    public void AddRecord(int iPos, AArticle article){
        if (iPos >= 0){
            m_article_list.add(iPos, article);
        }else{
            m_article_list.add(article);
        }
    }

    public void Remove(int iPos){m_article_list.remove(iPos);}

    public void Clear(){
        m_article_list.clear();
    }

    public String GetArticleTitle(int iPosition){
        return m_article_list.get(iPosition).getM_strArticleName();
    }

    public String GetArticleUrl(int iPosition){
        return m_article_list.get(iPosition).getM_strArticleUrl();
    }

    public AArticle GetRecord(int iPosition){
        return m_article_list.get(iPosition);
    }

    public int GetSize(){
        return m_article_list.size();
    }


    public long GetUID(int iSelectedPosition) {
        return m_article_list.get(iSelectedPosition).getM_uid();
    }
}
