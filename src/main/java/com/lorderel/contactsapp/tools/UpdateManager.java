/*
 * Checks the server for a newer app version, asks the user to update, and then downloads and
 * installs the package in one of four modes chosen in start. The version reply fills the shared
 * fields apkUrl, serverVersion, updateDescription, forceUpdate and versionInfo. The notice dialog,
 * the download dialog and the download routines all read these fields later. Modes 1 and 2 stream
 * the file through saveApk on a background thread, mode 3 hands the download to InstallUtils with
 * downloadCallBack, and mode 4 passes the details to AppUpdateUtils. Background work reports
 * through mHandler, which updates progress and, when a download ends, launches installAPK and
 * finishes the activity.
 */
package com.lorderel.contactsapp.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jess.arms.base.update.InstallUtils;
import com.jess.arms.utils.PreferenceManager;
import com.jess.arms.utils.PreferencesUtils;
import com.jess.arms.widget.InfoDialog;
import com.jess.arms.widget.ProgressDialog;
import com.lorderel.appupdate.utils.AppUpdateUtils;
import com.lorderel.contactsapp.R;
import com.lorderel.contactsapp.VersionFileProvider;
import com.lorderel.contactsapp.protocol.MBRetrofitClient;
import com.lorderel.contactsapp.protocol.model.VersionInfo;
import com.lorderel.contactsapp.protocol.response.GetVersionResponse;
import com.lorderel.contactsapp.protocol.response.MBJsonCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateManager {

	/* 下载中 */
	private static final int DOWNLOADING = 1;
	/* 下载结束 */
	private static final int DOWNLOADED = 2;
	/* 下载失败 */
	private static final int DOWNLOAD_FAILED = 3;

	/* 返回的安装包url */
	private String apkUrl;
	/**
	 * For modes 1 and 2 this holds only the saved package's file name; in mode 3 it holds the full
	 * path reported by InstallUtils.
	 */
	private String apkDownloadPath;
	/* 更新进度条 */
	private ProgressDialog progressDialog;

	private int progress;// 当前进度

	private long total;// 文件总大小

	/**
	 * Checked after each written buffer in saveApk; once true, the copy loop stops without sending
	 * DOWNLOADED.
	 */
	private boolean cancelFlag = false;

	private String updateDescription = "";

	private String serverVersion;

	/**
	 * This is only ever set to true, when the server's force value is "1"; it then hides the
	 * cancel button in the notice dialog.
	 */
	private boolean forceUpdate = false;

	private String force;

	/**
	 * Kept as a field so that mHandler can push progress into the dialog this builder created.
	 */
	private ProgressDialog.Builder builder;
	private int mTag; // 1：OkHttp下载 2：HttpURLConnection下载 3：InstallUtils工具类下载 4：AppUpdateUtils更新
	private FragmentActivity mContext;
	private AlertDialog noticeDialog; // 更新提示的对话框
	private AlertDialog downloadDialog; // 下载进度对话框
	private VersionInfo versionInfo;

	public UpdateManager(FragmentActivity context) {
		this.mContext = context;
	}

	/**
	 * The view argument is not stored, so this behaves exactly like the one-argument constructor.
	 */
	public UpdateManager(FragmentActivity context, View mloginView) {
		this.mContext = context;
	}

	/**
	 * The tag must be set before the version reply arrives, because the notice dialog's button
	 * reads mTag to pick the download path.
	 */
	public void start(int TAG) {
		this.mTag = TAG;
		updataVersion();
	}

	/**
	 * 检查软件更新
	 */
	public void updataVersion() {
		// The request is asynchronous, and the flow continues only from onSuccess; nothing here
		// reacts to a failed request.
		MBRetrofitClient.getInstance().getVersion(PreferenceManager.getCurrentSNAPI(),"1")
				.enqueue(new MBJsonCallback<GetVersionResponse>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(GetVersionResponse response) {
						String code = response.getCode();
						String msg = response.getMsg();

						// Any code other than "20000", or a null payload, ends the check silently
						// with no dialog.
						if ("20000".equals(code)) {
							versionInfo = response.getRetval();

							if(versionInfo!=null){
							    // The InstallUtils callback is built before any download can
							    // start, so mode 3 receives a ready callback.
							    initCallBack();

								PreferencesUtils.setValue(mContext, "appversion", versionInfo.getVersion());
								serverVersion = versionInfo.getVersion();
								apkUrl = versionInfo.getUrl();
								updateDescription = versionInfo.getInfo();
								// The dialog appears only when the server version is strictly
								// newer than the installed version name; an equal or older server
								// version does nothing.
								if (AppUpdateUtils.compareVersion(versionInfo.getVersion(), PackageUtil.getVersionName(mContext)) > 0) {
									force = versionInfo.getForce();
									if ("1".equals(force)) {
										forceUpdate = true;
									}
									showNoticeDialog();
								}
							}
						}
					}
				});

	}

	/**
	 * 显示软件更新对话框
	 */
	public void showNoticeDialog() {
		View notifyForm = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_common_info, null);

		Button mDialogButton = (Button) notifyForm.findViewById(R.id.dialog_button);
		TextView mCancleButton = (TextView) notifyForm.findViewById(R.id.cancel_button);
		TextView mTextView = (TextView) notifyForm.findViewById(R.id.dialog_message);

		// A forced update removes the only way to close the notice without updating.
		if (forceUpdate) {
			mCancleButton.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mCancleButton, View.GONE);
		}else{
			mCancleButton.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mCancleButton, View.VISIBLE);
		}
		mTextView.setText(updateDescription);

		final InfoDialog mNotifyDialog = new InfoDialog(mContext, notifyForm, R.style.custom_dialog);
		mNotifyDialog.show();
		VdsAgent.showDialog((Dialog) mNotifyDialog);

		mDialogButton.setOnClickListener(view -> {
			VdsAgent.lambdaOnClick(view);
			if (mNotifyDialog.isShowing()) {
				mNotifyDialog.dismiss();
			}
			// Mode 4 skips the progress dialog entirely and leaves the update UI to
			// AppUpdateUtils.
			if (mTag == 4) {

				checkUpdateWithApkSize(versionInfo);

			} else {
				showDownloadDialog();

			}
		});

		mCancleButton.setOnClickListener(view -> {
			VdsAgent.lambdaOnClick(view);
			if (mNotifyDialog.isShowing()) {
				mNotifyDialog.dismiss();

			}
		});
	}

	/**
	 * 显示下载对话框
	 */
	public void showDownloadDialog() {

		// 构造下载对话框
		builder = new ProgressDialog.Builder(mContext);
		builder.setPositiveButton("更新中,请稍后...", view -> VdsAgent.lambdaOnClick(view));
		// The download starts from the show listener, so it begins only once the progress dialog
		// is actually visible.
		progressDialog = builder.create(false, false);
		progressDialog.setOnShowListener(dialog -> {
			// An empty URL shows an error instead of downloading; a tag outside 1 to 3 starts
			// nothing and leaves the dialog open.
			if (!"".equals(apkUrl)) {

				if (mTag == 1) {
					downloadApkOkHttp();
				}
				if (mTag == 2) {
					downloadAPK();
				}
				if (mTag == 3) {
					InstallUtils.with(mContext)
							.setApkUrl(apkUrl)
							.setApkPath(Environment.getExternalStorageDirectory() + "/com.lorderel.contactsapp/lorderel_apk/ContactsApp_release_v"+serverVersion+".apk")
							.setCallBack(downloadCallBack)
							.startDownload(Environment.getExternalStorageDirectory() + "/com.lorderel.contactsapp/lorderel_apk/ContactsApp_release_v"+serverVersion+".apk");

				}


			} else {
				ToastUtils.showError(mContext, "服务器发生异常，请稍后重试");

			}
		});
		// 显示进度条对话框
		if (progressDialog.isShowing()) {
			// Dismissing first avoids showing a second copy if the dialog is already up.
			progressDialog.dismiss();
		}
		progressDialog.show();
		VdsAgent.showDialog((Dialog) progressDialog);
	}



	private InstallUtils.DownloadCallBack downloadCallBack;
	private void initCallBack(){
		downloadCallBack = new InstallUtils.DownloadCallBack() {

			// 开始下载
			@Override
			public void onStart() {
				LogUtil.e("InstallUtils---onStart");

			}

			// 完成
			@Override
			public void onComplete(String path) {
				LogUtil.e("InstallUtils---onComplete:" + path);
				// Here the stored value is the complete path given by InstallUtils, not just a
				// file name.
				apkDownloadPath = path;
				mHandler.sendEmptyMessage(DOWNLOADED);
				ToastUtils.showSuccess(mContext, "下载成功");
			}


			// 进度
			@Override
			public void onLoading(long total, long current) {
				LogUtil.e("onLoading total:"+ UpdateManager.this.total+",current:"+current);
				// Percentage of bytes received so far; for example, 512 of 2048 bytes gives 25.
				progress = (int) (current / (float) total * 100);
				UpdateManager.this.total = total;
				mHandler.sendEmptyMessage(DOWNLOADING);
			}

			@Override
			public void onFail(Exception e) {
				LogUtil.e("下载失败:"+e.toString());
				ToastUtils.showShort(mContext, "下载失败："  );
			}

			@Override
			public void cancle() {
				ToastUtils.showShort(mContext, "下载取消");
			}

		};
	}

	// OkHttp 下载方式
	private void downloadApkOkHttp() {

		OkHttpClient mOkHttpClient = new OkHttpClient();
		Request.Builder builder = new Request.Builder().url(apkUrl);
		Request request = builder.build();
		mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				ToastUtils.showError(mContext, "下载失败！");
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				// The content length is read before the body stream is consumed, and it becomes
				// the divisor for progress in saveApk.
				long length = response.body().contentLength();
				InputStream inputStream = response.body().byteStream();

				Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);

				file = new File(Environment.getExternalStorageDirectory(),"com.lorderel.contactsapp/lorderel_apk");
				if (!file.exists()) {
					file.mkdirs();
				}

				File apkFile = new File(file, "ContactsApp_release_v"+serverVersion+".apk");
				// Only the file name is stored; installAPK later joins it with the directory held
				// in file.
				apkDownloadPath = apkFile.getName();

				// The response is closed once saveApk returns or throws, which releases the
				// connection.
				try (Response body = response) {
					saveApk(inputStream, length, apkFile);
				}
			}
		});
	}

	// 把下载流写入安装包文件，并更新进度；点击取消就停止下载
	private void saveApk(InputStream is, long length, File apkFile) throws IOException {
		// Copies the stream in 1024-byte chunks until read returns 0 or less, which marks the end
		// of the stream. For example, a 2048000-byte package shows progress 50 after 1024000
		// bytes.
		try (FileOutputStream fos = new FileOutputStream(apkFile)) {
			int count = 0;
			// 缓存
			byte[] buf = new byte[1024 * 1];
			// 写入到文件中
			do {
				int numRead = is.read(buf);
				count += numRead;
				// 计算进度条位置
				progress = (int) (((float) count / length) * 100);
				total = length;
				// 更新进度
				mHandler.sendEmptyMessage(DOWNLOADING);
				// The end of the stream triggers DOWNLOADED, which installs the file; stopping
				// through cancelFlag skips this, so nothing is installed.
				if (numRead <= 0) {
					// 下载完成
					mHandler.sendEmptyMessage(DOWNLOADED);
					break;
				}
				// 写入文件
				fos.write(buf, 0, numRead);
			} while (!cancelFlag); // 点击取消就停止下载.
		}
	}

	/**
	 * Directory shared by both self-managed download modes and read by installAPK.
	 */
	private File file; // apk 下载目录
	// HttpURLConnection 下载方式
	private void downloadAPK() {
		// The blocking HttpURLConnection work runs on its own thread, and results reach the UI
		// only through mHandler.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					URL url = new URL(apkUrl);

					HttpURLConnection con = (HttpURLConnection) url.openConnection();
					con.connect();
					// 获取文件大小
					int length = con.getContentLength();

					InputStream is = con.getInputStream();

					// 判断文件目录是否存在
					file = new File(Environment.getExternalStorageDirectory(),
							"com.lorderel.contactsapp/lorderel_apk");
					if (!file.exists()) {
						file.mkdirs();
					}

					File apkFile = new File(file, "ContactsApp_release_v"+serverVersion+".apk");
					apkDownloadPath = apkFile.getName();
					try (InputStream in = is) {
						saveApk(in, length, apkFile);
					} finally {
						// The connection is released after the copy, whether or not saving
						// succeeded.
						con.disconnect();
					}
				} catch (Exception e) {
					// Any failure in connecting, creating the directory or writing is reported as
					// the network-error toast.
					mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that creates this manager, so
	 * messages posted from download threads are handled on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
				// Progress and total come from the fields last written by the download code, not
				// from the message.
				case DOWNLOADING:
					// 设置进度条位置
					builder.setProgress(progress, total);

					break;
				case DOWNLOADED:

					if (downloadDialog != null) {
						downloadDialog.dismiss();
					}
					// 安装文件
					installAPK();

					// The hosting activity is closed right after the installer is launched.
					mContext.finish();
					break;
				case DOWNLOAD_FAILED:
					Toast toast = Toast.makeText(mContext, "网络断开，请稍候再试", Toast.LENGTH_LONG);
					toast.show();
					VdsAgent.showToast(toast);
					break;
				default:
					break;
			}
		};
	};

	public void installAPK() {
		// Builds the package path from the shared directory and the stored name; if that file is
		// missing, the method returns without any message.
		File apkfile = new File(file, apkDownloadPath);

		// 判断文件是不是存在
		if(!apkfile.exists()) {
			return;
		}
		// 跳转到系统的安装页面进行安装
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// android7.0以上
			//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
			uri = VersionFileProvider.getUriForFile(mContext, mContext.getPackageName()+".versionProvider", apkfile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}else {
			uri =Uri.fromFile(apkfile);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		mContext.startActivity(intent);
	}
	/**
	 * The GET is made only to learn the package size from the response's content length; the body
	 * itself is not read here.
	 */
	private void checkUpdateWithApkSize(VersionInfo versionInfo) {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		Request.Builder builder = new Request.Builder().url(apkUrl);
		Request request = builder.build();
		mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// On failure only a progress dialog is dismissed, and no update UI appears.
				ProgressDialogUtils.dismiss();

			}

			@Override
			public void onResponse(Call call, final Response response) {

				long length = response.body().contentLength();
				LogUtil.e("length:"+length);
				// The server data is rebuilt as a GetVersionResponse with the measured size, and
				// it is handed to AppUpdateUtils as JSON.
				GetVersionResponse updateResponse = new GetVersionResponse();
				updateResponse.setVersionName(versionInfo.getVersion());
				updateResponse.setUpdateLog(versionInfo.getInfo());
				updateResponse.setDownurl(versionInfo.getUrl());
				updateResponse.setSize(String.valueOf(length));
				updateResponse.setTitle(versionInfo.getTitle());
				AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(399);
				AppUpdateUtils.getInstance().getUpdateConfig().setDataSourceType(12);
				AppUpdateUtils.getInstance().checkUpdate(GsonUtils.toJson(updateResponse));
			}
		});

	}
}
