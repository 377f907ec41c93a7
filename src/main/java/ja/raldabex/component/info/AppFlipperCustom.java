/*
 * Shows a swipeable carousel with one page per key in a name array, and all of its content comes
 * from resources found by name: each key K needs the string resources K_title, K_imgname (which
 * names a drawable), K_contents and K_url. setBeforeInfo and setOvalInfo must run before
 * makeFlipper, because makeFlipper uses the saved inflater, resources, package name and indicator
 * settings. setFlipperAnimation supplies the slide animations used on a fling. makeFlipper adds
 * one page and one indicator dot per key. Each fling then moves one page and updates the content
 * text, the URL returned by getUrl, and the dots, using the tag and position of the page now
 * shown.
 */
package ja.raldabex.component.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives gesture callbacks itself; only onFling acts, and the other callbacks just return fixed
 * values.
 */
@SuppressLint("InflateParams")
public class AppFlipperCustom extends ViewFlipper implements GestureDetector.OnGestureListener{

	//それぞれのフリッパーのアニメーションを保存する
	protected Animation left_in;
	protected Animation right_in;
	protected Animation left_out;
	protected Animation right_out;

	private LayoutInflater inflater;
	private LinearLayout ovalarea;
	private TextView contenttext;
	private Resources res;
	private Activity activity;

	//クラス内定数
	private final float startval = 0.0f;
	private final float endval_left = -45.0f;
	private final float endval_right = 45.0f;
	private final float zval = 50.0f;
	private final String string_title = "_title";
	private final String string_contents = "_contents";
	private final String string_imgname = "_imgname";

	private final String string_url = "_url";
	/**
	 * URL of the page now shown; it is empty until makeFlipper runs, then replaced on each fling.
	 */
	private String send_url ="";

	private int ovalimage_layoutid;
	private int ovalimage_widthheight;
	private int ovalimage_margin_leftright;
	private int ovalimage_margin_topbottom;

	private final String oval_id_str = "infoovalimage_";
	private final String oval_able = "infoval_able";
	private final String oval_disable = "infoval_disable";

	private String packagename;
	/**
	 * View IDs of the indicator dots; a dot's list position equals its page index.
	 */
	private List<Integer> oval_array = new ArrayList<Integer>();

	public AppFlipperCustom(Context context) {
		super(context);
	}

	public AppFlipperCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 *
	 * @param ac 親Activityのコンテキスト
	 */
	public void setBeforeInfo(Activity ac){
		// Must be called first: every resource lookup in this class uses the res and packagename
		// set here.
		activity = ac;
		inflater = LayoutInflater.from(ac);

		//リソースファイルの操作クラス
		res = ac.getResources();
		packagename = ac.getPackageName();
    }

