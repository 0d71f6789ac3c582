/*
 * Compares a version code from the launching intent with the installed app's version and, when it
 * is newer, lets the user download and install the new APK. Confirming calls downLoadApk, which
 * runs a probe task and then a second background task that calls doDownloadTheFile. That method
 * streams the file to disk, posts progress messages to the handler so it can update a progress
 * dialog shown on SplashActivity, checks signatures with isSignedLikeThisApp, and starts the
 * installer. FileLength and DownedFileLength are written on the download thread and read by the
 * handler on the main thread. When no update is needed, the screen closes itself after two
 * seconds.
 */
package com.milalix.youxt.tvbox.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milalix.youxt.tvbox.EducationApplication;
import com.milalix.youxt.tvbox.R;
import com.milalix.youxt.tvbox.constants.Constants;
import com.milalix.youxt.tvbox.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Executors;

/**
 * 检查更新
 */
public class CheckUpdateActivity extends BaseActivity {
    /**
     * Built on SplashActivity's context after this activity has already called finish(); the
     * handler sets its maximum and progress in kilobytes.
     */
    private ProgressDialog downLoadDialog;
    private TextView tvDownload;
    private TextView tvCancle;
    private TextView tvUpdateDesc;
    private LinearLayout operationLayout;
    private TextView tvNotNeedUpdate;
    /**
     * Holds the relative path from the intent; initData adds the Constants.HOST + "/" prefix only
     * when an update is available, so the download button uses the full URL.
     */
    private String downLoadUrl = "";
    /**
     * Total byte count from the Content-Length header, set on the download thread just before
     * message 0 is sent.
     */
    private int FileLength;
    /**
     * Running byte total, updated after each chunk on the download thread and read by the handler
     * for message 1.
     */
    private int DownedFileLength = 0;
    private View rootView;// 根视图
    /**
     * Points to the most recently created instance and is assigned at the end of onCreate.
     */
    public static CheckUpdateActivity instance = null;

    public static long downloadId = 0;

