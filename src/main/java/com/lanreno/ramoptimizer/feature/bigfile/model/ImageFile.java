/*
 * Marks a file record as an image; it adds no state.
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

public class ImageFile extends FileItem {
}
