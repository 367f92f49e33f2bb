package com.dorlatra.papers.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.a.q;

import com.google.b.a.aa;
import com.google.b.g.a.f;
import com.google.b.g.a.g;
import com.dorlatra.papers.android.service.job.BackgroundJob;
import com.dorlatra.papers.android.service.job.FirstRunUpdateJob;
import com.dorlatra.papers.android.service.job.NotifyUserJob;
import com.dorlatra.papers.android.service.job.PruneDataJob;
import com.dorlatra.papers.android.service.job.UpdateJob;
import com.dorlatra.papers.android.service.job.UpdateTagsJob;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each start command runs one job. All jobs share a single worker thread, so they run one at a
 * time in arrival order. JobResultHandler stops the service when a job finishes or fails.
 */
@SuppressWarnings("CanBeFinal")
public class BackgroundService extends Service {

    private final ExecutorService executor;
    private final f listener;

    public BackgroundService() {
        this.executor = Executors.newSingleThreadExecutor();
        this.listener = new JobResultHandler(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the service is killed, START_STICKY restarts it with a null intent. There is no
        // job to rerun then, so it stops.
        if (intent == null) {
            stopSelf();
        } else {
            BackgroundJob job;
            // The action must not be null, because switching on a null String throws
            // NullPointerException.
            switch (intent.getAction()) {
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_FIRST_RUN_UPDATE":
                    FirstRunUpdateJob firstRunUpdateJob = new FirstRunUpdateJob();
                    job = firstRunUpdateJob;
                    // Every job reports to the shared listener, which broadcasts the outcome and
                    // stops the service.
                    g.a(firstRunUpdateJob.getFuture(), listener);
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_PRUNE_DATA":
                    PruneDataJob pruneDataJob = new PruneDataJob();
                    job = pruneDataJob;
                    g.a(pruneDataJob.getFuture(), listener);
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE":
                    UpdateJob updateJob = new UpdateJob();
                    job = updateJob;
                    g.a(updateJob.getFuture(), listener);
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER":
                    NotifyUserJob notifyUserJob = new NotifyUserJob(this, intent.getExtras());
                    job = notifyUserJob;
                    g.a(notifyUserJob.getFuture(), listener);
                    break;
                case "com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_TAGS":
                    UpdateTagsJob updateTagsJob = new UpdateTagsJob();
                    job = updateTagsJob;
                    g.a(updateTagsJob.getFuture(), listener);
                    break;
                default:
                    // An unknown action runs nothing, and the service is not restarted for it.
                    stopSelf();
                    return START_NOT_STICKY;
            }

            executor.execute(job);

            return START_STICKY;
        }

        return START_NOT_STICKY;
    }


    /**
     * The extra is added only when value.b() is true. value.c() must be Serializable, or the cast
     * throws.
     */
    final void broadcast(String action, aa value) {
        Intent intent = new Intent(action);
        if (value.b()) {
            intent.putExtra("com.dorlatra.papers.android.service.BackgroundService.NOTIFICATION_DATA", (Serializable) value.c());
        }
        q.a(this).a(intent);
    }


}
