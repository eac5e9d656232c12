/*
 * Holds bitmaps, an image path and a temporary photo file that screens share through
 * getSingletonObject, which creates one instance on its first call and returns it afterwards.
 * setSingletonObject can replace that instance or clear it with null, after which the next get
 * builds a fresh empty one.
 */
package com.example.farsightdemo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

public class AppData  {

	private static AppData singletonObject;
		
		public  Bitmap coverPhotoBitmap;
	    public  Bitmap profilePhotoBitmap;
	    public Bitmap bitmap = null;
	    public File mFileTemp;
	    Bitmap rawBitmap = null;

	    public Bitmap getRawBitmap() {
			return rawBitmap;
		}

		public void setRawBitmap(Bitmap rawBitmap) {
			this.rawBitmap = rawBitmap;
		}

		public Bitmap getCoverPhotoBitmap() {
			return coverPhotoBitmap;
		}

		public void setCoverPhotoBitmap(Bitmap coverPhotoBitmap) {
			this.coverPhotoBitmap = coverPhotoBitmap;
		}

		public Bitmap getProfilePhotoBitmap() {
			return profilePhotoBitmap;
		}

		public void setProfilePhotoBitmap(Bitmap profilePhotoBitmap) {
			this.profilePhotoBitmap = profilePhotoBitmap;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}

		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void setmFileTemp(File mFileTemp){
			this.mFileTemp = mFileTemp;
		}
		
		public File getmFileTemp(){
			return mFileTemp;
		}
		
		/**
		 * Uses external storage when its state is MEDIA_MOUNTED and otherwise the app's private
		 * files directory; java.io.File only names the path here and does not create the file.
		 */
		public void setmFileTemp(Activity context){
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mFileTemp = new File(Environment.getExternalStorageDirectory(), Constant.TEMP_PHOTO_FILE_NAME);
			}
			else {
				mFileTemp = new File(context.getFilesDir(), Constant.TEMP_PHOTO_FILE_NAME);
			}
		}
		/**
		 * Starts as an empty string, so getImagePath returns a non-null value until a caller
		 * stores null.
		 */
		private String imagePath = "";	    

		public String getImagePath() {
			return imagePath;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public static void setSingletonObject(AppData singletonObject) {
			AppData.singletonObject = singletonObject;
		}

		 public static AppData getSingletonObject(){		
	        if (singletonObject == null) {
	        	singletonObject = new AppData();

	        }
	        return singletonObject;

	    }
	

	}
