/*
 * Holds one shared list of color ints that is filled the first time getColors is called: black,
 * white, then twenty-two colors parsed from hex strings, for twenty-four entries. Every later call
 * returns that same list.
 */
package com.bratanex.bai.toupin.color;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorPalette {
    private static final ArrayList<Integer> colors = new ArrayList<>();

    public static ArrayList<Integer> getColors() {
        // Filling happens only while the list is empty. A caller that clears the returned list
        // causes it to be refilled on the next call. A caller that adds items keeps it from ever
        // being filled.
        if (colors.isEmpty()) {
            colors.add(Color.BLACK);
            colors.add(Color.WHITE);
            colors.add(Color.parseColor("#333333"));
            colors.add(Color.parseColor("#666666"));
            colors.add(Color.parseColor("#999999"));
            colors.add(Color.parseColor("#DDAEA4"));
            colors.add(Color.parseColor("#C67670"));
            colors.add(Color.parseColor("#B5607D"));
            colors.add(Color.parseColor("#B83B5D"));
            colors.add(Color.parseColor("#D6447D"));
            colors.add(Color.parseColor("#D64431"));
            colors.add(Color.parseColor("#B7574C"));
            colors.add(Color.parseColor("#7F3728"));
            colors.add(Color.parseColor("#B66233"));
            colors.add(Color.parseColor("#D59D65"));
            colors.add(Color.parseColor("#F6E668"));
            colors.add(Color.parseColor("#F4E4B4"));
            colors.add(Color.parseColor("#74BD4E"));
            colors.add(Color.parseColor("#7EC681"));
            colors.add(Color.parseColor("#4B6B77"));
            colors.add(Color.parseColor("#6CB0F1"));
            colors.add(Color.parseColor("#2E51EC"));
            colors.add(Color.parseColor("#0000EA"));
            colors.add(Color.parseColor("#4E13EA"));
        }
        // The static list itself is returned, not a copy, so a change made by one caller is seen
        // by every other caller.
        return colors;
    }
}
