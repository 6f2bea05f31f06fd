/*
 * Deserializes a JSON response string into a SetterIpAddress with a new Gson instance on each
 * call.
 */
package com.obmebex.android.obmebex.utils.ipaddress;

import com.google.gson.Gson;

public class ParserIpAddress {

    public static SetterIpAddress getPublicIpAddress(String response) {
        return new Gson().fromJson(response,SetterIpAddress.class);
    }
}
