/*
 * Lets a logged-in user edit their profile and leave the account. setClick fills the rows from
 * UserManager.getUserInfo() and copies gender, phone and birthday into fields. Row clicks open
 * dialogs that update both the text views and those fields. The avatar flow runs camera or
 * gallery, then a square crop whose bitmap is saved to a file, setting urlpath and ishaveimage.
 * Nothing is sent while editing: onBackPressed calls submit, and a response with data triggers
 * upUserInfo, which re-fetches the profile, stores it and posts a UserUpdateEvent on RxBus.
 */
package com.evnenex.dol.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.ApiResultBean;
import com.evnenex.dol.data.bean.LoginResponse;
import com.evnenex.dol.data.event.ApiCallback;
import com.evnenex.dol.data.event.UserUpdateEvent;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.mvc.model.UserInfoResponse;
import com.evnenex.dol.ui.dialogs.ChoiceDialog3;
import com.evnenex.dol.ui.dialogs.InputDialog;
import com.evnenex.dol.ui.dialogs.NameInputDialog;
import com.evnenex.dol.ui.dialogs.OptionDialog;
import com.evnenex.dol.ui.dialogs.TopicsDialog;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.FileUriUtils;
import com.evnenex.dol.util.FileUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.view.AvatarImageView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One onClick handles every row; it tells them apart by view id, using the same ids the views are
 * bound with.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Camera output file made by takePhoto. It is read again when the RC_TAKE_PHOTO result
     * arrives, so it must stay set between launching the camera and getting the result.
     */
    private File photoFile;
    /**
     * Assigned only on API 24 and above, from FileUriUtils.getFileUri for photoFile.
     */
    private Uri imageUri;

    // 选择相册
    public static final int RC_CHOOSE_PHOTO = 2;
    // 相机剪裁
    public static final int RC_PhotoZoom = 3;
    // 打开相机
    public static final int RC_TAKE_PHOTO = 4;


    /**
     * The bound view fields are filled by EditProfileFragment_ViewBinding and set back to null by
     * its unbind. They are package-private so that class can assign them.
     */
    @BindView(R.id.dAeP)
    LinearLayout nameRow;
    @BindView(R.id.dGnw)
    LinearLayout genderRow;
    @BindView(R.id.dIjG)
    LinearLayout phoneRow;
    @BindView(R.id.dHRX)
    LinearLayout birthdayRow;
    @BindView(R.id.delb)
    AvatarImageView avatarView;
    @BindView(R.id.dIBU)
    TextView birthdayText;
    @BindView(R.id.dfVm)
    TextView genderText;
    @BindView(R.id.dFqj)
    TextView nameText;
    @BindView(R.id.dbRA)
    TextView emailText;
    @BindView(R.id.dBLO)
    TextView exitView;
    @BindView(R.id.dBPR)
    TextView logoutView;
    @BindView(R.id.daCW)
    TextView phoneText;
    @BindView(R.id.dARg)
    TextView labelTitle;
    @BindView(R.id.daZz)
    TextView labelRow1;
    @BindView(R.id.diKw)
    TextView labelRow4;
    @BindView(R.id.dcWp)
    TextView labelRow2;
    @BindView(R.id.dIme)
    TextView labelRow3;
    @BindView(R.id.dCnV)
    TextView labelRow5;
    /**
     * Cached user info read once in setClick and used only to fill the rows at start.
     */
    private UserInfo personInfo;
    /**
     * Gender code sent on submit. The gender dialog writes "2" for its primary action and "1" for
     * its secondary one. setClick replaces the default "1" with the stored user_gender, which is
     * sent unchanged unless the user picks again.
     */
    private String gender = "1";

    /**
     * Local path of the saved cropped avatar. It stays empty until a crop result has been saved.
     */
    private String urlpath = "";
    /**
     * Birthday sent on submit, either the stored user_birth or a yyyy-MM-dd value from the date
     * picker.
     */
    private String birthday = "";
    /**
     * Phone number sent on submit. The phone dialog updates it together with phoneText.
     */
    private String phoneNum = "";

    /**
     * 0 until a cropped avatar has been saved to urlpath, then 1. It is passed to uploadFile
     * together with urlpath.
     */
    private int ishaveimage = 0;


    /**
     * Opens the system picker over external images. The RC_CHOOSE_PHOTO result carries the picked
     * URI, which onActivityResult hands to startPhotoZoom.
     */
    private void choosePhoto() {

        Intent photoIntent = new Intent(Intent.ACTION_PICK, null);// 调用android的图库
        photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoIntent, RC_CHOOSE_PHOTO);
    }


    /**
     * Forwards an event number to EventReporter. onClick sends 1 for avatar, 2 for name, 3 for
     * birthday, 4 for gender, 5 for exit and 6 for logout; the phone row sends none.
     */
    private void sendPoint(int point){
        EventReporter.logIntEvent(point);
    }

    /**
     * Must run after the views are bound, because it dereferences them. When no user info is
     * cached, the rows keep their layout text and gender, phoneNum and birthday keep their
     * defaults "1", "" and "".
     */
    private void setClick() {
        nameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        birthdayRow.setOnClickListener(this);
        exitView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        phoneRow.setOnClickListener(this);
        avatarView.setOnClickListener(this);

        personInfo = UserManager.getUserInfo();
        if (personInfo != null) {
            ImageLoader.loadImage(getActivity(), avatarView, personInfo.user_face, R.drawable.f12sportive_animated);
            nameText.setText(personInfo.user_name);

            // Only "2" and "1" map to a label. Any other value shows blank text, but it is still
            // copied into gender below.
            if (TextUtils.equals(personInfo.user_gender, "2")) {
                genderText.setText(StringResolver.getInstance().getString(374));
            }else if(TextUtils.equals(personInfo.user_gender, "1")){
                genderText.setText(StringResolver.getInstance().getString(454));
            }else{
                genderText.setText("");
            }


            // Copying the stored values into the fields means a back press resubmits them
            // unchanged when the user edited nothing.
            gender = personInfo.user_gender;
            phoneNum = personInfo.phone;
            birthdayText.setText(personInfo.user_birth);
            emailText.setText(personInfo.email);
            phoneText.setText(personInfo.phone);
            birthday = personInfo.user_birth;
        }


    }

    /**
     * Sends every profile value in one uploadFile call. Only a response whose body and body.data
     * are both non-null leads to upUserInfo; any other response ends silently. A network failure
     * shows the throwable's message as a toast.
     */
    private void submit(String nickname, String gender, String birthday,String token,String urlpath,int ishaveimage,String phone) {
        ApiRequests.uploadFile(nickname, gender, birthday,token,urlpath,ishaveimage,phone,new ApiCallback<ApiResultBean>() {
            @Override
            public void onResponse(Call<ApiResultBean> call, Response<ApiResultBean> response) {
                if(response.body()!=null){
                    if(response.body().data!=null){
                        upUserInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResultBean> call, Throwable t) {
                ToastUtil.show(getActivity(),t.getMessage());
            }
        });
    }

    /**
     * Prepares an empty file under the app download path plus package name plus "photo", then asks
     * the camera app to write its picture there. The result comes back as RC_TAKE_PHOTO.
     */
    private void takePhoto() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File destDir = new File(PathUtils.getAppDownloadFilePath() + File.separator + App.getAppContext().getPackageName() + File.separator + "photo" + File.separator);
        // mkdirs creates every missing parent, so the first run works even when no part of the
        // path exists yet.
        if (!destDir.exists()) {
            destDir.mkdirs();//创建文件夹
        }
        photoFile = new File(destDir, StringResolver.decode(new byte[]{}, new byte[]{}));
        try {
            // Any existing file with this name is deleted and recreated, so the camera writes into
            // an empty file. Exceptions are only printed, and the camera is still launched.
            if (photoFile.exists()) {
                photoFile.delete();
            }
            photoFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //适配7.0及以上
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileUriUtils.getFileUri(getActivity(), photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }



    /**
     * Logs the page open, then fills and wires the rows through setClick.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventReporter.logPageOpen();
        setClick();
    }

    /**
     * Chooses the step from requestCode. Gallery results go to crop, crop results are saved as the
     * avatar, and camera results crop the file the camera wrote.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                if (data == null) {
                    return;
                } else {
                    startPhotoZoom(data.getData());
                }
                break;
            case RC_PhotoZoom:

                if (data == null) {
                    return;
                }
                //读取相册缩放图片
                Bundle extras3 = data.getExtras();
                // The crop activity returns the bitmap inline, because startPhotoZoom sets
                // return-data. It is saved under a name that starts with the current time in
                // milliseconds, so each crop gets a new file. The saved path and ishaveimage = 1
                // are then uploaded on the next back press.
                if (extras3 != null) {
                    Bitmap photo = extras3.getParcelable(StringResolver.decode(new byte[]{}, new byte[]{}));
                    long time = new Date().getTime();
                    String fn = time+StringResolver.decode(new byte[]{}, new byte[]{});
                    urlpath = FileUtils.saveBitmap(getActivity(), fn, photo);
                    avatarView.setImageBitmap(photo);
                    ishaveimage = 1;
                }
                break;
            case RC_TAKE_PHOTO:

                // The camera wrote into photoFile, so its URI is what gets cropped. The intent
                // data is not read here.
                startPhotoZoom(FileUriUtils.getFileUri(getActivity(), photoFile));

                break;
            default:
                break;
        }
    }

    /**
     * This is the only place profile edits are sent. The null check skips submitting once the
     * binding has cleared the views. The name comes from nameText; the other values come from the
     * fields. The super result is returned without waiting for the network call.
     */
    @Override
    public boolean onBackPressed() {
        if (nameText != null && birthdayText != null) {

            if (UserManager.isLoggedIn()) {
                // The user id is what gets passed as the token argument.
                String token = UserManager.getUserId();
                submit(nameText.getText().toString(), gender, birthday,token,urlpath,ishaveimage,phoneNum);
            }
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // TopicsDialog's confirm leads to the camera and its cancel leads to the gallery, each
            // after its permission check.
            case R.id.delb:
                sendPoint(1);
                TopicsDialog topicsDialog = new TopicsDialog(getActivity());
                topicsDialog.setCallback(new TopicsDialog.Callback2() {
                    @Override
                    public void onConfirm() {

                        // When camera permission is missing, the request is sent with code
                        // RC_CHOOSE_PHOTO. onRequestPermissionsResult maps that code back to
                        // takePhoto, so the request code, not the constant's name, decides the
                        // follow-up.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE} ,RC_CHOOSE_PHOTO);
                            return;
                        } else {
                            takePhoto();
                        }


                    }

                    @Override
                    public void onCancel() {

                        // The gallery permission request uses code RC_TAKE_PHOTO, which
                        // onRequestPermissionsResult maps to choosePhoto.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //申请WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_TAKE_PHOTO);
                            return;
                        } else {
                            choosePhoto();
                        }


                    }
                });
                topicsDialog.show();

                break;
            case R.id.dAeP:
                sendPoint(2);
                // The dialog is prefilled with the shown name. Empty input is ignored. Only
                // nameText changes here, because onBackPressed reads the name from it.
                InputDialog dt = new InputDialog(getActivity());

                dt.setInitialText(nameText.getText().toString());

                dt.setListener(new InputDialog.InputListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (!text.isEmpty()) {
                            nameText.setText(text);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                dt.show();

                break;
            case R.id.dGnw:
                sendPoint(4);
                // The dialog opens with the current gender code preselected.
                ChoiceDialog3 choiceDialog3 = new ChoiceDialog3(getActivity());

                choiceDialog3.setSelection(gender);
                choiceDialog3.setListener(new ChoiceDialog3.ChoiceListener() {
                    @Override
                    public void onPrimaryAction() {
                        gender = "2";
                        genderText.setText(StringResolver.getInstance().getString(374));
                    }

                    @Override
                    public void onSecondaryAction() {
                        gender = "1";
                        genderText.setText(StringResolver.getInstance().getString(454));
                    }
                });
                choiceDialog3.show();

                break;
            case R.id.dIjG:

                // The phone row reuses NameInputDialog. Non-empty input updates both the shown
                // text and phoneNum.
                NameInputDialog dt1 = new NameInputDialog(mActivity);

                dt1.setInitialName(phoneNum);

                dt1.setCallback(new NameInputDialog.NameInputListener() {
                    @Override
                    public void onNameEntered(String name) {
                        if (!name.isEmpty()) {
                            phoneText.setText(name);
                            phoneNum = name;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dt1.show();

                break;
            case R.id.dHRX:
                sendPoint(3);
                // The picker opens on today's date, not on the stored birthday.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, so 1 is added, and parts below 10 get a
                        // leading zero. For example, month index 2 and day 5 give "-03-05" after
                        // the year, while day 12 stays "12".
                        birthday = "" + year + "-" + ((month + 1) > 9 ? (month + 1) : "0" + (month + 1)) + "-" + ((dayOfMonth) > 9 ? (dayOfMonth) : "0" + (dayOfMonth));
                        birthdayText.setText(birthday);
                    }
                }, year, month, day).show();
                break;



            case R.id.dBPR:
                sendPoint(6);
                OptionDialog optionDialog = new OptionDialog(getActivity());

                // onChoice ignores which and selection. Any choice reported by the dialog logs out
                // and closes the activity.
                optionDialog.setListener(new OptionDialog.OnChoiceListener() {
                    @Override
                    public void onChoice(int which, Object selection) {
                        UserManager.logout(true);
                        getActivity().finish();
                    }
                });

                optionDialog.show();
                break;
            case R.id.dBLO:
                sendPoint(5);
                // Opens the login page with argument "4", then closes this activity.
                ActivityLauncher.openLoginPage(getActivity(),"4");
                getActivity().finish();
                break;
        }
    }

    /**
     * 授权请求回调
     *
     * @param requestCode 用户自定义序列号
     * @param permissions 请求授权的完整的权限名称
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission request code decides the follow-up action: the camera request used
        // RC_CHOOSE_PHOTO and resumes takePhoto, and the gallery request used RC_TAKE_PHOTO and
        // resumes choosePhoto.
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                takePhoto();
                break;
            case RC_TAKE_PHOTO:
                choosePhoto();
                break;
        }
    }


    @Override
    protected void setViewText() {
        // Every label is fetched from StringResolver by numeric index.
        labelTitle.setText(StringResolver.getInstance().getString(945));
        logoutView.setText(StringResolver.getInstance().getString(333));
        exitView.setText(StringResolver.getInstance().getString(497));
        labelRow1.setText(StringResolver.getInstance().getString(793));
        labelRow4.setText(StringResolver.getInstance().getString(305));
        labelRow2.setText(StringResolver.getInstance().getString(227));
        labelRow3.setText(StringResolver.getInstance().getString(553));
        labelRow5.setText(StringResolver.getInstance().getString(409));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.l15parent_images;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Sends the standard crop intent for a 1:1 selection scaled to 100 by 100 pixels. return-data
     * asks for the bitmap in the result extras, which the RC_PhotoZoom case reads.
     */
    public void startPhotoZoom(Uri uri) {

        Intent zoomIntent = new Intent("com.android.camera.action.CROP");

        //第一个aspectX，aspectY是两个参数分别表示宽高的比例。第二个outputX，outputY表示输出图片的大小
        zoomIntent.setDataAndType(uri, "image/*");
        zoomIntent.putExtra("crop", "true");
        zoomIntent.putExtra("aspectX", 1);
        zoomIntent.putExtra("aspectY", 1);
        zoomIntent.putExtra("outputX", 100);
        zoomIntent.putExtra("outputY", 100);
        // setFlags replaces any flags already set with the read grant, so the crop app can open
        // the source URI.
        zoomIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        zoomIntent.putExtra("return-data", true);
        startActivityForResult(zoomIntent, RC_PhotoZoom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Fetches the profile for the current user id after a successful upload. The new UserInfo is
     * saved together with a LoginResponse that carries uid plus fid, master, val and pid copied
     * from the cached info. When no info is cached, that LoginResponse keeps data null. A failure
     * toasts only for code -2.
     */
    private void upUserInfo(){
        final String uid = UserManager.getUserId();
        HttpApi.postIdQuery(uid, new ResponseCallback() {
            @Override
            public void onFailed(int code, String msg) {
                if (code == -2) {
                    ToastUtil.show(StringResolver.getInstance().getString(334));
                }
            }

            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse data = JsonParser.parse(response, UserInfoResponse.class);

                final UserInfo userInfo = data.data;
                if (userInfo != null) {
                    final UserInfo personInfo = UserManager.getUserInfo();
                    LoginResponse data1 = new LoginResponse();
                    if (personInfo != null) {
                        LoginResponse.DataBean dataBen = new LoginResponse.DataBean();
                        dataBen.uid = uid;
                        dataBen.fid = personInfo.fid;
                        dataBen.master = personInfo.master;
                        dataBen.val = personInfo.val;
                        dataBen.pid = personInfo.pid;

                        data1.data = dataBen;
                    }
                    // Saving comes before posting the event, so subscribers reading UserManager
                    // see the new values.
                    UserManager.saveUser(data1, userInfo);
                    RxBus.getInstance().post(new UserUpdateEvent(ConfigKeys.USER_INFO_UPDATED, userInfo));

                } else {
                    ToastUtil.show(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

}
