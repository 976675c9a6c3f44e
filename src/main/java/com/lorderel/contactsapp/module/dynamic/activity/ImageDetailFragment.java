/*
 * Shows one image full-screen in a zoomable PhotoView. A smaller variant of the same image is
 * shown while the full image loads. A single tap closes the host activity. A long press starts a
 * background Picasso fetch of the full image into the shared bitmap field and opens
 * ImageLongClickPopupWindowActivity with request code 2113. onActivityResult reads the returned
 * "switch" key and then sends, saves, reports or QR-scans that bitmap, so each action uses
 * whatever the fetch has stored by the time the result arrives.
 */
package com.lorderel.contactsapp.module.dynamic.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.application.ContactsApplication;
import com.lorderel.contactsapp.comview.DynamicPopupWindows;
import com.lorderel.contactsapp.database.UserDao;
import com.lorderel.contactsapp.module.common.activity.SelectFriendActivity;
import com.lorderel.contactsapp.module.dynamic.view.RGBLuminanceSourceMine;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.ImageUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;
import com.lorderel.contactsapp.tools.ToastUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图查看图片
 */
@Instrumented
public class ImageDetailFragment extends Fragment {
	/**
	 * Full image URL from the "url" argument. It is loaded into the PhotoView, fetched again on
	 * long press, and used to build the small variant's path.
	 */
	private String mImageUrl;
	/**
	 * Item id from the "id" argument. It is forwarded to the menu, where "-1" hides the send and
	 * report buttons, and to the report screen.
	 */
	private String mId;
    /**
     * Picks the small variant. Above 1 it asks for 150x150 mode 1, exactly 1 asks for 400x400 mode
     * 2, and 0 or less shows no small image.
     */
    private int mCount;
	private PhotoView mImageView;
	private ImageView iv_small_image;
	private PhotoViewAttacher mAttacher;
	private ProgressBar progressBar;
    private PopupWindow popupWindow ;
    private FrameLayout fl_small_image;
    private DynamicPopupWindows dynamicPopupWindows;
    /**
     * Target directory for "save to phone", rebuilt on each save as the external storage root plus
     * "/lorderel/images".
     */
    private String save_real_path;
    /**
     * Full-size image written by the long-press worker thread. It stays null until a fetch
     * succeeds and is read by the send, save and QR actions.
     */
    private Bitmap bitmap;
    

