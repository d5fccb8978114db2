/*
 * Converts dp to pixels using the application context's display metrics, and turns slash-paired
 * note names into labels.
 */
package com.valmero.guitarmaster.util;

import android.util.TypedValue;

import com.valmero.audiolib.NoteFormatter;
import com.valmero.audiolib.NoteParser;
import com.valmero.guitarmaster.EUMApplication;

public class UiUtils {

    /**
     * The cast truncates, so at density 1.5, 1 dp becomes 1 px.
     */
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                EUMApplication.context.getResources().getDisplayMetrics());
    }

    /**
     * Keeps the part before the first slash: "C#/Db" gives "C#", and "E" is returned as is.
     */
    public static String baseNote(String note) {
        int slashIndex = note.indexOf('/');
        if (slashIndex != -1) {
            return note.substring(0, slashIndex);
        }
        return note;
    }

    public static String noteLabel(String note, int keyDegree) {
        int noteIndex = NoteParser.parseNote(baseNote(note));
        return NoteFormatter.format(noteIndex, keyDegree, false);
    }
}
