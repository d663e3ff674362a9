package game;

import game.com.renderedideas.platform.Log;

/**
 * Table of fielder spawn points: each {@link Vector22} is an (x, y)
 * point at which a {@code Chaser} is added.
 *
 * <p>All coordinates are expressed as a fraction of the
 * {@link #fieldWidth}/{@link #fieldHeight} read once when the class
 * is loaded.</p>
 */
public final class FieldingPositions {
    
    // Screen size captured when the class is loaded
    private static float fieldHeight = GameCore.screenHeight;
    /**
     * These values are read only once, when the class loads, so a later change in screen size does
     * not move the points.
     */
    private static float fieldWidth = GameCore.screenWidth;
    
    // [x, y] preset positions for run types: {leftSide, rightSide, backSide, coverSide}
    private static final Vector2[] leftSide = {
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.3f),
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.8f)
    };
    
    private static final Vector2[] rightSide = {
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.3f),
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.9f)
    };
    
    private static final Vector2[] backSide = {
        new Vector2(fieldWidth * 0.25f, fieldHeight * 0.7f),
        new Vector2(fieldWidth * 0.95f, fieldHeight * 0.7f)
    };
    
    private static final Vector2[] coverSide = {
        new Vector2(fieldWidth * 0.1f, fieldHeight * 0.7f),
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.7f)
    };
    
    // [x, y] preset positions for set types: {wicketSide, slipSide, squareSide, gullySide}
    private static final Vector2[] wicketSide = {
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.4f),
        new Vector2(fieldWidth * 0.4f, fieldHeight * 0.9f)
    };
    
    private static final Vector2[] slipSide = {
        new Vector2(fieldWidth * 0.7f, fieldHeight * 0.3f),
        new Vector2(fieldWidth * 0.72f, fieldHeight * 0.8f)
    };
    
    private static final Vector2[] gullySide = {
        new Vector2(fieldWidth * 0.2f, fieldHeight * 0.3f),
        new Vector2(fieldWidth * 0.9f, fieldHeight * 0.3f)
    };
    
    private static final Vector2[] squareSide = {
        new Vector2(fieldWidth * 0.9f, fieldHeight * 0.7f),
        new Vector2(fieldWidth * 0.3f, fieldHeight * 0.8f)
    };
    
    // All run types
    private static final Vector2[][] fieldingRuns = {
        leftSide, rightSide, backSide, coverSide
    };
    
    // All set types
    private static final Vector2[][] fieldingSets = {
        wicketSide, slipSide, squareSide, gullySide
    };
    
    // Adds a Chaser at each point of the pair chosen by the held direction
    public static void spawnFielders(int value) {
        // Select which set of positions to use
        Vector2[][] selectedSet;
        // A value of 2 picks fieldingSets; any other value picks fieldingRuns.
        if (value == 2) {
            Log.print("1111");
            selectedSet = fieldingSets;
        } else {
            Log.print("22222");
            selectedSet = fieldingRuns;
        }
        if (Input.rightHeld) {
            // Right uses index 2, which is backSide or squareSide.
            for (int i = 0; i < selectedSet[2].length; i++) {
                Chaser chaser = new Chaser(selectedSet[2][i], value);
                // This requires GameState.instance.scoreBoard to be non-null.
                GameState.instance.scoreBoard.objects.add(chaser);
            }
        }
        else if (Input.upHeld) {
            for (int i = 0; i < selectedSet[0].length; i++) {
                Chaser chaser = new Chaser(selectedSet[0][i], value);
                GameState.instance.scoreBoard.objects.add(chaser);
            }
        }
        else if (Input.downHeld) {
            for (int i = 0; i < selectedSet[1].length; i++) {
                Chaser chaser = new Chaser(selectedSet[1][i], value);
                GameState.instance.scoreBoard.objects.add(chaser);
            }
        }
        else if (Input.leftHeld) {
            for (int i = 0; i < selectedSet[3].length; i++) {
                Chaser chaser = new Chaser(selectedSet[3][i], value);
                GameState.instance.scoreBoard.objects.add(chaser);
            }
        }
    }
}