    /**
     * Created on the thread that builds the fragment. On what == 0 it only copies the bitmap field
     * into a local.
     */
    private  Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0)
            {
                    Bitmap bm = bitmap;
            }
        }
    };


	/**
	 * The keys "url", "id" and "count" must match those read in onCreate. Keeping them in the
	 * arguments Bundle lets them survive fragment recreation.
	 */
	public static ImageDetailFragment newInstance(String imageUrl,String id ,int count) {
    final ImageDetailFragment f = new ImageDetailFragment();

    final Bundle args = new Bundle();
    args.putString("url", imageUrl);
    args.putString("id", id);
    args.putInt("count", count);
    f.setArguments(args);

    return f;
}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each read checks for missing arguments. Without them the URL and id are null and the
		// count is 0, so no small image is loaded and the default avatar is shown.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
		mId = getArguments() != null ? getArguments().getString("id") : null;
		mCount = getArguments() != null ? getArguments().getInt("count",0) : 0;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		iv_small_image = (ImageView) v.findViewById(R.id.iv_small_image);
		mImageView = (PhotoView) v.findViewById(R.id.image);
		fl_small_image = (FrameLayout) v.findViewById(R.id.fl_small_image);
		// The attacher supplies zoom, pan, tap and long-press handling. It must exist before
		// setOnLongClickImageListener registers on it.
		mAttacher = new PhotoViewAttacher(mImageView);
		
		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			
			@Override
			public void onPhotoTap(View arg0, float arg1, float arg2) {
				// A tap finishes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});


		// Example: count 3 requests getImagePath(url,150,150,1), count 1 requests
		// getImagePath(url,400,400,2), and count 0 leaves the string empty, so Picasso is skipped
		// below.
		String small_url = "";
		if(mCount>0){
			if(mCount>1){
				small_url = ImageUtils.getImagePath(mImageUrl,150,150,1);
			}else{
				small_url = ImageUtils.getImagePath(mImageUrl,400,400,2);
			}
		}

		if (small_url.length() > 0) {
			Picasso.with(getContext()).load(small_url).into(iv_small_image);
		}

		// This progress dialog is dismissed in onActivityCreated, by either Picasso callback or
		// the default-avatar branch.
		ProgressDialogUtils.create(getContext());
        setOnLongClickImageListener();
		return v;
	}

    /**
     * 图片长按监听
     */
    private void setOnLongClickImageListener() {
        /** 对PhotoView的长按监听 */
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Picasso's synchronous get() may not run on the main thread, so the fetch runs on
                // a new thread. The menu opens at once without waiting for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            bitmap = Picasso.with(getContext()).load(mImageUrl).get();

                        } catch (IOException e) {
                            FragmentManager fm = getFragmentManager();
                            if (fm != null) {
                                fm.getBackStackEntryCount();
                            }
                            // After a failed fetch the bitmap field keeps its previous value,
                            // which is null on the first long press.
                            e.printStackTrace();
                        }

                    }
                }).start();


                // These labels become the menu's button texts. The menu returns only the matching
                // key ("one" to "five") in the "switch" extra.
                String one = "发送给朋友";
                String two = "保存到手机";
                String three ="举报";
                String four = "取消";
                String five = "识别图中二维码";

                    Intent it = new Intent();
                it.putExtra("one",one );
                it.putExtra("two",two );
                it.putExtra("three",three );
                it.putExtra("four",four );
                it.putExtra("five",five );
                // Lets the menu hide send and report when the id is "-1".
                it.putExtra("id",mId );
                it.setClass(getContext(), ImageLongClickPopupWindowActivity.class);
                // 2113 must match the requestCode check in onActivityResult.
                startActivityForResult(it,2113);

                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any returned intent is handled; the menu uses 2000 for
		// every button. Closing the menu by touch finishes it without a result, which gives null
		// data and no action.
		if (data != null && !"".equals(data)) {
			if (requestCode == 2113) {
				String cover = data.getStringExtra("switch");
				// Writes the bitmap to a file under "sendImages" via BitmapSaveUtils. The path
				// goes to SelectFriendActivity as "cardInfoJson" with type "2", but only if
				// UserDao's contact list is non-empty.
				if ("one".equals(cover)) {
					//发送给朋友
					String sendImages = BitmapSaveUtils.getAbsoluteImagePath(getContext(), bitmap, "sendImages").getPath();
					if (null != sendImages && !"".equals(sendImages)) {
						UserDao dao = new UserDao(getContext());
						if (dao.getContactList().size() > 0) {
							Intent intent = new Intent(getContext(), SelectFriendActivity.class);
							intent.putExtra("cardInfoJson", sendImages);
							intent.putExtra("type", "2");
							startActivity(intent);
						}else{
							Toast t = Toast.makeText(getContext(), R.string.you_nohave_friends, Toast.LENGTH_SHORT);
							t.show();VdsAgent.showToast(t);
						}
					} else {
						Toast t = Toast.makeText(getContext(), "发送出错!", Toast.LENGTH_SHORT);
						t.show();VdsAgent.showToast(t);

					}
				} else if ("two".equals(cover)) {
                    //保存到手机
					if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
					{
						// Inside this branch storage is mounted, so the ternary yields the
						// external root. A root R gives R/lorderel/images.
						String dirPath = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath():"/mnt/sdcard";
						save_real_path = dirPath+"/lorderel/images";
					}
					else
					{
						// The toast warns, but the same path is still built and the save is still
						// attempted. An exception from saveFile ends in the "保存失败!" toast.
						Toast t = Toast.makeText(getContext(), "检测不到SD卡!", Toast.LENGTH_SHORT);
						t.show();VdsAgent.showToast(t);
						String dirPath = "";
						dirPath=Environment.getExternalStorageDirectory().getAbsolutePath();
						save_real_path = dirPath+"/lorderel/images";
					}
					try {
						File f;
						// With no bitmap fetched yet, nothing is written and no message is shown.
						if(bitmap != null) {
							f = saveFile(bitmap,save_real_path);
							// The media-scanner broadcast makes the new file visible to gallery
							// apps.
							Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					        Uri uri = Uri.fromFile(f);
					        intent.setData(uri);
							getContext().sendBroadcast(intent);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						Toast t = Toast.makeText(getContext(), "保存失败!", Toast.LENGTH_SHORT);
						t.show();VdsAgent.showToast(t);
					}
				} else if ("three".equals(cover)) {
					//举报
					Intent intent = new Intent(getContext(), WhistleBlowingActivity.class);
					// Type "1" with the item id opens the report screen.
					intent.putExtra("id",mId);
					intent.putExtra("type", "1");
					startActivity(intent);
				}
				else if ("four".equals(cover)) {
					//取消
				} else if("five".equals(cover)){
					//识别二维码
					Result result = parseQRcodeBitmap(BitmapSaveUtils.getAbsoluteImagePath(getContext(), bitmap,"sendImages").getPath());
					// Result.toString() gives the decoded text. Only text that parses to an http
					// or https URI is opened.
					Uri uri = result != null ? Uri.parse(result.toString()) : null;
					if (uri != null && isWebUri(uri)) {
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// Clearing component and selector leaves resolution to the VIEW action,
						// the BROWSABLE category and the data URI alone.
						intent.setComponent(null);
						intent.setSelector(null);
						startActivity(intent);
					} else {
						// Covers no code found, non-web text and a failed decode alike.
						ToastUtils.show(ContactsApplication.getInstance(), "地址为空，请稍后再试",Toast.LENGTH_SHORT);
					}
				}
			}
		}
	}

	/**
	 * The scheme comparison ignores case. Text without a scheme, such as "abc", gives a null
	 * scheme and so false.
	 */
	private static boolean isWebUri(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	/**
	 * Resolves a content URI to a file path through MediaStore's DATA column. If the query returns
	 * no cursor, the URI's path is used as a file path. The path is returned even when a "can't
	 * find" toast is shown.
	 */
	private String sendPicByUri(Uri selectedImage) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor = getActivity().getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		String cantFindPictures = getResources().getString(R.string.cant_find_pictures);
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String picturePath = cursor.getString(columnIndex);
			cursor.close();
			if (picturePath == null || picturePath.equals("null")) {
				Toast toast = Toast.makeText(getContext(), cantFindPictures, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();VdsAgent.showToast(toast);
			}
			return picturePath;
		} else {
			File file = new File(selectedImage.getPath());
			if (!file.exists()) {
				Toast toast = Toast.makeText(getContext(), cantFindPictures, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();VdsAgent.showToast(toast);

			}
			return file.getAbsolutePath();
		}
	}

	/**
	 * Creates dirPath if needed and writes the bitmap as PNG; the quality value is ignored for
	 * PNG. Stream and file errors propagate to the caller's catch. The success toast appears
	 * before flush and close.
	 */
	public  File saveFile(Bitmap bm, String dirPath) throws IOException {  
		// nextLong can be negative, so names like "-42.png" are possible. On a name clash the
		// existing file is overwritten.
		String fileName= String.valueOf(new Random().nextLong());
        File dirFile = new File(dirPath);
        if(!dirFile.exists()){  
            dirFile.mkdirs();  
        }  
        File myCaptureFile = new File(dirPath, fileName + ".png");
        if(!myCaptureFile.exists()){
            myCaptureFile.createNewFile();
		}
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.PNG, 100, bos);

		Toast toast = Toast.makeText(getContext(), "已保存到"+myCaptureFile, Toast.LENGTH_SHORT);
		toast.show();VdsAgent.showToast(toast);
			bos.flush();
		    bos.close();  
	    return myCaptureFile;
		}  
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
		
	    // A null or empty URL skips loading and shows the default avatar instead.
	    if (mImageUrl!=null&&(mImageUrl.length()>0)) {
	    	Picasso.with(getActivity()).load(mImageUrl).into(mImageView, new Callback() {
				
				@Override
				public void onSuccess() {
					// On success the small image and its frame are hidden. update() makes the
					// attacher re-measure for the new drawable so zoom works.
					ProgressDialogUtils.dismiss();
					iv_small_image.setVisibility(View.GONE);
					fl_small_image.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(fl_small_image, View.GONE);
					mAttacher.update();
				}
				
				@Override
				public void onError() {
	    			Toast toast = Toast.makeText(getActivity(), "图片加载出错", Toast.LENGTH_SHORT);
					toast.show();VdsAgent.showToast(toast);
	    			ProgressDialogUtils.dismiss();
	    			// On error the small image is kept visible as the fallback.
	    			iv_small_image.setVisibility(View.VISIBLE);
	    		}
			});
	    	
			}else{
				ProgressDialogUtils.dismiss();
				Picasso.with(getActivity()).load(R.drawable.ease_default_avatar).into(mImageView);
			}
	}

	/**
	 * 解析二维码图片
	 */
	private Result parseQRcodeBitmap(String imgPath) {

		// Tells ZXing to decode byte-mode content as UTF-8.
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
		//解码的参数
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		// This first pass reads only the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, options);
		//分辨率
		int sampleSize = options.outHeight / 400;
		// Scales the image to a height of about 400px. A height of 1250 gives 3, which
		// BitmapFactory rounds down to the power of two 2. A height of 300 gives 0, forced to 1.
		if (sampleSize <= 0) {
			sampleSize = 1;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
		
		RGBLuminanceSourceMine rgbLuminanceSourceMine = new RGBLuminanceSourceMine(bitmap);
		
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSourceMine));

		QRCodeReader reader = new QRCodeReader();

		Result result = null;
		// Any decode failure, including no QR code found, returns null, which the caller treats as
		// nothing to open.
		try {
			result = reader.decode(binaryBitmap, hints);
		} catch (Exception e) {
			return result;
		}
		return result;
	}
	/**
	 * These overrides only forward lifecycle and visibility events to the VdsAgent hooks after the
	 * normal super call.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this, hidden);
	}

	@Override
	public void onPause() {
		super.onPause();
		VdsAgent.onFragmentPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		VdsAgent.onFragmentResume(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
	}
}
