/** Stand-in for Play Core's ReviewException: error -1, the Play Store is not found. */
package com.google.android.play.core.review;

public final class ReviewException extends Exception {
    public ReviewException() {
        super("Review Error(-1): The Play Store app is either not installed or not the official version.");
    }
}
