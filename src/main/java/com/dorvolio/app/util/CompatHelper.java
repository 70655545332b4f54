/*
 * Wraps platform calls that were added at different API levels, with @TargetApi silencing lint for
 * each. recreateActivity, setLayerTypeSafe and setUiOptionsSafe check SDK_INT and do nothing on
 * older devices. The other three call the platform directly, so callers must run them only where
 * the API exists.
 */
package com.dorvolio.app.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import java.io.File;

public class CompatHelper {

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }
    
    @TargetApi(Build.VERSION_CODES.FROYO)
	public static File getExternalCacheDirectory(Context context){
    	// getExternalCacheDir returns null when external storage is unavailable, so callers must
    	// handle null.
    	return context.getExternalCacheDir();
    }
    
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void recreateActivity(Activity activity){
    	// Below Honeycomb the call is skipped, so the activity keeps running without being
    	// recreated.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
    		activity.recreate();
    	}
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void setLayerTypeSafe(View v, int type, Paint p){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			v.setLayerType(type, p);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static void setUiOptionsSafe(Window window, int options){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			window.setUiOptions(options);
		}
	}
}
