/*
 * Rebuilds an AAudioFileList from one directory, recording each visible file's name, path,
 * duration from AMediaPlayer and last-modified time formatted as yyyy/MM/dd HH:mm:ss, the pattern
 * AAudioFileList's sorts parse.
 */
package com.gardevo.stone.mylibrary;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ADir {
    Context m_context;

    public ADir(Context context) {
        m_context = context;
    }

    public void ReloadAudioFilesDirectory( String strDirectory_audio_file, AAudioFileList m_myAudioFileList) {
        // The list is cleared first, so a missing or unreadable directory leaves it empty; the
        // canRead check below only logs.
        m_myAudioFileList.Clear();
        File mFile = new File(strDirectory_audio_file);
        if (!mFile.canRead()) {
            Log.d("HH", "(inaccessible)");
        }
        // listFiles returns null when the path is not a readable directory, and its order is not
        // guaranteed.
        File[] files = mFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                // skip hidden files
                if (!files[i].getName().startsWith(".")) {
                    AAudioFile aTempAudioFile = new AAudioFile();
                    aTempAudioFile.setM_strFileName(files[i].getName());
                    aTempAudioFile.setM_strFilePath(strDirectory_audio_file +"/" + files[i].getName());

                    AMediaPlayer aMediaPlayer = new AMediaPlayer(m_context);
                    aTempAudioFile.setM_nLength(aMediaPlayer.get_duration(aTempAudioFile.getM_strFilePath()));
                    Date lastModified = new Date(files[i].lastModified());
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    aTempAudioFile.setM_strCreatedDate(formatter.format(lastModified));
                    m_myAudioFileList.AddRecord(aTempAudioFile);
                }
            }
        }
    }
}
