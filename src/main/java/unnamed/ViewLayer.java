/*
 * Three constants naming parent, obstruction and underlying view layers.
 */
package unnamed;

public enum ViewLayer {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
