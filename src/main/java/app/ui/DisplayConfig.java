/*
 * Immutable description of one display surface: an id, a PageRequest layout, its width and height,
 * a scale factor and four padding values, each set once by the constructor and exposed as a public
 * final field.
 */
package app.ui;

public final class DisplayConfig {
   public final int width;

   public final int height;
   public final int id;
   public final PageRequest layout;

   public final int paddingBottom;
   public final int paddingEnd;
   public final int paddingStart;
   public final int paddingTop;
   public final float scale;

   // unusedFirst and unusedSecond are accepted but not stored
   public DisplayConfig(int id,
                PageRequest layout,
                int width,
                int height,
                int unusedFirst, int unusedSecond,
                float scale,
                int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
      // Padding arguments arrive in start, top, end, bottom order while the fields are declared
      // bottom, end, start, top; passing them positionally in field order would put each padding
      // on the wrong side.
      this.id = id;
      this.layout = layout;
      this.width = width;
      this.height = height;
      this.scale = scale;
      this.paddingStart = paddingStart;
      this.paddingTop = paddingTop;
      this.paddingEnd = paddingEnd;
      this.paddingBottom = paddingBottom;
   }
}
