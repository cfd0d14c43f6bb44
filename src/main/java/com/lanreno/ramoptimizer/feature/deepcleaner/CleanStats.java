/*
 * Serializable holder that pairs an integer count with a float ratio.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import java.io.Serializable;

public class CleanStats implements Serializable {
    public int count;
    public float ratio;
}
