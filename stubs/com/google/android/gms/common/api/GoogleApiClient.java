package com.google.android.gms.common.api;

/**
 * Stand-in for the Google API client: only its type is used, to hand the sign-in to the Games calls.
 */
public class GoogleApiClient {
}
