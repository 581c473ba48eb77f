/*
 * Shows fixtures in a list view and narrows them by a search string. data is the caller's list,
 * used directly, and searchObj is a full copy taken once in the constructor. filter clears data
 * and refills it from that copy, then notifies the view. getCount and getView therefore reflect
 * the current filtered contents.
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

import com.ixvetec.developer.android.entities.Fixtures;
import com.ixvetec.developer.android.footballfestival.R;
import com.ixvetec.developer.android.imageloader.ImageLoader;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.util.ArrayList;

public class FixtureAdapter extends BaseAdapter {
	private Context activity;
	/**
	 * data is cleared and refilled by filter. searchObj holds every fixture present at
	 * construction and is never changed afterwards, so fixtures added to the caller's list later
	 * are lost the next time filter runs.
	 */
	private ArrayList<Fixtures> data, searchObj;
	private LayoutInflater inflater = null;
	ImageLoader loader;

	public FixtureAdapter(Context context, ArrayList<Fixtures> fixtureArray) {
		activity = context;
		data = fixtureArray;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		searchObj = new ArrayList<Fixtures>();
		searchObj.addAll(data);
		loader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		// Follows data, so after filter the count is the number of matching fixtures.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		try {
			ViewHolder holder;
			if (vi == null) {
				vi = inflater.inflate(R.layout.listitems_fixture, null);
				holder = new ViewHolder(vi);
				try {
					vi.setTag(holder);
				} catch (Exception e) {
					return vi;
				}
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			loader.DisplayImage(
					AppConstans.flagImagepath + data.get(position).getFlag1()
							+ ".png", holder.flag1);
			loader.DisplayImage(
					AppConstans.flagImagepath + data.get(position).getFlag2()
							+ ".png", holder.flag2);
			// Appending "" turns the value into a String; a null value shows as the text "null".
			holder.flag1Name.setText(data.get(position).getTeam1() + "");
			holder.flag2Name.setText(data.get(position).getTeam2() + "");
			holder.vanue.setText(data.get(position).getVanue() + "");
			// Joins the localized match label, " # " and the match number, for example label + " #
			// " + "12".
			holder.matchNo.setText(activity.getResources().getString(
					R.string.match)
					+ " # " + data.get(position).getMatchNo() + "");
		} catch (Exception e) {

		}
		return vi;
	}

	public class ViewHolder {
		public TextView matchNo, flag1Name, flag2Name,vanue;
		public ImageView flag1, flag2;

		public ViewHolder(View b) {
			flag1 = (ImageView) b.findViewById(R.id.flag1);
			flag2 = (ImageView) b.findViewById(R.id.flag2);
			matchNo = (TextView) b.findViewById(R.id.matchNo);
			flag1Name = (TextView) b.findViewById(R.id.flag1Name);
			flag2Name = (TextView) b.findViewById(R.id.flag2Name);
			vanue = (TextView) b.findViewById(R.id.vanue);
		}
	}

	/**
	 * Lowercases the query and keeps each fixture where any of five fields (two display names, two
	 * team names, match number) contains it. An empty query restores the full copy. For example,
	 * "bra" keeps a fixture whose team1 is "Brazil", since "brazil" contains "bra". Because data
	 * is the caller's list, that list is changed too.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase();
		data.clear();
		if (charText.length() == 0) {
			data.addAll(searchObj);
		} else {
			for (Fixtures res : searchObj) {
				if ((res.getTeam1Dname().toLowerCase()
						.contains(charText))
						|| (res.getTeam2Dname()
								.toLowerCase()
								.contains(charText))
						|| (res.getTeam1().toLowerCase()
								.contains(charText))
						|| (res.getTeam2().toLowerCase()
								.contains(charText))
						|| (res.getMatchNo().toLowerCase()
								.contains(charText))) {
					data.add(res);
				}
			}
		}
		// Makes the list view call getCount and getView again with the refilled data.
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
