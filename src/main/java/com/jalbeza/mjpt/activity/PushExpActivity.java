/*
 * Form for publishing a home decoration experience post, or for editing one when the intent
 * carries a non-zero "id". Each picture is uploaded as soon as it is picked from the camera or
 * gallery. The server's PictureBean, with its path prefixed, is added to pictures, the same list
 * the grid adapter shows. On submit the picture list is turned into a string and the post is
 * created or modified, and a successful response closes the screen. onCreate must set up the
 * lists, then the grid, then the intent data, because loading existing pictures goes through
 * imageAdapter.
 */
package com.jalbeza.mjpt.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.binding.PushMessageBinding;
import com.jalbeza.mjpt.adapter.GridImageAdapter;
import com.jalbeza.mjpt.base.activity.ActionBarActivity;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.GlideUtil;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;
import com.jalbeza.mjpt.views.dialogs.SelectPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布家装经验
 */
public class PushExpActivity extends ActionBarActivity<PushMessageBinding> implements PermissionInterface {

    private SelectPhotoDialog pickerDialog;
    /**
     * Passed to the grid adapter as its picture limit; the gallery itself returns one image per
     * pick.
     */
    private int maxPictureCount = 6;
    private PermissionHelper permissionHelper;
    /**
     * 图片
     */
    private List<LocalMedia> localMedia;
    /**
     * Given to imageAdapter by setPictures, so adds and removes here are what the grid shows once
     * it is notified.
     */
    private ArrayList<PictureBean> pictures;
    private GridImageAdapter imageAdapter;
    GridImageAdapter.OnImageActionListener imageAdapterListener = new GridImageAdapter.OnImageActionListener() {
        @Override
        public void onAddClick() {
            showPickerDialog();
        }

        @Override
        public void onDeleteClick(int i) {
            // Removes first, then notifies. notifyItemRemoved animates the gap, and
            // notifyItemRangeChanged rebinds the items from i onward so their positions shift
            // down; e.g. deleting 0 of 3 rebinds the remaining 2 from position 0.
            pictures.remove(i);
            imageAdapter.notifyItemRemoved(i);//有删除的动画
            imageAdapter.notifyItemRangeChanged(i, pictures.size());
        }
    };
    /**
     * Stays 0 when the intent has no "id", and submit treats 0 as a new post.
     */
    private int articleId;
    private String content, title, detail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_exp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        permissionHelper = new PermissionHelper(this, this);
        localMedia = new ArrayList<>();
        pictures = new ArrayList<>();
        initViews();
        initRecyclerView();
        initData();
    }

    @Override
    protected void initData() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            articleId = data.getInt("id");
            title = data.getString("title");
            content = data.getString("content");
            detail = data.getString("detail");
            binding.titleEdit.setText(title);
            // detail is read as a JSON array of existing pictures. Loading them needs
            // imageAdapter, which initRecyclerView has already created.
            loadPicturesFromDetail();
            binding.contentEdit.setText(content);
        }
    }


    /**
     * 从json转换成list
     */
    private void loadPicturesFromDetail() {
        if (!StringUtils.isEmpty(detail)) {
            Gson gson = new Gson();
            // The TypeToken keeps the element type, so Gson builds PictureBean objects rather than
            // maps.
            pictures.addAll(gson.fromJson(detail, new TypeToken<List<PictureBean>>() {

            }.getType()));
            imageAdapter.setPictures(pictures);
        }
    }

    private void initRecyclerView() {
        GridLayoutManager gl = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gl);
//      添加删除事件
        imageAdapter = new GridImageAdapter(this, imageAdapterListener);
        imageAdapter.setMaxCount(maxPictureCount);
        imageAdapter.setPictures(pictures);
        binding.recyclerView.setAdapter(imageAdapter);
    }

    private void initViews() {
        setTitle("发布家装经验");
        binding.pushButton.setOnClickListener(v -> submit(v));
    }

    /**
     * 上传页面
     */
    private void submit(View v) {
        // validateInput also copies the trimmed edit text into title and content, so it must run
        // before either is sent. articleId 0 creates a post; any other value modifies that post.
        if (validateInput()) {
            if (articleId == 0) {
                // The pictures were uploaded when picked, so only their string form is sent here;
                // the screen closes only on a successful response.
                RetrofitOther.getInstance().postPushExp(title, content, StringUtils.beanList2String(pictures), new SimpleObserver() {
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        finish();
                    }
                });
            }else{
                RetrofitOther.getInstance().postModifyExp(articleId,title,content,StringUtils.beanList2String(pictures),new SimpleObserver(){
                    @Override
                    protected void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);
                        finish();
                    }
                });
            }

        }
    }



    /**
     * 校验输入的信息是否合法,这里的输入信息并没有做很多的字数要求，可以增进
     */
    private boolean validateInput() {
        title = binding.titleEdit.getText().toString().trim();
        content = binding.contentEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure with a single toast, e.g. an empty
        // title is reported even when content is empty too.
        if (StringUtils.isEmpty(title)) {
            ToastUtil.showToast(R.string.tips_input_title);
            return false;
        }
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入想分享的内容");
            return false;
        }
        if (pictures.size() <= 0) {
            ToastUtil.showToast("请上传封面图片");
            return false;
        }

        return true;
    }

    /**
     * 上传压缩好的图片,把返回的path保存到集合中,同时触发适配器更新
     */
    private void uploadPicture(File file) {
        RetrofitCommon.getInstance().getPicturePath(file, new MyObserver<PictureBean>() {
            @Override
            protected void onSuccess(BaseResponse<PictureBean> response) {
                super.onSuccess(response);
                PictureBean pictureBean = response.getData();
                // The returned path is prefixed before it is stored, so pictures holds the
                // prefixed addresses, and these are also what submit sends.
                pictureBean.path = GlideUtil.addDefaultIP(pictureBean.path);
                pictures.add(pictureBean);
                // Redraws the whole grid, because the new item is appended only after the server
                // replies.
                imageAdapter.notifyDataSetChanged();
            }
        });

    }

    private void showPickerDialog() {
        // Created once and reused; a tap outside closes it.
        if (pickerDialog == null) {
            pickerDialog = new SelectPhotoDialog(this, onCameraClick, onGalleryClick);
            pickerDialog.setCanceledOnTouchOutside(true);
        }
        pickerDialog.show();
    }

    View.OnClickListener onCameraClick = v -> onCameraOption(v);

    private void onCameraOption(View v) {
        pickerDialog.dismiss();
        // The camera opens only after the permission is granted. Code 4 comes back to
        // requestPermissionsSuccess, which opens the camera without checking the code.
        permissionHelper.requestPermissions(Manifest.permission.CAMERA, 4);
    }

    View.OnClickListener onGalleryClick = v -> onGalleryOption(v);

    private void onGalleryOption(View v) {
        pickerDialog.dismiss();
        // Opens the gallery for one compressed image. The result comes back to onActivityResult
        // under CHOOSE_REQUEST, the same code the camera uses.
        PictureSelector.create(PushExpActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void openCamera() {
        PictureSelector.create(PushExpActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.requestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        openCamera();
    }

    @Override
    public void requestPermissionsFail(int requestCode) {
        ToastUtil.showToast(R.string.tips_quest_camera_permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored. Only the first item is read, using its compressed path
        // because both pickers ask for compression, and each pick starts one upload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    File file = new File(selectList.get(0).getCompressPath());
                    uploadPicture(file);
                    break;

            }
        }
    }
}
