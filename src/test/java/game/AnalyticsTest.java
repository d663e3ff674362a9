/*
 * Checks ad parsing, analytics URL building and visit counting against the game's classes. The
 * phone runtime starts once before any test. Each test builds its objects directly from literal ad
 * text, setter values or a named preference store, then checks the fields or URL they give.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnalyticsTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void taggedAdGivesItsFields() {
        // The beacon list gives a count of 2 and then the URLs under tags 1 and 2, so the second
        // URL lands at index 1.
        AdResponse ad = new AdResponse("<ad><type>ad</type><adType>banner</adType><clickText>Go</clickText>"
                + "<imgUrl>http://127.0.0.1/b.png</imgUrl><clickUrl>http://127.0.0.1/c</clickUrl>"
                + "<beaconList><count>2</count><1>http://127.0.0.1/b1</1><2>http://127.0.0.1/b2</2></beaconList></ad>", 1);
        assertEquals("ad", ad.adType);
        assertEquals("banner", ad.renderType);
        assertEquals("Go", ad.clickText);
        assertEquals("http://127.0.0.1/b.png", ad.imgUrl);
        assertEquals("http://127.0.0.1/c", ad.clickUrl);
        assertEquals("http://127.0.0.1/b2", ad.beaconList[1]);
        // A tagged ad of type "ad" leaves text unset.
        assertEquals(null, ad.text);
    }

    @Test
    public void jsonAdGivesItsFields() {
        // The JSON form maps render data to text for type "text", notify to the first beacon and
        // action data to clickUrl; skipText falls back to "Skip".
        AdResponse ad = new AdResponse("{\"render\":{\"type\":\"text\",\"data\":\"Play now\"},"
                + "\"notify\":\"http://127.0.0.1/n\",\"action\":{\"data\":\"http://127.0.0.1/c\"}}", 2);
        assertEquals("text", ad.renderType);
        assertEquals("Play now", ad.text);
        assertEquals("http://127.0.0.1/n", ad.beaconList[0]);
        assertEquals("http://127.0.0.1/c", ad.clickUrl);
        assertEquals("Skip", ad.skipText);
        ad = new AdResponse("{\"render\":{\"type\":\"image\",\"data\":\"http://127.0.0.1/i.png\"},"
                + "\"notify\":\"n\",\"action\":{\"data\":\"c\"}}", 2);
        // Render type "image" is stored as "banner", and its data becomes imgUrl.
        assertEquals("banner", ad.renderType);
        assertEquals("http://127.0.0.1/i.png", ad.imgUrl);
        // Another render type is neither banner nor text; the rest of the ad still parses.
        ad = new AdResponse("{\"render\":{\"type\":\"video\",\"data\":\"v\"},"
                + "\"notify\":\"n\",\"action\":{\"data\":\"c\"}}", 2);
        assertEquals(null, ad.renderType);
        assertEquals("c", ad.clickUrl);
    }

    @Test
    public void requestUrlHasTheCookieAndScreenAndLeavesUnknownOut() {
        AnalyticsRequest request = new AnalyticsRequest() {
        };
        request.setAccountId("MO-1-1");
        request.setDomainHash(11);
        request.setHostHash(22);
        request.setSessionStart(100);
        request.setLastVisit(200);
        request.setCurrentVisit(300);
        request.setVisitorCount(4);
        String url = request.buildParams().buildUrl();
        // The cookie joins the domain hash, host hash, session start, last visit, current visit
        // and visitor count with dots: 11.22.100.200.300.4. The "=" after __utma is escaped as
        // %3D.
        assertTrue(url, url.indexOf("&utmac=MO-1-1&utmcc=__utma%3D11.22.100.200.300.4;") != -1);
        // Screen size, colour depth and title stay out of the URL while unset.
        assertTrue(url, url.indexOf("utmsr") == -1 && url.indexOf("utmsc") == -1 && url.indexOf("utmdt") == -1);
        request.setScreenWidth(240);
        request.setScreenHeight(320);
        request.setColorDepth(65536);
        url = request.buildParams().buildUrl();
        // A colour depth of 65536 colours is written as 16-bit.
        assertTrue(url, url.endsWith("&utmsr=240x320&utmsc=16-bit"));
    }

    @Test
    public void visitCountSurvivesANewSession() {
        new VisitorSession("visitTest");
        PreferenceStore stored = new PreferenceStore("visitTest_v11");
        // The first session of a fresh store records visit 1 under the name with "_v11" appended.
        assertEquals(1, stored.getInt("visitNumber"));
        // The last request was 31 minutes ago, so the next session starts visit 2.
        stored.putLong("lastRequestTimestamp", System.currentTimeMillis() / 1000 - 1860);
        stored.save();
        new VisitorSession("visitTest").startNewVisit();
        assertEquals(2, new VisitorSession("visitTest").getVisitNumber());
    }
}
