/*
 * Lets the user edit a nickname and avatar. onCreate fills the form from the launching Intent, and
 * the camera and album buttons go through ScanActivity.pickImage. onActivityResult turns the
 * returned image into a cached PNG, shows it and uploads it. avatarUrl is the one field shared by
 * the upload and save paths, so save sends the new avatar only after that upload's onSuccess has
 * run. On success save writes the name and avatarUrl to UtilsShareperferences and finishes with
 * RESULT_OK.
 */
package com.valmelia.qczl.baotou.My.acitivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.ResponseInfo;
import com.valmelia.qczl.baotou.Common.Utils.UtilsShareperferences;
import com.valmelia.qczl.baotou.Common.activity.BaseActivity;
import com.valmelia.activity.Rejest_Acitivy;
import com.valmelia.qczl.baotou.Community.bean.UpdateInfo;
import com.valmelia.qczl.baotou.R;
import com.valmelia.qczl.baotou.Service.LoginServelt;
import com.valmelia.qczl.baotou.Service.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 修改资料：昵称和头像 (extras "name"、"url")；头像拍照或从相册选，上传后保存
 */
public class ChangeInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText etName;
    private ImageView ivAvatar;
    /**
     * Starts as the "url" extra, which may be null, and is replaced by the server's reply after
     * each successful upload.
     */
    private String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_info);
        etName = (EditText) findViewById(R.id.et_change_name);
        ivAvatar = (ImageView) findViewById(R.id.iv_change_avatar);
        etName.setText(getIntent().getStringExtra("name"));
        avatarUrl = getIntent().getStringExtra("url");
        // The same image serves as placeholder and error image, so a null or failing URL still
        // shows the default picture.
        Glide.with(this).load(avatarUrl).error(R.mipmap.change_background).placeholder(R.mipmap.change_background).dontAnimate().into(ivAvatar);
        // All four buttons share this activity as listener and are told apart by view id in
        // onClick.
        for (int id : new int[]{R.id.tv_change_back, R.id.tv_change_camera, R.id.tv_change_album, R.id.tv_change_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_back:
                finish();
                break;
            case R.id.tv_change_camera:
                ScanActivity.pickImage(this, true);
                break;
            case R.id.tv_change_album:
                ScanActivity.pickImage(this, false);
                break;
            case R.id.tv_change_save:
                save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or a missing Intent leaves both the preview and avatarUrl untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // requestCode picks the source: a camera result comes back as a bitmap extra, an album
        // result as a content URI that resultBitmap decodes.
        Bitmap bitmap = ScanActivity.resultBitmap(this, requestCode, data);
        if (bitmap == null) {
            ToastShow(this, "图片读取失败");
            return;
        }
        // One fixed file name in the cache directory, so each new pick overwrites the previous
        // upload file.
        File file = new File(getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ToastShow(this, "图片保存失败");
            return;
        }
        // The preview changes before the upload starts; if the reply parses to null, the new
        // picture stays on screen while avatarUrl keeps its earlier value.
        ivAvatar.setImageBitmap(bitmap);
        LoginServelt.getInstance().anctionUpload(file.getPath(), new RequestCallBack<String>(this, true, "上传中...") {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                // A null parse result counts as a failed upload; otherwise vsOutData0 of the reply
                // becomes the avatar URL that save will send.
                UpdateInfo reply = Rejest_Acitivy.result(responseInfo.result);
                if (reply != null) {
                    avatarUrl = reply.getVsOutData0();
                } else {
                    ToastShow(ChangeInfoActivity.this, "头像上传失败");
                }
            }
        });
    }

    /**
     * 保存昵称和头像 (ChangeInfo，vsDtype 5)，成功后返回"我的"
     */
    private void save() {
        // Trimmed first, so a name made only of spaces is rejected as empty.
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastShow(this, "昵称不能为空");
            return;
        }
        // A null avatarUrl is sent as an empty string, and the two unused data slots are also sent
        // as empty strings.
        LoginServelt.getInstance().ChangeInfo("5", UtilsShareperferences.getUserId_2(), name, "", "", avatarUrl == null ? "" : avatarUrl,
                new RequestCallBack<String>(this, true) {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        super.onSuccess(responseInfo);
                        // Local preferences change only after the server accepts the save, so a
                        // failed save leaves the stored name and avatar as they were.
                        if (Rejest_Acitivy.result(responseInfo.result) == null) {
                            ToastShow(ChangeInfoActivity.this, "保存失败");
                            return;
                        }
                        UtilsShareperferences.setVsInData1(ChangeInfoActivity.this, name);
                        UtilsShareperferences.setVsInData15(ChangeInfoActivity.this, avatarUrl);
                        // The result is set before finish so it reaches the caller's
                        // onActivityResult.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
