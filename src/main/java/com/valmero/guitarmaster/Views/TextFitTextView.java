/*
 * TextView that picks its text size by binary search so the text fits the available width. It
 * refits on measure, on width change and on text change, and an optional maxTextSize caps the
 * result.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextFitTextView extends TextView
{

	/**
	 * A separate Paint, so trying sizes does not alter the view's own paint.
	 */
	private Paint paint;
	public float maxTextSize;
	
	public TextFitTextView(Context context)
	{
		super(context);
		initPaint();
	}

	public TextFitTextView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initPaint();
	}
	
	private void initPaint()
	{
		paint = new Paint();
		paint.set(this.getPaint());
	}

	private void fitTextToWidth(String text, int width)
	{
		if (width <= 0)
			return;
		
		// Padding is removed so only the content width is matched.
		width -= (getPaddingLeft() + getPaddingRight());
		float targetWidth = width;
		
		// Searches sizes between 2 and 100 px until the window is under 0.5. If the text measures
		// 4 px wide per unit of size and the width is 200, the search ends just under 50. start
		// keeps the largest size tried that measured narrower than the width, or 2.
		float start = 2;
		float end = 100;

		float size;
		paint.set(getPaint());

		// Binary search for the largest size that still fits
		while (end - start > 0.5f)
		{
			size = (start + end) / 2;
			paint.setTextSize(size);
			if (paint.measureText(text) >= targetWidth)
			{
				end = size; 
			}
			else
			{
				start = size;
			}
		}

		size = start;
		// A positive maxTextSize acts as an upper limit: the result never exceeds it.
		if (maxTextSize > 0)
			size = Math.min(maxTextSize, size);
		
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The spec's size is used whatever its mode and becomes the measured width; the height
		// from super is kept.
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int h = this.getMeasuredHeight();

		this.fitTextToWidth(getText().toString(), parentWidth);

		this.setMeasuredDimension(parentWidth, h);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Only a width change triggers a refit.
		if(w != oldw)
		{
			fitTextToWidth(getText().toString(), w);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
	    final int before, final int after)
	{
		fitTextToWidth(text.toString(), this.getWidth());
	}
}
