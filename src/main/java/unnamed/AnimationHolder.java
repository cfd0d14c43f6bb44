/*
 * Keeps one Animation2 reference in a field visible to subclasses and the package.
 */
package unnamed;

public class AnimationHolder {

    protected Animation2 animation;
}