	public void setOvalInfo(
			LinearLayout oval,
			int oval_layoutid,
			int ovalimage_widthheight,
			int ovalimage_margin_leftright,
			int ovalimage_margin_topbottom){

		ovalarea = oval;
		ovalimage_layoutid = oval_layoutid;
		this.ovalimage_widthheight = ovalimage_widthheight;
		this.ovalimage_margin_leftright = ovalimage_margin_leftright;
		this.ovalimage_margin_topbottom = ovalimage_margin_topbottom;

	}
	/**
	 * フリッパーを作成する
	 *
	 * @param orderArray フリッピング写真の順番リスト
	 * @param flipperLayoutId フリッパー要素のレイアウトID
	 * @param flippertextId 要素のタイトル表示テキストのID
	 * @param contentstextId コンテンツ表示テキストのID
	 * @param flipperleftId 左隣の画像のID
	 * @param flipperImageId フリッパーの中央の画像のID
	 * @param flipperrightId 右隣の画像のID
	 * @param width 左右画像の幅と高さ
	 * @param margin 左右画像の左右の余白
	 */
	public void makeFlipper(
			String[] orderArray,
			int flipperLayoutId,
			int flippertextId,
			int contentstextId,
			int flipperleftId,
			int flipperImageId,
			int flipperrightId,
			int width,
			int margin
			){

		// With an empty array the loop adds nothing, and the call then fails at orderArray[0]
		// below.
		int arraysize = orderArray.length;

		for(int index = 0; index < arraysize; index++){
			View flipper_element = inflater.inflate(flipperLayoutId, null);
			TextView tv = (TextView) flipper_element.findViewById(flippertextId);

			ImageView leftImage = (ImageView) flipper_element.findViewById(flipperleftId);
			ImageView centerImage = (ImageView) flipper_element.findViewById(flipperImageId);
			ImageView rightImage = (ImageView) flipper_element.findViewById(flipperrightId);

			//左右画像のサイズと余白を決める
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, width);
			param.setMargins(margin, 0, margin, 0);
			leftImage.setLayoutParams(param);
			rightImage.setLayoutParams(param);

			//タイトル名を取得する
			int title_id = res.getIdentifier(orderArray[index]+string_title,"string", packagename);
			String textstr = res.getString(title_id);
			tv.setText(textstr);

			//フォトフレームの左側を設定
			String left_title_str = "";
			// Neighbours wrap around: for {a, b, c}, page a shows c on the left and b on the
			// right, and page c shows b and a.
			if(index == 0){
				left_title_str = orderArray[arraysize-1];
			}else{
				left_title_str = orderArray[index-1];
			}
			//画像名取得
			int left_drawable_id = res.getIdentifier(left_title_str+string_imgname,"string", packagename);
			String left_draw_str = res.getString(left_drawable_id);
			int left_genre_image_id = res.getIdentifier(left_draw_str,"drawable", packagename);
			leftImage.setImageDrawable(res.getDrawable(left_genre_image_id));
			setRotateAnimation(leftImage,startval,endval_left,zval);

			//フォトフレームの中央センターを設定
			String center_title_str = orderArray[index];
			int center_drawable_id = res.getIdentifier(center_title_str+string_imgname,"string", packagename);
			String center_draw_str = res.getString(center_drawable_id);
			int center_image_id = res.getIdentifier(center_draw_str,"drawable", packagename);
			centerImage.setImageDrawable(res.getDrawable(center_image_id));

			//フォトフレームの右側を設定
			String right_title_str = "";
			if(index == arraysize-1){
				right_title_str = orderArray[0];
			}else{
				right_title_str = orderArray[index+1];
			}
			//画像名を取得
			int right_drawable_id = res.getIdentifier(right_title_str+string_imgname,"string", packagename);
			String right_draw_str = res.getString(right_drawable_id);
			int right_image_id = res.getIdentifier(right_draw_str,"drawable", packagename);
			rightImage.setImageDrawable(res.getDrawable(right_image_id));
			setRotateAnimation(rightImage,startval,endval_right,zval);

			//タグ設定と配列に登録
			flipper_element.setTag(orderArray[index]);
			this.addView(flipper_element);

			ImageView ovalimage = (ImageView)inflater.inflate(ovalimage_layoutid, null);
            LinearLayout.LayoutParams ovalparam = new LinearLayout.LayoutParams(ovalimage_widthheight,ovalimage_widthheight);
            ovalparam.setMargins(ovalimage_margin_leftright,ovalimage_margin_topbottom,ovalimage_margin_leftright,ovalimage_margin_topbottom);

            //設定画像&IDをセットする
            if(index == 0){
                // Only the first dot starts active, matching the first page the flipper shows.
                ovalimage.setImageDrawable(res.getDrawable(res.getIdentifier(oval_able, "drawable", packagename)));
            }else{
                ovalimage.setImageDrawable(res.getDrawable(res.getIdentifier(oval_disable, "drawable", packagename)));
            }
            // Each dot's view ID is the ID of the string resource infoovalimage_N, so one such
            // string must exist for every index.
            int ovalid = res.getIdentifier(oval_id_str + index, "string", packagename);
            ovalimage.setId(ovalid);
            ovalimage.setLayoutParams(ovalparam);
            oval_array.add(index,ovalid);
            ovalarea.addView(ovalimage);
		}

