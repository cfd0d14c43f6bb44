/*
 * Marker event with no data; its type alone carries the meaning.
 */
package com.lanreno.ramoptimizer.feature.home;

public class JunkCleanEvent {
}
