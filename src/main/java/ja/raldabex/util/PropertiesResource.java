/*
 * Wraps one ResourceBundle: setProperties loads it by base name, and later getString calls read
 * keys from it.
 */
package ja.raldabex.util;

import java.util.ResourceBundle;

public class PropertiesResource{
	
	private ResourceBundle bundle = null;
	
	
	/**
	 * propertiesファイルのセット
	 * require setProperties method
	 * @param resourceStr propertiesのファイルBaseName
	 */
	public void setProperties(String resourceStr){
		try{
            bundle = ResourceBundle.getBundle(resourceStr);
	    }catch(Exception e){
	    	System.out.println(e.getStackTrace());
	    }
	}
	
	
	
	/**
	 * require setProperties method
	 */
	public String getString(String propertyStr){
		// Starts as the empty string and is returned unchanged if the lookup throws, as with a
		// missing key or when no bundle has been loaded yet.
		String retStr = "";
		
		try{
			retStr = bundle.getString(propertyStr);
        }catch(Exception e){
        	System.out.println(e.getStackTrace());
        }

		return retStr;
	}
	
	
}
