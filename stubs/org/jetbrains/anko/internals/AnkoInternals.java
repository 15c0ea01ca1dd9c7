package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Stand-in for Anko (not served): starts an activity with the pairs as real Intent extras.
 */
public class AnkoInternals {
    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            Object value = pair.getSecond();
            // A value of none of the listed types throws IllegalArgumentException here; Anko
            // throws AnkoException.
            if (value == null) intent.putExtra(pair.getFirst(), (Serializable) null);
            else if (value instanceof Integer) intent.putExtra(pair.getFirst(), (int) (Integer) value);
            else if (value instanceof Long) intent.putExtra(pair.getFirst(), (long) (Long) value);
            else if (value instanceof Boolean) intent.putExtra(pair.getFirst(), (boolean) (Boolean) value);
            else if (value instanceof String) intent.putExtra(pair.getFirst(), (String) value);
            else if (value instanceof Parcelable) intent.putExtra(pair.getFirst(), (Parcelable) value);
            else if (value instanceof Serializable) intent.putExtra(pair.getFirst(), (Serializable) value);
            else throw new IllegalArgumentException("Intent extra " + pair.getFirst() + " has wrong type " + value.getClass().getName());
        }
        // Only this stub adds the flag; Anko starts the intent without it.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
