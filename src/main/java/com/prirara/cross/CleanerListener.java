/*
 * Empty callback type that CleanerEnvironment stores and hands back through getListener.
 */
package com.prirara.cross;

public interface CleanerListener {
}
