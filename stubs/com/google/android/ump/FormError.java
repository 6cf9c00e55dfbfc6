// Stand-in for the User Messaging Platform's FormError: the error type of the failure and dismissal
// listeners (never produced here).
package com.google.android.ump;

public class FormError {
}
