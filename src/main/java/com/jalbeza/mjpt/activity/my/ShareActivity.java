/*
 * Editor host for a shared home case: it loads either the case named by an "id" extra or, without
 * one, the user's first draft (or a blank case). It then fetches the type list, builds caseList
 * from the case's JSON detail or from those types, and shows CreateShareOneFragment. The fragments
 * fill in customDetail and call back here to pick, upload and delete pictures and to submit.
 * Picture flow: showChooseDialog leads to the camera (after a permission grant) or the gallery,
 * both on code 188. onActivityResult uploads the file, and the returned PictureBean goes to
 * whichever registered fragment listener matches the fragment now in fl_content. submit either
 * blocks on certification or sends the case as an edit or a new post, then closes.
 */
package com.jalbeza.mjpt.activity.my;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalbeza.mjpt.R;
import com.jalbeza.mjpt.base.activity.BaseActivity;
import com.jalbeza.mjpt.bean.PictureBean;
import com.jalbeza.mjpt.bean.UserInfo;
import com.jalbeza.mjpt.bean.custom.CaseItemBean;
import com.jalbeza.mjpt.bean.custom.CustomDetailBean;
import com.jalbeza.mjpt.bean.custom.CustomTypeBean;
import com.jalbeza.mjpt.bean.custom.MyDraftBean;
import com.jalbeza.mjpt.fragment.share.CreateShareFourFragment;
import com.jalbeza.mjpt.fragment.share.CreateShareOneFragment;
import com.jalbeza.mjpt.fragment.share.CreateShareThreeFragment;
import com.jalbeza.mjpt.http.factory.RetrofitCommon;
import com.jalbeza.mjpt.http.factory.RetrofitOther;
import com.jalbeza.mjpt.http.observer.BaseResponse;
import com.jalbeza.mjpt.http.observer.MyObserver;
import com.jalbeza.mjpt.http.observer.SimpleObserver;
import com.jalbeza.mjpt.utils.ILog;
import com.jalbeza.mjpt.utils.StatusBarUtils;
import com.jalbeza.mjpt.utils.StringUtils;
import com.jalbeza.mjpt.utils.ToastUtil;
import com.jalbeza.mjpt.utils.permission.PermissionHelper;
import com.jalbeza.mjpt.utils.permission.PermissionInterface;
import com.jalbeza.mjpt.views.dialogs.TipsDialog;
import com.jalbeza.mjpt.views.dialogs.SelectPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareActivity extends BaseActivity implements PermissionInterface {
    /**
     * Type options from the server, used only to seed caseList when the case has no stored detail.
     */
    private List<CustomTypeBean.DataBean> typeList;
    /**
     * The case being edited. It is null until the detail or draft request succeeds, and every
     * later step (type loading, submit, the param builders) reads it.
     */
    public CustomDetailBean customDetail;
    /**
     * Created empty in onCreate and refilled in place with clear/addAll, so any holder of this
     * list reference sees the new contents.
     */
    public List<CaseItemBean> caseList;
    public SelectPhotoDialog photoDialog;
    public PermissionHelper permissionHelper;
    /**
     * Set by setOneListener and setFourListener. dispatchPictureToFragment calls them without a
     * null check, so the matching fragment must register before an upload finishes.
     */
    private OnePictureListener oneListener;
    private FourPictureListener fourListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, false);
        StatusBarUtils.setStatusTextColor(this, true);
        permissionHelper = new PermissionHelper(this , this);
        caseList = new ArrayList<>();
        setContentView(R.layout.activity_frame_layout);
        loadInitialData();
    }

    /**
     * Two entry modes. A nonzero "id" extra starts a detail request. Otherwise (no extras or id 0),
     * the draft list is fetched and its first entry is used, or a new blank CustomDetailBean when
     * the list is null or empty. Both success paths end in onDetailReady.
     */
    private void loadInitialData() {
        Bundle extras = getIntent().getExtras();
        if(extras!= null && extras.getInt("id") != 0) {
            int id = extras.getInt("id");
            if (id != 0) {
                RetrofitOther.getInstance().getHomeCaseDetail(id, new MyObserver<CustomDetailBean>() {
                    @Override
                    protected void onSuccess(BaseResponse<CustomDetailBean> response) {
                        super.onSuccess(response);
                        customDetail = response.getData();
                        onDetailReady();
                    }
                });
            }

        }else {
            RetrofitOther.getInstance().getMyDraft(new MyObserver<MyDraftBean>() {
                @Override
                protected void onSuccess(BaseResponse<MyDraftBean> response) {
                    super.onSuccess(response);
                    if (response.getData() != null && response.getData().data != null
                            && response.getData().data.size() > 0) {
                        customDetail = response.getData().data.get(0);
                    } else {
                        customDetail = new CustomDetailBean();
                    }
                    onDetailReady();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onDetailReady() {
        loadCustomTypes();
    }

    /**
     * Runs only after customDetail is set, because it reads customDetail.detail. When detail holds
     * JSON, caseList is parsed from it and the types are only stored. When detail is empty and
     * types exist, caseList is built from the types and serialized back into detail so that submit
     * sends it. The create fragment is shown in every success case.
     */
    private void loadCustomTypes() {
        RetrofitOther.getInstance().getCustomPurposeType(99, 1, new MyObserver<CustomTypeBean>() {
            @Override
            protected void onSuccess(BaseResponse<CustomTypeBean> response) {
                typeList = response.getData().data;
                if(!StringUtils.isEmpty(customDetail.detail)){
                    Gson gson = new Gson();
                    caseList.clear();
                    caseList.addAll(gson.fromJson(customDetail.detail,
                            new TypeToken<List<CaseItemBean>>(){}.getType()));
                    ILog.print(getPageName()+" : caseList = " + caseList.size());
                }else {
                    if (typeList != null && typeList.size() > 0) {
                        fillCaseListFromTypes();
                        customDetail.detail = StringUtils.beanList2String(caseList);
                        ILog.print(getPageName()+" : caseBean.detail = " + customDetail.detail);
                    }
                }
                showCreateFragment();
            }
        });
    }

    /**
     * Turns each type into a case item, copying text and image path. The id becomes the type id
     * followed by a space, for example 7 becomes "7 ".
     */
    private void fillCaseListFromTypes() {
        caseList.clear();
        for (CustomTypeBean.DataBean item: typeList
        ) {
            CaseItemBean one = new CaseItemBean();
            one.text = item.text;
            one.id = item.id + " ";
            one.image_path = item.image_path;
            caseList.add(one);
        }
    }

    /**
     * A new CreateShareOneFragment is created on each call, so isAdded() is false here and the
     * fragment is always added into fl_content before being shown.
     */
    private void showCreateFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        CreateShareOneFragment one = new CreateShareOneFragment();
        if(!one.isAdded()){
            transaction.add(R.id.fl_content, one);
        }
        transaction.show(one).commit();
    }

    public void uploadPicture(File file){
        RetrofitCommon.getInstance().getPicturePath(file, new MyObserver<PictureBean>() {
            @Override
            protected void onSuccess(BaseResponse<PictureBean> response) {
                dispatchPictureToFragment(response.getData());
            }
        });
    }

    /**
     * All three lookups return the same current occupant of fl_content, so at most one branch
     * runs. A CreateShareThreeFragment only gets a log line and no callback.
     */
    private void dispatchPictureToFragment(PictureBean pictureBean) {
        Fragment oneFragment =
                getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if(oneFragment !=null && oneFragment instanceof CreateShareOneFragment){
            ILog.print(getPageName()+" : oneFragment ");
            oneListener.onPictureReceived(pictureBean);
        }
        Fragment threeFragment =
                getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if(threeFragment !=null && threeFragment instanceof CreateShareThreeFragment){
            ILog.print(getPageName()+" : threeFragment ");
        }
        Fragment fourFragment =
                getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if(fourFragment !=null && fourFragment instanceof CreateShareFourFragment){
            ILog.print(getPageName()+" : fourFragment ");
            fourListener.onPictureReceived(pictureBean);
        }
    }

    public void deletePicture(String id){
        RetrofitCommon.getInstance().getPictureDelete(id, new SimpleObserver());
    }

    /**
     * Submission is refused with a certification prompt when the member's zhima_auth is 1 and the
     * case is both visitable (can_visit 1) and in status 1. Otherwise a positive id means an
     * existing case, sent with putEditCase, and anything else goes to postNewCase.
     */
    public  void submit(){
        if(UserInfo.get().member.zhima_auth==1 && customDetail.can_visit == 1 &&
                customDetail.status == 1){
            ToastUtil.showToast(R.string.please_certification);
            showCertificationDialog();
            return;
        }
        if(customDetail.id>0){
            putEditCase();
        }else {
            postNewCase();
        }
    }

    private TipsDialog certificationDialog;

    /**
     * Built once and reused. Confirming opens CertificationActivity and then closes the dialog.
     */
    private void showCertificationDialog() {
        if( certificationDialog==null) {
            certificationDialog = new TipsDialog(this, getString(R.string.certification),
                    getString(R.string.tips_certification));
            certificationDialog.setButtonTexts(getString(R.string.go_cercifite), getString(R.string.i_look));
            certificationDialog.setOnConfirmListener(() -> openCertification());
        }
        certificationDialog.show();
    }

    private void openCertification() {
        navigateTo(CertificationActivity.class);
        certificationDialog.dismiss();
    }

    /**
     * The "id" field is included only when nonzero. Numeric fields are turned into strings by
     * appending "" (for example style_id 3 becomes "3"). customDetail.detail is sent as both
     * "content" and "detail". On success the activity closes.
     */
    private void postNewCase() {
        Map<String, String> params = new HashMap<String, String>();
        if(customDetail.id !=0) {
            params.put("id", customDetail.id + "");
        }
        params.put("title", customDetail.title);//案例标题
        params.put("describe", customDetail.describe);//案例描述
        params.put("cover_image", customDetail.cover_image);//封面图
        params.put("house_style", customDetail.house_style);//户型分类
        params.put("area", customDetail.area);//面积
        params.put("style_id", customDetail.style_id + "");//风格ID

        params.put("vocation", customDetail.vocation);//房主职业

        params.put("budget", customDetail.budget);//预算范围
        params.put("owner_age", customDetail.owner_age);//房主年龄
        params.put("province_id", customDetail.province_id + "");
        params.put("city_id", customDetail.city_id + "");
        params.put("regoin_id", customDetail.regoin_id + "");
        params.put("content", customDetail.detail);//详细内容
        params.put("address", customDetail.address);//详细地址
        params.put("longitude", customDetail.longitude);//经度
        params.put("latitude", customDetail.latitude);//纬度
        params.put("introduce", customDetail.introduce);//DIY简介
        params.put("detail", customDetail.detail);//案例内容详情
        params.put("status", customDetail.status + "");//发表状态
        params.put("region_text",  customDetail.region_text);//地区文本
        params.put("can_visit", customDetail.can_visit + "");//是否可以被来访
        params.put("visit_day_type", customDetail.visit_day_type + "");//来访日期类型
        params.put("visit_time_type", customDetail.visit_time_type + "");//来访时刻类型
        // A null or empty purpose_id is replaced by "" so the map always carries that key as a
        // non-null string.
        if(StringUtils.isEmpty(customDetail.purpose_id)){
            customDetail.purpose_id = "";
        }
        params.put("purpose_id", customDetail.purpose_id);
        RetrofitOther.getInstance().postHomeCaseNewAdd(params, new SimpleObserver(){
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                finish();
            }
        });
    }

    /**
     * Sends the same fields as postNewCase, except that "id" is always included, and goes through
     * the edit endpoint. It is reached only when customDetail.id is above 0.
     */
    private void putEditCase() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", customDetail.id + "");
        params.put("title", customDetail.title);//案例标题
        params.put("describe", customDetail.describe);//案例描述
        params.put("cover_image", customDetail.cover_image);//封面图
        params.put("house_style", customDetail.house_style);//户型分类
        params.put("area", customDetail.area);//面积
        params.put("style_id", customDetail.style_id + "");//风格ID

        params.put("vocation", customDetail.vocation);//房主职业

        params.put("budget", customDetail.budget);//预算范围
        params.put("owner_age", customDetail.owner_age);//房主年龄
        params.put("province_id", customDetail.province_id + "");
        params.put("city_id", customDetail.city_id + "");
        params.put("regoin_id", customDetail.regoin_id + "");
        params.put("content", customDetail.detail);//详细内容
        params.put("address", customDetail.address);//详细地址
        params.put("longitude", customDetail.longitude);//经度
        params.put("latitude", customDetail.latitude);//纬度
        params.put("introduce", customDetail.introduce);//DIY简介
        params.put("detail", customDetail.detail);//案例内容详情
        params.put("status", customDetail.status + "");//发表状态
        params.put("region_text",  customDetail.region_text);//地区文本
        params.put("can_visit", customDetail.can_visit + "");//是否可以被来访
        params.put("visit_day_type", customDetail.visit_day_type + "");//来访日期类型
        params.put("visit_time_type", customDetail.visit_time_type + "");//来访时刻类型
        if(StringUtils.isEmpty(customDetail.purpose_id)){
            customDetail.purpose_id = "";
        }
        params.put("purpose_id", customDetail.purpose_id);
        RetrofitOther.getInstance().putHomeCaseEdit(params, new SimpleObserver(){
            @Override
            protected void onSuccess(BaseResponse<String> response) {
                super.onSuccess(response);
                finish();
            }
        });
    }

    /**
     * Public so callers outside the activity can open the picker. The dialog is created once and
     * reused.
     */
    public void showChooseDialog(){
        if(photoDialog == null){
            photoDialog = new SelectPhotoDialog(this , cameraClickListener, galleryClickListener);
            photoDialog.setCanceledOnTouchOutside(true);
        }
        photoDialog.show();
    }
    View.OnClickListener cameraClickListener = (v)->onCameraChosen(v);
    View.OnClickListener galleryClickListener=(v)->onGalleryChosen(v);

    private void onCameraChosen(View v) {
        photoDialog.dismiss();
        // Request code 1 << 2 equals 4. requestPermissionsSuccess ignores the code and opens the
        // camera.
        permissionHelper.requestPermissions(Manifest.permission.CAMERA, 1 << 2);
    }

    /**
     * Uses code 188, the same as openCamera, so onActivityResult treats gallery and camera
     * results the same way.
     */
    private void onGalleryChosen(View v) {
        photoDialog.dismiss();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) /// 只选图片
                .compress(true)/// 是否压缩
                .maxSelectNum(1)/// 最大图片选择数量
                .imageSpanCount(4) /// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE) /// 选择模式
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    public void openCamera(){
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage()) // 单独拍照
                .compress(true)// 是否压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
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

    /**
     * Only RESULT_OK with code 188 is handled. The first item's compressed file is uploaded, which
     * was requested by compress(true) in both pickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                uploadPicture(new File(selectList.get(0).compressPath));
            }
        }
    }

    /**
     * Callback for the fourth creation fragment. It receives an uploaded picture when that
     * fragment occupies fl_content.
     */
    public interface FourPictureListener {
        void onPictureReceived(PictureBean pictureBean);
    }

    /**
     * Callback for the first creation fragment. It receives an uploaded picture when that fragment
     * occupies fl_content.
     */
    public interface OnePictureListener{
        void onPictureReceived(PictureBean pictureBean);
    }

    public void setOneListener(OnePictureListener listener) {
        this.oneListener = listener;
    }

    public void setFourListener(FourPictureListener listener){
        this.fourListener = listener;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        ILog.print("fragment = " + fragment.getClass().getSimpleName());
    }
}
