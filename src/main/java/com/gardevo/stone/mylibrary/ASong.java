/*
 * Plain data holder for one song entry with name, file, album, artist, head image and short
 * description fields, plus a selection flag for list UIs. Getters and setters exist only for some
 * fields.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;

public class ASong {
    // song name
    String m_strName;

    // song file name
    String m_strFileName;

    // song album photo name
    String m_strAlbum;

    String m_strArtist;

    String m_strImgHead;
    String m_shor_description;
    /**
     * Selection state starts false and changes only through setSelected.
     */
    private boolean isSelected = false;

    Context m_context;

    public ASong() {
    }

    /**
     * The context argument is not stored, so this behaves like the no-argument constructor and
     * m_context stays null.
     */
    public ASong(Context context) {

    }

    public String getM_strImgHead() {
        return m_strImgHead;
    }

    public void setM_strImgHead(String m_strImgHead) {
        this.m_strImgHead = m_strImgHead;
    }

    public String getM_strName() {
        return m_strName;
    }

    public void setM_strName(String m_strName) {
        this.m_strName = m_strName;
    }

    public String getM_shor_description() {
        return m_shor_description;
    }

    public void setM_shor_description(String m_shor_description) {
        this.m_shor_description = m_shor_description;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }


}
