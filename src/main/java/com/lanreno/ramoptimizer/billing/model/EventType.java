/*
 * Integer codes 1 to 3 for the kinds of event.
 */
package com.lanreno.ramoptimizer.billing.model;

public @interface EventType {
    int FEAT_INTRO = 1;

    int COMMON_OFFER = 2;

    int SEASON_OFFER = 3;
}
