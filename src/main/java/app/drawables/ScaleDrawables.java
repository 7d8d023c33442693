/*
 * Holds a single int constant for a drawable, kept apart from DrawableIds.
 */
package app.drawables;

public final class ScaleDrawables {
  public static final int scale_with_alpha = 0x7f020017;
}
