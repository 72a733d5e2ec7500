/*
 * When a is called with a color, it sets that color on the slider text and stores it under
 * slider_color.
 */
package lockscreen.gesture.pro.editor;

import net.margaritov.preference.colorpicker.d;

final class SliderColorListener implements d {
    final SliderEditDialog owner;

    SliderColorListener(SliderEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int color) {
        owner.sliderText.setTextColor(color);
        EditorPrefs.saveInt(owner.activity, "slider_color", color);
    }
}
