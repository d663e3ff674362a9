/*
 * Gathers UI and platform helpers: an image button centred on a point with hit tests that call
 * GameFlow.updateSound on a hit, dialog, alert and URL helpers that go through
 * GameMIDlet.instance, random number wrappers over the MIDlet's shared Random, and a string hash.
 * fetchText and fetchImage make HTTP requests and follow 301 and 302 redirects by calling
 * themselves or each other, according to whether the Location looks like an image. Failures are
 * logged or printed and give null.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {
    /**
     * Centre of the button; draw and both hit tests measure outward from it.
     */
    int posX, posY;

    public Button(int x, int y, GameImage buttonImg) {
        this.posX = x;
        this.posY = y;

        this.image = buttonImg;
    }

    private GameImage image;

    public final void draw(Graphics g) {
        GameImage.draw(g, image, (this.posX - image.getWidth() / 2), (this.posY - image.getHeight() / 2));
    }

    /**
     * Inclusive test against the image bounds, with halves taken by integer division. Example: a
     * 50 by 20 image at (100, 40) accepts x from 75 to 125 and y from 30 to 50.
     */
    public final boolean containsPoint(int x, int y) {
        if (x >= (this.posX - image.getWidth() / 2) && x <= ((this.posX + image.getWidth() / 2)) && y >= (this.posY - image.getHeight() / 2) && y <= (this.posY + image.getHeight() / 2)) {
            GameFlow.updateSound();
            return true;
        }
        return false;
    }

    public final boolean containsPointScaled(int x, int y,  float xScale, float yScale) {
        // Each side grows by scale times half the size, halved again. Example: width 40 and xScale
        // 1 add 10 per side, so at x 100 the range is 70 to 130.
        if (x >= (this.posX - (image.getWidth() / 2) - ((xScale * (image.getWidth() / 2))/2)) && x <= ((this.posX + image.getWidth() / 2) + (xScale * (image.getWidth() / 2))/2) && y >= (this.posY - image.getHeight() / 2) - ((yScale * (image.getHeight() / 2))/2) && y <= (this.posY + image.getHeight() / 2) + (yScale * (image.getHeight() / 2))/2) {
            GameFlow.updateSound();
            return true;
        }
        return false;
    }

    /**
     * Leaves image null, so draw and the hit tests need a Button built with an image.
     */
    public Button() {
    }

    public static boolean confirmDialog(String title, String message) {

        return GameMIDlet.instance.showYesNoDialog(title, message);
    }

    public static void openUrl(String url1) {
        try {
            // Under MIDP, platformRequest returns true when the MIDlet must exit before the
            // request can be handled.
            if (GameMIDlet.instance.platformRequest(url1)) {
                GameMIDlet.instance.exit();
            } else {
            	GameMIDlet.instance.gameCanvas.hideNotify();
            }
        } catch (Exception e) {
            Log.print("error:PlatformService.openURL->" + e);
        }
    }

    public static void showErrorAlert(String str) {
        Alert alert = new Alert("Error", str, null, AlertType.ERROR);
        Command closeCommand = new Command("Close", Command.OK, 1);
        // A timeout of -2 is Alert.FOREVER, so the alert stays until Close is chosen, which goes
        // to GameMIDlet.instance as the listener.
        alert.setTimeout(-2);// time out for Alert
        alert.addCommand(closeCommand);
        alert.setCommandListener(GameMIDlet.instance);
        GameMIDlet.instance.display.setCurrent(alert);
        String tV = "334co3434pyr45454i34ght 343re344n444de443r434ed 3434id343ea3434s34";
        // Marker check; never true
        if (tV.equals("A")) {
            return;
        }
    }

    public static void sleep(int m) {
        try {
            // Interruption and any other exception are ignored, so the sleep may end early.
            Thread.sleep(m);
        } catch (Exception ignored) {
        }
    }

    public static int randomBelow(int n) {
        // Gives 0 to n-1, and n must be positive.
        return GameMIDlet.instance.random.nextInt(n);
    }

    public static int randomInt() {
        return GameMIDlet.instance.random.nextInt();
    }

    public static int randomBetween(int min, int max) {
        // Gives min to max-1, for example 3 to 6 for (3, 7); max must exceed min.
        return GameMIDlet.instance.random.nextInt(max - min) + min;
    }

    public static String buildSignedId(String str) {
        // Three appended values from 0 to 99 make the result differ between calls for the same
        // input.
        str = str + randomBelow(100) + ""
            + randomBelow(100) + ""
            + randomBelow(100) + "";
        return hashString(str);
    }

    public static String hashString(String str) {
        // Starts at 17 and, for each char, multiplies by 31 and adds the hash of a one-char
        // string, which equals its char code. Example: "A" gives 17 * 31 + 65 = 592.
        int hash = 0x11;
        String tmp = "";
        for (int i = 0; i < str.length(); i++) {
            tmp = str.substring(i, i + 1);
            hash = hash * 0x1f + tmp.hashCode();
        }
        // Negative sums are flipped, but Integer.MIN_VALUE stays negative because its negation
        // overflows.
        if (hash < 0) {
            hash = -hash;
        }

        return "" + hash + "";
    }

    public static String fetchText(String url, String body) {
        HttpConnection conn = null;
        InputStream in = null;
        OutputStream os = null;

        Log.print("connection server: " + url);
        String str = null;
        String reUrl = null;
        try {
            String userAgent = userAgent();
            conn = (HttpConnection) Connector.open(url);

            // A non-null body makes a POST; null makes a GET.
            if (body != null) {
                conn.setRequestMethod(HttpConnection.POST);
            } else {
                conn.setRequestMethod(HttpConnection.GET);
            }

            String str11 = conn.getRequestProperty("User-Agent");
            // A User-Agent is added only if the connection has none already.
            if (str11 == null) {
                conn.setRequestProperty("User-Agent", userAgent);
            }

            conn.setRequestProperty("Accept_Language", "en-US");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            if (body != null) {
                os = conn.openOutputStream();
                os.write(body.getBytes());
            }


            int rc = conn.getResponseCode();

            // On a redirect the connection is closed and Location is followed. An image target
            // goes to fetchImage, whose result is dropped, so str stays null; other targets repeat
            // this request with the same body. Without a Location, control reaches the final
            // return with null.
            if (rc == HttpConnection.HTTP_MOVED_TEMP || rc == HttpConnection.HTTP_MOVED_PERM) {
                reUrl = conn.getHeaderField("Location");
                try {
                    conn.close();
                } catch (Exception ignored) {
                }
                if (reUrl != null) {
                    // Image redirects are fetched as images and yield no text
                    if (reUrl.indexOf(".jpg") != -1 || reUrl.indexOf(".png") != -1 || reUrl.indexOf(".gif") != -1) {
                        fetchImage(reUrl);
                    } else {
                        str = fetchText(reUrl, body);
                    }
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        os.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        conn.close();
                    } catch (Exception ignored) {
                    }
                    return str;
                }
            } else {
                StringBuffer str21 = new StringBuffer();
                int value;
                in = conn.openDataInputStream();
                // Reads one byte at a time and casts each byte to a char, so multi-byte text is
                // not decoded.
                while ((value = in.read()) != -1) {
                    str21 = str21.append((char) value);
                }
                Log.print("Server response: " + str21);
                str = new String(str21);

                return str;
            }
        } catch (Exception err) {
            Log.print("error in conn:" + err);
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
            try {
                os.close();
            } catch (Exception ignored) {
            }
            try {
                conn.close();
            } catch (Exception ignored) {
            }
        }
        return str;
    }

    public static GameImage fetchImage(String url) {
        // Always a GET; a failure or a redirect without a Location returns null.
        HttpConnection conn = null;
        byte[] buffer = null;
        DataInputStream di = null;
        Log.print("connection server: " + url);
        GameImage img = null;
        String reUrl = null;
        try {
            conn = (HttpConnection) Connector.open(url);
            int rc = conn.getResponseCode();

            if (rc == HttpConnection.HTTP_MOVED_TEMP || rc == HttpConnection.HTTP_MOVED_PERM) {
                reUrl = conn.getHeaderField("Location");
                try {
                    conn.close();
                } catch (Exception ignored) {
                }
                if (reUrl != null) {
                    if (reUrl.indexOf(".jpg") != -1 || reUrl.indexOf(".png") != -1 || reUrl.indexOf(".gif") != -1) {
                        img = fetchImage(reUrl);
                    } else {
                        // A redirect to a non-image is fetched as text and gives no image.
                        fetchText(reUrl, null);
                    }
                    if (conn != null) {
                        try {
                            conn.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return img;
                }
            } else {
                // The whole body is buffered in 1 KB chunks before it is decoded with
                // Image.createImage.
                di = new DataInputStream(conn.openInputStream());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                int n;
                while ((n = di.read(chunk)) != -1) {
                    bos.write(chunk, 0, n);
                }
                buffer = bos.toByteArray();
                img = new GameImage(Image.createImage(buffer, 0, buffer.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (di != null) {
                try {
                    di.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return img;
    }

    public static String userAgent() {
        String version = GameMIDlet.instance.getAppProperty("MIDlet-Version");
        String profile = GameMIDlet.instance.getAppProperty("MicroEdition-Profile");
        String configuration = GameMIDlet.instance.getAppProperty("MicroEdition-Configuration");
        String ua = System.getProperty("microedition.platform");
        // Produces "<version> (JavaME; <platform>; Profile/<profile>
        // Configuration/<configuration>)", and a missing property appears as null.
        return version + " (JavaME; " + ua + "; Profile/" + profile + " Configuration/" + configuration + ")";
    }
}