    public String apkFileName = "youxuetang.apk";
    /**
     * When the intent sets this, the cancel button is hidden and the update log is shown instead
     * of the version name.
     */
    boolean forceUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_check_update);
        // initView must run first, because both initListener and initData use the views it looks
        // up.
        initView();
        initListener();
        initData();
        instance = this;
        Log.e("oncreate", "*****************oncreate***************");
    }

    private void initView() {
        tvDownload = (TextView) findViewById(R.id.tv_download);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvUpdateDesc = (TextView) findViewById(R.id.tv_update_desc);
        operationLayout = (LinearLayout) findViewById(R.id.ll_update_operation_layout);
        tvNotNeedUpdate = (TextView) findViewById(R.id.tv_not_need_update_desc);
        rootView = findViewById(R.id.rl_root);
        // Directional-key navigation starts on the download button.
        tvDownload.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The download starts before finish(); the background tasks keep running after the
                // activity finishes and still use its fields and handler.
                downLoadApk(downLoadUrl);
                finish();
                downLoadDialog = CommonUtil.getDownLoadDialog(SplashActivity.getInstance(), 1);
                downLoadDialog.show();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        Intent checkUpdateIntent = getIntent();
        if (checkUpdateIntent != null) {
            int versionCode = checkUpdateIntent.getIntExtra("versionCode", 0);
            downLoadUrl = checkUpdateIntent.getStringExtra("downloadUrl");
            String versionName = checkUpdateIntent.getStringExtra("versionName");
            forceUpdate = checkUpdateIntent.getBooleanExtra("forceUpdate", false);
            String updateLog = checkUpdateIntent.getStringExtra("updateLog");
            // This resource value is only a fallback: the installed package's versionCode replaces
            // it whenever getPackageInfo succeeds.
            double currentVersionCode = Double.parseDouble(getString(R.string.version));
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo pi = manager.getPackageInfo(this.getPackageName(), 0);
                currentVersionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The check is strictly greater: a server code of 12 against an installed 11 shows the
            // update UI, while 11 or lower shows "已是最新版本" and the screen closes itself.
            if (versionCode > currentVersionCode) {
                downLoadUrl = Constants.HOST + "/" + downLoadUrl;
                tvNotNeedUpdate.setVisibility(View.GONE);
                // For a forced update the cancel button is hidden and the download button is
                // relabelled, which leaves download or the back key (which also closes
                // SplashActivity) as the only ways out.
                if (forceUpdate) {
                    rootView.setVisibility(View.VISIBLE);
                    tvUpdateDesc.setText(updateLog);
                    operationLayout.setVisibility(View.VISIBLE);
                    tvCancle.setVisibility(View.GONE);
                    tvDownload.setText("确定");
                } else {
                    // An optional update shows only "最新版本" plus the version name, not the update
                    // log.
                    tvUpdateDesc.setText("最新版本" + versionName);
                    operationLayout.setVisibility(View.VISIBLE);
                }
                tvUpdateDesc.setVisibility(View.VISIBLE);
            } else {
                tvUpdateDesc.setVisibility(View.GONE);
                tvNotNeedUpdate.setVisibility(View.VISIBLE);
                tvNotNeedUpdate.setText("已是最新版本");
                operationLayout.setVisibility(View.GONE);
                // Posted on a view so it runs on the UI thread; the isFinishing check skips
                // finish() if the user has already left within the 2000 ms.
                operationLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            finish();
                        }
                    }
                },2000);
            }
        }
    }

    /**
     * Both tasks run on a newly created cached thread pool. The first only opens the URL, and its
     * onPostExecute, on the UI thread, starts the second task that does the real download.
     */
    public void downLoadApk(final String url) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected Integer doInBackground(Void... params) {
                int result = 0;
                InputStream is = null;
                try {
                    URL myURL = new URL(url);
                    URLConnection conn = myURL.openConnection();

                    is = conn.getInputStream();
                    // available() reports only the bytes readable without blocking, not the file
                    // size. Any exception leaves result at 0, and the second task still runs
                    // either way.
                    result = is.available();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // hidenDialog is inherited; the download dialog stays up because it is held in
                // downLoadDialog.
                hidenDialog();
                new AsyncTask<Void, Void, Boolean>() {
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    protected Boolean doInBackground(Void... params) {
                        boolean result = false;
                        try {
                            result = doDownloadTheFile(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return result;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        super.onPostExecute(result);
                        // False covers both a thrown exception and a failed signature check. On
                        // success nothing happens here, because the installer has already been
                        // launched.
                        if (!result) {
                            if (downLoadDialog != null && downLoadDialog.isShowing()) {
                                downLoadDialog.dismiss();
                            }
                            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }.executeOnExecutor(Executors.newCachedThreadPool());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Sends the APK to whatever handles ACTION_VIEW for the package-archive MIME type, normally
     * the system installer.
     */
    public void install(String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    public boolean doDownloadTheFile(String strPath) throws Exception {
        boolean result = false;
        // The timestamp gives each download its own file name under FOLDER_ROOT, so an earlier
        // download is not overwritten.
        String fileName = "youxuetangtv" + System.currentTimeMillis() + ".apk";
        URL myURL = new URL(strPath);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        Message message = new Message();
        message.what = 0;
        // The length is stored before message 0 is sent, so the handler sees it when setting the
        // dialog maximum.
        FileLength = conn.getContentLength();
        handler.sendMessage(message);

        is.available();
        File myTempFile = new File(EducationApplication.FOLDER_ROOT + fileName);
        String currentTempFilePath = myTempFile.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myTempFile);
            byte buf[] = new byte[128];
            int numread = 0;
            int sum = 0;
            // Copies in 128-byte chunks and sends one progress message per chunk; a 1,048,576-byte
            // file therefore produces 8192 messages with what=1.
            while ((numread = is.read(buf)) > 0) {
                fos.write(buf, 0, numread);
                sum += numread;
                DownedFileLength = sum;
                message = new Message();
                message.what = 1;

                handler.sendMessage(message);
            }
            message = new Message();
            message.what = 2;
            handler.sendMessage(message);
            // The stream is closed and fos set to null before the signature check, so the archive
            // is complete on disk and the finally block does not close it again.
            CommonUtil.closeStream(fos);
            fos = null;
            // A passing archive is installed and SplashActivity is finished; a failing one is
            // deleted and result stays false.
            if (isSignedLikeThisApp(currentTempFilePath)) {
                result = true;
                install(currentTempFilePath);
                SplashActivity.getInstance().finish();
            } else {
                myTempFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                CommonUtil.closeStream(fos);
            }
        }

        if (is != null) {
            try {
                is.close();
            } catch (Exception ex) {
                // A failure when closing the input stream turns the result into false, even though
                // the installer may already have been started.
                result = false;
            }
        }
        return result;
    }

    /**
     * Returns true only when the archive parses, has at least one signature, declares this app's
     * package name, and has signatures equal as a set to the installed ones. Order and duplicates
     * are ignored, so installed {A} against archive {A, B} fails.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Created during field initialisation on the main thread, so the handler runs there. Values
     * are in kilobytes: a FileLength of 5,242,880 gives a maximum of 5120, and 2,621,440
     * downloaded bytes gives a progress of 2560.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    downLoadDialog.setMax(FileLength / 1024);

                    Log.i("文件长度----------->", "" + downLoadDialog.getMax());
                    break;
                case 1:
                    downLoadDialog.setProgress(DownedFileLength / 1024);
                    int i = DownedFileLength * 100 / FileLength;
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), "下载完成", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back closes this activity and SplashActivity as well, instead of returning to the splash
        // screen.
        super.onBackPressed();
        finish();
        SplashActivity.getInstance().finish();
    }

}
