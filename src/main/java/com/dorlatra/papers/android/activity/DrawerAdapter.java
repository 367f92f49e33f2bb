/*
 * Supplies the five rows of the main screen's navigation drawer. Row 0 uses its own layout, and
 * rows 1 to 4 each pair an icon with a title string resource, which getView reads back from
 * getItem. Row positions must match those handled by DrawerItemClickListener.
 */
package com.dorlatra.papers.android.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlatra.papers.R;

class DrawerAdapter extends BaseAdapter {
	
	final MainActivity activity;

	DrawerAdapter(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 yields null because its row has no icon or text to fill, and any position
		// outside 0 to 4 throws.
		Object item = null;
		switch(position) {
			case 1:
				item = new Object[] { R.drawable.ic_action_your_topics, R.string.action_your_topics };
				break;
			case 2:
				item = new Object[] { R.drawable.ic_action_news_sources, R.string.action_news_sources };
				break;
			case 3:
				item = new Object[] { R.drawable.ic_action_settings, R.string.action_settings };
				break;
			case 4:
				item = new Object[] { R.drawable.ic_action_help, R.string.action_help };		
				break;
			case 0:
				break;
			default:
				throw new IllegalStateException();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		switch(position) {
			case 0:
				// Row 0 inflates its own layout and needs no item data.
				itemView = activity.getLayoutInflater().inflate(R.layout.drawer_papers_item, null);
				break;
			default:
				itemView = activity.getLayoutInflater().inflate(R.layout.drawer_item, null);
				// item[0] is the drawable id and item[1] the string id, and the title is shown
				// upper-cased.
				Object[] item = (Object[]) getItem(position);
				((ImageView) itemView.findViewById(R.id.drawer_item_icon)).setImageResource((Integer) item[0]);
				((TextView) itemView.findViewById(R.id.drawer_item_text)).setText(activity.getString((Integer) item[1]).toUpperCase());
				break;
		}
		return itemView;
	}
	
}
