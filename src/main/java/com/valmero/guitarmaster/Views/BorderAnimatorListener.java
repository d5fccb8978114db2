/*
 * Hides a chord card's border view once its fade-out animation ends, so the invisible border takes
 * no layout space; the other three callbacks do nothing.
 */
package com.valmero.guitarmaster.Views;

import android.animation.Animator;
import android.view.View;

class BorderAnimatorListener implements Animator.AnimatorListener
{
	final ChordCardView card;
	
	BorderAnimatorListener(ChordCardView card)
	{
		this.card = card;
	}

	@Override
	public void onAnimationCancel(Animator animator)
	{
	}

	@Override
	public void onAnimationEnd(Animator animator)
	{
		card.borderView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator animator)
	{

	}

	@Override
	public void onAnimationStart(Animator animator)
	{

	}
}
