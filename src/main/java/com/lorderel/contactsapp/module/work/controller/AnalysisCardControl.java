/*
 * Turns a business-card photo into a ClientAndContactInfo and reports the result to the caller's
 * Handler. compressImage compresses and scales the image and saves it as a JPEG, then upLoadImages
 * posts it as a multipart request on a new thread. getJson walks the JSON reply and fills the
 * entity. Results go to mHandler as Message.what 0, with the entity in the data Bundle, or as what
 * 1 on failure; some malformed-reply paths only dismiss the progress dialog and send nothing. The
 * parsed strings are also kept in instance fields, so one instance shouldn't run two scans at
 * once.
 */
package com.lorderel.contactsapp.module.work.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lorderel.contactsapp.entity.ClientAndContactInfo;
import com.lorderel.contactsapp.tools.BitmapSaveUtils;
import com.lorderel.contactsapp.tools.ImageCompressUtils;
import com.lorderel.contactsapp.tools.ProgressDialogUtils;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫描名片共用部分
 */
public class AnalysisCardControl {

    private static final String TAG = "AnalysisCardControl";
    private static final int REQUEST_IMAGE = 2;
    /**
     * Receives every outcome message: what 0 on success, what 1 on failure; it is called from the
     * upload thread as well as the compression callback.
     */
    private Handler mHandler;
    private Context mContext;

    /**
     * These string fields mirror the values copied into clientAndContactInfo; getJson resets each
     * to "" when its key appears, so a missing key leaves the value from an earlier scan.
     */
    private String formattedNameString; //全名
    private String telephoneString; // 手机号码
    private String phoneString;   //固定电话
    private String organizationString; // 公司名称
    private String emailString; //邮箱
    private String nameString; //名字
    private String addressString;  //地址

    /**
     * Fixed output folder under external storage; saveBitmapToJPEGLocal writes here and creates it
     * on first use.
     */
    public static File PICTURE_DIR = new File(Environment.getExternalStorageDirectory(), "/lorderel/pictures");

    /**
     * Replaced with a fresh object at the start of every getJson call, so results from an earlier
     * scan never leak into the bundle.
     */
    private ClientAndContactInfo clientAndContactInfo;

    /**
     * Both arguments are kept for the object's lifetime; mContext is used for the dialog,
     * compression and Toast, and mHandler receives the results.
     */
    public AnalysisCardControl(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 压缩图片
     */
    public void compressImage(String path) {
        // The dialog opened here is closed on the failure paths of onSuccess, upLoadImages and
        // getJson; the success path in getJson sends what 0 without dismissing it.
        ProgressDialogUtils.create(mContext);
        // Compression is asynchronous; nothing after this call waits for it, and the result
        // arrives only through the listener below.
        ImageCompressUtils.from(mContext)
                .load(path)
                .execute(new ImageCompressUtils.OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        // Runs after compression: decode, scale with a 768 by 1024 target, and
                        // save as upfile.jpg at JPEG quality 100. If decoding or saving failed,
                        // the dialog is dismissed and what 1 is sent instead of uploading.
                        String pathCompress = file.getAbsolutePath();
                        // Debug print of the compressed file path to standard output.
                        System.out.println("pathCompress" + "----------------------" + pathCompress);
                        Bitmap bitmap = BitmapFactory.decodeFile(pathCompress);
                        bitmap = BitmapSaveUtils.zoomImage(bitmap, 768.0, 1024.0);
                        String pathZoom = saveBitmapToJPEGLocal(bitmap, mContext, "upfile", 100);
                        if (pathZoom == null) {
                            ProgressDialogUtils.dismiss();
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                            return;
                        }
                        upLoadImages(pathZoom);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failure reports what 1 without dismissing the progress
                        // dialog.
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                });
    }


