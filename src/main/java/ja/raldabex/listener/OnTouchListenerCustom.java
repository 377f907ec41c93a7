/*
 * Base for touch handlers, built like the click and checked-change bases. A subclass implements
 * onTouch, and the constructor it uses picks which of the dialog, preferences, number and two
 * generic values are set.
 */
package ja.raldabex.listener;

import android.content.SharedPreferences;
import android.view.View;

import ja.raldabex.component.DialogAlert;

/**
 * 継承型、独自OnTouchListener
 */
public abstract class OnTouchListenerCustom<D,L> implements View.OnTouchListener {
	
	public DialogAlert dialogalert;
	public SharedPreferences prefs;
	/**
	 * Stays 0 when a constructor without an int is used, so 0 cannot be told apart from an
	 * explicit 0.
	 */
	public int no;
    public D param;
    public L lparam;
    public View xmlview;
    
    public OnTouchListenerCustom(DialogAlert dialogalert){
    	this.dialogalert = dialogalert;
    }
    
    public OnTouchListenerCustom(DialogAlert dialogalert, SharedPreferences prefs){
    	this.dialogalert = dialogalert;
    	this.prefs = prefs;
    }

    public OnTouchListenerCustom(DialogAlert dialogalert, int no){
    	this.dialogalert = dialogalert;
    	this.no = no;
    }

    
    public OnTouchListenerCustom(DialogAlert dialogalert, D param){
    	this.dialogalert = dialogalert;
        this.param = param;
    }
    
    public OnTouchListenerCustom(D param){
        this.param = param;
    }
    
    public OnTouchListenerCustom(D param, L lparam){
        this.param = param;
        this.lparam = lparam;
    }

}
