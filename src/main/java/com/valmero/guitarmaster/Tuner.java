package com.valmero.guitarmaster;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Standard tuning as MIDI numbers, low E first.
 */
public class Tuner {
    public ArrayList<Integer> getTuning() {
        return new ArrayList<>(Arrays.asList(40, 45, 50, 55, 59, 64));
    }
}
