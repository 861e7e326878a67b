/*
 * Shares the title and link, joined by a newline, with the single app named by
 * ShareHelper.extraKeyF using ACTION_SEND in a new task. If ShareHelper.isAppInstalled reports the
 * package missing, a short toast is shown and the method returns. A thrown exception marks
 * HandlerFactory.available false and shows a long toast formatted by StringFormatter from lookup
 * entry 992.
 */
package com.evnenex.dol.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class TextShareHandlerF implements ShareHandler {

	@Override
	public void share(Activity activity, ShareData shareData) {
		try {		
			// Both checks must pass before any toast or launch, because every later step uses the
			// activity.
			if (activity != null && !activity.isFinishing()) {
				
				if (!ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyF)) {			
					Toast.makeText(activity, 
							StringResolver.resolve( new byte[] {}, new byte[] {}), 
							Toast.LENGTH_SHORT).show();
					return;
				}
				
	            String shareString = shareData.getTitle() + "\n" + shareData.getLink();
	            
	            Intent shareIntent = new Intent();
	            shareIntent.setPackage(ShareHelper.extraKeyF);
	            shareIntent.setAction(Intent.ACTION_SEND);
	            shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);       
	            shareIntent.setType(StringResolver.resolve( new byte[] {}, new byte[] {}));
	            // Launching in a new task means the caller gets an immediate cancelled result
	            // under HandlerFactory.requestCode, not the target app's result.
	            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	            activity.startActivityForResult(shareIntent, HandlerFactory.requestCode);
			}
		} catch (Exception e) {
			// Clearing the flag tells the caller that this attempt failed; createHandler sets it
			// true again for the next handler.
			HandlerFactory.available = false;
			Toast.makeText(activity, 
					StringFormatter.format(StringResolver.getInstance().lookup(992), StringResolver.resolve( new byte[] {}, new byte[] {})), 
					Toast.LENGTH_LONG).show();
		}
		
	}

}
