/*
 * Dialog for editing the slider message on the editor screen. Text typed in its field is saved
 * when the keyboard's Done action is pressed. Its buttons set the color, center the slider
 * horizontally or vertically, and change the size by long-press steps. Every change is applied to
 * the on-screen slider and written to preferences at once.
 */
package lockscreen.gesture.pro.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.LayoutRes;
import lockscreen.gesture.pro.SettingsActivity;
import lockscreen.gesture.pro.StringRes;
import net.margaritov.preference.colorpicker.b;

public final class SliderEditDialog extends AnchoredDialog implements View.OnClickListener,
        TextView.OnEditorActionListener {

    EditorActivity activity;
    TextView sliderText;


    public SliderEditDialog(EditorActivity activity, View anchor) {
        super(activity, anchor);
        this.activity = activity;
        // This is the slider on the activity's screen; the field with the same id in the dialog's
        // own layout is a different view.
        sliderText = (TextView) activity.findViewById(IdRes.slider);
        // The keyboard stays hidden when the dialog opens, and the window resizes when the
        // keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected final View createContentView() {
        View view = View.inflate(activity, LayoutRes.edit_slider, null);

        // The hint shows the default message for the current unlock mode, and that default is what
        // appears when the text is left empty.
        EditText text = (EditText) view.findViewById(IdRes.slider);
        if (SettingsActivity.isGestureUnlock(activity)) {
            text.setHint(StringRes.default_slider_message_gesture);
        } else {
            text.setHint(StringRes.default_slider_message_slide);
        }
        // The stored message may be null, which leaves the field empty so the hint shows.
        text.setText(EditorPrefs.getSliderMessage(activity));
        text.setOnEditorActionListener(this);

        view.findViewById(IdRes.msg_color).setOnClickListener(this);
        view.findViewById(IdRes.msg_center_h).setOnClickListener(this);
        view.findViewById(IdRes.msg_center_v).setOnClickListener(this);

        // One listener serves both size buttons.
        LongPressTouchListener sizeListener = new SliderSizeTouchListener(this);
        view.findViewById(IdRes.msg_dec).setOnTouchListener(sizeListener);
        view.findViewById(IdRes.msg_inc).setOnTouchListener(sizeListener);
        return view;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            EditorPrefs.saveString(activity, "slider_message", v.getText().toString());
            // The saved text may be empty, so the slider shows the default message from
            // getSliderMessageOrDefault in that case.
            sliderText.setText(EditorPrefs.getSliderMessageOrDefault(activity));
        }
        // Let the default action handling continue.
        return false;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();

        if (id == IdRes.msg_color) {
            b dialog = new b(activity,
                    sliderText.getCurrentTextColor(),
                    activity.getString(StringRes.slider_color));
            // Built with the slider's current color and a title string; field d is given a
            // SliderColorListener before show.
            dialog.d = new SliderColorListener(this);
            dialog.show();
        } else if (id == IdRes.msg_center_h) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderText.getLayoutParams();
            // Only a rule is added; the left margin from an earlier drag stays in the layout
            // params.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            sliderText.setLayoutParams(layoutParams);

            SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity).edit();
            editor.putBoolean("msg_h", true);
            // msg_x is removed so the saved horizontal position does not compete with the
            // centering flag, the reverse of PositionSaver.
            editor.remove("msg_x");
            editor.commit();
        } else if (id == IdRes.msg_center_v) {
            EditorPrefs.centerVertically(sliderText);

            SharedPreferences.Editor editor = SettingsActivity.getPrefs(activity).edit();
            editor.putBoolean("msg_v", true);
            editor.remove("msg_y");
            editor.commit();
        }
    }
}
