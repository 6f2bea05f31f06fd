/*
 * Empty interface. NetworkManager stores each implementer once in a separate concierge listener
 * list.
 */
package com.obmebex.android.network;

public interface NetworkResponseListenerForConcierge {
}
