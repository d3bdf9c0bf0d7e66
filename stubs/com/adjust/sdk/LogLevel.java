// Stand-in for the Adjust SDK (an ad attribution service, not rebuilt here): log levels.
package com.adjust.sdk;

public enum LogLevel {
    WARN
}
