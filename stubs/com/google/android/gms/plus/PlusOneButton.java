package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the +1 button: a plain button that keeps, as its tag, the URL it was initialised with.
 */
public class PlusOneButton extends Button {
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(String url, int activityRequestCode) {
		setTag(url);
	}
}
