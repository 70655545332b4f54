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

    @TargetApi(5)
    public static void overrideTransition(Activity activity, int enterAnim, int exitAnim) {
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @TargetApi(7)
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }
    
    @TargetApi(8)
	public static File getExternalCacheDirectory(Context context){
    	return context.getExternalCacheDir();
    }
    
    /**
     * Below API 11 this does nothing, and no error is raised.
     */
    @TargetApi(11)
    public static void recreateActivity(Activity activity){
    	if(Build.VERSION.SDK_INT >= 11){
    		activity.recreate();
    	}
    }

	@TargetApi(11)
	public static void setLayerTypeSafe(View v, int type, Paint p){
		if(Build.VERSION.SDK_INT >= 11){
			v.setLayerType(type, p);
		}
	}
	
	@TargetApi(14)
	public static void setUiOptionsSafe(Window window, int options){
		if(Build.VERSION.SDK_INT >= 14){
			window.setUiOptions(options);
		}
	}
}
