/*
 * Shares a title and link as one text message through the system chooser, so the user picks the
 * receiving app. The intent type comes from StringResolver, and the chooser is started for a
 * result under HandlerFactory.requestCode.
 */
package com.evnenex.dol.share;

import android.app.Activity;
import android.content.Intent;

import com.evnenex.dol.util.StringResolver;

public class ChooserShareHandler implements ShareHandler {

	@Override
	public void share(Activity activity, ShareData shareData) {
		// A null or finishing activity turns the call into a no-op; there is no error handling
		// here, so a launch failure propagates to the caller.
		if (activity != null && !activity.isFinishing()) {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);   
			shareIntent.setType(StringResolver.resolve( new byte[] {}, new byte[] {}));
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareData.getTitle() + "\n" + shareData.getLink());            
			activity.startActivityForResult(Intent.createChooser(shareIntent, shareData.getTitle()), HandlerFactory.requestCode);
		}
	}

}
