// Stand-in for Google's User Messaging Platform: the error an update or a form failed with.
package com.google.android.ump;

/**
 * Lacks getErrorCode and getMessage.
 */
public class FormError {
}
