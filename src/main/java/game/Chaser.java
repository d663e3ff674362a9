/*
 * Drives one chasing figure that runs toward the shared target each frame. It picks a clip from
 * six registered animations by direction, then catches or misses when it comes within 5 units.
 * update is the per-frame entry: it picks a state, moves by the step from computeDirection, and
 * calls updateDistance. Through the static minDistSq, a chaser farther than the closest recorded
 * distance drops to standing (state 3). State 2 moves the target and partner onto the chaser after
 * clip 1 reaches frame 4, and state 4 follows a miss; applyInput snaps the chaser beside the
 * target from held directions.
 */
package game;

import game.com.renderedideas.platform.GameImage;
import javax.microedition.lcdui.Graphics;

public final class Chaser extends GameObject {
   private BallView partner;
   private float speedX;
   private float speedY;
   private Vector2 toTarget;
   private Vector2 stepVector;
   private Ball target;
   /**
    * Mode this chaser belongs to: update marks it active when the overlay is shown and side is 1,
    * or hidden and side is 2; applyInput switches it to 2.
    */
   private int side;
   private int currentMode;
   /**
    * Copy of the starting side; updateDistance runs only while side still equals it, so once
    * applyInput sets side to 2 a chaser that started at 1 stops measuring.
    */
   private int stage;
   public static boolean hasKicked;
   public static boolean shotTaken;
   private boolean facingRight;
   /**
    * 1 chasing, 2 placing target and partner after the catch clip, 3 standing, 4 after a miss;
    * update branches on these values.
    */
   private int state;
   private float angle;
   /**
    * Holds the square-rooted distance from the sprite's top point to the target, compared with
    * minDistSq.
    */
   private double distSq;
   // Shared by all chasers: the closest distance to the ball seen so far.
   public static double minDistSq;
   private boolean chasing;
   private static int instanceCount;
   /**
    * Set when clip 1 reaches frame 4, so the state-2 branch moves target and partner exactly once.
    */
   private boolean needsReset;

   public Chaser(Vector2 start, int side) {
      this.zOrder = 1001;
      this.side = side;
      this.stage = side;
      this.position = new Vector2();
      this.position.x = start.x;
      this.position.y = start.y;
      this.animation = new AnimationPlayer(this);
      // The order of these adds fixes indices 0 to 5, which every setAnimation call in the class
      // uses by number.
      this.animation.addAnimation(MenuAssets.fielderRunStraight, 1000, GameFlow.rightButton);
      this.animation.addAnimation(MenuAssets.fielderThrow, 1000, GameFlow.rightButton);
      this.animation.addAnimation(MenuAssets.fielderStand, 300, GameFlow.rightButton);
      this.animation.addAnimation(MenuAssets.fielderRunUpward, 1000, GameFlow.rightButton);
      this.animation.addAnimation(MenuAssets.fielderRunDownwards, 1000, GameFlow.rightButton);
      this.animation.addAnimation(MenuAssets.fielderStandReverse, 1000, GameFlow.rightButton);
      this.speedX = 2.0F;
      this.speedY = 2.0F;
      // Target and partner are shared game-wide objects; the chaser writes their positions and
      // active flags directly.
      this.target = GameManager.player;
      this.partner = GameManager.enemies;
      // toTarget must exist before the first update reads it, so the direction is computed here.
      this.updateFacing();
      this.computeDirection();
      new Cooldown(1.2F);
      this.state = 1;
      this.animation.setAnimation(0, false, -1);
      this.animation.frameIndex = Button.randomBetween(0, 4);
      ++instanceCount;
   }

   /**
    * Only while the overlay is shown and this chaser is chasing, it snaps 5% of a screen dimension
    * from the target by held direction; down is tested last, so it overrides up, right or left. On
    * a 320-high screen holding down puts it 16 pixels below the target.
    */
   public void applyInput() {
      if (this.stage < 2) {
         if (GameState.instance.showPauseOverlay && this.chasing) {
            this.side = 2;
            if (Input.upHeld) {
               this.position.y = this.target.position.y - (float)GameCore.screenHeight * 0.05F;
               this.position.x = this.target.position.x;
            } else if (Input.rightHeld) {
               this.position.x = this.target.position.x + (float)GameCore.screenWidth * 0.05F;
               this.position.y = this.target.position.y + (float)GameCore.screenHeight * 0.05F;
            } else if (Input.leftHeld) {
               this.position.x = this.target.position.x - (float)GameCore.screenWidth * 0.05F;
               this.position.y = this.target.position.y - (float)GameCore.screenHeight * 0.05F;
            }

            if (Input.downHeld) {
               this.position.y = this.target.position.y + (float)GameCore.screenHeight * 0.05F;
               this.position.x = this.target.position.x;
            }
         }

      }
   }

