/*
 * Builds the pieces of a falling-image animation: it loads drawables into ImageViews, adds them to
 * a RelativeLayout or LinearLayout, picks a start and end x for each image kind from position
 * constants, and makes linear ObjectAnimators that move a view between those points. The resources
 * and activity saved by the constructor are used by the later calls. setAnimation only returns the
 * animator, so the caller must start it after setAnimImage has added the view.
 */
package ja.raldabex.component.dropanim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@SuppressLint("UseSparseArrays")
public class BackAnimationSetup {

	private Resources res;
	private Activity activity;
	public BackAnimationSetup(Activity activity){
		this.res =activity.getResources();
		this.activity =activity; 
	}

	/**
	 * イメージを読み込む
	 */
	public ImageView getImageView(int imageId){
        ImageView imageJpeg = new ImageView(activity.getApplicationContext());
		// Decodes the full bitmap from resources right away; the view uses the application
		// context, not the activity.
		imageJpeg.setImageBitmap(BitmapFactory.decodeResource(res, imageId));
        return imageJpeg;
	}

    /**
     * x軸での位置を決める
     * @param typecnt 雨粒の種類の数
     * @param position 種類ごとの出発位置(BackAnimationSettingの位置定数)
     * @param layoutWidth xの幅の最大
     * @return 決められた横幅に対してどこに移動するかのリスト
     */
    public List<Map<Integer,Integer>> getXPosition(int typecnt,int[] position, int layoutWidth){
    	List<Map<Integer,Integer>> xPosition = new ArrayList<Map<Integer, Integer>>();

    	Random rnd = new Random();
    	int frompos=0,toPos=0;
    	// position must hold at least typecnt entries; each returned map holds exactly one entry,
    	// start x to end x, in the same order as the kinds.
    	for(int index=0; index < typecnt; index++){
    		frompos = getPositionX(position[index],layoutWidth);
    		// The end point is any of the first typecnt positions chosen at random, so it can
    		// equal the start and give a straight vertical fall.
    		toPos = getPositionX(position[rnd.nextInt(typecnt)],layoutWidth);

    		Map<Integer,Integer> map = new HashMap<Integer,Integer>();
    		map.put(frompos, toPos);
    		xPosition.add(map);
    	}
    	return xPosition;
    }

	/**
     * 移動地点(的中する横幅)を決める
     * @param position 移動地点
     * @param layoutWidth 最大横幅
     * @return 横幅
     */
    private int getPositionX(int position,int layoutWidth){
    	int pos=0;
    	// Division happens before multiplying, so with layoutWidth 802 LEFT gives 802/4*1 = 200
    	// and RIGHT 200*3 = 600; LEFT_MOST and RIGHT_MOST sit ADJUST_WIDTH in from the edges, and
    	// an unlisted constant leaves 0.
    	switch(position){
    	case BackAnimationSetting.LEFT_MOST:
    		pos = BackAnimationSetting.ADJUST_WIDTH;
    		break;
    	case BackAnimationSetting.LEFT:
    		pos = layoutWidth/4*1;
    		break;
    	case BackAnimationSetting.CENTER:
    		pos = layoutWidth/2;
    		break;
    	case BackAnimationSetting.RIGHT:
    		pos = layoutWidth/4*3;
    		break;
    	case BackAnimationSetting.RIGHT_MOST:
    		pos = layoutWidth - BackAnimationSetting.ADJUST_WIDTH;
    		break;
    	}
    	return pos;
    }

    /**
     * アニメーションをセットする
     * @param from Xの出発点
     * @param to Xの到着点
     * @param fromY yの出発点
     * @param toY yの到着点
     * @param dropspeed 落下スピード
     */
    public ObjectAnimator setAnimation(ImageView imageView,float from,float to,float fromY,float toY,int dropspeed,boolean spin){
    	// Both axes run from start to end over the same time, so the path is a straight line.
    	PropertyValuesHolder translationX =	PropertyValuesHolder.ofFloat("translationX", from, to);
    	PropertyValuesHolder translationY =	PropertyValuesHolder.ofFloat("translationY", fromY, toY);
    	ObjectAnimator objanime;
    	// With spin the view makes one full turn over the same duration as the fall.
    	if(spin){
    		PropertyValuesHolder rotate =	PropertyValuesHolder.ofFloat("rotation", 0, 360);
    		objanime = ObjectAnimator.ofPropertyValuesHolder(imageView,translationX, translationY, rotate).setDuration(dropspeed);
    	}else{
    		objanime = ObjectAnimator.ofPropertyValuesHolder(imageView, translationX, translationY).setDuration(dropspeed);
    	}
		// Linear timing keeps the fall at constant speed; the animator is returned unstarted.
		objanime.setInterpolator(new LinearInterpolator());
		return objanime;
    }

    /**
     * セットアップ時に画像をレイアウトにセットする
     */
    public void setAnimImage(View layout,int viewWidth,int viewHeight,ImageView imageView){
    	if(layout instanceof RelativeLayout){
    		RelativeLayout relLayout = (RelativeLayout)layout;
    		imageView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth,viewHeight));
        	// Places the view one full width to the left and one full height above the layout's
        	// origin, so it begins outside the top-left corner.
        	imageView.setX(-viewWidth);
        	imageView.setY(-viewHeight);
        	relLayout.addView(imageView);
    	}else if(layout instanceof LinearLayout){
    		LinearLayout linLayout = (LinearLayout)layout;
    		imageView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth,viewHeight));
    		linLayout.addView(imageView);
    	}
    }
}
