/*
 * Empty marker type for the key-value store; callers cast instances to MmkvStore to use them.
 */
package com.prirara.cross.config;

public interface KeyValueStore {
}