    /**
     * 保存bitmap到本地
     */
    public static String saveBitmapToJPEGLocal(Bitmap bitmap, Context context, String bitName, int quality) {
        // A null bitmap, for example when decodeFile couldn't read the compressed file, returns
        // null so the caller takes its failure path.
        if (bitmap == null) {
            return null;
        }

        FileOutputStream fileOutputStream = null;

        // mkdirs is needed before createNewFile, which fails if the parent folder is missing.
        File dir = PICTURE_DIR;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 生成对应目录的文件
        File file = new File(PICTURE_DIR, bitName + ".jpg");
        // Stays null unless compress and flush both finish, so any IOException makes the method
        // return null.
        String path = null;
        try {
            // With the same bitName on every call the file is reused; createNewFile does nothing
            // if it exists and FileOutputStream truncates it, so each scan overwrites the previous
            // upfile.jpg.
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            // Quality runs 0 to 100; compressImage passes 100, the least lossy JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            path = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Absolute path on success, null on a null bitmap or write error.
        return path;
    }

    /**
     * 上传图片
     */
    public void upLoadImages(final String imagepath) {
        // Network I/O runs off the calling thread; each call starts its own thread, so parallel
        // calls upload in parallel and share this object's fields.
        Thread thread = new Thread() {
            @Override
            public void run() {
                // The byte count is measured before the request because it is sent as the size
                // query value in the service URL.
                long size = getFileSize(new File(imagepath));
                HttpResponse response;
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    // The request URL carries fixed query values plus the measured size and asks
                    // for a JSON reply (json=1); it is passed through BackendUrl.of before use.
                    String mUrl = com.lorderel.contactsapp.protocol.BackendUrl.of("https://bcr2.intsig.net/BCRService/BCR_VCF2?user=scan@company.example&pass=YOUR_BCR_PASSWORD&lang=15&size=" + size + "&json=1&coordinate_origin=common");
                    HttpPost httpPost = new HttpPost(mUrl);

                    // 创建一个mutipart request entity
                    // 把图片放入到entity中，做一个包装
                    MultipartEntity mutiEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    File file = new File(imagepath);
                    // The form part is named upfile with MIME type image/jpeg, matching the JPEG
                    // written by saveBitmapToJPEGLocal.
                    FileBody fileBody = new FileBody(file, "image/jpeg");
                    mutiEntity.addPart("upfile", fileBody);
                    // A second, plain-text form part is sent alongside the image.
                    StringBody photoCation = new StringBody("sfsdfsdf");
                    mutiEntity.addPart("photoCaption", photoCation);
                    httpPost.setEntity(mutiEntity);
                    // Blocking call; any network error jumps to the catch below and becomes what
                    // 1.
                    response = httpClient.execute(httpPost);
                    // Only HTTP 200 is parsed; any other status shows a Toast and sends no message
                    // to mHandler.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        HttpEntity resEntity = response.getEntity();
                        InputStream is = resEntity.getContent();
                        String responseSting;
                        // The stream is closed even if reading throws; the exception then reaches
                        // the outer catch.
                        try {
                            responseSting = inputStream2String(is);
                        } finally {
                            is.close();
                        }
                        getJson(responseSting);

                    } else {
                        // Non-200 path: the dialog is closed here, and the Toast is posted to the
                        // main Looper because this code runs on the upload thread.
                        ProgressDialogUtils.dismiss();
                        // Toast 只能在主线程显示
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "识别失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network or parsing exceptions thrown before getJson dismiss the dialog.
                    // mHandler gets what 1.
                    e.printStackTrace();
                    ProgressDialogUtils.dismiss();
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } finally {
                    // Runs after success, failure or exception and releases the client's
                    // connections; a new DefaultHttpClient is made per upload, so nothing is
                    // reused.
                    httpClient.getConnectionManager().shutdown();
                }
            }
        };
        // Returns at once; results arrive later through mHandler.
        thread.start();
    }

