package com.evnenex.dol.ui.activity;

import static com.evnenex.dol.ScriptedBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evnenex.dol.R;
import com.evnenex.dol.ScriptedBackend;
import com.evnenex.dol.StartRig;
import com.evnenex.dol.ui.dialogs.SubtitleSelectDialog;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** The player loads the title's subtitles, shows the cue for the play time, and the subtitle dialog switches them. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleSelectTest {
    /** The subtitle list for the title; each file is already in the app's subtitle folder, as after an earlier download. */
    private static final String SUBTITLES = "{\"status\":200,\"data\":{\"subtitle\":["
            + "{\"l_display\":\"French\",\"l_short\":\"fr\",\"lang\":\"French\",\"t_name\":\"ferry.fr.srt\"},"
            + "{\"l_display\":\"English\",\"l_short\":\"en\",\"lang\":\"English\",\"t_name\":\"ferry.en.srt\"}]}}";

    private Application app;
    private ScriptedBackend backend;

    @Before
    public void startBackend() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        backend = ScriptedBackend.start();
        ScriptedBackend.languageStrings(Map.of(892, "Off"));
        srt("ferry.en.srt", "1\n00:00:00,000 --> 00:00:05,000\nThe ferry leaves.\n\n2\n00:00:05,500 --> 00:00:09,000\nLast call.\n");
        srt("ferry.fr.srt", "1\n00:00:00,000 --> 00:00:09,000\nLe bac part.\n");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theDeviceLanguageCueShowsAndTheDialogSwitchesOrTurnsOffSubtitles() throws Exception {
        backend.answer(SUBTITLES);
        VideoPlayerActivity player = startPlaying();
        TextView cue = player.findViewById(R.id.dCao);
        waitFor(() -> "The ferry leaves.".equals(cue.getText().toString()));
        assertEquals(View.VISIBLE, cue.getVisibility());

        // the cue follows the play time: a seek to 6 s shows the second cue
        SeekBar seek = player.findViewById(R.id.dcoB);
        seek.setMax(20000);
        seek.setProgress(6000);
        player.onStopTrackingTouch(seek);
        waitFor(() -> "Last call.".equals(cue.getText().toString()));

        // the subtitle button opens the list: off first, then the languages
        SubtitleSelectDialog dialog = openDialog(player);
        RecyclerView list = dialog.findViewById(R.id.dfiv);
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 2).performClick(); // French (the list is sorted by name)
        assertFalse(dialog.isShowing());
        assertEquals("French", PreferenceStore.get(app, EncodedStringConstants.SUBTITLE_LANGUAGE, ""));
        waitFor(() -> "Le bac part.".equals(cue.getText().toString()));

        // off: the cue goes and the choice is kept
        row(dialog = openDialog(player), 0).performClick();
        assertEquals(View.GONE, cue.getVisibility());
        assertEquals(false, PreferenceStore.get(app, EncodedStringConstants.KEY_CC_SWITCH, true));

        // a bad subtitle is reported through the subtitle feedback page
        dialog = openDialog(player);
        dialog.findViewById(R.id.dfFd).performClick();
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), feedback.getComponent().getClassName());
    }

    /**
     * Opens the player as the app does; the detail request that would lead to playback needs the hidden title id
     * extra, so playback is started where that chain ends (initPlayer with the episode's link).
     */
    private VideoPlayerActivity startPlaying() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncher.startPlayer(host, "101", "", 0, 1, "", 1, "", "", true);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        Method init = VideoPlayerActivity.class.getDeclaredMethod("initPlayer", String.class, String.class, int.class);
        init.setAccessible(true);
        init.invoke(player, app.getString(R.string.api_base_url) + "e1.m3u8", "e1", 1);
        return player;
    }

    private static SubtitleSelectDialog openDialog(VideoPlayerActivity player) {
        player.findViewById(R.id.dcWk).performClick();
        StartRig.run(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (SubtitleSelectDialog) dialog;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(SubtitleSelectDialog dialog, int position) {
        return row((RecyclerView) dialog.findViewById(R.id.dfiv), position);
    }

    private static void srt(String name, String text) throws Exception {
        Files.write(new File(PathUtils.getSubtitleDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
