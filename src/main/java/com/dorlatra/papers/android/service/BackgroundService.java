/*
 * Android service that turns start intents into background jobs and runs them one at a time on a
 * single worker thread. onStartCommand maps the intent action to a job, attaches the shared
 * JobResultHandler to the job's future, then queues the job on the executor. The handler reports
 * results through broadcast, which sends an in-app local broadcast, and stops the service when a
 * job finishes or fails. The service cannot be bound.
 */
package com.dorlatra.papers.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.dorlatra.papers.android.service.job.BackgroundJob;
import com.dorlatra.papers.android.service.job.FirstRunUpdateJob;
import com.dorlatra.papers.android.service.job.NotifyUserJob;
import com.dorlatra.papers.android.service.job.PruneDataJob;
import com.dorlatra.papers.android.service.job.UpdateJob;
import com.dorlatra.papers.android.service.job.UpdateTagsJob;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("CanBeFinal")
public class BackgroundService extends Service {

    /**
     * A single thread, so queued jobs run strictly in the order they were started and never
     * overlap.
     */
    private final ExecutorService executor;
    private final FutureCallback listener;

    public BackgroundService() {
        this.executor = Executors.newSingleThreadExecutor();
        this.listener = new JobResultHandler(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Jobs already queued still run; the worker thread ends after them.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it recreates a sticky service after its process was
        // killed; with nothing to run, the service stops itself.
        if (intent == null) {
            stopSelf();
        } else {
            BackgroundJob job;
            switch (intent.getAction()) {
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE":
                    job = new FirstRunUpdateJob();
                    // directExecutor runs the callback on whichever thread completes the future,
                    // which need not be the main thread.
                    Futures.addCallback(job.getFuture(), listener, MoreExecutors.directExecutor());
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_PRUNE_DATA":
                    job = new PruneDataJob();
                    Futures.addCallback(job.getFuture(), listener, MoreExecutors.directExecutor());
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE":
                    job = new UpdateJob();
                    Futures.addCallback(job.getFuture(), listener, MoreExecutors.directExecutor());
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER":
                    // Only this job receives the service as a context and the intent's extras.
                    job = new NotifyUserJob(this, intent.getExtras());
                    Futures.addCallback(job.getFuture(), listener, MoreExecutors.directExecutor());
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS":
                    job = new UpdateTagsJob();
                    Futures.addCallback(job.getFuture(), listener, MoreExecutors.directExecutor());
                    break;
                // START_NOT_STICKY means the system will not recreate the service for an action it
                // cannot handle.
                default:
                    stopSelf();
                    return START_NOT_STICKY;
            }

            executor.execute(job);

            // START_STICKY asks the system to recreate the service after a kill, which then
            // arrives with the null intent handled above.
            return START_STICKY;
        }

        return START_NOT_STICKY;
    }


    /**
     * The extra is added only when value.isPresent() is true. value.get() must be Serializable, or the cast
     * throws.
     */
    final void broadcast(String action, Optional value) {
        Intent intent = new Intent(action);
        if (value.isPresent()) {
            intent.putExtra("com.dorlatra.papers.android.service.BackgroundService.NOTIFICATION_DATA", (Serializable) value.get());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


}
