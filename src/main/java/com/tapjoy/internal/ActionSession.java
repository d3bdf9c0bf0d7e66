package com.tapjoy.internal;

/**
 * The session an action belongs to; it carries nothing yet.
 */
public final class ActionSession {
}
