/*
 * Declares an empty class that has no fields or methods.
 */
package com.lanreno.ramoptimizer.feature.rate;

public class RatingPlaceholder {
}
