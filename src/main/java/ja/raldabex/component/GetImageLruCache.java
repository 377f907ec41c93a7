/*
 * Caches decoded drawable bitmaps in an LRU cache keyed by resource name. setInfo must run before
 * setImageCache, which looks up each name as a drawable of the activity's package, decodes it and
 * stores it.
 */
package ja.raldabex.component;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

public class GetImageLruCache extends LruCache<String, Bitmap>{

	private Resources res = null;
	private String packagename = null;

	public GetImageLruCache(int maxSize) {
		// maxSize is counted in bytes, because sizeOf returns each bitmap's byte count.
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
	    return value.getByteCount();
	}


	public void setInfo(Activity activity){
		this.res = activity.getResources();
		this.packagename = activity.getPackageName();
	}

	private void addBitmapToMemoryCache(String key, Bitmap bitmap) {
	    // An entry already cached is kept, so registering the same name twice does not replace its
	    // bitmap.
	    if (getBitmapFromMemCache(key) == null) {
	    	put(key, bitmap);
	    }
	}

	public Bitmap getBitmapFromMemCache(String key) {
	    return get(key);
	}

	//JPGファイル等の登録
	public void setImageCache(String[] imagenames){
		int tapimage;
		Bitmap tapbitmap;

		for (String str : imagenames) {
			tapimage = res.getIdentifier(str,"drawable",packagename);
			tapbitmap = BitmapFactory.decodeResource(res, tapimage);
			addBitmapToMemoryCache(str,tapbitmap);
		}
	}
}
