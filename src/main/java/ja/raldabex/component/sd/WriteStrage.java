/*
 * Saves a Bitmap as a JPEG or PNG file in a folder under external storage and then registers that
 * file in MediaStore, keeping the returned content Uri. setWriteInfo must run before execute,
 * because it fills every field execute reads: format, MIME type, file name with extension,
 * directory and timestamp. execute writes the file first and inserts the MediaStore row only when
 * the compress call reported success. getUri hands back the Uri from the last insert, or null if
 * execute never reached it.
 */
package ja.raldabex.component.sd;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class WriteStrage{

	/**
	 * Collection that execute inserts the new image row into.
	 */
	private final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	
	private ContentResolver cr;
	private Bitmap targetImage;
	private String filename;
	private long dateTaken;
	private Bitmap.CompressFormat compressformat;
	private String path;
	/**
	 * Set only by the insert at the end of execute; a failed write leaves it unchanged.
	 */
	private Uri imageUri;

    /**
     * The codes setWriteInfo accepts: 1 picks JPEG, 2 picks PNG, and any other value falls back to
     * JPEG.
     */
    private final int MIMETYPE_JPG_CNT = 1;
    private final String MIMETYPE_JPG_PREFIX = ".jpg";
	private final String MIMETYPE_JPG = "image/jpeg";
	private final int MIMETYPE_PNG_CNT = 2;
	private final String MIMETYPE_PNG_PREFIX = ".png";
	private final String MIMETYPE_PNG = "image/png";
	private String mimetype_base_prefix;
	private String mimetype_base;
    
    public WriteStrage(Activity activity) {
        cr = activity.getContentResolver();
    }
    
    /**
     * 書き込み情報を設定する
     * @param targetImage 保存する画像
     * @param mimetype_base 種別(1:JPG、2:PNG、その他:JPG)
     * @param filename 拡張子なしのファイル名
     * @param param 外部ストレージ直下のサブパス
     */
    public void setWriteInfo(Bitmap targetImage, int mimetype_base, String filename, String param){
    	this.targetImage = targetImage;
    	// The time is taken when the info is set, not when execute writes, and is stored as
    	// DATE_TAKEN.
    	this.dateTaken = System.currentTimeMillis();
    	
    	// Example: code 2 gives ".png", "image/png" and PNG compression; code 5 lands in default
    	// and gives the JPEG triple.
    	switch(mimetype_base){
    	case MIMETYPE_JPG_CNT:
    		mimetype_base_prefix = this.MIMETYPE_JPG_PREFIX;
    		this.mimetype_base = MIMETYPE_JPG;
        	compressformat = Bitmap.CompressFormat.JPEG;
        	break;
    	case MIMETYPE_PNG_CNT:
    		mimetype_base_prefix = this.MIMETYPE_PNG_PREFIX;
        	this.mimetype_base = MIMETYPE_PNG;
        	compressformat = Bitmap.CompressFormat.PNG;
        	break;
        default:
        	mimetype_base_prefix = this.MIMETYPE_JPG_PREFIX;
    		this.mimetype_base = MIMETYPE_JPG;
        	compressformat = Bitmap.CompressFormat.JPEG;
        	break;
    	}
    	// Example: filename "score" with code 1 becomes "score.jpg", used as the file name, TITLE
    	// and DISPLAY_NAME.
    	this.filename = filename + mimetype_base_prefix;
    	this.path = Environment.getExternalStorageDirectory().toString() + "/" + param;
    }
    
    /**
     * 画像をファイルに保存し、MediaStoreに登録する
     */
    public void execute(){
    	OutputStream out = null;
    	boolean written = false;
        // Full path built before the file exists; it is stored in the DATA column.
        String pathname = path + "/" + filename;
        try{
            File file = new File(path);
            // The result of mkdirs is not checked; if the folder still is missing, createNewFile
            // throws, the catch runs and written stays false.
            if(!file.exists()){
            	file.mkdirs();
            }
            file = new File(path, filename);
            //新規作成できた場合のみ書き込む
            if(file.createNewFile()){
            	out = new FileOutputStream(file);
            	// Quality 75 applies to JPEG; PNG is lossless and ignores it. written becomes true
            	// only if compress reports success.
            	written = targetImage.compress(compressformat, 75, out);
            }
            
        }catch(Exception e){
        }finally{
            // Closing sits in finally so the stream is released even if compress throws; close
            // errors are swallowed and do not change written.
            if(out != null){
            	try{
            		out.close();
            	}catch(Throwable t){
            	}
            }
        }
        //書き込めなかった場合はMediaStoreに登録しない
        if(!written){
        	return;
        }
        
        // Initial capacity 7 leaves room for the five columns put below.
        ContentValues values = new ContentValues(7);
        values.put(MediaStore.Images.Media.TITLE, filename);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimetype_base);
        values.put(MediaStore.Images.Media.DATA, pathname);
        
        imageUri = cr.insert(IMAGE_URI, values);
    }
    
    public Uri getUri(){
    	return this.imageUri;
    }
}
