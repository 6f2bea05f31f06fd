package com.moengage.core;

/** Stand-in for MoEngage's stored configuration, handed to the push listener (see MoEngage). */
public class ConfigurationProvider {
}
