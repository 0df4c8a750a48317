/*
 * Holds a public, mutable static path prefix for animation image assets; any code can reassign it.
 */
package app.ui;

public class AnimationPaths {

    public static String animationPath = "animation/images/";

    public AnimationPaths() {
    }
}
