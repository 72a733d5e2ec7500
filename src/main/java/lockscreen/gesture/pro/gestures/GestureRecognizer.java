package lockscreen.gesture.pro.gestures;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStore;
import android.gesture.Prediction;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import lockscreen.gesture.pro.SettingsActivity;

/**
 * Matches the gestures done on an overlay against the saved gesture, and when recording against
 * the first drawing of the new one.
 */
public final class GestureRecognizer implements GestureOverlayView.OnGesturePerformedListener
{
    /**
     * Scores above this count as the same gesture.
     */
    private static final double THRESHOLD = 3.0;

    private final GestureStore saved = new GestureStore();
    private final GestureStore first = new GestureStore();
    private GestureListener listener;
    private boolean recording;
    private int state = 1;

    public GestureRecognizer(GestureOverlayView overlay)
    {
        overlay.addOnGesturePerformedListener(this);
        int color = SettingsActivity.getGestureColor(overlay.getContext());
        overlay.setGestureColor(color);
        overlay.setUncertainGestureColor(color);
        try (FileInputStream in = new FileInputStream(SettingsActivity.getGestureFile(overlay.getContext())))
        {
            saved.load(in);
        }
        catch (IOException e)
        {
            // no gesture saved: nothing matches in state 1
        }
    }

    public void setListener(GestureListener listener)
    {
        this.listener = listener;
    }

    /**
     * Records a new gesture: after the saved one, if there is one.
     */
    public void record()
    {
        recording = true;
        if (saved.getGestureEntries().isEmpty()) state = 0;
    }

    /**
     * Discards the first drawing of the new gesture.
     */
    public void discard()
    {
        move(0);
    }

    @Override public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture)
    {
        if (state == 0)
        {
            first.removeEntry("first");
            first.addGesture("first", gesture);
            listener.onGestureAction(gesture, 0);
            move(2);
        }
        else if (matches(state == 1 ? saved : first, gesture))
        {
            accept(gesture);
        }
        else
        {
            listener.onStateChanged(state);
        }
    }

    /**
     * Takes gesture as a match in the current state.
     */
    public void accept(Gesture gesture)
    {
        listener.onGestureAction(gesture, state);
        if (recording && state == 1) move(0);
    }

    private static boolean matches(GestureStore store, Gesture gesture)
    {
        ArrayList<Prediction> predictions = store.recognize(gesture);
        // The score is the inverse of an angle, which rounds to NaN for two gestures of one shape.
        return !predictions.isEmpty() && !(predictions.get(0).score <= THRESHOLD);
    }

    private void move(int next)
    {
        state = next;
        listener.onStateChanged(next);
    }
}
