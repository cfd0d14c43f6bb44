/*
 * Empty event that the language and theme screens post when they are left after a change.
 */
package com.lanreno.ramoptimizer.feature.menu.theme;

public class ThemeChangedEvent {

}
