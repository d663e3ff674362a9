/*
 * Stand-in for the phone's Nokia In-App Payment library (bundled with the game as
 * game.com.nokia.payment), which no registry serves. The game names the type only.
 */
package game.com.nokia.payment;

public class ProductData {
}
