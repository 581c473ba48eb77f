/*
 * Shows a squad list, with each Squads entry becoming a listitems_squad row that holds a name and
 * a flag image. It keeps the caller's list by reference and reuses recycled rows through a
 * ViewHolder stored in the row tag.
 */
package com.ixvetec.developer.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.developer.android.entities.Squads;
import com.ixvetec.developer.android.footballfestival.R;
import com.ixvetec.developer.android.imageloader.ImageLoader;
import com.ixvetec.developer.android.utilities.AppConstans;

import java.util.ArrayList;

public class SquadAdapter extends BaseAdapter {
	private Context activity;
	private ArrayList<Squads> data;
	private LayoutInflater inflater = null;
	ImageLoader loader;

	public SquadAdapter(Context context, ArrayList<Squads> d) {
		activity = context;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		loader = new ImageLoader(context);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View vi, ViewGroup parent) {
		try {
			ViewHolder holder;
			// Only a null view is inflated; a recycled row brings its holder in the tag.
			if (vi == null) {
				vi = inflater.inflate(R.layout.listitems_squad, null);
				holder = new ViewHolder(vi);
				try {
					vi.setTag(holder);
				} catch (Exception e) {
					return vi;
				}
			} else {
				holder = (ViewHolder) vi.getTag();
			}
			holder.team.setText(data.get(position).getName());
			// The image path is flagImagepath followed by the entry's img value and ".png", for
			// example img "xy" gives flagImagepath + "xy.png".
			loader.DisplayImage(
					AppConstans.flagImagepath + data.get(position).getImg()
							+ ".png", holder.img);
		} catch (Exception e) {

		}
		return vi;
	}

	/**
	 * Holds the row's name text view and image view, each found once when the row is inflated.
	 */
	public class ViewHolder {
		public TextView team;
		public ImageView img;

		public ViewHolder(View b) {
			img = (ImageView) b.findViewById(R.id.img);
			team = (TextView) b.findViewById(R.id.team);

		}
	}
}
