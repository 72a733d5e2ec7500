/*
 * Steps the slider text size by 1 sp per press step. The size is read from preferences when the
 * press starts and saved when it ends.
 */
package lockscreen.gesture.pro.editor;

import android.util.TypedValue;
import android.view.View;

import lockscreen.gesture.pro.IdRes;

final class SliderSizeTouchListener extends LongPressTouchListener {
    private float size;
    final SliderEditDialog owner;

    SliderSizeTouchListener(SliderEditDialog owner) {
        this.owner = owner;
    }

    @Override
    protected final void onPressStart(View v) {
        // Reloading at each press keeps the steps in line with the last saved value.
        size = EditorPrefs.getSliderSize(owner.activity);
    }

    @Override
    protected final void onLongPress(View v) {
        int id = v.getId();

        if (id == IdRes.msg_inc) {
            // For example, a stored 20 becomes 21 on a quick tap; holding the button gives 21
            // after the timeout, then 22, 23 and so on every 150 ms.
            owner.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ++size);
        } else if (id == IdRes.msg_dec) {
            // decreaseSize stops at 1, so holding decrease at size 1 keeps it at 1.
            size = EditorPrefs.decreaseSize(size);
            owner.sliderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    @Override
    protected final void onPressEnd(View v) {
        EditorPrefs.saveFloat(owner.activity, "slider_size", size);
    }
}
