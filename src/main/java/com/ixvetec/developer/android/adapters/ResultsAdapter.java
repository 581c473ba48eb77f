/*
 * Lists match results and narrows them by a search string. filter rebuilds the caller's list from
 * a copy taken at construction and then notifies the view. getView fills recycled or new
 * adapter_results rows through a ViewHolder kept in the row tag. Each row shows the time, both
 * teams, the result text, the score, the scorers, two flags and the match number.
 */
package com.ixvetec.developer.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.developer.android.entities.Result;
import com.ixvetec.developer.android.footballfestival.R;
import com.ixvetec.developer.android.imageloader.ImageLoader;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ResultsAdapter extends BaseAdapter {
	/**
	 * Obtained once from the constructor's context and used to inflate every new row.
	 */
	private LayoutInflater mInflator;
	/**
	 * attributes is the caller's list, and filter changes it in place. searchObj is a copy taken
	 * once at construction.
	 */
	private ArrayList<Result> attributes, searchObj;
	private Context activity;
	ImageLoader loader;

	public ResultsAdapter(Context context, ArrayList<Result> results) {
		activity = context;
		attributes = results;
		mInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		searchObj = new ArrayList<Result>();
		searchObj.addAll(attributes);
		loader = new ImageLoader(context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder cell;
		try {
			if (convertView == null) {
				convertView = mInflator.inflate(R.layout.adapter_results, null);
				cell = new ViewHolder(convertView);
				// Here setTag is not wrapped in its own try; any failure falls through to the
				// outer catch.
				convertView.setTag(cell);
			} else {
				cell = (ViewHolder) convertView.getTag();
			}

			// Prefixing "" converts whatever getTime returns into a String before it is displayed.
			cell.time.setText("" + attributes.get(position).getTime());
			String name1 = attributes.get(position).getTeam1();
			String name2 = attributes.get(position).getTeam2();
			cell.team1.setText(name1);
			cell.team2.setText(name2);
			cell.details.setText(attributes.get(position).getResult());
			// The score text is built as team1 goals + " - " + team2 goals; 2 and 1 give "2 - 1".
			cell.scoreInfo.setText(attributes.get(position).getTeam1goals()
					+ " - " + attributes.get(position).getTeam2goals());

			cell.team1Scorers.setText(attributes.get(position)
					.getTeam1goalsdetails());
			cell.team2Scorers.setText(attributes.get(position)
					.getTeam2goalsdetails());

			loader.DisplayImage(
					AppConstans.flagImagepath
							+ attributes.get(position).getFlag1() + ".png",
					cell.flag1IV);
			loader.DisplayImage(
					AppConstans.flagImagepath
							+ attributes.get(position).getFlag2() + ".png",
					cell.flag2IV);
			// Combines the localized match label with " # " and the match value, for example label
			// + " # 7".
			cell.matchNo.setText(activity.getResources().getString(
					R.string.match)
					+ " # "
					+ attributes.get(position).getMatch() + "");

		} catch (Exception e) {
			// A failure while binding prints the stack trace and still returns the row, with
			// whatever fields were set before the failure.
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Lowercases the query, clears attributes and copies back from searchObj each result whose two
	 * display names, match value or two team names contain the query. An empty query restores
	 * every result. For example, "5" keeps a result whose match is "15". The list view is then
	 * notified.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase();
		attributes.clear();
		if (charText.length() == 0) {
			attributes.addAll(searchObj);
		} else {
			for (Result res : searchObj) {
				if ((res.getTeam1Dname().toLowerCase()
						.contains(charText))
						|| (res.getTeam2Dname()
								.toLowerCase()
								.contains(charText))
						|| (res.getMatch().toLowerCase()
								.contains(charText))
						|| (res.getTeam1().toLowerCase()
								.contains(charText))
						|| (res.getTeam2().toLowerCase()
								.contains(charText))) {
					attributes.add(res);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Caches the eight text views and two flag images of adapter_results so that binding a
	 * recycled row needs no findViewById calls.
	 */
	public class ViewHolder {
		public TextView time, team1, team2, details, scoreInfo, matchNo,
				team1Scorers, team2Scorers;
		public ImageView flag1IV, flag2IV;

		public ViewHolder(View v) {
			time = (TextView) v.findViewById(R.id.timeTV);
			flag1IV = (ImageView) v.findViewById(R.id.flag1IV);
			flag2IV = (ImageView) v.findViewById(R.id.flag2IV);
			team1 = (TextView) v.findViewById(R.id.team1TV);
			team2 = (TextView) v.findViewById(R.id.team2TV);
			details = (TextView) v.findViewById(R.id.matchDetailsTV);
			scoreInfo = (TextView) v.findViewById(R.id.scoreInfoTV);
			matchNo = (TextView) v.findViewById(R.id.matchNo);

			team1Scorers = (TextView) v.findViewById(R.id.team1Scorers);
			team2Scorers = (TextView) v.findViewById(R.id.team2Scorers);

		}
	}

	@Override
	public int getCount() {
		// Reads attributes, so the count falls and rises with filter.
		return attributes.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
