/*
 * Upgrade button: inflates a label and an icon, then sizes and colours the label according to its
 * type. The type comes either from the upgradeType XML attribute or from the constructor.
 * readAttributes must run before setupViews, because setupViews reads type.
 */
package com.valmero.guitarmaster.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmero.guitarmaster.R;
import com.valmero.guitarmaster.util.UiUtils;

public class EUMUpgradeView extends LinearLayout
{

	private TextView label;
	private ImageView icon;
	private EUMUpgradeViewType type;

	public EUMUpgradeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		readAttributes(attrs);
		setupViews();
	}

	public EUMUpgradeView(Context context, EUMUpgradeViewType type)
	{
		super(context);
		this.type = type;
		setupViews();
	}

	private void setupViews()
	{
		inflate(getContext(), R.layout.upgrade_button, this);

		label = (TextFitTextView) findViewById(R.id.upgrade_button_text);
		icon = (ImageView) findViewById(R.id.upgrade_button_img);

		String text = label.getText().toString();
		// Only CHORD_CELL gets its own colour; every other type uses the default.
		int color = Color.parseColor("#daceb2"); //default (upgrade text)
		
		if (type == EUMUpgradeViewType.CHORD_CELL)
		{
			color = Color.parseColor("#dabe7e"); //chord cell
		}
	
		// 12dp is converted to px and set with a pixel unit, so the size is not scaled a second
		// time.
		int textSize = UiUtils.dpToPx(12);
			
		label.setText(text);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		label.setTextColor(color);
	}

	private void readAttributes(AttributeSet attrs)
	{
		int themeAttributes[] = R.styleable.EUMUpgradeView;
		int defStyle = 0;
		int defStyleRes = 0;
		Context context = getContext();
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
		    themeAttributes, defStyle, defStyleRes);

		try
		{
			// upgradeType maps to the enum by ordinal, with 0 (NORMAL) as the default. An index
			// past the last constant throws.
			int typeIndex = a.getInt(R.styleable.EUMUpgradeView_upgradeType, 0);
			type = EUMUpgradeViewType.values()[typeIndex];
		}
		finally
		{
			a.recycle();
		}
	}
}
