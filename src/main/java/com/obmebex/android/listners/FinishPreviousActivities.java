/*
 * A single callback, onFinishListener, with no arguments and no result.
 */
package com.obmebex.android.listners;

public interface FinishPreviousActivities {
	void onFinishListener();
}
