/*
 * Holds the path, name, created-date text, length and size of one audio file, and can delete that
 * file from storage by its path.
 */
package com.gardevo.stone.mylibrary;

import java.io.File;

public class AAudioFile {

    private String m_strFilePath;
    private String m_strFileName;
    private String m_strCreatedDate;
    private long m_nLength;
    private int m_nSize;

    public String getM_strFileName() {
        return m_strFileName;
    }

    public void setM_strFileName(String m_strFileName) {
        this.m_strFileName = m_strFileName;
    }

    public String getM_strFilePath() {
        return m_strFilePath;
    }

    public void setM_strFilePath(String m_strFilePath) {
        this.m_strFilePath = m_strFilePath;
    }

    public String getM_strCreatedDate() { return m_strCreatedDate; }

    public void setM_strCreatedDate(String m_strCreatedDate) { this.m_strCreatedDate = m_strCreatedDate; }

    public long getM_nLength() { return m_nLength; }

    public void setM_nLength(long m_nLength) {this.m_nLength = m_nLength; }

    public int getM_nSize() { return m_nSize; }

    public void setM_nSize(int m_nSize) { this.m_nSize = m_nSize; }

    /**
     * Reads the size in bytes and divides by 1024 with integer division, so 2047 bytes gives 1;
     * the kilobyte count is stored in m_nSize and returned, and a missing file gives 0 because
     * File.length returns 0.
     */
    private int GetFileLength(){
        File audio_file = new File(m_strFilePath);
        long file_length = audio_file.length();
        file_length = file_length / 1024; // in KB

        String str_length = String.valueOf(file_length);
        m_nSize = Integer.parseInt(str_length);
        return m_nSize;
    }

    /**
     * Returns false both when no file exists at the path and when the delete fails, so a caller
     * cannot tell these cases apart.
     */
    public boolean DeleteFile(){
        File fCurrentFile = new File(m_strFilePath);
        if (fCurrentFile.exists()){
            return fCurrentFile.delete();
        }
        return false;
    }
}
