/*
 * Tests syncing scenes and remotes with the cloud. It covers uploading after a login reached from
 * the More screen, restoring after local data is cleared, and reporting a remote upload the cloud
 * refuses. refusingRemoteUploads starts a local HTTP server that answers the remote upload path
 * with a fixed error reply and forwards every other request to the real cloud. The second test
 * points the icontrol.server system property at that server only while the upload runs. stored
 * finds a stored scene by id.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixtetro.icontrol.BaseRemoteActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;


import com.assistant.icontrol.R;
import com.elnotra.data.DataManager;
import com.elnotra.util.SceneManager;
import com.elnotra.util.UserManager;
import com.ixtetro.icontrol.entity.remote.RemoteInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;


@RunWith(RobolectricTestRunner.class)
public class SceneRemoteSettingSyncActivityTest {

    /**
     * Returns null when storage has no scene with that id, as happens right after the local
     * settings are cleared.
     */
    private static RemoteInfo stored(String id) {
        for (RemoteInfo scene : DataManager.getInstance().getScenes()) {
            if (id.equals(scene.getId())) {
                return scene;
            }
        }
        return null;
    }

    /** A cloud in front of the given one that refuses each remote upload and passes on the rest. */
    private static String refusingRemoteUploads(String cloud) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the server's
        // base URL.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", exchange -> {
            // The error reply is the default; it is replaced by the cloud's answer for every path
            // except the remote upload.
            byte[] reply = "{\"responseType\": 1, \"errcode\": 10003}".getBytes("UTF-8");
            if (!exchange.getRequestURI().getPath().equals("/remote/upload_remote")) {
                // The request's path and query are appended to the real cloud's base URL and the
                // method is copied; a body is forwarded only for POST.
                HttpURLConnection conn = (HttpURLConnection) new URL(cloud + exchange.getRequestURI()).openConnection();
                conn.setRequestMethod(exchange.getRequestMethod());
                if ("POST".equals(exchange.getRequestMethod())) {
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(exchange.getRequestBody().readAllBytes());
                }
                reply = conn.getInputStream().readAllBytes();
            }
            // Status 200 is sent with the reply's exact length, both for forwarded answers and for
            // the refusal.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        host.start();
        return "http://127.0.0.1:" + host.getAddress().getPort();
    }

    /**
     * Logged out, the More screen's sync row asks to log in first and then opens the sync
     * screen; the user's scene and remote go up to the cloud and come back after a local loss.
     */
    @Test
    public void syncRowLogsInFirstThenScenesGoUpAndComeBack() throws Exception {
        // First start plus a matched box leaves the current scene holding remote 2002, which is
        // what gets uploaded and later restored.
        BaseRemoteActivity main = BaseRemoteActivityTest.matchRemote(TvGuideTest.firstStart(), R.id.rlayout_stb, "Nova");
        String id = SceneManager.getInstance().getCurrentScene().getId();
        main.findViewById(R.id.imgview_user_icon).performClick();
        MoreActivity more = (MoreActivity) TvGuideTest.next();
        more.findViewById(R.id.linearlayout_more_sync_settings).performClick();
        TiQiaLoginActivity login = (TiQiaLoginActivity) TvGuideTest.next();
        // The account is registered and then logged in on the login screen the sync row opened;
        // after the login the sync screen opens by itself.
        AccountTest.register("sync@home.example", "Sync", "secret2");
        AccountTest.logIn(login, "sync@home.example", "secret2");
        assertTrue(UserManager.getInstance().isLoggedIn());
        SceneRemoteSettingSyncActivity up = (SceneRemoteSettingSyncActivity) TvGuideTest.next();
        idle(1000);
        // the phone tab's scene list opens unfolded: its tag shows the minus that folds it
        assertEquals(R.drawable.into_icon_remove, shadowOf(up.sceneExpandedTag.getDrawable()).getCreatedFromResId());
        // The right header button uploads after its confirm dialog, and the three-second idle lets
        // the upload finish before the toast is read.
        up.findViewById(R.id.imgbtn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(3000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sync_scene_remote_settings_local_uploaded_ok),
                ShadowToast.getTextOfLatestToast());

        // the phone loses its settings; logged in, the sync row opens the sync screen at once
        DataManager.getInstance().clearSceneSettings();
        // After reload SceneManager no longer holds the cleared scenes either, so only the restore
        // can bring the scene back.
        SceneManager.getInstance().reload();
        assertNull(stored(id));
        Thread.sleep(550);
        more.findViewById(R.id.linearlayout_more_sync_settings).performClick();
        // Now that the user is logged in, the sync row goes straight to the sync screen.
        SceneRemoteSettingSyncActivity down = (SceneRemoteSettingSyncActivity) TvGuideTest.next();
        idle(1000);
        // The cloud tab is chosen before the right button, so the transfer runs from the cloud to
        // the phone.
        down.findViewById(R.id.txt_cloud).performClick();
        idle(2000);
        down.findViewById(R.id.imgbtn_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        idle(3000);
        // The restored scene has the same id and name as before, and its first remote is 2002.
        RemoteInfo scene = stored(id);
        assertEquals("Living room", scene.getName());
        assertEquals("2002", scene.getRemotes().get(0).getId());
        assertEquals(id, SceneManager.getInstance().getScene(id).getId());
        // the sync is done: OK shows the remotes
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // OK on the completion dialog starts the remote screen.
        assertEquals(BaseRemoteActivity.class.getName(), shadowOf(down).getNextStartedActivity().getComponent().getClassName());
    }

    /** The scenes go up but the cloud refuses the remote: the screen tells of that remote's failure only. */
    @Test
    public void aRemoteTheCloudRefusesIsNotReportedAsUploaded() throws Exception {
        BaseRemoteActivityTest.matchRemote(TvGuideTest.firstStart(), R.id.rlayout_stb, "Nova");
        AccountTest.register("refused@home.example", "Refused", "secret3");
        AccountTest.logIn(AccountTest.loginScreen(), "refused@home.example", "secret3");
        // The sync screen is built directly after login here, without the More screen path of the
        // first test.
        SceneRemoteSettingSyncActivity up = Robolectric.buildActivity(SceneRemoteSettingSyncActivity_.class).setup().get();
        idle(1000);
        // The server property is swapped only around the upload and restored in finally, so a
        // failing click cannot leave later tests pointed at the refusing server.
        String cloud = System.getProperty("icontrol.server");
        System.setProperty("icontrol.server", refusingRemoteUploads(cloud));
        try {
            up.findViewById(R.id.imgbtn_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
            idle(3000);
        } finally {
            System.setProperty("icontrol.server", cloud);
        }
        // The latest toast ends with the upload-failure text and the success text was never shown,
        // so the refused remote is not reported as uploaded; the loading dialog is closed as well.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(
                RuntimeEnvironment.getApplication().getString(R.string.UploadDiyActivity_notice_upload_failure)));
        assertFalse(ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.sync_scene_remote_settings_local_uploaded_ok)));
        assertFalse(up.loadingDialog.isShowing());
    }
}
