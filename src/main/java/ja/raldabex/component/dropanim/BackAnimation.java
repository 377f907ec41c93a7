/*
 * Drops images down a background view in an endless chain. makeAnimation reads the view's edges
 * and builds one animator per image per lane, each on a random lane; animStart then plays them in
 * sequence. makeAnimation must run first, once the view is laid out.
 */
package ja.raldabex.component.dropanim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackAnimation implements Animator.AnimatorListener {

	private AnimatorSet animatorset;

	private float layoutRight;
	private float layoutBottom;
	private float layoutTop = 0;
	private BackAnimationSetup setup;

	private View animationBackground;
	private int[] animationImageArray;
	private int typecnt;
	private int[] dropspeed;
	private int imagewidth;
	private int imageheight;
	private int[] position;

	public BackAnimation(Activity activity, View animationBackground, int[] animationImageArray, int imagewidth, int imageheight, int typecnt, int[] dropspeed, int[] position){
		this.setup = new BackAnimationSetup(activity);
		this.animationBackground = animationBackground;
		this.animationImageArray = animationImageArray;
		this.typecnt = typecnt;
		this.dropspeed = dropspeed;
		this.imagewidth = imagewidth;
		this.imageheight = imageheight;
		this.position = position;
	}

	public void makeAnimation(){
		this.layoutBottom = animationBackground.getBottom();
		this.layoutRight = animationBackground.getRight();

		List<Animator> aniList = new ArrayList<Animator>();
		animatorset = new AnimatorSet();
		Random rnd = new Random();

		// One map per lane; its entry holds a start and an end x.
		List<Map<Integer,Integer>>xPosition =setup.getXPosition(typecnt,position,(int)layoutRight);

		for(int index = 0; index < typecnt; index++){
			for(int imageId : animationImageArray){
				ImageView imageView = setup.getImageView(imageId);
				// One random lane picks both the x range and the speed, so dropspeed needs at
				// least typecnt entries.
				int idx = rnd.nextInt(typecnt);
				int fromX=0,toX =0;
				// If a map has several entries the last one wins; an empty map keeps 0 to 0.
				for(Map.Entry<Integer, Integer> entry : xPosition.get(idx).entrySet()){
					fromX = entry.getKey();
					toX = entry.getValue();
				}

				// Starts one image height above the top, e.g. -50 for a height of 50, so the image
				// enters from off screen.
				ObjectAnimator animator = setup.setAnimation(
						imageView,fromX,toX,layoutTop-imageheight, layoutBottom, dropspeed[idx], rnd.nextBoolean());
				aniList.add(animator);
				setup.setAnimImage(animationBackground, imagewidth, imageheight, imageView);
			}
		}
		// A typecnt of 3 with four images gives twelve drops, played one at a time.
		animatorset.playSequentially(aniList);
	}

	public void animStart(){
		animatorset.addListener(this);
		animatorset.setStartDelay(1200);
		animatorset.start();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Restarting here loops the set forever, with the 1200 ms start delay again each round.
		animatorset.start();
	}

	//以下未使用メソッド
	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

}