		//フリッパーレイアウト以外の設定を行う
		contenttext = (TextView) activity.findViewById(contentstextId);
		setExceptFlipper(orderArray[0]);

	}

	/**
	 * 画像アニメーション処理
	 *
	 * @param view
	 * @param f 開始角度
	 * @param t 終了角度
	 * @param depth 奥行き
	 */
	private void setRotateAnimation(ImageView view,float f,float t,float depth){
		//X・Y軸の中心を取得(レイアウト前のため、設定したサイズから求める)
		final float centerX = view.getLayoutParams().width / 2;
		final float centerY = view.getLayoutParams().height / 2;

		final Rotate3dAnimation rotation = new Rotate3dAnimation(f, t, centerX, centerY, depth, true);
		// fillAfter keeps the final tilt, so the side images stay turned after the 100 ms
		// animation ends.
		rotation.setDuration(100);
		rotation.setFillAfter(true);

		view.startAnimation(rotation);
	}

	/**
	 * アニメーションの準備
	 *
	 * @param left_id 左スライド時のインアニメーション
	 * @param left_out_id 左スライド時のアウトアニメーション
	 * @param right_id 右スライド時のインアニメーション
	 * @param right_out_id 右スライド時のアウトアニメーション
	 */
	public void setFlipperAnimation(int left_id,int left_out_id,int right_id,int right_out_id){
		//アニメーションを取得し保管する
		left_in =
		AnimationUtils.loadAnimation(activity.getApplicationContext(), left_id);
		left_out =
		AnimationUtils.loadAnimation(activity.getApplicationContext(), left_out_id);

		right_in =
		AnimationUtils.loadAnimation(activity.getApplicationContext(), right_id);
		right_out =
		AnimationUtils.loadAnimation(activity.getApplicationContext(), right_out_id);
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {

		//動いた幅を比較。Y軸よりX軸のほうが大きく動いた場合のみ～。
		if(Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())){

			//横方向の動き(向き)を分析。
			if(velocityX > 0){
				//右向きの動き
				setInAnimation(left_in);
				setOutAnimation(right_out);
				showPrevious();
			}else{
				//左向きの動き
				setInAnimation(right_in);
				setOutAnimation(left_out);
				showNext();
			}
			//表示中の要素の情報を反映する。
			String setting_id = (String) this.getCurrentView().getTag();
			setExceptFlipper(setting_id);
			setOvalImage(this.getDisplayedChild());
			return true;
		}
		return false;
	}

	/**
	 * 表示中のマーカを設定する
	 * @param nowid 表示中のID
	 */
	private void setOvalImage(int nowid){
		// Every dot is redrawn, so only the dot at nowid shows the active image.
		for(int index = 0; index < oval_array.size() ; index++){
			ImageView tmpimg = (ImageView) ovalarea.findViewById(oval_array.get(index));
			tmpimg.setImageDrawable(null);
			if(index == nowid){
				tmpimg.setImageDrawable(res.getDrawable(res.getIdentifier(oval_able, "drawable", packagename)));
			}else{
				tmpimg.setImageDrawable(res.getDrawable(res.getIdentifier(oval_disable, "drawable", packagename)));
			}
		}
	}

	/**
	 * コンテンツを動的に設定
	 *
	 * @param setting_imgname 設定したいコンテンツを指定
	 */
	private void setExceptFlipper(String setting_imgname){
		//コンテンツテキストを設定
		int text_id = res.getIdentifier(setting_imgname+string_contents,"string", packagename);
		contenttext.setText(res.getString(text_id));

		int urlId = res.getIdentifier(setting_imgname+string_url,"string", packagename);
		send_url = res.getString(urlId);
	}

	/**
	 *
	 * @return アクセス先のURL
	 */
	public String getUrl(){
		return send_url;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the gesture at touch down, so later events such as the fling can
		// follow.
		return true;
	}
	@Override
	public void onLongPress(MotionEvent e) {
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// Scrolls and single taps are left unconsumed.
		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {

	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
