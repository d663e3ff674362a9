package game.com.renderedideas.platform;

import java.util.Hashtable;

/**
 * Objects by name; get answers null for a name that was never put.
 */
public class StringMap extends Hashtable {
}
