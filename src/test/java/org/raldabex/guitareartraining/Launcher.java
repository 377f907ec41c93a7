/*
 * Finds the app's MAIN/LAUNCHER activity through the package manager, as the home screen would,
 * and starts it with RobolectricSupport.launch. It then prints the activity and application class
 * names, followed by the text of each visible, non-empty TextView in a depth-first walk from the
 * window's decor view.
 */
package org.raldabex.guitareartraining;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * アプリの起動(Robolectric上): MAIN/LAUNCHERのActivityをシステムと同じように起動し、表示中の画面と文字を出力する。
 * 既定のテストには含まれない: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		// Limiting the intent to the app's own package makes resolveActivity return this app's
		// launcher entry rather than another installed match.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// The resolved component is written back into the intent, so the activity receives an
		// explicit intent naming itself.
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity activity = RobolectricSupport.launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), main).get();
		System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getApplication().getClass().getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// An INVISIBLE or GONE view returns here before its children are visited, so text inside a
		// hidden container is never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
