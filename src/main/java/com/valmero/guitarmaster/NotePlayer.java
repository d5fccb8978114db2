/*
 * Synthesizes MIDI notes into one 16-bit mono PCM buffer at 22050 Hz and plays it through a static
 * AudioTrack. Each note is an equal-tempered sine, with A4 = 440 Hz, under an exponential fade.
 * Notes are staggered by the delay and summed. Every call releases the previous track first.
 */
package com.valmero.guitarmaster;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayList;

/**
 * Plays MIDI notes as decaying tones synthesized into 16-bit mono PCM; a new sound stops the last.
 */
public class NotePlayer {
    static final int RATE = 22050;
    private AudioTrack track;

    public void playNote(int midi) {
        ArrayList<Integer> notes = new ArrayList<>();
        notes.add(midi);
        playNotes(notes, 0);
    }

    /**
     * Note i starts i * delayMs later; each rings for 1.5 s.
     */
    public void playNotes(ArrayList<Integer> notes, float delayMs) {
        stop();
        // Delay in samples: 50 ms gives 1102.
        int delay = (int) (delayMs * RATE / 1000);
        int ring = RATE * 3 / 2;
        int length = ring + delay * Math.max(notes.size() - 1, 0);
        float[] mix = new float[length];
        for (int i = 0; i < notes.size(); i++) {
            // Phase step per sample; MIDI 69 is 440 Hz, so MIDI 57 sounds at half that.
            double step = 2 * Math.PI * 440 * Math.pow(2, (notes.get(i) - 69) / 12.0) / RATE;
            for (int t = 0; t < ring; t++) {
                mix[i * delay + t] += (float) (Math.sin(step * t) * Math.exp(-4.0 * t / RATE));
            }
        }
        // Each faded sine stays within ±1, so dividing by the note count keeps the summed peak
        // under 30000, inside the 16-bit range.
        float gain = 30000f / Math.max(notes.size(), 1);
        byte[] pcm = new byte[length * 2];
        for (int t = 0; t < length; t++) {
            int sample = (int) (mix[t] * gain);
            // Low byte first, the little-endian order 16-bit PCM uses.
            pcm[2 * t] = (byte) sample;
            pcm[2 * t + 1] = (byte) (sample >> 8);
        }
        track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length, AudioTrack.MODE_STATIC);
        track.write(pcm, 0, pcm.length);
        track.play();
    }

    public void stop() {
        if (track != null) {
            track.release();
            track = null;
        }
    }
}
