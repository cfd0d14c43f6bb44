/*
 * Annotation holding the two int codes used for CacheApp's typeCache: 0 for file cache and 1 for
 * image cache.
 */
package com.lanreno.ramoptimizer.feature.socialcleaner.model;

public @interface TypeCache {
    int cacheFile = 0,cacheImg = 1;
}
