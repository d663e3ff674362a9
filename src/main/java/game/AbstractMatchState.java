/*
 * Abstract GameScreen subtype that adds nothing beyond a no-argument constructor.
 */
package game;

public abstract class AbstractMatchState extends GameScreen {
    public AbstractMatchState() {
    }

}
