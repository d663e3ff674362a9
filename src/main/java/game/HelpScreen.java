/*
 * Shows the help pages side by side, one screen width apart, and slides them a fixed step per
 * update when the player moves forward or back by key, repeated key or a tap on the bottom
 * buttons. A move sets currentPage, loads that page's image, copies the page x positions as the
 * slide's start and sets an animation flag. update then calls animatePages until the last page
 * arrives, after which every image but the current page's is dropped. Stepping back from page 1 or
 * forward from the last page sets MainMenuScreen.firstLaunch and switches to the logo state.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import game.com.renderedideas.platform.GameMIDlet;
import game.com.renderedideas.platform.Log;

import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends AbstractMatchState {
    /**
     * One slot per page, indexed page - 1. Once a slide ends, only the current page's slot stays
     * filled.
     */
    private GameImage[] helpImages;
    private GameImage forwardButton;
    private GameImage backButton;

    private Vector2[] pagePositions;
    /**
     * Start x of each page for the slide in progress. animatePages aims at these plus or minus one
     * screen width.
     */
    private Vector2[] targetPositions;

    // Distance the pages slide per update while animating
    private static final int margin = (int) (GameCore.screenWidth * 0.04);
    private Vector2 backButtonPosition;
    private Vector2 forwardButtonPosition;
    /**
     * Static, and the constructor sets it to 2 before sizing the arrays, so the screen has two
     * pages.
     */
    private static int pageCount = 3;
    /**
     * 1-based. It reaches 0 only when backing out to the logo screen.
     */
    private int currentPage = 1;
    /**
     * While either flag is set, showPreviousPage and showNextPage ignore input.
     */
    private boolean isAnimatingBack;
    private boolean isAnimatingForward;

    public HelpScreen() {
        GameMIDlet.instance.isTouchSupported();
        pageCount = 2;

        helpImages = new GameImage[pageCount];
        loadHelpImage(currentPage);

        forwardButton = new GameImage("menu/buttons/forwardButton.png");
        backButton = new GameImage("menu/buttons/backButton.png");

        pagePositions = new Vector2[pageCount];
        targetPositions = new Vector2[pageCount];

        for (int i = 0; i < pagePositions.length; i++) {
            // Page i starts i screen widths to the right, so page 1 is the one on screen.
            pagePositions[i] = new Vector2(i * GameCore.screenWidth, 0);
            targetPositions[i] = new Vector2(i * GameCore.screenWidth, 0);
        }

        backButtonPosition = new Vector2(0, GameCore.screenHeight - backButton.getHeight());
        forwardButtonPosition = new Vector2(GameCore.screenWidth - forwardButton.getWidth(), GameCore.screenHeight - forwardButton.getHeight());

        // Paired with disableGestures in release.
        GameMIDlet.instance.enableGestures();
    }

    @Override
    public final void keyPressed(int keyID) {
        Log.log("keyid pressed: " + keyID);
        SelectorCursor.keyPressed(keyID);
        // These keys press at the SelectorCursor position, but pointerPressed does nothing. The
        // button hit test happens on release.
        if (keyID == 103 || keyID == 102 || keyID == 108) {
            Log.log("keyid: " + keyID);
            if (SelectorCursor.cursorPos != null) {
                Log.log("keyid clicked: " + keyID);
                pointerPressed(keyID, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
            }
        }
        // Key 102 also advances here directly. While that slide runs, the release path for the
        // same key cannot advance again.
        if (keyID == 101)
            showPreviousPage();
        else if (keyID == 102)
            showNextPage();
    }

    @Override
    public final void keyReleased(int keyID) {
        SelectorCursor.keyReleased(keyID);
        if ((keyID == 103 || keyID == 102 || keyID == 108) && SelectorCursor.cursorPos != null) {
            Log.log("key released2");
            pointerReleased(keyID, (int) SelectorCursor.cursorPos.x, (int) SelectorCursor.cursorPos.y);
        }
    }

    @Override
    public final void pointerPressed(int id, int x, int y) {
    }

    @Override
    public final void pointerReleased(int id, int x, int y) {
        // The forward button is hit-tested even on the last page, where it is not drawn. A tap
        // there leaves for the logo screen through showNextPage.
        if (isWithinButton(x, y, backButton, (int) backButtonPosition.x, (int) backButtonPosition.y)) {
            showPreviousPage();
        } else if (isWithinButton(x, y, forwardButton, (int) forwardButtonPosition.x, (int) forwardButtonPosition.y)) {
            showNextPage();
        }
    }

    @Override
    public final void pointerDragged(int x, int y) {
    }

    @Override
    public final void goBack() {
        showPreviousPage();
    }

    @Override
    public final void onPause() {
        try {
            // Music is touched only when it exists and is enabled. Any exception is printed and
            // swallowed.
            if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled) {
                MainMenuScreen.menuMusic.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideNotify() {
        try {
            // Resumes what onPause paused, under the same checks.
            if (MainMenuScreen.menuMusic != null && GameFlow.musicEnabled) {
                MainMenuScreen.menuMusic.resume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void release() {
        // After this the arrays and images are null, so update and paint cannot run on this screen
        // again.
        GameMIDlet.instance.disableGestures();
        helpImages = null;
        pagePositions = null;
        targetPositions = null;

        backButton = null;
        backButtonPosition = null;

        forwardButton = null;
        forwardButtonPosition = null;
    }

    private void copyPositions() {
        // Only x is copied. Every page keeps y 0.
        for (int i = 0; i < targetPositions.length; i++) {
            targetPositions[i].x = pagePositions[i].x;
        }
    }

    private void showPreviousPage() {
        if (isAnimatingForward || isAnimatingBack) {
            return;
        }

        // Decremented before the check, so backing out of page 1 leaves currentPage at 0, and
        // loadHelpImage returns without loading anything.
        currentPage--;
        loadHelpImage(currentPage);

        if (currentPage <= 0) {
            MainMenuScreen.firstLaunch = true;
            GameFlow.switchScreen(GameConstants.STATE_LOGO);
            return;
        }

        copyPositions();
        isAnimatingBack = true;
    }

    private void showNextPage() {
        if (isAnimatingForward || isAnimatingBack) {
            return;
        }

        // On the last page, currentPage equals the array length, and the else branch leaves for
        // the logo screen instead.
        if (currentPage < helpImages.length) {
            currentPage++;
            loadHelpImage(currentPage);

            copyPositions();
            isAnimatingForward = true;
        } else {
            MainMenuScreen.firstLaunch = true;
            GameFlow.switchScreen(GameConstants.STATE_LOGO);

        }
    }

    private static boolean isWithinButton(float x, float y, GameImage button, float buttonX, float buttonY) {
        // Strict comparisons exclude the edges: a 40-pixel button at x 0 accepts x 1 to 39.
        return x > buttonX && y > buttonY && x < buttonX + button.getWidth() && y < buttonY + button.getHeight();
    }

    private void loadHelpImage(int pageNumber) {
        int index = pageNumber - 1;

        if (index < 0) {
            return;
        }

        // Without touch support, the keypad variant of the page image is loaded instead.
        if (!GameMIDlet.instance.isTouchSupported()) {
            helpImages[index] = new GameImage("help/keyPad" + pageNumber + ".png");
            return;
        }

        helpImages[index] = new GameImage("help/" + pageNumber + ".png");
    }

    private void animatePages(int direction) {
        for (int i = 0; i < pagePositions.length; i++) {
            float current = pagePositions[i].x;
            // A direction of -1 slides pages left for forward, and 1 slides them right for back.
            float target = targetPositions[i].x + direction * GameCore.screenWidth;
            if (current != target) {
                int step = 1;
                if (target < current) {
                    step = -1;
                }
                // Example: with screenWidth 240, margin is 9, so a 240-pixel slide takes 26 steps
                // of 9 and a clamped 27th. A screen narrower than 25 pixels gives margin 0, and
                // the pages never move.
                current += margin * step;
                // clamp so the page never overshoots its target
                if (step == 1 && current >= target || step == -1 && current <= target) {
                    current = target;
                }
            }
            pagePositions[i].x = (int) current;

            // Only the last page is checked. Every page starts the same distance from its target
            // and moves by the same margin, so all pages arrive on the same update.
            if (pagePositions[pagePositions.length - 1].x == targetPositions[pagePositions.length - 1].x + direction * GameCore.screenWidth) {
                isAnimatingForward = false;
                isAnimatingBack = false;

                int keepIndex = currentPage - 1;

                // Frees every image except the current page's. A later back step reloads the page
                // it needs.
                for (int k = 0; k < helpImages.length; k++) {
                    if (k != keepIndex) {
                        helpImages[k] = null;
                    }
                }

                // Makes the arrival positions the start for the next slide.
                copyPositions();
            }
        }
    }

    @Override
    public final void update() {
        // Forward wins if both flags are ever set.
        if (isAnimatingForward) {
            animatePages(-1);
        } else if (isAnimatingBack) {
            animatePages(1);
        }

        SelectorCursor.update();
    }

    @Override
    public final void onKeyRepeated(int gameAction) {
        // Repeat code 118 advances and 119 goes back.
        if (gameAction == 118)
            showNextPage();
        else if (gameAction == 119)
            showPreviousPage();
    }

    @Override
    public final void paint(Graphics graphics) {
        for (int i = 0; i < helpImages.length; i++) {
            if (helpImages[i] != null) GameImage.draw(graphics, helpImages[i], (int) pagePositions[i].x, (int) pagePositions[i].y);
        }

        GameImage.draw(graphics, backButton, (int) backButtonPosition.x, (int) backButtonPosition.y);

        // The forward button is drawn only before the last page, while the back button is always
        // drawn.
        if (currentPage < helpImages.length) {
            GameImage.draw(graphics, forwardButton, (int) forwardButtonPosition.x, (int) forwardButtonPosition.y);
        }
        SelectorCursor.paint(graphics);
    }
}
