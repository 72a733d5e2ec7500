/*
 * Draws a battery icon sized by setBatterySize in dp, plus padding. setBattery stores the
 * percentage and plug state and asks for a redraw; onDraw scales outline, terminal and fill from
 * the width in pixels.
 */
package qlocker.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.util.Dimens;

/**
 * Draws a battery filled to its level: green while it charges, white otherwise.
 */
public class BatteryView extends View {

	int level;
	boolean charging;
	private float size;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BatteryView(Context context) {
		super(context);
	}

	/**
	 * size is the battery's width in dp; its body is half as high.
	 */
	public void setBatterySize(float size) {
		this.size = size;
		requestLayout();
	}

	void setBattery(int level, boolean charging) {
		this.level = level;
		this.charging = charging;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float w = Dimens.dpToPx(size, getContext());
		// Height is half the width: size 40 at density 2 gives 80 by 40 pixels plus padding; size
		// starts at 0, so before setBatterySize only padding is measured.
		setMeasuredDimension((int) w + getPaddingLeft() + getPaddingRight(), (int) (w / 2) + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = Dimens.dpToPx(size, getContext());
		// The body takes 90% of the width and the terminal the rest; the stroke is a sixteenth, so
		// w 80 gives body 72 and stroke 5.
		float left = getPaddingLeft(), top = getPaddingTop(), body = w * 0.9f, stroke = w / 16;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		canvas.drawRect(left, top, left + body, top + w / 2, paint);
		paint.setStyle(Paint.Style.FILL);
		// The terminal spans w/8 to 3w/8, centred on the body's height of w/2.
		canvas.drawRect(left + body, top + w / 8, left + w, top + w * 3 / 8, paint);
		paint.setColor(charging ? Color.GREEN : Color.WHITE);
		// The fill is inset by the stroke on each side and scaled by level/100: w 80 at level 50
		// gives (72 − 10) × 50 / 100 = 31 pixels.
		canvas.drawRect(left + stroke, top + stroke, left + stroke + (body - 2 * stroke) * level / 100, top + w / 2 - stroke, paint);
	}
}
