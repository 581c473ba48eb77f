/*
 * Lays out equal-width buttons in one horizontal row. A tap marks its button selected and then
 * passes its index to the listener; setPushedButtonIndex marks a button without a tap.
 */
package com.ixvetec.developer.android.utilities;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of buttons, one per label; the screens set each button's background themselves.
 */
public class SegmentedButton extends LinearLayout {

	public interface OnClickListenerSegmentedButton {
		void onClick(int index);
	}

	private OnClickListenerSegmentedButton listener;
	private int pushedIndex;

	public SegmentedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void clearButtons() {
		removeAllViews();
	}

	public void addButtons(String... labels) {
		for (String label : labels) {
			// The index is the child count before this button is added, so indexes continue across
			// addButtons calls and restart from 0 after clearButtons.
			final int index = getChildCount();
			Button button = new Button(getContext());
			button.setText(label);
			button.setTextColor(Color.WHITE);
			// Zero width with weight 1 shares the row's width equally among the buttons.
			button.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selection changes before the listener runs, so the listener sees the new
					// index from getPushedButtonIndex.
					setPushedButtonIndex(index);
					if (listener != null) {
						listener.onClick(index);
					}
				}
			});
			addView(button);
		}
	}

	public void setPushedButtonIndex(int index) {
		// An index out of range is still stored and leaves every button unselected.
		pushedIndex = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	public int getPushedButtonIndex() {
		return pushedIndex;
	}

	public void setOnClickListener(OnClickListenerSegmentedButton listener) {
		this.listener = listener;
	}
}
