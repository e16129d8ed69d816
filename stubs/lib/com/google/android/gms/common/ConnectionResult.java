// Stands in for Google Play services' ConnectionResult: the result code of the availability check.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
