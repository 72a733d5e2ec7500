/*
 * Receives the dragged view once a drag that actually moved it has ended.
 */
package lockscreen.gesture.pro.editor;

import android.view.View;

interface DragCallback {

    void onDragFinished(View view);

}
