/*
 * Base for radio-group change handlers that carry their own context. A subclass supplies
 * onCheckedChanged, and the constructor it calls decides which public fields are filled. Fields
 * that constructor does not take keep Java defaults, null or 0.
 */
package ja.raldabex.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioGroup;

import ja.raldabex.component.DialogAlert;

/**
 * 継承型、独自OnCheckedChangeListener
 */
public abstract class OnCheckedChangeListenerCustom<D,L> implements RadioGroup.OnCheckedChangeListener {
	
	/**
	 * These are public so the subclass's onCheckedChanged and outside code can read or replace
	 * them after construction; no constructor here sets xmlview.
	 */
	public DialogAlert dialogalert;
	public SharedPreferences prefs;
	public int no;
    public D param;
    public L lparam;
    public View xmlview;
    
    public OnCheckedChangeListenerCustom(DialogAlert dialogalert){
    	this.dialogalert = dialogalert;
    }
    
    public OnCheckedChangeListenerCustom(DialogAlert dialogalert, SharedPreferences prefs){
    	this.dialogalert = dialogalert;
    	this.prefs = prefs;
    }

    public OnCheckedChangeListenerCustom(DialogAlert dialogalert, int no){
    	this.dialogalert = dialogalert;
    	this.no = no;
    }
    
    public OnCheckedChangeListenerCustom(DialogAlert dialogalert, D param){
    	this.dialogalert = dialogalert;
        this.param = param;
    }

    public OnCheckedChangeListenerCustom(D param){
        this.param = param;
    }
    
    public OnCheckedChangeListenerCustom(D param, L lparam){
        this.param = param;
        this.lparam = lparam;
    }
}