    /**
     * 遍历json 把相关信息都存放在ClientAndContactInfo中
     */
    private void getJson(String str) {
        // getJson runs on the upload thread, and all field writes below happen there.
        clientAndContactInfo = new ClientAndContactInfo();
        try {
            JSONObject json = new JSONObject(str);

            // Keys are visited in the JSONObject's own order; each recognized key is handled by
            // one of the if blocks below, and unknown keys are just skipped.
            Iterator<String> keys = json.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (key != null) {
                        // Only the first element of the address array is used; later addresses on
                        // the card are ignored.
                        if (key.equals("address")) {
                            addressString = "";
                            // getJSONArray throws JSONException if the value isn't an array; the
                            // outer catch then sends what 1.
                            JSONArray jar = json.getJSONArray("address");
                            if (jar != null && jar.length() > 0) {
                                JSONObject jObject1 = jar.getJSONObject(0);
                                if (jObject1 != null) {
                                    JSONObject jObject2 = jObject1.getJSONObject("item");
                                    if (jObject2 != null) {
                                        Iterator<String> keys2 = jObject2.keys();
                                        if (keys2 != null) {
                                            // Parts missing from the item stay "" so the joined
                                            // address simply omits them.
                                            String country = "";
                                            String region = "";
                                            String locality = "";
                                            String street = "";
                                            while (keys2.hasNext()) {
                                                String key2 = keys2.next();
                                                if (key2 != null) {
                                                    if (key2.equals("country")) {
                                                        country = jObject2.getString("country");
                                                    }
                                                    if (key2.equals("region")) {
                                                        region = jObject2.getString("region");
                                                        clientAndContactInfo.setProvince(region);
                                                    }
                                                    if (key2.equals("locality")) {
                                                        locality = jObject2.getString("locality");
                                                        clientAndContactInfo.setCity(locality);
                                                    }
                                                    if (key2.equals("street")) {
                                                        street = jObject2.getString("street");
                                                    }
                                                }
                                                // The current key is removed through the iterator
                                                // only after its value has been read from jObject2.
                                                keys2.remove();
                                            }
                                            System.out.println("country" + country);
                                            System.out.println("region" + region);
                                            System.out.println("locality" + locality);
                                            System.out.println("street" + street);
                                            // Parts are joined with no separator in country,
                                            // region, locality, street order; for example country
                                            // "A", region "B", no locality and street "C" give
                                            // "ABC".
                                            addressString = country + region + locality + street;
                                            clientAndContactInfo.setAddress(addressString);
                                        } else {
                                            Log.i("address1keys", "address1keys扫描地址异常");
                                            ProgressDialogUtils.dismiss();
                                            return;
                                        }
                                    } else {
                                        Log.i("address1", "address1扫描地址异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                } else {
                                    Log.i("address", "address扫描地址异常");
                                    ProgressDialogUtils.dismiss();
                                    return;
                                }
                            }
                        }
                        // Every element overwrites the previous one, so with several formatted
                        // names the last one in the array is stored.
                        if (key.equals("formatted_name")) {
                            formattedNameString = "";
                            JSONArray jar = json.getJSONArray("formatted_name");
                            if (jar != null && jar.length() > 0) {
                                // An empty array skips the loop, leaving formattedNameString ""
                                // and the entity's formatted name unset.
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject = jar.getJSONObject(i);
                                    if (jObject != null) {
                                        formattedNameString = jObject.getString("item");
                                        clientAndContactInfo.setFormattedName(formattedNameString);
                                        System.out.println("formatted_name1" + formattedNameString);
                                    } else {
                                        Log.i("formatted_name0", "formatted_name0扫描全名异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }

                        }
                        // Each item must contain both family_name and given_name; getString throws
                        // JSONException on a missing one, which ends parsing with what 1.
                        if (key.equals("name")) {
                            nameString = "";
                            JSONArray jar = json.getJSONArray("name");
                            if (jar != null && jar.length() > 0) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject1 = jar.getJSONObject(i);
                                    if (jObject1 != null) {
                                        JSONObject jObject2 = jObject1.getJSONObject("item");
                                        if (jObject2 != null) {
                                            // Family name comes first and the two are joined
                                            // without a space, e.g. "Li" and "Ming" give "LiMing";
                                            // with several names the last one wins.
                                            String family_name = jObject2.getString("family_name");
                                            String given_name = jObject2.getString("given_name");
                                            System.out.println("family_name" + family_name);
                                            System.out.println("given_name" + given_name);
                                            nameString = family_name + given_name;
                                            clientAndContactInfo.setName(nameString);
                                        } else {
                                            Log.i("name1", "name1扫描名字异常");
                                            ProgressDialogUtils.dismiss();
                                            return;
                                        }
                                    } else {
                                        Log.i("name0", "name0扫描名字异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }

                        }
                        // Both phone fields are reset together, then each item is routed by its
                        // first type value.
                        if (key.equals("telephone")) {
                            telephoneString = "";
                            phoneString = "";
                            JSONArray jar = json.getJSONArray("telephone");
                            if (jar != null && jar.length() > 0) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject1 = jar.getJSONObject(i);
                                    if (jObject1 != null) {
                                        JSONObject jObject2 = jObject1.getJSONObject("item");
                                        if (jObject2 != null) {
                                            String number = jObject2.getString("number");
                                            // A missing or non-array type throws and goes to the
                                            // outer catch as what 1.
                                            JSONArray typeArray = jObject2.getJSONArray("type");
                                            if (typeArray != null) {
                                                // Only the first type is checked; an item typed
                                                // ["work", "cellular"] is treated as work only.
                                                String type = typeArray.get(0).toString();
                                                System.out.println("number" + number);
                                                System.out.println("type" + type);
                                                if (type != null) {
                                                    // Types other than cellular and work are printed but
                                                    // not stored. If several items share a type the
                                                    // later one overwrites, e.g. two cellular numbers
                                                    // keep the second.
                                                    if ("cellular".equals(type)) {
                                                        telephoneString = number;
                                                        clientAndContactInfo.setTelephone(telephoneString);
                                                    }
                                                    if ("work".equals(type)) {
                                                        phoneString = number;
                                                        clientAndContactInfo.setPhone(phoneString);
                                                    }
                                                }
                                            } else {
                                                Log.i("typeJSONArray", "typeJSONArray扫描电话异常");
                                                ProgressDialogUtils.dismiss();
                                                return;
                                            }
                                        } else {
                                            Log.i("telephone1", "telephone1扫描电话异常");
                                            ProgressDialogUtils.dismiss();
                                            return;
                                        }
                                    } else {
                                        Log.i("telephone0", "telephone0扫描电话异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }

                        }
                        // Items are scanned in order and the first non-empty name wins; for [{name
                        // ""}, {name "X"}] the entity ends with organization "X".
                        if (key.equals("organization")) {
                            organizationString = "";
                            JSONArray jar = json.getJSONArray("organization");
                            if (jar != null && jar.length() > 0) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject1 = jar.getJSONObject(i);
                                    if (jObject1 != null) {
                                        JSONObject jObject2 = jObject1.getJSONObject("item");
                                        if (jObject2 != null) {
                                            Iterator<String> keys2 = jObject2.keys();
                                            if (keys2 != null) {
                                                String name = "";
                                                while (keys2.hasNext()) {
                                                    String key2 = keys2.next();
                                                    if (key2 != null) {
                                                        if (key2.equals("name")) {
                                                            name = jObject2.getString("name");
                                                        }
                                                    }
                                                    // The key is removed only after the name has been
                                                    // read through jObject2.getString.
                                                    keys2.remove();
                                                }
                                                organizationString = name;
                                                clientAndContactInfo.setOrganization(organizationString);
                                                System.out.println("name" + name);
                                                // The break leaves only the item loop; the outer key
                                                // loop continues. If every name is empty, the last
                                                // item's "" stays stored.
                                                if (name != null && name.length() > 0) {
                                                    break;
                                                }
                                            } else {
                                                Log.i("organization1keys", "organization1keys扫描公司名称异常");
                                                ProgressDialogUtils.dismiss();
                                                return;
                                            }

                                        } else {
                                            Log.i("organization1", "organization1扫描公司名称异常");
                                            ProgressDialogUtils.dismiss();
                                            return;
                                        }
                                    } else {
                                        Log.i("organization0", "organization0扫描公司名称异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }

                        }
                        // Like formatted_name, each element overwrites, so the last email in the
                        // array is kept.
                        if (key.equals("email")) {
                            emailString = "";
                            JSONArray jar = json.getJSONArray("email");
                            if (jar != null && jar.length() > 0) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject = jar.getJSONObject(i);
                                    if (jObject != null) {
                                        emailString = jObject.getString("item");
                                        clientAndContactInfo.setEmail(emailString);
                                        System.out.println("name" + emailString);
                                    } else {
                                        Log.i("email0", "email0扫描邮箱异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }

                        }
                        // Title is stored as the position; the last array element wins and no
                        // string field mirrors it.
                        if (key.equals("title")) {
                            JSONArray jar = json.getJSONArray("title");
                            if (jar != null && jar.length() > 0) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject = jar.getJSONObject(i);
                                    if (jObject != null) {
                                        String position = jObject.getString("item");
                                        clientAndContactInfo.setPosition(position);
                                        System.out.println("title1" + position);
                                    } else {
                                        Log.i("title0", "title0扫描职位异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }
                        }
                        // Role is stored as the department; the last element wins.
                        if (key.equals("role")) {
                            JSONArray jar = json.getJSONArray("role");
                            if (jar != null && jar.length() > 0) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject = jar.getJSONObject(i);
                                    if (jObject != null) {
                                        String department = jObject.getString("item");
                                        clientAndContactInfo.setDepartment(department);
                                        System.out.println("role0" + department);
                                    } else {
                                        Log.i("role0", "role0扫描部门异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }
                        }
                        // An empty url array runs the loop zero times and the website stays unset;
                        // otherwise the last item wins.
                        if (key.equals("url")) {
                            JSONArray jar = json.getJSONArray("url");
                            if (jar != null && !"".equals(jar)) {
                                for (int i = 0; i < jar.length(); i++) {
                                    JSONObject jObject = jar.getJSONObject(i);
                                    if (jObject != null) {
                                        String url = jObject.getString("item");
                                        clientAndContactInfo.setWebsite(url);
                                        System.out.println("url1" + url);
                                    } else {
                                        Log.i("url0", "url0扫描url异常");
                                        ProgressDialogUtils.dismiss();
                                        return;
                                    }
                                }
                            }
                        }
                        // Each top-level key is removed after its block has read it through
                        // json.getJSONArray.
                        keys.remove();
                    } else {
                        Log.i("key", "key扫描异常");
                        ProgressDialogUtils.dismiss();
                        return;
                    }
                }
            } else {
                Log.i("keys", "keys扫描异常");
                ProgressDialogUtils.dismiss();
                return;
            }
            // Reached only when the loop finishes without an early return; the filled entity
            // travels in the Bundle under the key clientAndContactInfo, so it must stay
            // Serializable.
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putSerializable("clientAndContactInfo", clientAndContactInfo);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            // Any exception from parsing, a missing field or a wrong type ends here as what 1;
            // this path does not dismiss the dialog.
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
            e.printStackTrace();
        }

    }

    /**
     * Reads the stream to its end and returns all bytes as one string; it does not close the
     * stream, the caller does that.
     */
    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 12 KB buffer; read may return fewer bytes, and only the first length bytes of each chunk
        // are written.
        byte[] b = new byte[12 * 1024];
        int length = -1;

        // 循环读取输入流中的字节。然后存放到一个缓冲区中
        while ((length = is.read(b)) != -1) {
            baos.write(b, 0, length);
        }
        // ByteArrayOutputStream.toString decodes with the platform default charset, so the reply
        // must be in that encoding to read correctly.
        String str = new String(baos.toString());
        Log.i("String的长度", new Integer(str.length()).toString());
        return str;
    }

    /**
     * 获取文件大小
     */
    private static long getFileSize(File f) {
        // Stays 0 if the file is missing or any exception occurs, and 0 is then sent as the size.
        long size = 0;
        try {
            if (f.exists()) {
                FileInputStream fis = null;
                // For a regular local file freshly opened, available() reports its remaining
                // bytes, which here is the whole length.
                fis = new FileInputStream(f);
                try {
                    size = fis.available();
                } finally {
                    fis.close();
                }

            } else {
                // A missing file is created empty and logged; the method still returns 0.
                f.createNewFile();
                Log.e("获取文件大小", "文件不存在!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
