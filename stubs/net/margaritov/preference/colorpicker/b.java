/*
 * Stand-in for the colour picker library's dialog, under the obfuscated name its callers use: a
 * swatch and one slider per red, green and blue. Written for this project; not the library's code.
 */
package net.margaritov.preference.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class b extends AlertDialog implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener
{
    /**
     * Told the colour when OK is pressed; cancel tells it nothing.
     */
    public d d;
    private int color;
    private final View swatch;
    private final SeekBar[] bars = new SeekBar[3];

    public b(Context context, int initialColor, String title)
    {
        super(context);
        color = initialColor;
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        swatch.setBackgroundColor(color);
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 96);
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++)
        {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            bars[i].setProgress(channels[i]);
            bars[i].setOnSeekBarChangeListener(this);
            layout.addView(bars[i]);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener)null);
    }

    @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
    {
        color = Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
        swatch.setBackgroundColor(color);
    }

    @Override public void onStartTrackingTouch(SeekBar bar)
    {
    }

    @Override public void onStopTrackingTouch(SeekBar bar)
    {
    }

    @Override public void onClick(DialogInterface dialog, int which)
    {
        if (d != null) d.a(color);
    }
}
