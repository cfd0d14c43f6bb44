/*
 * Empty marker event posted on the default EventBus when junk deletion finishes.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

public class JunkDeleteDoneEvent {
}
