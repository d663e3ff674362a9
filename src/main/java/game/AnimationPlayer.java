/*
 * Stores a list of animations, each an array of frames with a duration in milliseconds for each
 * frame, and advances the current frame by wall-clock time. An owner adds animations, picks one
 * with setAnimation, calls update each tick and reads the current frame and its size for drawing.
 * When a counted animation runs out of loops, update holds the last frame and calls the owner's
 * reset.
 */
package game;

import game.com.renderedideas.platform.AnimationFrame;
import game.com.renderedideas.platform.GameImage;

public final class AnimationPlayer {
    /**
     * Starts with one empty slot, which the add methods fill before they grow anything, so frames
     * and frameDurations always have the same length.
     */
    public AnimationFrame[][] frames = new AnimationFrame[1][];
    public int[][] frameDurations = new int[1][];
    private long lastFrameTime = System.currentTimeMillis();
    public int animationIndex;
    public int frameIndex;
    /**
     * -1 means loop without end: update decrements before it tests for zero, so a negative count
     * never reaches zero.
     */
    private int loopsLeft = -1;
    private GameObject owner;
    
    public AnimationPlayer(GameObject owner) {
        this.owner = owner;
    }
    
    public final void addFrames(AnimationFrame[] frames, int duration) {
        // Grow only when the last slot is already taken, so the first call fills the slot made by
        // the field initializer.
        if (this.frames[this.frames.length - 1] != null) {
            this.frames = MathUtils.growFrameArray(this.frames, 1);
            this.frameDurations = MathUtils.growIntArray(this.frameDurations, 1);
        }
        
        this.frames[this.frames.length - 1] = frames;
        int[] durations = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            // The total is split evenly by integer division, so 1000 ms over 3 frames gives 333 ms
            // each and the remainder is dropped.
            durations[i] = duration / frames.length;
        }
        this.frameDurations[this.frameDurations.length - 1] = durations;
    }
    
    public final void addAnimation(AnimationFrame[] frames, int duration, Color color) {
        for (int i = 0; i < frames.length; i++) {
            // When the game is dimmed, the tint is written back into the given frame objects, so
            // the caller's array is changed too.
            if (GameFlow.dimmed) {
                frames[i].image = GameImage.tint(frames[i].image, color);
            }
        }
        
        if (this.frames[this.frames.length - 1] != null) {
            this.frames = MathUtils.growFrameArray(this.frames, 1);
            this.frameDurations = MathUtils.growIntArray(this.frameDurations, 1);
        }
        
        this.frames[this.frames.length - 1] = frames;
        int[] durations = new int[frames.length];
        for (int i = 0; i < frames.length; i++) {
            durations[i] = duration / frames.length;
        }
        this.frameDurations[this.frameDurations.length - 1] = durations;
    }
    
    public final void setAnimation(int index, boolean reset, int loops) {
        // Restart when switching to a different animation, or when a restart of the same one is
        // asked for; otherwise the running frame and loop count carry on.
        if ((animationIndex == index && reset) || animationIndex != index) {
            frameIndex = 0;
            loopsLeft = loops;
            lastFrameTime = System.currentTimeMillis();
        }
        animationIndex = index;
    }
    
    public final void update() {
        long currentTime = System.currentTimeMillis();
        // A duration of -1 holds the current frame for good.
        if (frameDurations[animationIndex][frameIndex] != -1) {
            // The frame moves on only once strictly more than its duration has passed, and by at
            // most one frame per call, however long the gap.
            if (currentTime - lastFrameTime > frameDurations[animationIndex][frameIndex]) {
                frameIndex++;
                lastFrameTime = currentTime;
                if (frameIndex >= frames[animationIndex].length) {
                    loopsLeft--;
                    // After the last loop, stay on the final frame and notify the owner; with
                    // loops set to 1 this happens after a single pass.
                    if (loopsLeft == 0) {
                        frameIndex = frames[animationIndex].length - 1;
                        owner.reset();
                    } else {
                        frameIndex = 0;
                    }
                }
            }
        }
    }
    
    public final int getFrameWidth() {
        return frames[animationIndex][frameIndex].width;
    }
    
    public final int getFrameHeight() {
        return frames[animationIndex][frameIndex].height;
    }
}
