/*
 * Extends EditText so that, before the input method sees them, key-up and back-key events go to a
 * handler supplied through setHandleDismissingKeyboard, which must be set before any key arrives.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**EditText that hands IME key-up and back key events to a {@link KeyboardDismissHandler}
 * before the soft keyboard handles them.
 *
 */
public class CustomEditText extends EditText {

	private KeyboardDismissHandler dismissHandler;

    public CustomEditText(final Context context) {
        super(context);
    }

    public CustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(final int keyCode, final KeyEvent event) {
        // Any key release, the back key included, goes to onImeKeyUp and is consumed. Because of
        // this order, onBackPressed only receives back events that are not releases.
        if (event.getAction() == KeyEvent.ACTION_UP) {
        	dismissHandler.onImeKeyUp();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	dismissHandler.onBackPressed();
        	return true;
        }
        // Other events are passed to the view's regular dispatch, and its result is returned.
        return super.dispatchKeyEvent(event);
    }
    
    public void setHandleDismissingKeyboard(KeyboardDismissHandler dismissHandler){
    	this.dismissHandler = dismissHandler;
    }
    
    public interface KeyboardDismissHandler {
    	void onImeKeyUp();
    	void onBackPressed();
    }
}
