/*
 * Plain data holder for an article: a numeric id, a title and a URL, each read and written through
 * its own getter and setter with no checks.
 */
package com.gardevo.stone.mylibrary;

public class AArticle {

    private long m_uid;
    private String m_strArticleName;
    private String m_strArticleUrl;

    public long getM_uid() { return m_uid; }

    public void setM_uid(long m_uid) { this.m_uid = m_uid; }

    public String getM_strArticleName() { return m_strArticleName; }

    public void setM_strArticleName(String m_strArticleName) { this.m_strArticleName = m_strArticleName; }

    public String getM_strArticleUrl() { return m_strArticleUrl; }

    public void setM_strArticleUrl(String m_strArticleUrl) { this.m_strArticleUrl = m_strArticleUrl; }
}
