/*
 * Animates a view by rotating it around a vertical axis through a chosen point while moving it
 * along the depth axis. Each frame builds its matrix from a Camera created in initialize.
 */
package ja.raldabex.component.info;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

//Viewを縦軸(Y軸)周りに回転させ、奥行き方向へ押し下げるアニメーション
public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depthZ;
	//true:奥へ押し下げていく、false:奥から手前へ戻る
	private final boolean reverse;
	/**
	 * Null until initialize runs, which must come before applyTransformation.
	 */
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depthZ = depthZ;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		//現在の角度と奥行き
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		// With reverse the depth grows from 0 to depthZ, otherwise it shrinks from depthZ to 0;
		// depthZ 300 at time 0.25 gives 75 or 225.
		float z = reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime);

		Matrix matrix = t.getMatrix();
		// save and restore stop each frame's translate and rotate from piling onto the next.
		camera.save();
		camera.translate(0.0f, 0.0f, z);
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		//回転の中心を(centerX, centerY)に合わせる
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
