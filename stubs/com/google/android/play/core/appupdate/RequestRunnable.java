/** Stand-in for Play Core's request runnables: the 4-argument form asks the service for the update info and completes the task with it; kind 2 connects, then runs the request it holds. */
package com.google.android.play.core.appupdate;

import com.google.android.play.core.internal.ServiceConnector;

import tasks.CompletionSource;

public final class RequestRunnable implements Runnable {
    private final int kind;
    private final Object target;
    private final CompletionSource source;
    private final Object argument;

    public RequestRunnable(AppUpdateService service, CompletionSource source, String packageName, CompletionSource callbackSource) {
        this.kind = 0;
        this.target = service;
        this.source = callbackSource;
        this.argument = packageName;
    }

    public RequestRunnable(ServiceConnector connector, CompletionSource source, CompletionSource callbackSource, RequestRunnable request, int kind) {
        this.kind = kind;
        this.target = connector;
        this.source = source;
        this.argument = request;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ServiceConnector) target).connect();
                ((Runnable) argument).run();
                return;
            default:
                try {
                    source.setResult(((AppUpdateService) target).requestUpdateInfo((String) argument));
                } catch (RuntimeException e) {
                    AppUpdateService.logger.info("requestUpdateInfo(%s) failed", argument);
                    source.setException(e);
                }
        }
    }
}
