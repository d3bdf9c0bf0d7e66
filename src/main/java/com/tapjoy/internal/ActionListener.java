/*
 * Declares a marker interface with no methods, which PlacementActionDispatcher implements.
 */
package com.tapjoy.internal;

public interface ActionListener {
}
