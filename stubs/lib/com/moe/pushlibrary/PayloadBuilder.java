/*
 * Keeps each attribute as text, in the order it was put, for logging.
 */
package com.moe.pushlibrary;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for MoEngage's event attribute builder (see MoEHelper): collects the attributes. */
public class PayloadBuilder {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    public PayloadBuilder putAttrString(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public PayloadBuilder putAttrInt(String name, int value) {
        attributes.put(name, String.valueOf(value));
        return this;
    }

    public PayloadBuilder putAttrDouble(String name, Double value) {
        attributes.put(name, String.valueOf(value));
        return this;
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
