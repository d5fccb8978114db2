/*
 * Defers the fragment's onVisible by one extra message-queue pass, through a posted
 * NestedFragmentRunnable.
 */
package com.valmero.guitarmaster.Activities;

import android.os.Handler;

class FragmentRunnable implements Runnable {
    final EUMFragment fragment;

    FragmentRunnable(EUMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new Handler().post(new NestedFragmentRunnable(this));
    }
}
