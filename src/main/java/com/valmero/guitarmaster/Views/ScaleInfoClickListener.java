/*
 * Play-button click for a scale row that toggles the adapter's selection: if this row's scale is
 * already selected it sets -1, otherwise it selects this row's scaleInfo.index.
 */
package com.valmero.guitarmaster.Views;

import android.view.View;

class ScaleInfoClickListener implements View.OnClickListener {
	final ScaleInfoItemView itemView;

	ScaleInfoClickListener(ScaleInfoItemView owner) {
		itemView = owner;
	}

	@Override
	public void onClick(View v) {
        // Toggle the adapter's selected scale.
        if (this.itemView.adapter.getSelectedIndex() == this.itemView.scaleInfo.index) {
            this.itemView.adapter.setSelectedIndex(-1);
        }else {
            this.itemView.adapter.setSelectedIndex(this.itemView.scaleInfo.index );
        }
	}


}
