/** Stand-in for Play Core review's request runnables: kind 0 runs the request once connected; kind 2 is the review request, which the absent Play Store cannot answer. */
package com.google.android.play.core.review;

import tasks.CompletionSource;

public final class ReviewRequestRunnable implements Runnable {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int kind;

    public ReviewRequestRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((Runnable) third).run();
                return;
            default:
                ((CompletionSource) third).setException(new ReviewException());
        }
    }
}
