/*
 * Reads a squad entry's name, file name and image from one JSON object; a missing key makes the
 * constructor throw JSONException.
 */
package com.ixvetec.developer.android.entities;

import org.json.JSONException;
import org.json.JSONObject;

public class Squads {

	String name, fileName, img;

	public Squads(JSONObject json) throws JSONException {
		name = json.getString("name");
		fileName = json.getString("fileName");
		img = json.getString("img");
	}

	public String getName() {
		return name;
	}

	public String getFileName() {
		return fileName;
	}

	public String getImg() {
		return img;
	}
}
