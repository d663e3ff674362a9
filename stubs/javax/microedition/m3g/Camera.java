/*
 * Stand-in for the phone's JSR-184 (M3G) API, which no registry serves: GameCore only declares a
 * field of this type.
 */
package javax.microedition.m3g;

public class Camera {
}
