package com.tapjoy;

/**
 * The request passed with each dispatched action; it carries nothing yet.
 */
public interface TJActionRequest {
}
