/*
 * Upgrade view variants; the XML attribute picks one by ordinal.
 */
package com.valmero.guitarmaster.Views;

public enum EUMUpgradeViewType
{
	NORMAL,
	CHORD_CELL,
	CHORD_REV,
	CHORD_CAMP
}
