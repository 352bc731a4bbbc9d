package com.weltavel.towncashierdesk.utils;

import android.content.Context;

import app.screenshot.SpacingDividerDecoration;

/** The row gap of SpacingDividerDecoration, under the name the older lists use. */
public class SpacesItemDecoration extends SpacingDividerDecoration {

    public SpacesItemDecoration(Context context) {
        super(context);
    }

    public SpacesItemDecoration(Context context, int height, int colorRes) {
        super(context, height, colorRes);
    }
}
