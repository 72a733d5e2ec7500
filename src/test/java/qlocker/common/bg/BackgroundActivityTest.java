/*
 * Drives the background picker through a content pick. A cancelled result must leave the
 * background empty. A successful result must put the chosen image on the background. A newly
 * created editor activity must then show an image too, so the choice outlives the activity that
 * made it.
 */
package qlocker.common.bg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import lockscreen.gesture.pro.IdRes;
import lockscreen.gesture.pro.editor.EditorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest
{
    @Test public void pickedImageShowsBehindTheEditor()
    {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        activity.findViewById(IdRes.set_background).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A cancelled result comes with null data and must not set any image.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(((PhotoView)activity.findViewById(IdRes.background)).getDrawable());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4 by 4 PNG is encoded so that the registered stream holds bytes that can actually
        // be decoded.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri image = Uri.parse("content://images/1");
        // The shadow content resolver answers the picked URI with these bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertNotNull(((PhotoView)activity.findViewById(IdRes.background)).getDrawable());

        // A separate activity with no pick of its own is expected to find the background already
        // set.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).setup().get();
        assertNotNull(((PhotoView)editor.findViewById(IdRes.background)).getDrawable());
    }
}
