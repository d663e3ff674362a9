/*
 * Exercises the game's HTTP helpers end to end against a loopback HttpServer started once for the
 * class. start boots the emulated phone and a GameMIDlet, then binds the server to a free port and
 * records its address in base. One handler answers every path: it redirects /moved/ paths, serves
 * a small PNG for .png paths, and otherwise echoes the method, body and User-Agent, so each test
 * reads back what the client sent. The feedback test also captures the posted body in feedback,
 * which the test thread polls.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.JadProperties;

/** Runs the game's HTTP helpers against a server of the test's own on 127.0.0.1. */
public class NetworkTest {

    private static HttpServer server;
    private static String base;
    /**
     * Written by the server's handler thread and polled by the test thread, hence volatile; it
     * stays null until a request to /feedback arrives.
     */
    private static volatile String feedback;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        new GameMIDlet();
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound, so no test hard-codes one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                String body = new String(readAll(ex.getRequestBody()), "UTF-8");
                byte[] out;
                if (path.startsWith("/moved/")) {
                    // Dropping the six characters of "/moved" turns /moved/text into base +
                    // "/text", so the client only gets the echo if it follows the 302.
                    ex.getResponseHeaders().add("Location", base + path.substring(6));
                    // A length of -1 sends the redirect with no body.
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return;
                } else if (path.endsWith(".png")) {
                    ByteArrayOutputStream png = new ByteArrayOutputStream();
                    // A blank 3x2 RGB image, whose size the image test checks after the game
                    // decodes it.
                    ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
                    out = png.toByteArray();
                } else {
                    if (path.equals("/feedback")) {
                        feedback = body;
                    }
                    // For a GET with an empty body this yields "GET " + "" + " " + agent, which is
                    // where the two spaces the text test expects come from.
                    out = (ex.getRequestMethod() + " " + body + " " + ex.getRequestHeaders().getFirst("User-Agent")).getBytes("UTF-8");
                }
                ex.sendResponseHeaders(200, out.length);
                ex.getResponseBody().write(out);
                ex.close();
            }
        });
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /**
     * Reads the stream byte by byte to its end; an empty body gives an empty array, which becomes
     * the empty string in the echo.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1;) {
            out.write(b);
        }
        return out.toByteArray();
    }

    @Test
    public void textIsFetchedByGetAndPostThroughARedirect() {
        String got = Button.fetchText(base + "/moved/text", null);
        // The message argument puts the whole echo into the failure report.
        assertTrue(got, got.startsWith("GET  ") && got.indexOf(" (JavaME; ") != -1);
        got = Button.fetchText(base + "/moved/text", "name=a%20b&score=4");
        assertTrue(got, got.startsWith("POST name=a%20b&score=4 "));
    }

    @Test
    public void imageIsBuiltFromServedPngBytes() {
        GameImage image = Button.fetchImage(base + "/logo.png");
        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
    }

    @Test
    public void feedbackFormPostsTheTypedText() throws Exception {
        // Phone.start() reads no JAD, so Feedback-URL goes straight into the emulator's JAD properties.
        Field jad = Common.class.getDeclaredField("jad");
        jad.setAccessible(true);
        ((JadProperties) jad.get(MIDletBridge.getMicroEmulator())).getMainAttributes().putValue("Feedback-URL", base + "/feedback");
        GameMIDlet midlet = GameMIDlet.instance;
        midlet.showFeedbackForm();
        // The display shows the form through the phone's event queue.
        for (int i = 0; i < 100 && !(midlet.display.getCurrent() instanceof Form); i++) {
            Thread.sleep(50);
        }
        Form form = (Form) midlet.display.getCurrent();
        ((TextField) form.get(0)).setString("Nice game & fun");
        midlet.commandAction(new Command("Send", Command.OK, 1), form);
        // feedback is set only when the handler sees the post, so the loop waits up to 100 × 50 ms
        // = 5 s; after that the assertion fails on null.
        for (int i = 0; i < 100 && feedback == null; i++) {
            Thread.sleep(50);
        }
        // Spaces become %20 and the ampersand becomes %26, so the typed & stays inside the one
        // feedback field.
        assertEquals("feedback=Nice%20game%20%26%20fun", feedback);
    }

    @Test
    public void aFourByteCharacterIsEncodedWholeBeforeTextAndAtTheEnd() {
        // The surrogate pair is one code point, so each copy must come out as all four of its
        // UTF-8 bytes, whether it comes before the plain a or ends the string.
        assertEquals("%F0%9F%98%80a%F0%9F%98%80", PreferenceStore.urlEncode("\uD83D\uDE00a\uD83D\uDE00", "UTF-8"));
    }
}
