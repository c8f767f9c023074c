/*
 * Shows one picture full screen. onCreate reads the image path and the privacy flag from the
 * launching intent. It then shows either a disabled-picture placeholder or the image, which Glide
 * loads into the bound view. A back press and the back button both close the page through
 * finishAfterTransition, so any enter transition plays in reverse. In privacy mode Glide's disk
 * cache is turned off for this load. onDestroy unbinds the layout binding and clears the field.
 */
package com.huawei.cbg.phoenix.phoenixfilepicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.filepicker.FileViewBindingBase;
import com.huawei.cbg.phoenix.util.PhxIntentUtils;
import com.huawei.cbg.phoenix.util.PxResourceUtil;

/**
 * 类描述：单个图片浏览Activity
 *
 */
public class PhxPicBrowseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 图片路径
     */
    public String imagePath;

    /**
     * 隐私模式
     */
    public boolean privacyMode;
    public FileViewBindingBase binding;

    @Override
    public final void onBackPressed() {
        // 带转场动画关闭页面
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onClick(View view) {
        // 带转场动画关闭页面
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.phx_activity_pic_browse);
        // 关闭图标的监听事件
        binding.backButton.setOnClickListener(this);

        // 获取图片路径
        Intent intent = getIntent();
        // With a null intent, imagePath stays null, and the empty check below treats that as
        // invalid.
        if (intent != null) {
            imagePath = PhxIntentUtils.getStringExtra(intent, "IMAGE_PATH");
            privacyMode = PhxIntentUtils.getBooleanExtra(intent,
                    "PHX_PRIVACY_MODE", false);
        }

        // 判断图片路径是否合法
        if (TextUtils.isEmpty(imagePath)) {
            // A missing or empty path shows the placeholder and returns before Glide is used.
            binding.fileView.setImageResource(R.drawable.phx_file_ic_picture_disable);
            return;
        }
        // 加载图片 生命周期支持Activity
        Glide.with(this).load(PxResourceUtil.getUriByPath(PhX.getApplicationContext(), imagePath))
                .diskCacheStrategy(privacyMode ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC).into(binding.fileView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding is unbound before the field is nulled, so any later access to binding in
        // this activity would fail.
        binding.unbind();
        binding = null;
    }
}
