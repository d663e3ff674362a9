/*
 * Small float 2D vector; difference, normalize and scale chain into a per-frame step, as Chaser
 * does.
 */
package game;

public final class Vector2 {
   float x;
   float y;

   public Vector2() {
   }

   public Vector2(float x, float y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Points from from to to, so (10,5) to (13,9) gives (3,4).
    */
   public static Vector2 difference(Vector2 from, Vector2 to) {
      Vector2 result;
      (result = new Vector2()).x = to.x - from.x;
      result.y = to.y - from.y;
      return result;
   }

   /**
    * Returns a new unit vector: (3,4) has length 5 and becomes (0.6,0.8). A zero vector gives NaN
    * components, since 1/0 is infinity and 0 times infinity is NaN.
    */
   public static Vector2 normalize(Vector2 v) {
      Vector2 result = new Vector2();
      float length = (float)Math.sqrt((double)(v.x * v.x + v.y * v.y));
      result.x = v.x * (1.0F / length);
      result.y = v.y * (1.0F / length);
      return result;
   }

   // Scales the given vector in place and returns it.
   public static Vector2 scale(Vector2 v, float scaleX, float scaleY) {
      v.x *= scaleX;
      v.y *= scaleY;
      return v;
   }
}
