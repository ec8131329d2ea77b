package com.elnotra.view.remotelayout;

/**
 * Cycles an air key through its wind frames 1..frames (auto wind) until running is cleared.
 */
final class WindAnimThread extends Thread {
    final AirKeyView view;
    final int frames;
    volatile boolean running = true;

    WindAnimThread(AirKeyView view, int frames) {
        this.view = view;
        this.frames = frames;
    }

    @Override
    public final void run() {
        int frame = 1;
        while (running) {
            view.handler.sendEmptyMessage(frame);
            frame = frame >= frames ? 1 : frame + 1;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
