/*
 * Second posted step of FragmentRunnable; it calls the held fragment's onVisible.
 */
package com.valmero.guitarmaster.Activities;

class NestedFragmentRunnable implements Runnable {
    final FragmentRunnable task;
    NestedFragmentRunnable(FragmentRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.onVisible();
    }
}
