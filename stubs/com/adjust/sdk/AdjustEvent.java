// Stand-in for the Adjust SDK (an ad attribution service, not rebuilt here): an event and its
// callback parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    final String token;
    final Map<String, String> params = new LinkedHashMap<>();

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void addCallbackParameter(String key, String value) {
        params.put(key, value);
    }
}
