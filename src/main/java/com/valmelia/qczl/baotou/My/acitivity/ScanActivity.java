/*
 * Reads a QR code from a still image. The camera or album button calls pickImage, onActivityResult
 * reads the picture back with resultBitmap, and decode runs the ZXing QR reader on its pixels. The
 * decoded text is handed to JumpInterfaceUtil.setData, or shown as a toast. pickImage and
 * resultBitmap are static and also used by ChangeInfoActivity, so both callers rely on the same
 * request codes PHOTOGALLERY and COPYGALLERY.
 */
package com.valmelia.qczl.baotou.My.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valmelia.qczl.baotou.Common.Utils.Contact;
import com.valmelia.qczl.baotou.Common.Utils.JumpInterfaceUtil;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.qczl.baotou.R;

import java.io.InputStream;

/**
 * 扫一扫：用相机拍下或从相册选出二维码图片，识别后打开其中的地址
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        findViewById(R.id.tv_scan_back).setOnClickListener(this);
        findViewById(R.id.tv_scan_camera).setOnClickListener(this);
        findViewById(R.id.tv_scan_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan_back:
                finish();
                break;
            case R.id.tv_scan_camera:
                pickImage(this, true);
                break;
            case R.id.tv_scan_album:
                pickImage(this, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = resultBitmap(this, requestCode, data);
        // A null bitmap skips decoding and ends in the same toast as an image that holds no code.
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            ToastShow(this, "未识别到二维码");
        } else if (!JumpInterfaceUtil.setData(this, text, "扫一扫", null)) {
            ToastShow(this, text);
        }
    }

    /**
     * 拍照 (PHOTOGALLERY) 或从相册选图 (COPYGALLERY)，结果由 resultBitmap 读出
     */
    public static void pickImage(Activity activity, boolean camera) {
        if (camera) {
            // Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the "data"
            // extra, which is what resultBitmap reads.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Contact.PHOTOGALLERY);
        } else {
            // ACTION_PICK with an image MIME type returns the chosen picture as a content URI in
            // getData.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), Contact.COPYGALLERY);
        }
    }

    /**
     * 拍照 (PHOTOGALLERY) 或相册 (COPYGALLERY) 返回的图片，读不出时为 null
     */
    public static Bitmap resultBitmap(Context context, int requestCode, Intent data) {
        // Each branch also checks its own payload, so a mismatched request code or an empty result
        // falls through to null.
        if (requestCode == Contact.PHOTOGALLERY && data.getExtras() != null) {
            return (Bitmap) data.getExtras().get("data");
        } else if (requestCode == Contact.COPYGALLERY && data.getData() != null) {
            // Try-with-resources closes the stream. decodeStream returns null for data it cannot
            // decode, and an exception while opening the URI also gives null.
            try (InputStream in = context.getContentResolver().openInputStream(data.getData())) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 图片里二维码的内容，没有时为 null
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; a 200 by 300 image needs 60000 entries.
        int[] pixels = new int[width * height];
        // A stride equal to the width packs the rows back to back, as RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // The pixels become luminance values and HybridBinarizer turns them into black and
            // white. QRCodeReader recognises only QR codes, so other barcode formats end in an
            // exception.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }
}
