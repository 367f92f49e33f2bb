/*
 * Turns a finished update into a user notification. On Ice Cream Sandwich or later with the app in
 * the foreground, it only records the notification time. Otherwise it counts news newer than the
 * job's interval and posts an inbox-style notification listing them. Either way it then sets a
 * success action on the job's future, and an update failure becomes a failure action.
 */
package com.dorlatra.papers.android.service.job;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.dorlatra.app.util.ActivityCounter;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.MainActivity;
import com.dorlatra.papers.android.activity.MainFragment;
import com.dorlatra.papers.android.service.job.action.BackgroundAction;
import com.dorlatra.papers.android.service.job.action.FailureAction;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

class NotifyUserCallback implements FutureCallback {
	
	final NotifyUserJob job;
	
	final SettableFuture future;

	NotifyUserCallback(NotifyUserJob job, SettableFuture future) {
		this.job = job;
		this.future = future;
	}

	public void onSuccess(BackgroundAction result) {
		
		// Older versions take the notification path whatever ActivityCounter reports.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& ActivityCounter.isInForeground() ) {
			Application.getInstance().getPreferences().setLatestNotificationTime(Long.valueOf(System.currentTimeMillis()) );
			
		} else {
			// The job must have been built with a Bundle, since get() on an absent Optional throws
			// IllegalStateException. For example, an interval of 3,600,000 looks back one hour.
			long interval = ((Bundle) job.getArguments().get()).getLong("ARG_INTERVAL");
			long sinceMillis = System.currentTimeMillis() - interval;
			Cursor lastUpdatedNews = Application.getInstance().getDatabaseHolder().newsDao.queryNewsSince(sinceMillis);
			try {
				int numUpdates = lastUpdatedNews.getCount(); 
				// With no new news nothing is posted and the notification time is left unchanged.
				if (numUpdates > 0) {
					Application.getInstance().getPreferences().setLatestNotificationTime(Long.valueOf(System.currentTimeMillis()));
					Intent intent = new Intent(job.context, MainActivity.class);
					intent.putExtra("PARAM_FRAGMENT", MainFragment.TIMELINE);
					PendingIntent resultPendingIntent = PendingIntent.getActivity(job.context,0,intent,0);
					NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
					inboxStyle.setBigContentTitle(job.context.getString(R.string.not_news_update_title)); 
					int i = 0;
					final int maxOpenNews = 5;
					// Adds at most five titles; for example, eight new news give five lines and i
					// ends at 5.
					while( lastUpdatedNews.moveToNext() && i < maxOpenNews) {
						inboxStyle.addLine(lastUpdatedNews.getString(lastUpdatedNews.getColumnIndex("title")));
						i++;
					}
					// Continuing the example, extraNews is 3 and goes into the summary text; with
					// five or fewer news it is 0 and no summary is set.
					final int extraNews = numUpdates - i;
					if (extraNews > 0)
						inboxStyle.setSummaryText(String.format(job.context.getString(R.string.notification_more), extraNews));

					Notification n = new NotificationCompat.Builder(job.context)
					.setSmallIcon(R.drawable.ic_stat_notify_)
					.setAutoCancel(true)
					.setLights(Color.GREEN, 1000, 1000)
					.setContentTitle(job.context.getString(R.string.not_news_update_title))
					.setContentText(String.format(job.context.getString(R.string.not_news_update_content), numUpdates))
					.setContentIntent(resultPendingIntent)
					.setStyle(inboxStyle)
					.build();

					NotificationManager notificationManager = 
							(NotificationManager) job.context.getSystemService(Context.NOTIFICATION_SERVICE);
					// Id 0 is reused, so each new notification replaces the previous one instead
					// of stacking.
					notificationManager.notify(0, n); 				
				}
			} finally {
				// Closing in finally releases the cursor even if building or posting the
				// notification throws.
				lastUpdatedNews.close();
			}
		}
		future.set( new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER") );
	}

	@Override
	public void onSuccess(Object result) {
		onSuccess((BackgroundAction) result);
	}

	@Override
	public void onFailure(Throwable thrown) {
		future.setException( new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER", thrown) );
	}
	
}
