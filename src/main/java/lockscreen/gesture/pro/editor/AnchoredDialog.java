/*
 * Base class for dialogs that open next to an anchor view on the editor screen. The constructor
 * sets up the window and registers the dialog as its own show and dismiss listener. onCreate
 * builds the body from the subclass's createContentView, fills the screen width and makes the body
 * draggable. onShow highlights the anchor and moves the window below or above it, whichever side
 * has more room. onDismiss clears the highlight again.
 */
package lockscreen.gesture.pro.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lockscreen.gesture.pro.DrawableRes;
import qlocker.common.utils.PrefUtils;

public abstract class AnchoredDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    /**
     * May be null; then the dialog keeps its default placement and both highlight calls do
     * nothing.
     */
    View anchorView;

    public AnchoredDialog(Context context, View anchorView) {
        super(context);
        // Must run before any content is set, because requestWindowFeature fails once the content
        // view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing FLAG_DIM_BEHIND keeps the screen behind from being darkened while the dialog is
        // open.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        setOnShowListener(this);
        setOnDismissListener(this);

        this.anchorView = anchorView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = createContentView();
        // The drag listener lets the user move the window up and down after it has been placed.
        view.setOnTouchListener(new DialogDragListener(this));
        setContentView(view);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        setHighlight(anchorView, true);
        if (anchorView != null) {
            // With TOP gravity, p.y is an offset from the top, so the anchor's edges can be
            // assigned to it directly.
            getWindow().setGravity(Gravity.TOP);
            WindowManager.LayoutParams p = getWindow().getAttributes();

            // Find a good Y to show this menu.
            View parent = (View) anchorView.getParent();
            // For example, a parent 1000 high with the anchor at top 600 and bottom 700 gives
            // bottomSpace 300 and topSpace 600, so the window goes above: p.y = 600 minus the
            // decor height, which is 350 for a 250-high decor.
            int bottomSpace = parent.getHeight() - anchorView.getBottom();
            int topSpace = anchorView.getTop();
            // Show below the anchor if there is at least as much space below as above,
            // otherwise show above it.
            if (bottomSpace >= topSpace) p.y = anchorView.getBottom();
            else p.y = anchorView.getTop() - getWindow().getDecorView().getHeight();

            // On KitKat(19)+, or on Jelly Bean(16)+ with the status bar hidden,
            // shift up by the status bar height.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT
                    || (Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT
                    && !PrefUtils.getBoolean(getContext(), "show_status_bar", true))) {
                Resources resources = getContext().getResources();
                int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                // getIdentifier returns 0 when the dimen is not found, and then no shift is
                // applied.
                p.y -= identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
            }

            // Rebuild window with new layout params.
            getWindow().setAttributes(p);
        }
    }

    /**
     * Also used by the drag code; a null anchor is ignored, and turning the highlight off sets a
     * transparent background.
     */
    public static void setHighlight(View anchor, boolean highlight) {
        if (anchor != null) {
            if (highlight) anchor.setBackgroundResource(DrawableRes.highlight);
            else anchor.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs however the dialog closes, touch outside included, so the anchor's highlight is
        // always removed.
        setHighlight(anchorView, false);
    }

    /**
     * Called once from onCreate; any touch listener set on the returned root is replaced by the
     * drag listener.
     */
    protected abstract View createContentView();
}
