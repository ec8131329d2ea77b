/*
 * Tests the welcome ad and the no-emitter tip page's ad. The first test runs a cloud server on a
 * free port whose library has one app message with a PNG image, and points the icontrol.server
 * property at it. It builds WelcomeActivity twice: the first build stores the message in
 * UserManager, and the second shows its image cropped, with the app-name image gone. The second
 * test follows the remote guide's add button to the tip page and checks that its ad opens
 * AdActivity.
 */
package com.ixtetro.icontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.assistant.icontrol.R;
import com.elnotra.util.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;

import javax.imageio.ImageIO;

/**
 * The app's messages from the cloud become the welcome ad of the next start; the no-emitter
 * page's ad leads to the air plug's ad page.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAdTest {

    @Test
    public void loadedMessageIsTheNextStartsWelcomeAd() throws Exception {
        // Port 0 gives a free port, and closing the socket lets CloudServer bind that same port.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        String server = "http://127.0.0.1:" + port;
        // A cloud whose library holds one app message with its image.
        File data = new File("target/cloud-ads-" + port);
        new File(data, "files").mkdirs();
        // A 40 by 30 image; the width of 40 later tells the loaded bitmap apart from any other
        // drawable.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(data, "files/ad.png"));
        File library = new File(data, "library.json");
        OutputStream out = new FileOutputStream(library);
        // img_url points at this same server, and the device message list is empty.
        out.write(("{\"messages\": {\"app\": [{\"id\": \"ad1\", \"img_url\": \"" + server + "/ad.png\", \"detail\": \"New fan remotes\"}],"
                + " \"device\": []}}").getBytes("UTF-8"));
        out.close();
        // Arguments are the port, the data folder and the library file, in that order.
        cloudserver.CloudServer.main(new String[] { String.valueOf(port), data.getPath(), library.getPath() });
        String cloud = System.getProperty("icontrol.server");
        System.setProperty("icontrol.server", server);
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The first welcome screen only fetches; it waits until the message has been stored.
            TvGuideTest.await(() -> UserManager.getInstance().getWelcomeAdMessage() != null);
            assertEquals("ad1", UserManager.getInstance().getWelcomeAdMessage().getId());

            // A second start reads the stored message and shows its image.
            final WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            final ImageView image = (ImageView) next.findViewById(R.id.imgview_welcome);
            TvGuideTest.await(() -> image.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
            assertEquals(View.GONE, next.findViewById(R.id.imgview_welcome_app_name).getVisibility());
            assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        } finally {
            // The property is cleared if it was unset before, and restored otherwise.
            if (cloud == null) {
                System.clearProperty("icontrol.server");
            } else {
                System.setProperty("icontrol.server", cloud);
            }
        }
    }

    @Test
    public void withoutAnEmitterTheGuideLeadsToThePageWhoseAdOpensTheAirPlugAd() {
        RemoteGuidActivity guide = Robolectric.buildActivity(RemoteGuidActivity.class).setup().get();
        // In this setup, the add button is expected to start the tip page for phones without an
        // emitter.
        guide.findViewById(R.id.btn_remote_guid_add).performClick();
        android.content.Intent tip = org.robolectric.Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(NoIrTipActivity.class.getName(), tip.getComponent().getClassName());

        NoIrTipActivity page = Robolectric.buildActivity(NoIrTipActivity.class, tip).setup().get();
        ImageView ad = (ImageView) page.findViewById(R.id.ad_img);
        assertNotNull("the page shows its ad", ad);
        ad.performClick();
        assertEquals(AdActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
