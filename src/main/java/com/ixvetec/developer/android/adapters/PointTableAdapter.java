/*
 * Renders a points table: each PointTable entry becomes one listview_pointtable row showing a team
 * name, a flag and ten statistics. The caller's list is kept by reference. getView reuses recycled
 * rows through the ViewHolder in each row's tag. The row's colour and the visibility of the group
 * button depend on whether the entry has a group name and on its position.
 */
package com.ixvetec.developer.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.developer.android.entities.PointTable;
import com.ixvetec.developer.android.footballfestival.R;
import com.ixvetec.developer.android.imageloader.ImageLoader;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.util.ArrayList;

public class PointTableAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<PointTable> data;
	private LayoutInflater inflater = null;
	/**
	 * One loader, created in the constructor and used for the flag of every row.
	 */
	ImageLoader loader;

	public PointTableAdapter(Context context, ArrayList<PointTable> d) {
		activity = context;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		loader = new ImageLoader(context);
	}

	public int getCount() {
		// Counts the caller's list as it is when the list view asks.
		return data.size();
	}

	public Object getItem(int position) {
		// Each position returns null and id 0; getView reads rows directly from data by index.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View vi, ViewGroup parent) {
		try {
			ViewHolder holder;
			// Only a null view is inflated and given a new holder; a recycled row reuses the
			// holder kept in its tag.
			if (vi == null) {
				vi = inflater.inflate(R.layout.listview_pointtable, null);
				holder = new ViewHolder(vi);
				try {
					vi.setTag(holder);
				} catch (Exception e) {
					return vi;
				}
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			// All ten text fields plus the group label are filled on every call, so a recycled row
			// never keeps values from the entry it showed before.
			holder.team.setText(data.get(position).getName());
			loader.DisplayImage(
					AppConstans.flagImagepath
							+ data.get(position).getFlagName() + ".png",
					holder.clubimg);
			holder.rankNo.setText(data.get(position).getMatchNo());
			holder.gamePlayed.setText(data.get(position).getGamePlayed());
			holder.pts.setText(data.get(position).getPoints());
			holder.win.setText(data.get(position).getWins());
			holder.loose.setText(data.get(position).getLoses());
			holder.draw.setText(data.get(position).getDraw());
			holder.goals.setText(data.get(position).getGoalsFor());
			holder.goalsAgainst.setText(data.get(position).getGoalsAgainst());
			holder.goalsDefend.setText(data.get(position)
					.getGoalDifference());
			// The label is set even when the name is empty, because the visibility below decides
			// whether it is seen.
			holder.groupName.setText(data.get(position).getGroupName());

			// A non-empty group name shows the group button and paints all ten text fields yellow,
			// whatever the position. An empty name hides the button with GONE, so it takes no
			// space in the row, and leaves the colour to the position check.
			if (!data.get(position).getGroupName()
					.equals("")) {
				holder.groupName.setVisibility(View.VISIBLE);
				holder.rankNo
						.setTextColor(activity.getResources().getColor(
								R.color.yellow));
				holder.team.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.gamePlayed.setTextColor(activity.getResources()
						.getColor(R.color.yellow));
				holder.pts.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.win.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.loose.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.draw.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.goals.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.goalsAgainst.setTextColor(activity.getResources()
						.getColor(R.color.yellow));
				holder.goalsDefend.setTextColor(activity.getResources()
						.getColor(R.color.yellow));

			} else {
				holder.groupName.setVisibility(View.GONE);
				// Among rows without a group name, only position 0 is yellow. For example,
				// position 0 with "" is yellow, position 3 with "" is white, and position 3 with a
				// group name is yellow from the branch above.
				if(position==0)
				{
					holder.rankNo
					.setTextColor(activity.getResources().getColor(
							R.color.yellow));
	holder.team.setTextColor(activity.getResources().getColor(
			R.color.yellow));
	holder.gamePlayed.setTextColor(activity.getResources()
			.getColor(R.color.yellow));
	holder.pts.setTextColor(activity.getResources().getColor(
			R.color.yellow));
	holder.win.setTextColor(activity.getResources().getColor(
			R.color.yellow));
	holder.loose.setTextColor(activity.getResources().getColor(
			R.color.yellow));
	holder.draw.setTextColor(activity.getResources().getColor(
			R.color.yellow));
	holder.goals.setTextColor(activity.getResources().getColor(
			R.color.yellow));
	holder.goalsAgainst.setTextColor(activity.getResources()
			.getColor(R.color.yellow));
	holder.goalsDefend.setTextColor(activity.getResources()
			.getColor(R.color.yellow));
				}
				else
				{
					// White must be set explicitly, because a recycled row may still carry yellow
					// from an earlier header or first row.
					holder.rankNo
					.setTextColor(activity.getResources().getColor(
							R.color.white));
	holder.team.setTextColor(activity.getResources().getColor(
			R.color.white));
	holder.gamePlayed.setTextColor(activity.getResources()
			.getColor(R.color.white));
	holder.pts.setTextColor(activity.getResources().getColor(
			R.color.white));
	holder.win.setTextColor(activity.getResources().getColor(
			R.color.white));
	holder.loose.setTextColor(activity.getResources().getColor(
			R.color.white));
	holder.draw.setTextColor(activity.getResources().getColor(
			R.color.white));
	holder.goals.setTextColor(activity.getResources().getColor(
			R.color.white));
	holder.goalsAgainst.setTextColor(activity.getResources()
			.getColor(R.color.white));
	holder.goalsDefend.setTextColor(activity.getResources()
			.getColor(R.color.white));
				}

			}
		} catch (Exception e) {

		}
		return vi;
	}

	/**
	 * Holds the flag image, ten statistic text views and the group Button found in
	 * listview_pointtable. Each view is looked up once, when the row is first inflated.
	 */
	public class ViewHolder {
		public TextView rankNo,  team, gamePlayed, win, draw, loose, goals,
				goalsAgainst, goalsDefend, pts;
		public ImageView clubimg;
		/**
		 * Declared as a Button, so the cast in the constructor needs R.id.groupName to be a Button
		 * or a subclass of it.
		 */
		public Button groupName;

		public ViewHolder(View b) {
			clubimg = (ImageView) b.findViewById(R.id.clubimg);
			rankNo = (TextView) b.findViewById(R.id.rankNo);
			team = (TextView) b.findViewById(R.id.team);
			gamePlayed = (TextView) b.findViewById(R.id.gamePlayed);
			win = (TextView) b.findViewById(R.id.win);
			draw = (TextView) b.findViewById(R.id.draw);
			loose = (TextView) b.findViewById(R.id.loose);
			goals = (TextView) b.findViewById(R.id.goals);
			goalsAgainst = (TextView) b.findViewById(R.id.goalsAgainst);
			goalsDefend = (TextView) b.findViewById(R.id.goalsDefend);
			pts = (TextView) b.findViewById(R.id.pts);

			groupName = (Button) b.findViewById(R.id.groupName);
		}
	}
}
