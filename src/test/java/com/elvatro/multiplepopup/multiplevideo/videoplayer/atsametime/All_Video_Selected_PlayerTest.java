/*
 * Robolectric tests for the video picker. Each test registers VideoProvider under the "media"
 * authority, so the picker's MediaStore query reads rows from an in-memory SQLite table. It then
 * sets SelectionState.maxSelection, builds the activity and idles the main looper. Helpers find
 * grid cells by adapter position to tap thumbnails and read the mark overlay. The tests check the
 * order of the videos, the selection limit, the toasts from the Next button and which player
 * activity Next starts.
 */
package com.elvatro.multiplepopup.multiplevideo.videoplayer.atsametime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import unnamed.VideoPlaylist;

/** The picker: the device's videos from MediaStore, marking them, and Next. */
@RunWith(RobolectricTestRunner.class)
public class All_Video_Selected_PlayerTest {

    /** The media provider's video table, which no provider serves here: an SQLite table. */
    public static class VideoProvider extends ContentProvider {
        /**
         * A null path makes an in-memory database. Each provider instance gets its own, so every
         * picker call starts with an empty table.
         */
        private final SQLiteDatabase db = SQLiteDatabase.create(null);
        /**
         * The cursor from the latest query, kept so a test can check that the picker closed it.
         */
        static Cursor lastQuery;

        @Override
        public boolean onCreate() {
            // Column names follow MediaStore's video columns. The picker's projection is passed
            // through, so asking for a column not listed here makes the query fail.
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " bucket_display_name TEXT, date_added INTEGER, datetaken INTEGER, duration INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Projection, selection and sort order go straight to SQLite, so the picker's own sort
            // clause decides the order the tests check.
            return lastQuery = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns the given URI with the new row id appended.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Puts videos taken at the given times into MediaStore and opens the picker. */
    private All_Video_Selected_Player picker(int maxSelection, long... takenTimes) {
        // "media" is the authority of MediaStore's URIs, so the picker's queries reach this table.
        VideoProvider media = Robolectric.setupContentProvider(VideoProvider.class, "media");
        for (long taken : takenTimes) {
            ContentValues video = new ContentValues();
            // Path and name embed the taken time, so order can be read off the paths. Taken time
            // 300 gives /sdcard/Movies/video300.mp4.
            video.put("_data", "/sdcard/Movies/video" + taken + ".mp4");
            video.put("_display_name", "video" + taken + ".mp4");
            video.put("datetaken", taken);
            media.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        }
        // Set before the activity is built. The tests expect this number in both the limit and the
        // toast texts.
        SelectionState.maxSelection = maxSelection;
        All_Video_Selected_Player picker = Robolectric.buildActivity(All_Video_Selected_Player.class).setup().get();
        // Runs any work posted to the main looper during setup before the test inspects the grid.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static View cell(All_Video_Selected_Player picker, int position, int id) {
        RecyclerView grid = picker.findViewById(R.id.all_video_plylistview);
        // Finds only rows that are laid out, so the positions tested must be on screen.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(All_Video_Selected_Player picker, int position) {
        cell(picker, position, R.id.show_app_imgview).performClick();
    }

    private static boolean marked(All_Video_Selected_Player picker, int position) {
        // The mark overlay in a cell is VISIBLE exactly when the test expects that video marked.
        return cell(picker, position, R.id.click_img_app_show).getVisibility() == View.VISIBLE;
    }

    @Test
    public void grid_holdsTheDevicesVideosNewestFirst() {
        // The taken times are inserted out of order (100, 300, 200). The expected list is newest
        // first: 300, 200, 100.
        All_Video_Selected_Player picker = picker(2, 100, 300, 200);
        assertEquals(Arrays.asList("/sdcard/Movies/video300.mp4", "/sdcard/Movies/video200.mp4", "/sdcard/Movies/video100.mp4"),
                All_Video_Selected_Player.videoPaths);
        RecyclerView grid = picker.findViewById(R.id.all_video_plylistview);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Online (Robolectric's default network) and visible: the empty banners leave the grid room.
        assertTrue(grid.getHeight() > 0);
        // The picker must close its cursor after reading it.
        assertTrue(VideoProvider.lastQuery.isClosed());
    }

    @Test
    public void taps_markUpToMaxSelection_andUnmark() {
        All_Video_Selected_Player picker = picker(2, 100, 200, 300);
        tap(picker, 0);
        tap(picker, 1);
        assertEquals(Arrays.asList(0, 1), SelectionState.selectedPositions);
        // A third tap with a limit of 2 is refused with a toast, and the cell and list stay
        // unchanged.
        tap(picker, 2);
        assertEquals("Select only 2 Videos", ShadowToast.getTextOfLatestToast());
        assertEquals(false, marked(picker, 2));
        assertEquals(Arrays.asList(0, 1), SelectionState.selectedPositions);
        // Tapping a marked cell unmarks it and removes its position, leaving [1].
        tap(picker, 0);
        assertEquals(false, marked(picker, 0));
        assertEquals(true, marked(picker, 1));
        assertEquals(Arrays.asList(1), SelectionState.selectedPositions);
    }

    @Test
    public void next_withAWrongCount_saysSo_andOpensNothing() {
        All_Video_Selected_Player picker = picker(2, 100, 200, 300);
        // One mark against a limit of 2, so Next shows a toast and starts nothing.
        tap(picker, 1);
        picker.findViewById(R.id.select_video_click_right_btn).performClick();
        assertEquals("Select Any 2 Video", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void next_withMaxSelectionMarked_handsTheListOnAndOpensItsPlayer() {
        // Each mark count paired with the player class that Next should start for it.
        Object[][] players = {{1, Multipoale_Scereen_Video_One.class}, {2, Multiplae_Video_Screen_Two.class}, {4, Multiplae_Screen_Video_Four.class}};
        for (Object[] player : players) {
            int count = (Integer) player[0];
            All_Video_Selected_Player picker = picker(count, 100, 200, 300, 400);
            for (int position = 0; position < count; position++) {
                tap(picker, position);
            }
            picker.findViewById(R.id.select_video_click_right_btn).performClick();
            // assertSame requires the picker to hand over its own list object, not an equal copy.
            assertSame(All_Video_Selected_Player.videoPaths, VideoPlaylist.paths);
            assertEquals(((Class<?>) player[1]).getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
