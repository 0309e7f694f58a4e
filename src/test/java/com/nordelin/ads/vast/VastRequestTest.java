/*
 * Writes VAST 3.0 documents into a temporary folder and loads them by file URL, calling
 * doInBackground and then onPostExecute directly on the test thread. The listener passes each ad
 * tag URL on unchanged, and results collects either one ErrorCode or the PlacementInfo followed by
 * the VastAd.
 */
package com.nordelin.ads.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordelin.ads.ErrorCode;
import com.nordelin.ads.PlacementInfo;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** VAST documents as VastRequest reads them: wrappers followed to the InLine ad, and what yields no ad. */
@RunWith(RobolectricTestRunner.class)
public class VastRequestTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final List<Object> results = new ArrayList<>();
    private final VastRequest.VastRequestListener listener = new VastRequest.VastRequestListener() {
        public URL buildVastAdTagUrl(URL vastAdTagUrl) { return vastAdTagUrl; }
        public void failedToLoadVastAd(ErrorCode errorCode) { results.add(errorCode); }
        public void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd) { results.addAll(Arrays.asList(placementInfo, vastAd)); }
    };

    private URL doc(String name, String ad) throws Exception {
        File file = new File(dir.getRoot(), name);
        // Wraps the given ad markup in a VAST root element of version 3.0.
        Files.write(file.toPath(), ("<VAST version=\"3.0\">" + ad + "</VAST>").getBytes("UTF-8"));
        return file.toURI().toURL();
    }

    private void load(URL url) {
        VastRequest request = new VastRequest(listener);
        request.onPostExecute(request.doInBackground(url));
    }

    @Test
    public void aWrapperLeadsToTheInlineAdAndGivesThePlacement() throws Exception {
        // The inline document holds the creative: skipoffset "00:01:02.5" is 1 min 2.5 s, read as
        // 62500 ms; the first media file's URL is trimmed of spaces, and "not a url" keeps its
        // entry but with a null URL.
        URL inline = doc("inline.xml", "<Ad><InLine><Creatives><Creative><Linear skipoffset=\"00:01:02.5\">"
                + "<VideoClicks><ClickThrough>http://localhost/landing</ClickThrough></VideoClicks><MediaFiles>"
                + "<MediaFile type=\"video/3gpp\" width=\"176\" height=\"144\"> http://localhost/a.3gp </MediaFile>"
                + "<MediaFile type=\"video/mp4\">not a url</MediaFile></MediaFiles></Linear></Creative></Creatives>"
                + "<Extensions><Extension type=\"creative\" fullscreen=\"true\" linkText=\"More\"/></Extensions></InLine></Ad>");
        load(doc("wrapper.xml", "<Ad><Wrapper><VASTAdTagURI>" + inline + "</VASTAdTagURI><Extensions>"
                + "<Extension type=\"placement\" skipOffset=\"5\" sound=\"on\"/></Extensions></Wrapper></Ad>"));

        // The placement comes from the wrapper's Extension, whose skipOffset "5" is read as 5 with
        // no conversion to milliseconds.
        PlacementInfo placement = (PlacementInfo) results.get(0);
        assertEquals(5, placement.getSkipOffset());
        assertTrue(placement.isSoundEnabled());
        // The ad's full-screen flag and link text come from the inline document's creative
        // Extension.
        VastAd ad = (VastAd) results.get(1);
        assertEquals(62500, ad.getSkipOffset());
        assertTrue(ad.isFullscreenEnabled());
        assertEquals("More", ad.getLinkText());
        MediaFile file = ad.getMediaFiles().get(0);
        assertEquals(Arrays.asList("video/3gpp", "http://localhost/a.3gp", 176, 144),
                Arrays.asList(file.getType(), file.getUrl().toString(), file.getWidth(), file.getHeight()));
        assertEquals(null, ad.getMediaFiles().get(1).getUrl());
    }

    @Test
    public void noAdNoMediaFileOrEndlessWrappersFail() throws Exception {
        load(doc("empty.xml", ""));
        load(doc("nomedia.xml", "<Ad><InLine><Creatives/></InLine></Ad>"));
        // loop.xml names its own URL as the next wrapper, so loading must end with a failure
        // rather than follow it forever.
        File loop = new File(dir.getRoot(), "loop.xml");
        load(doc("loop.xml", "<Ad><Wrapper><VASTAdTagURI>" + loop.toURI().toURL() + "</VASTAdTagURI></Wrapper></Ad>"));
        load(new URL("file:/nonexistent/vast.xml"));
        // Each of the four loads adds exactly one UNSPECIFIED: no Ad element, no media file, the
        // self-referencing wrapper and a file that doesn't exist.
        assertEquals(Arrays.asList(ErrorCode.UNSPECIFIED, ErrorCode.UNSPECIFIED, ErrorCode.UNSPECIFIED, ErrorCode.UNSPECIFIED), results);
    }
}