   /**
    * The vertical term adds the frame height, so distance runs from position.y minus one frame
    * height, the sprite top in paint; for example dx 30 and adjusted dy 40 give 50. A chaser at or
    * under the shared minimum takes over in state 1, and while chasing keeps writing its distance
    * into minDistSq so farther chasers stand down in update.
    */
   private void updateDistance() {
      if (this.side == this.stage) {
         this.distSq = Math.sqrt((double)((this.target.position.x - this.position.x) * (this.target.position.x - this.position.x) + (this.target.position.y - this.position.y + (float)this.animation.getFrameHeight()) * (this.target.position.y - this.position.y + (float)this.animation.getFrameHeight())));
         // An unset minimum (zero or below) is seeded with the squared distance before the
         // comparison.
         if (minDistSq <= 0.0D) {
            minDistSq = (double)((this.target.position.x - this.position.x) * (this.target.position.x - this.position.x) + (this.target.position.y - this.position.y + (float)this.animation.getFrameHeight()) * (this.target.position.y - this.position.y + (float)this.animation.getFrameHeight()));
         }

         if (this.distSq <= minDistSq) {
            minDistSq = this.distSq;
            if (minDistSq >= this.distSq && this.animation.animationIndex != 1) {
               this.state = 1;
               this.chooseAnimation();
               this.chasing = true;
            }
         }

         if (this.chasing) {
            minDistSq = this.distSq;
         }
      }

   }

   /**
    * Later checks override earlier ones: left forces false after up or right, and down faces right
    * unless the target is past a quarter of the screen width.
    */
   private void updateFacing() {
      if (Input.upHeld) {
         this.facingRight = true;
         if (Input.fireHeld) {
            ;
         }
      } else if (Input.rightHeld) {
         this.facingRight = true;
      }

      if (Input.leftHeld) {
         this.facingRight = false;
      }

      if (Input.downHeld) {
         this.facingRight = true;
         if (this.target.position.x > (float)(GameCore.screenWidth / 4)) {
            this.facingRight = false;
         }
      }

   }

   /**
    * toTarget points from the chaser to the target; the step is its direction scaled by 2 per
    * axis, so an offset (30, 40) becomes (0.6, 0.8) and a step of (1.2, 1.6).
    */
   private void computeDirection() {
      Vector2 from = new Vector2();
      Vector2 to = new Vector2();
      this.toTarget = new Vector2();
      Vector2 step = new Vector2();
      this.stepVector = new Vector2();
      from.x = this.position.x;
      from.y = this.position.y;
      to.x = this.target.position.x;
      to.y = this.target.position.y;
      this.toTarget = Vector2.difference(from, to);
      step = Vector2.normalize(this.toTarget);
      step = Vector2.scale(step, this.speedX, this.speedY);
      this.stepVector = step;
   }

