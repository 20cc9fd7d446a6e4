/*
 * Checks the list wrappers: AArticleList insertion by index, APatternVibrationList add and lookup,
 * AVibrationItemList's wrapping current index, in-place update and per-item progress, and
 * APlayList keeping songs in the order added.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Context m_context = RuntimeEnvironment.getApplication();

    private static AArticle article(long uid, String name, String url) {
        AArticle article = new AArticle();
        article.setM_uid(uid);
        article.setM_strArticleName(name);
        article.setM_strArticleUrl(url);
        return article;
    }

    @Test
    public void articleInsertedAtZeroReadsBackFirstAndNegativeAppends() {
        AArticleList list = new AArticleList(m_context);
        // Index -1 appends and 0 inserts at the front, and -5 appends as well, giving Three, One,
        // Two, Four.
        list.AddRecord(-1, article(1, "One", "http://one"));
        list.AddRecord(-1, article(2, "Two", "http://two"));
        list.AddRecord(0, article(3, "Three", "http://three"));
        list.AddRecord(-5, article(4, "Four", "http://four"));

        assertEquals(4, list.GetSize());
        assertEquals("Three", list.GetArticleTitle(0));
        assertEquals("http://three", list.GetArticleUrl(0));
        assertEquals(3, list.GetUID(0));
        assertEquals("Four", list.GetRecord(3).getM_strArticleName());
        // Removing the head shifts One to index 0.
        list.Remove(0);
        assertEquals(1, list.GetUID(0));
        list.Clear();
        assertEquals(0, list.GetSize());
    }

    @Test
    public void patternVibrationAddReturnsIndexAndEmptyUidIsMinusOne() {
        APatternVibrationList list = new APatternVibrationList(m_context);
        // On an empty list the uid lookup returns -1 instead of throwing.
        assertEquals(-1, list.GetUID(0));
        // AddPatternVibration returns the new item's index: 0, then 1.
        assertEquals(0, list.AddPatternVibration(10, "Short"));
        assertEquals(1, list.AddPatternVibration(20, "Long"));
        assertEquals(20, list.GetUID(1));
        assertEquals("Long", list.GetPatternName(1));
        // After index 0 is deleted, the pattern with id 20 sits at index 0.
        list.DelRecord(0);
        assertEquals(20, list.GetPatternID(0));
    }

    @Test
    public void vibrationItemsCycleAndUpdateInPlace() {
        AVibrationItemList list = new AVibrationItemList();
        list.AddVibrationItem(7, 100, 200, 300);
        list.AddVibrationItem(7, 110, 210, 310);

        // The current index starts at 0, so the first item added, with duration 200, comes back
        // first.
        assertEquals(200, list.GetVibrationItemSeq().getM_nItemDuration());
        list.VibrationItemIndexPlusPlus();
        assertEquals(210, list.GetVibrationItemSeq().getM_nItemDuration());
        // Advancing past the last of two items wraps the index back to 0.
        list.VibrationItemIndexPlusPlus();
        assertEquals(0, list.getM_nCurrentIndex());
        assertEquals(200, list.GetVibrationItemSeq().getM_nItemDuration());

        // Updates index 1 in place: the size stays 2, and uid, amp and pause take the new values.
        list.UpdateVibrationItem(1, 5, 8, 120, 220, 320);
        assertEquals(2, list.GetSize());
        assertEquals(5, list.GetUID(1));
        assertEquals(120, list.GetAmp(1));
        assertEquals(320, list.GetPause(1));
        // An out-of-range index gives -1 here too.
        assertEquals(-1, list.GetUID(-1));

        list.SetCurrentProgress(1, 40);
        assertEquals(40, list.GetCurrentProgress(1));
        // Every item's progress goes back to 0.
        list.SetAllCurrentProgressZero();
        assertEquals(0, list.GetCurrentProgress(1));
    }

    @Test
    public void playListKeepsSongsInOrder() {
        APlayList playList = new APlayList(m_context);
        ASong first = new ASong();
        ASong second = new ASong();
        playList.AddASong(first);
        playList.AddASong(second);
        // The same instances come back in insertion order.
        assertSame(first, playList.m_asong_list.get(0));
        assertSame(second, playList.m_asong_list.get(1));
    }
}
