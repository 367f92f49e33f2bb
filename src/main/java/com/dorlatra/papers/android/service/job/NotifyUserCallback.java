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
import android.support.v4.app.be;
import android.support.v4.app.bg;

import com.google.b.g.a.f;
import com.google.b.g.a.r;
import com.dorlatra.app.util.ActivityCounter;
import com.dorlatra.papers.R;
import com.dorlatra.papers.android.Application;
import com.dorlatra.papers.android.activity.MainActivity;
import com.dorlatra.papers.android.activity.MainFragment;
import com.dorlatra.papers.android.service.job.action.BackgroundAction;
import com.dorlatra.papers.android.service.job.action.FailureAction;
import com.dorlatra.papers.android.service.job.action.SuccessAction;

class NotifyUserCallback implements f {
	
	final NotifyUserJob job;
	
	final r future;

	NotifyUserCallback(NotifyUserJob job, r future) {
		this.job = job;
		this.future = future;
	}

	/**
	 * In the foreground only the last-seen time moves. Otherwise news newer than now minus
	 * ARG_INTERVAL are counted and, if there are any, shown in one notification.
	 */
	public void onSuccess(BackgroundAction result) {
		
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
				&& ActivityCounter.isInForeground() ) {
			Application.getInstance().getTagStore().setLastSeenTime(Long.valueOf(System.currentTimeMillis()) );
			
		} else {
			// ARG_INTERVAL is in milliseconds. Bundle.getLong gives 0 when it is missing, so the
			// query then starts at the current time.
			long interval = ((Bundle) job.getArguments().c()).getLong("ARG_INTERVAL");
			long sinceMillis = System.currentTimeMillis() - interval;
			Cursor lastUpdatedNews = Application.getInstance().getTagSyncer().news.getNewsSince(sinceMillis);
			try {
				int numUpdates = lastUpdatedNews.getCount(); 
				if (numUpdates > 0) {
					Application.getInstance().getTagStore().setLastSeenTime(Long.valueOf(System.currentTimeMillis()));
					Intent intent = new Intent(job.context, MainActivity.class);
					intent.putExtra("PARAM_FRAGMENT", MainFragment.TIMELINE);
					PendingIntent resultPendingIntent = PendingIntent.getActivity(job.context,0,intent,0);
					bg inboxStyle = new bg();
					inboxStyle.a(job.context.getString(R.string.not_news_update_title)); 
					int i = 0;
					final int maxOpenNews = 5;
					// getCount does not move the cursor, so this starts at the first row. At most
					// five titles are listed: with 8 news, 5 lines plus "3 more".
					while( lastUpdatedNews.moveToNext() && i < maxOpenNews) {
						inboxStyle.c(lastUpdatedNews.getString(lastUpdatedNews.getColumnIndex("title")));
						i++;
					}
					final int extraNews = numUpdates - i;
					if (extraNews > 0)
						inboxStyle.b(String.format(job.context.getString(R.string.notification_more), extraNews));

					Notification n = new be(job.context)
					.a(R.drawable.ic_stat_notify_)
					.a(true)
					.a(Color.GREEN, 1000, 1000)
					.a(job.context.getString(R.string.not_news_update_title))
					.b(String.format(job.context.getString(R.string.not_news_update_content), numUpdates))
					.a(resultPendingIntent)
					.a(inboxStyle)
					.a();

					NotificationManager notificationManager = 
							(NotificationManager) job.context.getSystemService(Context.NOTIFICATION_SERVICE);
					// A fixed id 0 replaces the previous update notification instead of stacking a
					// new one.
					notificationManager.notify(0, n); 				
				}
			} finally {
				// Closed even if building the notification throws.
				lastUpdatedNews.close();
			}
			
			future.a( new SuccessAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER") );
		}
	}

	@Override
	public void a(Object result) {
		onSuccess((BackgroundAction) result);
	}

	@Override
	public void a(Throwable thrown) {
		future.a( new FailureAction("com.dorlatra.papers.android.service.job.BackgroundAction.ACTION_UPDATE_AND_NOTIFY_USER", thrown) );
	}
	
}
