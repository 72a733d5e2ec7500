/*
 * Long-press step. It repeats the owner's onLongPress every 150 ms until the owner removes the
 * callback on release.
 */
package lockscreen.gesture.pro.editor;

final class LongPressRunnable implements Runnable {
    final LongPressTouchListener owner;

    LongPressRunnable(LongPressTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.onLongPress(owner.targetView);
        // Repeat until the finger is released
        owner.handler.postDelayed(owner.longPressRunnable, 150);
        // Setting this flag tells the release handler that at least one step already ran, so the
        // release does not add another.
        owner.longPressFired = true;
    }
}
