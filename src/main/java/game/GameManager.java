/*
 * Creates one instance of each match object, publishes the main ones through static fields for
 * other classes, and keeps them all in one ObjectList whose order is the update and paint order.
 * update lets an object drop itself from the list by setting objectRemoved while it runs. paint
 * draws only objects whose active flag is false, so pauseAll hides the objects it marks and
 * resumeAll shows them again. Flags.init runs once everything is registered.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.com.renderedideas.platform.ObjectList;

public final class GameManager {
    BatsmanIndicator batsmanIndicator;
    public static Ball player;
    public static BallView enemies; 
    Ball2 hud;
    TimingBarScreen menuOverlay;
    GameScreen3 ui;
    public static Bowler map;
    public static Batsman world;
    private static IntroScreen timer;
    public static TrapObject particles;
    /**
     * The order of the add calls in the constructor fixes which object updates and draws first.
     */
    public ObjectList objects = new ObjectList(10);
    /**
     * Set by an object during its own update to ask for removal; update clears it before each
     * call.
     */
    public static boolean objectRemoved = false; 
    
    public GameManager() {
        world = new Batsman();
        player = new Ball();
        player.active = true;
        enemies = new BallView();
        enemies.active = true;
        batsmanIndicator = new BatsmanIndicator();
        hud = new Ball2();
        menuOverlay = new TimingBarScreen();
        particles = new TrapObject();
        map = new Bowler();
        ui = new GameScreen3();
        timer = new IntroScreen();
        this.objects.add(this.hud);
        this.objects.add(particles);
        this.objects.add(ui);
        this.objects.add(world);
        this.objects.add(map);
        this.objects.add(player);
        this.objects.add(enemies);
        this.objects.add(timer);
        this.objects.add(batsmanIndicator);
        game.com.renderedideas.platform.Log.register(enemies);
        Flags.init();
    }
    
    public void lateUpdate() {
    	for(int i = 0; i <objects.size(); i++) {
    		GameObject obj = (GameObject)objects.get(i);
    		// Any object with zOrder 1001 is cast to Chaser, so it must be one.
    		if(obj.zOrder == 1001) {
    			((Chaser)obj).applyInput();
    		}
    	}
    }
    
    public void update() {
        for (int i = 0; i < objects.size();i++) {
        	GameObject go = (GameObject)objects.get(i);
        	objectRemoved = false;
        	go.update();
        	if(objectRemoved) {
        		objects.remove(go);
        		// Stepping back keeps the element that slid into slot i from being skipped;
        		// removing index 3 moves the old index 4 into slot 3.
        		i--;
        	}
        }
    }
    
    public void paint(final Graphics graphics) {
        for (int i = 0; i < this.objects.size(); ++i) {
            final GameObject go = (GameObject)this.objects.get(i);
            if (!go.active && !go.visible) {
                go.paint(graphics);
            }
        }
        for (int i = 0; i < this.objects.size(); ++i) {
            final GameObject go = (GameObject)this.objects.get(i);
            // Only the first match is drawn, after the invisible objects and before the visible
            // ones.
            if (!go.active && go.zOrder == 1002) {
                go.paint(graphics);
                break;
            }
        }
        for (int i = 0; i < this.objects.size(); ++i) {
            final GameObject go = (GameObject)this.objects.get(i);
            if (!go.active && go.visible) {
                go.paint(graphics);
            }
        }
    }
    
    public void pauseAll() {
        // player and enemies are left as they are; the constructor makes them active.
        batsmanIndicator.active = true;
        timer.active = true;
        world.active = true;
        map.active = true;
        hud.active = true;
        ui.active = true;
        Ball.wideBallFlag = true;
        particles.active = true;
    }
    
    public void resumeAll() {
        batsmanIndicator.active = false;
        world.active = false;
        map.active = false;
        hud.active = false;
        ui.active = false;
        Ball.wideBallFlag = false;
        timer.active = false;
        particles.active = false;
    }
    
    final void resetOverlay() {
        this.menuOverlay.resetRequested = false;
        // The overlay joins the list only here, at the end, so within each pass it updates and
        // paints after everything added earlier.
        this.objects.add(this.menuOverlay);
        this.menuOverlay.active = false;
    }
}
