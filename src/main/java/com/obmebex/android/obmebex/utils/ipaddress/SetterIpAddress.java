/*
 * An empty type: it declares no fields and no methods.
 */
package com.obmebex.android.obmebex.utils.ipaddress;

public class SetterIpAddress {


}
