/*
 * Base for click handlers that carry their own data. A subclass implements onClick and reads
 * whichever public fields its chosen constructor filled; the rest stay null or 0.
 */
package ja.raldabex.listener;

import android.content.SharedPreferences;
import android.view.View;

import ja.raldabex.component.DialogAlert;

/**
 * 継承型、独自OnClickListener
 */
public abstract class OnClickListenerCustom<D,L> implements View.OnClickListener {
	
	public DialogAlert dialogalert;
	public SharedPreferences prefs;
	public int no;
    public D param;
    public L lparam;
    /**
     * No constructor sets xmlview, so it stays null unless it is assigned after construction.
     */
    public View xmlview;
    
    public OnClickListenerCustom(DialogAlert dialogalert){
    	this.dialogalert = dialogalert;
    }
    
    public OnClickListenerCustom(DialogAlert dialogalert, SharedPreferences prefs){
    	this.dialogalert = dialogalert;
    	this.prefs = prefs;
    }

    public OnClickListenerCustom(DialogAlert dialogalert, int no){
    	this.dialogalert = dialogalert;
    	this.no = no;
    }

    
    public OnClickListenerCustom(DialogAlert dialogalert, D param){
    	this.dialogalert = dialogalert;
        this.param = param;
    }
    
    public OnClickListenerCustom(D param){
        this.param = param;
    }
    
    /**
     * D and L are independent type parameters, so a handler can hold two unrelated values without
     * casts.
     */
    public OnClickListenerCustom(D param, L lparam){
        this.param = param;
        this.lparam = lparam;
    }

}
