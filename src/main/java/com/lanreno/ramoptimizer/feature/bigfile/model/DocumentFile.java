/*
 * Marks a file record as a document; it adds no state.
 */
package com.lanreno.ramoptimizer.feature.bigfile.model;

public class DocumentFile extends FileItem {
}
