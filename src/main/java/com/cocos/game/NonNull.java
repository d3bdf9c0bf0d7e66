package com.cocos.game;

/**
 * Local marker annotation with default CLASS retention. It performs no null checks.
 */
public @interface NonNull {
}
