/*
 * Slides a LinearLayout inside a RelativeLayout by stepping its left margin toward a target. The
 * background thread sleeps DELAY ms between steps and publishes each intermediate margin, which
 * onProgressUpdate applies on the UI thread. onPostExecute then sets the exact target margin.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;

class MenuSlideTask extends AsyncTask<Integer,Integer,Integer> {
	private LinearLayout menuLayout;
	private static final int DELAY = 45;
	private int offset = 0;
	private boolean snapToEdge = true;
	
	MenuSlideTask(LinearLayout menu, boolean snapIt){
		menuLayout = menu;
		snapToEdge = snapIt;
	}
	private void applyLeftMargin(int offset){
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) menuLayout.getLayoutParams();
		lp.leftMargin = offset;
		menuLayout.setLayoutParams(lp);
	}
	
	// params[0] is the target offset, params[1] the duration in milliseconds; steps are DELAY ms apart
	protected Integer animateMargin(Integer... params) {
		// The target is stored negated. A request of 0 ends at margin 0, and a request of w ends
		// at margin -w.
		offset = -params[0];
		int duration = params[1];
		int divS = duration / DELAY;	 
		int currLeft = ((RelativeLayout.LayoutParams) menuLayout.getLayoutParams()).leftMargin;
		// With snapToEdge set, the slide starts from fully off screen at minus the display width,
		// unless that is also the target.
		if(snapToEdge && offset != -UiUtils.getDisplayWidth()){
			currLeft = -UiUtils.getDisplayWidth();
		}		 
		// Example: target 0, duration 450, display width 1080. Then divS is 10, the start is -1080
		// and inc is 108. Steps publish -972 through -108, and onPostExecute sets 0. A zero step
		// skips the steps, but onPostExecute still sets the target.
		int inc = (offset - currLeft)/divS;		
		if(inc == 0) return 0;		 
		for(int i=1; i<divS; i++){
			try {
			       Thread.sleep(DELAY);
			} catch(InterruptedException ie){
			}
			publishProgress(i * inc + currLeft);
		}		
		return 0;
	}	
	protected void finishAnimation(Integer result) {
		applyLeftMargin(offset);
	}
	protected void updateMargin(Integer... values) {
		applyLeftMargin(values[0]);
	}
	@Override
	protected Integer doInBackground(Integer... params) {
		return animateMargin(params);
	}
	@Override
	protected void onPostExecute(Integer result) {
		finishAnimation(result);
	}
	@Override
	protected void onProgressUpdate(Integer... values) {
		updateMargin(values);
	}
}
