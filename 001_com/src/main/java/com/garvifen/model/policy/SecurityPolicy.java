/*
 * Declares one operation that turns a list of input strings into a map from string keys to string
 * values.
 */
package com.garvifen.model.policy;

import java.util.List;
import java.util.Map;

public interface SecurityPolicy {
    Map<String, String> doSecurity(List<String> inputs);
}
