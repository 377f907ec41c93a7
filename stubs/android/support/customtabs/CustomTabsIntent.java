// Replacement for the support library's CustomTabsIntent, which no registry here serves:
// opens the URL with ACTION_VIEW, with the chosen start animations (a browser has no exit animations to take).
package android.support.customtabs;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CustomTabsIntent {

	private final Intent intent;
	private final Bundle startAnimationBundle;

	private CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
		this.intent = intent;
		this.startAnimationBundle = startAnimationBundle;
	}

	public void launchUrl(Context context, Uri url) {
		intent.setData(url);
		context.startActivity(intent, startAnimationBundle);
	}

	public static class Builder {
		private final Intent intent = new Intent(Intent.ACTION_VIEW);
		private Bundle startAnimationBundle;

		public Builder setStartAnimations(Context context, int enterResId, int exitResId) {
			startAnimationBundle = ActivityOptions.makeCustomAnimation(context, enterResId, exitResId).toBundle();
			return this;
		}

		// Exit animations belong to a custom tab; a browser opened with ACTION_VIEW takes none.
		public Builder setExitAnimations(Context context, int enterResId, int exitResId) {
			return this;
		}

		public CustomTabsIntent build() {
			return new CustomTabsIntent(intent, startAnimationBundle);
		}
	}
}
