package com.mivibex.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.mivibex.bookreader.data.AppState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReaderPlayTest {
    ActivityController<MainActivity> controller;
    MainActivity reader;

    @Before
    public void startReader() {
        AppState.instance.setPaidState(AppState.PaidState.UNKNOWN);
        AppState.instance.setBookPrice(6f);
        // the host's part: every raw file (6-7 s) gets media info
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
        controller = TestReader.launch();
        reader = controller.get();
    }

    @After
    public void closeReader() {
        controller.pause().stop().destroy();
    }

    void tap(float fx, float fy) {
        TestReader.tap(reader, fx, fy);
    }

    void goTo(int page) {
        TestReader.goTo(reader, page);
    }

    static int icon(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** Lets the audio run just past the playing segment's end, then waits for the position ticker's move. */
    void playSegment() throws InterruptedException {
        int id = reader.currentTrackId;
        ShadowLooper.idleMainLooper(reader.nextCheckpoint - reader.player.getCurrentPosition() + 50, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 100 && reader.currentTrackId == id && reader.playingPage > 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Opens the cycle dialog, sets the switch, drags the from wheel, then the to wheel, by items; OK. */
    void cycle(boolean on, int fromItems, int toItems) {
        reader.cycleButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Switch) dialog.findViewById(ViewIds.cycle_switch)).setChecked(on);
        float item = 40 * reader.getResources().getDisplayMetrics().density; // drag up by whole wheel items
        TestReader.touch(dialog.findViewById(ViewIds.wheel_from), 50, 300, 300 - fromItems * item - 5);
        TestReader.touch(dialog.findViewById(ViewIds.wheel_to), 50, 300, 300 - toItems * item - 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tapPlaysTheSegmentUnderTheFinger() {
        int w = reader.pager.getWidth(), h = reader.pager.getHeight();
        assertTrue(w > 0 && h > 0);
        tap(0.5f, 0.3f);
        assertNull(reader.player);

        tap(0.5f, 0.17f);
        assertTrue(reader.player.isPlaying());
        assertEquals(0, reader.player.getCurrentPosition());
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) reader.highlightView.getLayoutParams();
        assertEquals(View.VISIBLE, reader.highlightView.getVisibility());
        assertEquals((int) (0.1f * w), box.leftMargin);
        assertEquals((int) (0.1f * h), box.topMargin);
        assertEquals((int) (0.9f * w - 0.1f * w), box.width);
        assertEquals("Once upon a time", reader.translateText.getText().toString());
        assertEquals(View.VISIBLE, reader.translateText.getVisibility());

        tap(0.5f, 0.42f);
        assertEquals(1, reader.currentTrackId);
        assertEquals(1500, reader.player.getCurrentPosition());
        assertEquals((int) (0.35f * h), ((RelativeLayout.LayoutParams) reader.highlightView.getLayoutParams()).topMargin);
        assertEquals(View.GONE, reader.translateText.getVisibility());
    }

    @Test
    public void musicButtonPlaysTheBookOnToItsEnd() throws InterruptedException {
        assertEquals(ResourceIds.music, icon(reader.musicButton));
        reader.musicButton.performClick();
        assertEquals(ResourceIds.music_stop, icon(reader.musicButton));
        List<String> heard = new ArrayList<>();
        Set<MediaPlayer> players = new HashSet<>();
        while (reader.playingPage > 0 && heard.size() < 20) {
            heard.add(reader.currentTrackId + "@" + reader.pageNumberView.getText());
            players.add(reader.player);
            playSegment();
        }
        assertEquals("[0@1, 1@1, 2@2, 3@2, 4@3, 5@3, 6@3, 7@5, 8@5, 9@6, 10@6, 11@7, 12@7]", heard.toString());
        assertEquals(3, players.size()); // one per audio file: track1, track2, track3
        assertEquals(ResourceIds.music, icon(reader.musicButton));

        reader.musicButton.performClick();
        assertEquals(11, reader.currentTrackId);
        assertEquals(ResourceIds.music_stop, icon(reader.musicButton));
        reader.musicButton.performClick();
        assertFalse(reader.player.isPlaying());
        assertEquals(ResourceIds.music, icon(reader.musicButton));

        goTo(8);
        assertEquals(ResourceIds.music_disable, icon(reader.musicButton));
        assertFalse(reader.musicButton.isEnabled());
    }

    @Test
    public void cycleRangeRepeatsItsAudioUntilLeftByHand() throws InterruptedException {
        cycle(true, 3, 0); // from page 4 pushes to along: 4-4 has no audio
        assertEquals(3, reader.cycleToWheel.getCurrentItem());
        assertEquals(reader.getString(StringRes.cycle_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(ResourceIds.cycle_stop, icon(reader.cycleButton));
        assertNull(reader.player);

        cycle(true, 3, 1); // 4-5: starts on page 5, the first with audio
        assertEquals(ResourceIds.cycle, icon(reader.cycleButton));
        assertEquals("5", reader.pageNumberView.getText().toString());
        assertEquals(7, reader.currentTrackId);
        playSegment();
        playSegment(); // past the range's last segment: back to its start
        assertEquals(7, reader.currentTrackId);
        assertTrue(reader.player.isPlaying());

        goTo(7);
        assertEquals(reader.getString(StringRes.cycle_disabled), ShadowToast.getTextOfLatestToast());
        assertEquals(ResourceIds.cycle_stop, icon(reader.cycleButton));

        cycle(true, 0, 0); // 7-7, already playing there
        assertEquals(ResourceIds.cycle, icon(reader.cycleButton));
        cycle(false, 0, 0);
        assertEquals(ResourceIds.cycle_stop, icon(reader.cycleButton));
        assertEquals(-1, reader.cycleFromPage);
    }

    @Test
    public void unpaidTapFromPageSixStopsPlayAndAsksToPay() {
        goTo(5);
        tap(0.5f, 0.17f);
        assertEquals(7, reader.currentTrackId);
        assertTrue(reader.player.isPlaying());

        goTo(6);
        tap(0.5f, 0.17f);
        assertFalse(reader.player.isPlaying());
        assertEquals(ResourceIds.music, icon(reader.musicButton));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(reader.getString(StringRes.pay_to_click), shadowOf(dialog).getTitle().toString());
        assertEquals(reader.getString(StringRes.pay_to_click_msg, 5, 6f), shadowOf(dialog).getMessage().toString());
    }
}
