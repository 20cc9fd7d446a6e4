/*
 * Checks AAudioFileList and ADir with real files in a JUnit temporary folder. Records sort by a
 * yyyy/MM/dd HH:mm:ss created-date string. A record is deleted only when its file on disk goes
 * too. A reload rebuilds the list from a directory, with lengths read through ShadowMediaPlayer.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AudioFilesTest {
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    /**
     * Creates the file on disk so later Delete calls have something to remove.
     */
    private AAudioFile audioFile(String name, String date) throws Exception {
        AAudioFile file = new AAudioFile();
        file.setM_strFileName(name);
        file.setM_strFilePath(m_folder.newFile(name).getPath());
        file.setM_strCreatedDate(date);
        return file;
    }

    @Test
    public void sortsByCreatedDateAndDeletesOnlyWhenTheFileGoes() throws Exception {
        AAudioFileList list = new AAudioFileList();
        list.AddRecord(audioFile("b.mp4", "2026/02/01 10:00:00"));
        list.AddRecord(audioFile("c.mp4", "2026/03/01 09:00:00"));
        list.AddRecord(0, audioFile("a.mp4", "2026/01/01 11:00:00"));
        list.AddRecord(audioFile("n.mp4", "2026/01/01 12:30:00"));

        // a and n share a day, so the time decides: n at 12:30 is newer than a at 11:00, which
        // leaves a last.
        list.Sort(ASortE.CREATED_NEWEST_FIRST);
        assertEquals("c.mp4", list.GetFileName(0));
        assertEquals("a.mp4", list.GetFileName(3));
        list.Sort(ASortE.CREATED_OLDEST_FIRST);
        assertEquals("a.mp4", list.GetFileName(0));
        assertEquals("n.mp4", list.GetFileName(1));
        assertEquals("2026/03/01 09:00:00", list.GetModifiedDate(3));

        String path = list.GetFilePath(0);
        // Delete returns true, removes the file and shrinks the list while the file exists.
        assertTrue(list.Delete(0));
        assertFalse(new File(path).exists());
        assertEquals(3, list.GetListSize());

        // Once the file is already gone, Delete returns false and keeps the record; index -1 also
        // returns false.
        new File(list.GetFilePath(0)).delete();
        assertFalse(list.Delete(0));
        assertEquals(3, list.GetListSize());
        assertFalse(list.Delete(-1));

        // DeleteAllFiles removes files from disk but keeps all three records.
        list.DeleteAllFiles();
        assertFalse(new File(list.GetFilePath(1)).exists());
        assertEquals(3, list.GetListSize());
    }

    @Test
    public void reloadListsNonHiddenFilesWithDurations() throws Exception {
        String dir = m_folder.getRoot().getPath();
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.JANUARY, 1, 9, 0, 0);
        // Modification times of 09:00 and 21:00 on one day drive the expected modified-date
        // strings below.
        m_folder.newFile("one.mp4").setLastModified(morning.getTimeInMillis());
        morning.add(Calendar.HOUR_OF_DAY, 12);
        m_folder.newFile("two.mp4").setLastModified(morning.getTimeInMillis());
        // A dot-prefixed file that the reload is expected to skip.
        m_folder.newFile(".hidden.mp4");
        // Durations of 1500 and 2500 ms that the shadow player reports for these paths.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/one.mp4"),
                new ShadowMediaPlayer.MediaInfo(1500, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/two.mp4"),
                new ShadowMediaPlayer.MediaInfo(2500, 0));

        AAudioFileList list = new AAudioFileList();
        // A record added beforehand must be gone after reload, leaving exactly the two visible
        // files.
        list.AddRecord(new AAudioFile());
        new ADir(RuntimeEnvironment.getApplication()).ReloadAudioFilesDirectory(dir, list);

        assertEquals(2, list.GetListSize());
        Set<String> names = new HashSet<>();
        // No listing order is assumed; each name is checked on its own and collected into a set.
        for (int i = 0; i < 2; i++) {
            String name = list.GetFileName(i);
            assertEquals(dir + "/" + name, list.GetFilePath(i));
            assertEquals(name.equals("one.mp4") ? 1500 : 2500, list.GetLength(i));
            assertEquals(name.equals("one.mp4") ? "2026/01/01 09:00:00" : "2026/01/01 21:00:00", list.GetModifiedDate(i));
            names.add(name);
        }
        assertEquals(Set.of("one.mp4", "two.mp4"), names);
    }
}