   /**
    * Steps run in a fixed order: angle, visibility, mode, stand-down check, active flag, then the
    * state branches; the state-1 branch can move to state 2 or 3 in the same call, and states 4
    * and 3 are checked after it.
    */
   public void update() {
      if (this.toTarget.x != 0.0F) {
         // The |dy|/|dx| ratio maps to an angle compared with 45 in chooseAnimation; a zero dx
         // would divide by zero, so straight vertical is set to 90 directly.
         this.angle = MathUtils.indexOfNearestAngle(Math.abs(this.toTarget.y) / Math.abs(this.toTarget.x));
      } else {
         this.angle = 90.0F;
      }

      if (this.position.y > GameManager.player.position.y && Flags.velocityZ == 0.0F) {
         this.visible = true;
      }

      if (GameState.instance.showPauseOverlay) {
         this.currentMode = 2;
      } else {
         this.currentMode = 1;
      }

      // A chaser farther than the shared minimum, in the current mode and not mid-catch, stops
      // chasing and stands facing toward the target.
      if (minDistSq < this.distSq && this.side == this.currentMode && this.animation.animationIndex != 1) {
         this.state = 3;
         if (this.target.position.y < this.position.y) {
            this.animation.setAnimation(2, false, -1);
         } else {
            this.animation.setAnimation(5, false, -1);
         }

         this.chasing = false;
      }

      if (GameState.instance.showPauseOverlay && this.side == 1 || !GameState.instance.showPauseOverlay && this.side == 2) {
         this.active = true;
      } else {
         this.active = false;
      }

      // Target goes above the chaser by 1.3 frame widths, clamped to 5% of screen height if that
      // passes the top; the partner moves onto the chaser and Flags.reverseVelocity is called.
      if (this.state == 2) {
         if (this.needsReset) {
            this.target.position.x = this.position.x;
            this.target.position.y = this.position.y - this.animation.getFrameWidth() * 1.3F;
            if (this.target.position.y < 0.0F) {
               this.target.position.y = (float)GameCore.screenHeight * 0.05F;
            }

            this.partner.position.x = this.position.x;
            this.partner.position.y = this.position.y;
            Flags.reverseVelocity();
         }

         this.needsReset = false;
         this.animation.update();
      } else if (this.state == 1 && this.isInBounds()) {
         if (this.animation.animationIndex != 1) {
            this.chooseAnimation();
            // Facing follows the target's side only while no hit is flagged.
            if (this.target.position.x > this.position.x && !Flags.isBallHit) {
               this.facingRight = true;
            } else if (!Flags.isBallHit) {
               this.facingRight = false;
            }

            this.computeDirection();
            this.position.x += this.stepVector.x;
            this.position.y += this.stepVector.y;
            // hasKicked is static, so after a catch by one chaser every other chaser switches to
            // standing here.
            if (this.hasKicked && this.animation.animationIndex != 1) {
               this.state = 3;
               if (this.target.position.y < this.position.y) {
                  this.animation.setAnimation(2, false, -1);
               } else {
                  this.animation.setAnimation(5, false, -1);
               }
            } else if (Math.abs(this.position.x - this.target.position.x) < 5.0F && Math.abs(this.position.y - this.target.position.y) < 5.0F) {
               // With a legal ball left, a kick, a ball in play or a free hit, the chaser catches;
               // otherwise it misses, starts a timer and falls.
               if (Score.legalBalls > 0 || this.hasKicked || Flags.isStopped || Flags.isBallHit || Flags.isFreeHit) {
                  // Clip 1 plays once; its frame 4 later hands control to state 2.
                  this.animation.setAnimation(1, false, 1);
                  this.target.active = true;
                  this.partner.active = true;
                  Flags.stopBall();
                  this.updateFacing();
                  this.hasKicked = true;
               } else {
                  TimerRegistry.startTimer(GameConstants.COLOR_INDEX_TERTIARY);
                  if (this.target.position.y < this.position.y) {
                     this.animation.setAnimation(2, false, 1);
                  } else {
                     this.animation.setAnimation(5, false, 1);
                  }

                  // State 4 only advances the animation each frame, so the chaser stays down.
                  this.state = 4;
                  Flags.stopBall();
                  this.hasKicked = true;
                  shotTaken = true;
                  this.target.active = true;
               }
            }

            this.updateDistance();
         }

         // Frame 4 of clip 1 is the handoff: target and partner are hidden and state 2 runs on the
         // next update.
         if (this.animation.animationIndex == 1 && this.animation.frameIndex == 4) {
            this.target.active = false;
            this.partner.active = false;
            this.needsReset = true;
            this.state = 2;
         }

         this.animation.update();
      }

      if (this.state == 4) {
         this.animation.update();
      }

      // A standing chaser keeps measuring until someone kicks, so it can take over if it becomes
      // the closest.
      if (this.state == 3 && !hasKicked && this.isInBounds()) {
         this.updateDistance();
      }

      if (Paddle.paused) {
         GameManager.objectRemoved = true;
      }

   }

   /**
    * First draws via MathUtils.drawAt at an offset depending on whether clip 1 plays, then the
    * frame with its bottom centre at position, flipped by facingRight.
    */
   public void paint(Graphics g) {
      if (this.animation.animationIndex == 1) {
         MathUtils.drawAt(g, this.position.x, this.position.y, this.animation.getFrameWidth() * 0.9F, -this.animation.getFrameHeight() * 0.4F);
      } else {
         MathUtils.drawAt(g, this.position.x, this.position.y, this.animation.getFrameWidth() * 1.6F, -this.animation.getFrameHeight() * 0.2F);
      }

      GameImage.drawFrame(g, this.animation.frames[this.animation.animationIndex][this.animation.frameIndex], (int)(this.position.x - (float)(this.animation.getFrameWidth() / 2)), (int)(this.position.y - (float)this.animation.getFrameHeight()), this.facingRight);
   }

   /**
    * Interrupts clip 1, 2 or 5, replacing it with the standing clip toward the target and state 3;
    * other clips are left unchanged.
    */
   public void reset() {
      if (this.animation.animationIndex == 1 || this.animation.animationIndex == 2 || this.animation.animationIndex == 5) {
         if (this.target.position.y < this.position.y) {
            this.animation.setAnimation(2, false, -1);
         } else {
            this.animation.setAnimation(5, false, -1);
         }

         this.state = 3;
      }

   }

   /**
    * Besides reporting whether position lies in the overlay area, it switches an out-of-bounds
    * chaser to standing in state 3.
    */
   private boolean isInBounds() {
      if (!GameState.instance.pauseOverlay.containsPoint(this.position)) {
         this.state = 3;
         if (this.target.position.y < this.position.y) {
            this.animation.setAnimation(2, false, -1);
         } else {
            this.animation.setAnimation(5, false, -1);
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Steeper than 45 degrees picks clip 4 when the target is below (larger y) and clip 3 when
    * above; otherwise clip 0, including equal y.
    */
   private void chooseAnimation() {
      if (this.angle > 45.0F && this.target.position.y > this.position.y) {
         this.animation.setAnimation(4, false, -1);
      } else if (this.angle > 45.0F && this.target.position.y < this.position.y) {
         this.animation.setAnimation(3, false, -1);
      } else {
         this.animation.setAnimation(0, false, -1);
      }

   }
}
