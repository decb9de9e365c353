/*
 * Shows the AR emoji panel in an IME window built by ImeHarness and walks it through preview,
 * switching character, face detection, recording, sharing and going back. A second test checks
 * that the panel asks for permissions first and loads once they are granted. open() binds the
 * harness to an editor package, lays it out, and shows a new panel through a PanelHost over the
 * engine's window layout manager. Timed steps advance Robolectric's main looper instead of
 * waiting.
 */
package com.daltedex.smartinput5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.smartinput5.engine.Engine;
import com.daltedex.smartinput5.func.smileypanel.widget.ARemojiPanel;
import com.daltedex.smartinput5.func.smileypanel.widget.PanelHost;
import com.emoji.keyboard.touchpal.oppo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The AR emoji panel in the IME window, on the AR engine stand-in (no face tracking: the test reports the face). */
@RunWith(RobolectricTestRunner.class)
public class ARemojiPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ImeHarness harness;
    private ARemojiPanel panel;
    private PanelHost host;

    /**
     * Sets harness, host and panel, which view() and tearDown use, so it must run first in every
     * test.
     */
    private void open(String editorPackage) {
        harness = new ImeHarness().bind(editorPackage);
        harness.layout();
        host = new PanelHost(Engine.getInstance().getWindowLayoutManager());
        panel = new ARemojiPanel(harness.ime, host);
        host.showPanel(panel);
    }

    /**
     * Searches only inside the panel's own view tree.
     */
    private View view(int id) {
        return panel.getView().findViewById(id);
    }

    /**
     * Without these four grants the panel opens the app's settings page instead of a camera
     * preview, as the second test checks.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // The panel is destroyed before the harness whose window it lives in.
        panel.onDestroy();
        harness.destroy();
    }

    @Test
    public void thePanelPreviewsRecordsAndSharesAClip() {
        grantAll();
        // The editor package chosen here later becomes the target of the share intent.
        open("com.whatsapp");
        ViewGroup preview = (ViewGroup) view(R.id.preview_container);
        // Kept so the test can check that showing the panel again reuses this same camera view.
        View cameraView = preview.getChildAt(0);
        assertEquals(View.VISIBLE, view(R.id.aremoji_load_view).getVisibility());
        // Opening the panel records the model it uses, "bear", in the "usage" preferences.
        assertEquals("bear", app.getSharedPreferences("usage", Context.MODE_PRIVATE)
                .getString("/UI/APP_AREMOJI/APP_AREMOJI_MODEL_USE", null));

        // The preview starts after 500 ms and the engine is ready; showing the panel again keeps the live preview.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, view(R.id.aremoji_load_view).getVisibility());
        // Once the preview runs, the camera view holds the screen on.
        assertTrue(cameraView.getKeepScreenOn());
        host.showPanel(panel);
        assertSame(cameraView, preview.getChildAt(0));

        // Another character: it loads, then recording is possible again.
        RecyclerView characters = (RecyclerView) view(R.id.lv_aremoji_category);
        // The second list item is the gorilla character. Its name is saved in string setting 644
        // before it finishes loading.
        characters.getChildAt(1).performClick();
        assertEquals("keyboard_aremoji_gorilla", com.daltedex.smartinput5.engine.Settings.getInstance().getStringSetting(644));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, view(R.id.aremoji_load_view).getVisibility());
        assertTrue(view(R.id.aremoji_btn_record).isEnabled());

        // The test reports the face itself. After that the record button shows and the detection
        // frame hides.
        panel.onFaceDetected();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view(R.id.aremoji_btn_record).getVisibility());
        assertEquals(View.GONE, view(R.id.detect_frame).getVisibility());

        view(R.id.aremoji_btn_record).performClick();
        assertEquals(View.VISIBLE, view(R.id.aremoji_btn_pause).getVisibility());
        // Advancing 11 s ends the recording without another click: share appears and pause hides.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view(R.id.aremoji_btn_share).getVisibility());
        assertEquals(View.GONE, view(R.id.aremoji_btn_pause).getVisibility());

        // The editor's app gets the clip directly.
        view(R.id.aremoji_btn_share).performClick();
        // The clip goes as ACTION_SEND to the editor's package, with a content URI from the app's
        // file provider.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("com.emoji.keyboard.touchpal.oppo.aremoji.fileprovider",
                ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // Back drops the finished clip and returns to the detection frame.
        view(R.id.aremoji_btn_back).performClick();
        assertEquals(View.GONE, view(R.id.aremoji_btn_share).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.detect_frame).getVisibility());
    }

    @Test
    public void withoutPermissionsThePanelAsksAndLoadsOnceTheyAreGranted() {
        open("com.example.chat");
        ViewGroup preview = (ViewGroup) view(R.id.preview_container);
        // Without grants no camera view is added and the app details settings page is started.
        assertEquals(0, preview.getChildCount());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Back from the settings page with the permissions: input starts again and the panel loads.
        grantAll();
        // Binding the same package again stands for returning from settings. The panel then adds
        // its one preview child.
        harness.bind("com.example.chat");
        assertEquals(1, preview.getChildCount());
    }
}
