// Replacement for RxPermissions, which no registry here serves: asks Android for the permissions
// through a headless fragment and emits whether every one of them is granted.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxPermissions {

	private static final String TAG = "RxPermissions";
	private final Activity activity;

	public RxPermissions(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Permissions are asked for as soon as request is called, unlike RxPermissions, which waits
	 * until the Observable is subscribed.
	 */
	public Observable<Boolean> request(String... permissions) {
		boolean granted = true;
		for (String permission : permissions) {
			granted &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			return Observable.just(true);
		}
		RequestFragment fragment = new RequestFragment();
		activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
		fragment.requestPermissions(permissions, 1);
		return fragment.result;
	}

	public static class RequestFragment extends Fragment {
		final PublishSubject<Boolean> result = PublishSubject.create();

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			boolean granted = grantResults.length > 0;
			for (int grantResult : grantResults) {
				granted &= grantResult == PackageManager.PERMISSION_GRANTED;
			}
			result.onNext(granted);
			result.onCompleted();
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}
}
