package com.ixnevio.helper;

/**
 * Placeholder for the app's exception handling; screens only declare a field of this type.
 */
public class AppExceptionHandling {
}
