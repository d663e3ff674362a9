package game.com.renderedideas.platform;

/**
 * Debug output of the game, written to the console.
 */
public final class Log {

    /**
     * Every method here writes one line to System.out; there is no level or filter.
     */
    public static void print(String message) {
        System.out.println(message);
    }

    public static void print(int value) {
        System.out.println(value);
    }

    public static void log(String message) {
        System.out.println(message);
    }

    public static void log(int value) {
        System.out.println(value);
    }

    public static void a(String message) {
        System.out.println(message);
    }

    /**
     * Names an object in the debug output.
     */
    public static void register(Object object) {
        System.out.println("registered " + object);
    }
}
