/*
 * Binds a list of ClubsRanking entries to a list view, one listview_ranking row per entry. The
 * adapter keeps the caller's list by reference, so getCount and getView always read its current
 * contents. getView reuses recycled rows through the ViewHolder stored in each row's tag, colours
 * the first row yellow and all others white, fills four text fields and passes a flag image path
 * to the adapter's ImageLoader.
 */
package com.ixvetec.developer.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.developer.android.entities.ClubsRanking;
import com.ixvetec.developer.android.footballfestival.R;
import com.ixvetec.developer.android.imageloader.ImageLoader;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.util.ArrayList;

public class ClubsRankingAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<ClubsRanking> data;
	private LayoutInflater inflater = null;
	/**
	 * Created once in the constructor and shared by every row for its flag image.
	 */
	ImageLoader loader;

	public ClubsRankingAdapter(Context context, ArrayList<ClubsRanking> d) {
		activity = context;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loader = new ImageLoader(context);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Every position yields null and id 0; rows are bound straight from data inside getView.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View vi, ViewGroup parent) {
		try {

			ViewHolder holder;
			// A null view means a fresh row: inflate it and store a new holder in its tag. A
			// recycled row already carries its holder, so its child views are not looked up again.
			if (vi == null) {

				vi = inflater.inflate(R.layout.listview_ranking, null);
				holder = new ViewHolder(vi);

				try {
					vi.setTag(holder);
				} catch (Exception e) {
					return vi;
				}
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			// Both branches set every colour because a recycled row keeps the colour of whatever
			// row it showed before; without the else, a reused first row would stay yellow further
			// down the list.
			if (position == 0) {
				holder.rankNo.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.team.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.clubCountry.setTextColor(activity.getResources().getColor(
						R.color.yellow));
				holder.pts.setTextColor(activity.getResources().getColor(
						R.color.yellow));
			} else 
			{
				holder.rankNo.setTextColor(activity.getResources().getColor(
						R.color.white));
				holder.team.setTextColor(activity.getResources().getColor(
						R.color.white));
				holder.clubCountry.setTextColor(activity.getResources().getColor(
						R.color.white));
				holder.pts.setTextColor(activity.getResources().getColor(
						R.color.white));
			}
			holder.team.setText(data.get(position).getClubName());
			holder.rankNo.setText(data.get(position).getRankNo());
			holder.clubCountry.setText(data.get(position).getClubCountry());
			holder.pts.setText(data.get(position).getClubPoints());
			
			// The path is the shared prefix, then the entry's flag name, then ".png"; a flag name
			// "abc" gives flagImagepath + "abc.png".
			loader.DisplayImage(
					AppConstans.flagImagepath+data.get(position).getFlag()+".png",
					holder.clubimg);
		} catch (Exception e) {

		}
		return vi;
	}

	/**
	 * Caches the row's four text views and flag image from listview_ranking so getView can bind
	 * without calling findViewById again.
	 */
	public class ViewHolder {
		public TextView rankNo, clubCountry, team, pts;
		public ImageView clubimg;

		public ViewHolder(View b) {

			clubimg = (ImageView) b.findViewById(R.id.clubimg);
			rankNo = (TextView) b.findViewById(R.id.rankNo);
			team = (TextView) b.findViewById(R.id.team);
			clubCountry = (TextView) b.findViewById(R.id.clubcountry);
			pts = (TextView) b.findViewById(R.id.pts);
		}
	}

}
